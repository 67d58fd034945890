/*
 * Holds document-level GPX metadata; every field but extensions may be null, and only bounds is a
 * var, so it can be set after construction.
 */
package com.fenletix.logbook.feature.export.gpx.model

import kotlin.Pair

data class Metadata(
    val name: String?,
    val desc: String?,
    val author: Author?,
    val copyright: Copyright?,
    val links: Collection<Link>?,
    val date: String?,
    val keywords: String?,
    var bounds: Bounds? = null,
    val extensions: List<Pair<String, Any>> = emptyList()
)
