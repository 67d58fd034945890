package com.fenletix.logbook.feature.navigation.realm

/**
 * Property reference to Route.name, so renaming the property updates every use.
 */
internal val routeNameField = Route::name
