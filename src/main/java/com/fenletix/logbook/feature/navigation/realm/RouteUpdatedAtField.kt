/*
 * Holds a reference to the Route updatedAt property for code inside this module.
 */
package com.fenletix.logbook.feature.navigation.realm

internal val routeUpdatedAtField = Route::updatedAt
