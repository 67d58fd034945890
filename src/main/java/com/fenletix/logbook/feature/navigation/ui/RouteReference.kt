/*
 * Serializable reference to one route by its id as a UUID string; a null route gives a null id.
 */
package com.fenletix.logbook.feature.navigation.ui

import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.navigation.realm.Route
import kotlinx.serialization.Serializable

@Serializable
data class RouteReference(val id: String? = null) {
    constructor(route: Route?) : this(route?.id?.toUUID()?.toString())
}
