/*
 * Input object with an anchor's position, optional radius, coordinate list, active flag and token.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.Date
import java.util.UUID

/**
 * Fields left as Optional.Absent are omitted from the sent object, unlike an explicit Present
 * null.
 */
data class AnchorSync(
  val id: UUID,
  val originId: Optional<UUID?> = Optional.Absent,
  val latitude: Double,
  val longitude: Double,
  val radius: Optional<Double?> = Optional.Absent,
  val coordinates: List<Double>,
  val isActive: Boolean,
  val token: String,
  val createdAt: Date,
  val updatedAt: Date,
)
