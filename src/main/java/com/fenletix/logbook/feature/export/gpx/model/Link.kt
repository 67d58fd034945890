/*
 * Describes a hyperlink with a required href and optional display text and type.
 */
package com.fenletix.logbook.feature.export.gpx.model

data class Link(
    val href: String,
    val text: String?,
    val type: String?
)
