/*
 * Holds one tile server record as a Kotlin data class, so equals, hashCode and copy cover every
 * constructor field.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.Date
import java.util.UUID

/**
 * Optional fields default to Optional.Absent, which is kept distinct from an explicit
 * Optional.Present(null); fields without defaults must always be passed.
 */
data class MapServerSync(
    val id: UUID,
    val originId: Optional<UUID?> = Optional.Absent,
    val name: String,
    val url: String,
    val order: Int,
    val type: TileServerType,
    val isPublic: Boolean,
    val zoomMin: Optional<Int?> = Optional.Absent,
    val zoomMax: Optional<Int?> = Optional.Absent,
    val downloadable: Boolean,
    val downloadUrl: Optional<String?> = Optional.Absent,
    val mirrors: String,
    val retina: String,
    val attribution: String,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Optional<Date?> = Optional.Absent,
)
