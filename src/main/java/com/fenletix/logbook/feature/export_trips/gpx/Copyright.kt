package com.fenletix.logbook.feature.export_trips.gpx

/**
 * Only author is required; year and license default to null and may be left out.
 */
data class Copyright(
	val year: Int? = null,
	val author: String,
	val license: String? = null
)
