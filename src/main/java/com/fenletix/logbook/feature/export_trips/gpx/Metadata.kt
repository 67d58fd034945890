/*
 * Metadata fields for a GPX document, where every field except extensions is nullable.
 */
package com.fenletix.logbook.feature.export_trips.gpx

/**
 * Only bounds is a var, so it can be set after construction.
 */
data class Metadata(
    val name: String?,
    val desc: String?,
    val author: Author?,
    val copyright: Copyright?,
    val links: Collection<Link>?,
    val date: String?,
    val keywords: String?,
    var bounds: Bounds? = null,
    val extensions: List<Pair<String, Any?>> = emptyList()
)
