package com.fenletix.logbook.feature.export.gpx.model

/**
 * Point order in the list is kept as given; an empty segment and empty extensions are both allowed
 * as defaults.
 */
data class TrackSegment(
	val trackPoints: List<Waypoint> = ArrayList(),
	val extensions: List<Pair<String, Any?>> = ArrayList()
)
