package com.fenletix.logbook.feature.export.gpx.model

/**
 * Only author is required. Year and license default to null when omitted.
 */
data class Copyright(
	val year: Int? = null,
	val author: String,
	val license: String? = null
)
