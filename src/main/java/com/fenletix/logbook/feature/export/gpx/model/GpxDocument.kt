/*
 * Models the root of a GPX document: optional metadata, mutable waypoint, route and track lists
 * that callers can append to after construction, extension name-value pairs, and root attributes
 * whose defaults name GPX 1.1 and its schema.
 */
package com.fenletix.logbook.feature.export.gpx.model

import kotlin.Pair

data class GpxDocument(
    val metadata: Metadata?,
    val waypoints: MutableList<Waypoint> = ArrayList(),
    val routes: MutableList<Route> = ArrayList(),
    val tracks: MutableList<Track> = ArrayList(),
    val extensions: MutableList<Pair<String, Any>> = ArrayList(),
    val version: String = "1.1",
    val creator: String = "gpx4j",
    val xmlnsXsi: String = "http://www.w3.org/2001/XMLSchema-instance",
    val xmlns: String = "http://www.topografix.com/GPX/1/1",
    val xsiSchemaLocation: String = "http://www.topografix.com/GPX/1/1 " +
            "http://www.topografix.com/GPX/1/1/gpx.xsd"
)
