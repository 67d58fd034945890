/*
 * Holds a reference to the Route deletedAt property for code inside this module.
 */
package com.fenletix.logbook.feature.navigation.realm

internal val routeDeletedAtField = Route::deletedAt
