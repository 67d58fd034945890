/*
 * Holds one hyperlink, where only href is required.
 */
package com.fenletix.logbook.feature.export_trips.gpx

data class Link(
    val href: String,
    val text: String?,
    val type: String?
)
