/*
 * Holds one point of interest's name, position, zoom and timestamps as a single immutable value.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.Date
import java.util.UUID

/**
 * originId and deletedAt default to Optional.Absent, which is distinct from an explicit
 * Present(null).
 */
data class PointOfInterestSync(
  val id: UUID,
  val originId: Optional<UUID?> = Optional.Absent,
  val name: String,
  val group: String,
  val icon: String,
  val description: String,
  val latitude: kotlin.Double,
  val longitude: kotlin.Double,
  val zoom: kotlin.Double,
  val createdAt: Date,
  val updatedAt: Date,
  val deletedAt: Optional<Date?> = Optional.Absent,
)
