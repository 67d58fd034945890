/*
 * Holds a reference to the Route description property for code inside this module.
 */
package com.fenletix.logbook.feature.navigation.realm

internal val routeDescriptionField = Route::description
