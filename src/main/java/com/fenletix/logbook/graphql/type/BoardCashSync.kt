/*
 * Holds a complete BoardCash record: the BoardCashInput fields plus a required id, createdAt and
 * updatedAt, and optional originId and deletedAt.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.Date
import java.util.UUID

/**
 * Optional.Present(null) sends an explicit null, while Absent leaves the field out.
 */
data class BoardCashSync(
  val id: UUID,
  val originId: Optional<UUID?> = Optional.Absent,
  val groupType: Optional<String?> = Optional.Absent,
  val groupId: Optional<UUID?> = Optional.Absent,
  val tripGroupId: Optional<UUID?> = Optional.Absent,
  val tripPreparationOriginId: Optional<UUID?> = Optional.Absent,
  val currency: String,
  val description: String,
  val exchangeRates: Optional<String?> = Optional.Absent,
  val expenses: Optional<String?> = Optional.Absent,
  val createdAt: Date,
  val updatedAt: Date,
  val deletedAt: Optional<Date?> = Optional.Absent
)
