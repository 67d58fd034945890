/*
 * Holds a reference to the Route id property for code inside this module.
 */
package com.fenletix.logbook.feature.navigation.realm

internal val routeIdField = Route::id
