/*
 * Models a single point as a value: latitude and longitude are required, and every other property
 * is optional and defaults to null.
 */
package com.fenletix.logbook.feature.export_trips.gpx

/**
 * Equality, hashCode and copy() use every constructor property. Each instance gets its own new
 * empty extensions list by default, but copy() shares that same list rather than duplicating it.
 */
data class Waypoint(
        val lat: Double,
        val lon: Double,
        val ele: Double? = null,
        val time: String? = null,
        val extensions: MutableList<Pair<String, Any?>> = mutableListOf(),
        val magvar: Double? = null,
        val geoIdHeight: Double? = null,
        val name: String? = null,
        val cmt: String? = null,
        val description: String? = null,
        val src: String? = null,
        val links: List<Link>? = null,
        val sym: String? = null,
        val type: String? = null,
        val fix: Fix? = null,
        val sat: Int? = null,
        val hdop: Double? = null,
        val vdop: Double? = null,
        val pdop: Double? = null,
        val ageOfDgpsData: Double? = null,
        val dGpsId: Int? = null
)
