/*
 * Computes the bounding box of a route's waypoints, as returned by fetchWayPoints on a Realm.
 */
package com.fenletix.logbook.feature.navigation

import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.realm.latLng
import io.realm.kotlin.Realm

fun Realm.bounds(route: Route?): LatLngBounds? {
    val latLngs = this.fetchWayPoints(route).map { it.latLng }
    // Minimum latitude and minimum longitude are taken separately, ignoring NaN, so the corner
    // need not be a waypoint: points (1,5) and (3,2) give (1,2).
    val southWest = latLngs.map { it.latitude }.filterNot { it.isNaN() }.minOrNull()
        ?.let { latitude -> latLngs.map { it.longitude }.filterNot { it.isNaN() }.minOrNull()?.let { latitude to it } }
        ?.let { LatLng(it.first,
                       it.second) }
    val northEast = latLngs.map { it.latitude }.filterNot { it.isNaN() }.maxOrNull()
        ?.let { latitude -> latLngs.map { it.longitude }.filterNot { it.isNaN() }.maxOrNull()?.let { latitude to it } }
        ?.let { LatLng(it.first,
                       it.second) }
    // Null if there are no waypoints, or if all latitudes or all longitudes are NaN.
    return if (southWest == null || northEast == null) null else LatLngBounds(southWest,
                                                                              northEast)
}
