/*
 * Holds a reference to the Route createdAt property for code inside this module.
 */
package com.fenletix.logbook.feature.navigation.realm

internal val routeCreatedAtField = Route::createdAt
