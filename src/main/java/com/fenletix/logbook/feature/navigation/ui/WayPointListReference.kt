/*
 * Serializable reference to one route's way point list, holding the route id as a UUID string, or
 * null without a route.
 */
package com.fenletix.logbook.feature.navigation.ui

import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.navigation.realm.Route
import kotlinx.serialization.Serializable

@Serializable
data class WayPointListReference(val routeId: String? = null) {
    constructor(route: Route?) : this(route?.id?.toUUID()?.toString())
}
