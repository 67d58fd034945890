/*
 * Holds a track's optional metadata, links, extensions and segments of track points; the default
 * lists are new for each instance, but copy() shares the same mutable lists with the original.
 */
package com.fenletix.logbook.feature.export_trips.gpx

import java.math.BigInteger

data class Track(
        val name: String? = null,
        val cmt: String? = null,
        val desc: String? = null,
        val src: String? = null,
        val links: MutableList<Link> = mutableListOf(), // TODO: immutable
        val number: BigInteger? = null,
        val type: String? = null,
        val extensions: MutableList<Pair<String, Any?>> = mutableListOf(), // TODO: immutable
        val trackSegments: MutableList<TrackSegment> = mutableListOf() // TODO: immutable
)
