/*
 * Computes an anchor alarm's geofence from an Anchor's stored fields: a center point, an optional
 * radius, and a flat list of extra coordinates. The center plus the coordinate pairs make up the
 * polygon vertices. isOutside checks the polygon first and uses the radius circle only when there
 * is no polygon. addCoordinateToPolygon grows a vertex list by inserting each new point beside its
 * nearest vertex.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.containsLocation
import com.fenletix.android.sensors.data.distanceFrom
import com.fenletix.android.units.LengthUnit

const val POLYGON_MIN_POINTS = 3

/**
 * Yields a point only when both latitude and longitude are non-null; assigning null clears both
 * fields.
 */
var Anchor.latLng: LatLng?
    get() = latitude?.let { lat -> longitude?.let { lng -> LatLng(lat, lng) } }
    set(value) {
        latitude = value?.latitude
        longitude = value?.longitude
    }

val Anchor.withRadius: Boolean
    get() = latitude != null && longitude != null && radius != null

/**
 * coordinates is a flat lat, lng sequence, so it needs an even count; at least two extra pairs plus
 * latLng give the minimum triangle.
 */
val Anchor.withPolygon: Boolean
    get() = latitude != null && longitude != null && coordinates.size >= (POLYGON_MIN_POINTS - 1) * 2 && coordinates.size % 2 == 0

fun Anchor.isSet() = withRadius || withPolygon

val Anchor.latLngRadius: Pair<LatLng, Double>?
    @Suppress("FoldInitializerAndIfToElvis")
    get() {
        val location = latLng
        if (location == null) return null

        val radius = this.radius
        if (radius == null) return null

        return location to radius
    }

val Anchor.polygon: List<LatLng>?
    get() {
        return allCoordinates.takeIf { it.size >= POLYGON_MIN_POINTS }
    }

/**
 * The center comes first when set, then each lat, lng pair in order; a trailing unpaired value is
 * dropped, so five coordinates give two points.
 */
val Anchor.allCoordinates: List<LatLng>
    get() {
        val firstCoordinate = latLng?.let { listOf(it) } ?: listOf()
        val coordinates = coordinates
            .windowed(2, 2, false) { (lat, lng) -> LatLng(lat, lng) }
        return firstCoordinate + coordinates
    }

/**
 * With neither a polygon nor a center and radius, the location counts as inside.
 */
fun Anchor.isOutside(location: LatLng): Boolean {
    val (anchorLocation, radius, polygon) = Triple(latLng, this.radius, polygon)
    return when {
        polygon != null -> !containsLocation(location, polygon, false)
        anchorLocation != null && radius != null -> anchorLocation.distanceFrom(location, LengthUnit.METER) > radius
        else -> false
    }
}

fun MutableList<LatLng>.addCoordinateToPolygon(coordinate: LatLng) {
    // With three or fewer points the new one is appended; otherwise it goes beside the nearest
    // vertex, on the side of its closer neighbour. E.g. size 5, nearest index 4, closer right
    // neighbour index 5 (wrapping to 0): insert at (5 + 5) % 5 = 0, between the last and first
    // vertices.
    if (size > POLYGON_MIN_POINTS) {
        val (index) = this
            .mapIndexed { index: Int, latLng: LatLng -> Triple(index, latLng, latLng.distanceFrom(coordinate, LengthUnit.METER)) }
            .minByOrNull { it.third }!!

        // Determine which side of the given point has closer points on the polygon
        val (indexLeft, leftLatLng) = index - 1 to this[(index - 1 + size) % size]
        val (indexRight, rightLatLng) = (index + 1) to this[(index + 1) % size]
        val (neighbourIndex) = listOf(indexLeft to leftLatLng, indexRight to rightLatLng)
            .map { (i, latLng) -> Triple(i, latLng, latLng.distanceFrom(coordinate, LengthUnit.METER)) }
            .minByOrNull { it.third }!!

        // Add the given point to the respective side of the polygon
        add((maxOf(index, neighbourIndex) + size) % size, coordinate)
    } else add(coordinate)
}
