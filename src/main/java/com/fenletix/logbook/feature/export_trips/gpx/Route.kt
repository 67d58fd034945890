/*
 * Holds a route's optional metadata, links, extension key-value pairs and route points; every
 * property has a default, so callers name only what they set.
 */
package com.fenletix.logbook.feature.export_trips.gpx

data class Route(
        val name: String? = null,
        val cmt: String? = null,
        val desc: String? = null,
        val src: String? = null,
        val links: MutableList<Link>? = null, // TODO: immutable
        val number: Int? = null,
        val type: String? = null,
        val extensions: List<Pair<String, Any>> = emptyList(),
        val routePoints: List<Waypoint> = emptyList()
)
