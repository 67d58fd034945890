/*
 * Input object holding one anchor point's latitude, longitude and timestamps, tied to its anchor
 * through anchorId.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.Date
import java.util.UUID

data class AnchorPointSync(
  val id: UUID,
  val originId: Optional<UUID?> = Optional.Absent,
  val anchorId: UUID,
  val latitude: Double,
  val longitude: Double,
  val createdAt: Date,
  val updatedAt: Date,
)
