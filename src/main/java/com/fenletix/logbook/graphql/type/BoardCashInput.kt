/*
 * Carries the values of a BoardCash input object: currency and description must always be given,
 * and any Optional field left Absent is omitted from the sent input.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.UUID

data class BoardCashInput(
  val groupType: Optional<String?> = Optional.Absent,
  val groupId: Optional<UUID?> = Optional.Absent,
  val tripGroupId: Optional<UUID?> = Optional.Absent,
  val tripPreparationOriginId: Optional<UUID?> = Optional.Absent,
  val currency: String,
  val description: String,
  val exchangeRates: Optional<String?> = Optional.Absent,
  val expenses: Optional<String?> = Optional.Absent
)
