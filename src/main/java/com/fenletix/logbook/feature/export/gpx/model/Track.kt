/*
 * Describes one track; its text fields default to null, and extensions and segments start as fresh
 * empty mutable lists that can be filled after construction.
 */
package com.fenletix.logbook.feature.export.gpx.model

import java.math.BigInteger

data class Track(
	val name: String? = null,
	val cmt: String? = null,
	val desc: String? = null,
	val src: String? = null,
	val links: List<Link> = ArrayList(),
	val number: BigInteger? = null,
	val type: String? = null,
	val extensions: MutableList<Pair<String, Any?>> = ArrayList(),
	val trackSegments: MutableList<TrackSegment> = ArrayList()
)
