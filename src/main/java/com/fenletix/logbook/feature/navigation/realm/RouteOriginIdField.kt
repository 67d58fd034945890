/*
 * Holds a reference to the Route originId property for code inside this module.
 */
package com.fenletix.logbook.feature.navigation.realm

internal val routeOriginIdField = Route::originId
