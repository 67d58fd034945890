/*
 * Holds a reference to the Route type property for code inside this module.
 */
package com.fenletix.logbook.feature.navigation.realm

internal val routeTypeField = Route::type
