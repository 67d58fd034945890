/*
 * Holds the Route id property reference under its primary-key name.
 */
package com.fenletix.logbook.feature.navigation.realm

internal val routePrimaryKeyField = Route::id
