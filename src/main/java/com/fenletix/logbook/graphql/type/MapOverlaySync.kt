/*
 * Holds one map overlay record with its id, bounds and creation and update dates; originId and
 * deletedAt default to Optional.Absent.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.Date
import java.util.UUID

data class MapOverlaySync(
  val id: UUID,
  val originId: Optional<UUID?> = Optional.Absent,
  val name: String,
  val south: Double,
  val west: Double,
  val north: Double,
  val east: Double,
  val createdAt: Date,
  val updatedAt: Date,
  val deletedAt: Optional<Date?> = Optional.Absent,
)
