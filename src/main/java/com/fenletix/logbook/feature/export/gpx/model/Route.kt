/*
 * Describes one GPX route: optional descriptive fields, extension pairs and an ordered list of
 * waypoints as route points, all defaulting to null or empty.
 */
package com.fenletix.logbook.feature.export.gpx.model

import kotlin.Pair

data class Route(
    val name: String? = null,
    val cmt: String? = null,
    val desc: String? = null,
    val src: String? = null,
    val links: List<Link>? = null,
    val number: Int? = null,
    val type: String? = null,
    val extensions: List<Pair<String, Any>> = emptyList(),
    val routePoints: List<Waypoint> = emptyList()
)
