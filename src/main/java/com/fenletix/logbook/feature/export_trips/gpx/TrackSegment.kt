/*
 * Groups one segment's track points with its extension pairs; each instance starts with its own
 * empty lists.
 */
package com.fenletix.logbook.feature.export_trips.gpx

data class TrackSegment(
        val trackPoints: MutableList<Waypoint> = mutableListOf(), // TODO: immutable
        val extensions: MutableList<Pair<String, Any>> = mutableListOf() // TODO: immutable
)
