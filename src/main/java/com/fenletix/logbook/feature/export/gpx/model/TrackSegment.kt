/*
 * Holds one segment's waypoints in order, plus extension name/value pairs; both start empty and
 * can be appended to.
 */
package com.fenletix.logbook.feature.export.gpx.model

data class TrackSegment(
	val trackPoints: MutableList<Waypoint> = ArrayList(),
	val extensions: MutableList<Pair<String, Any?>> = ArrayList()
)
