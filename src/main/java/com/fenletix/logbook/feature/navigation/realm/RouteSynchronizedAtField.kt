/*
 * Holds a reference to the Route synchronizedAt property for code inside this module.
 */
package com.fenletix.logbook.feature.navigation.realm

internal val routeSynchronizedAtField = Route::synchronizedAt
