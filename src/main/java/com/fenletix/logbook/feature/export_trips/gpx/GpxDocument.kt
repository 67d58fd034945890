/*
 * Plain data for one GPX document: optional metadata, waypoint, route and track lists, extension
 * pairs, and root attributes that default to GPX 1.1 values.
 */
package com.fenletix.logbook.feature.export_trips.gpx

/**
 * Default lists are created fresh for each instance, and only waypoints and tracks can be appended
 * to.
 */
data class GpxDocument(
    val metadata: Metadata?,
    val waypoints: MutableList<Waypoint> = ArrayList(),
    val routes: List<Route> = ArrayList(),
    val tracks: MutableList<Track> = ArrayList(),
    val extensions: List<Pair<String, Any?>> = ArrayList(),
    val version: String = "1.1",
    val creator: String = "gpx4j",
    val xmlnsXsi: String = "http://www.w3.org/2001/XMLSchema-instance",
    val xmlns: String = "http://www.topografix.com/GPX/1/1",
    val xsiSchemaLocation: String = "http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd"
)
