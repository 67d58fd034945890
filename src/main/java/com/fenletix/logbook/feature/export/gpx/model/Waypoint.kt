/*
 * Describes one point by a required latitude and longitude; all other fields are optional and
 * default to null.
 */
package com.fenletix.logbook.feature.export.gpx.model

import com.fenletix.logbook.feature.export_trips.gpx.Fix

/**
 * Unlike extensions, which default to an empty list, links defaults to null, so a point with no
 * link list stays distinct from one with an empty list.
 */
data class Waypoint (
	val lat: Double,
	val lon: Double,
	val ele: Double? = null,
	val time: String? = null,
	val extensions: List<Pair<String, Any?>> = ArrayList(),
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
