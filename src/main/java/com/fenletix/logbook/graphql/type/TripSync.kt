/*
 * Holds one trip's full record as a GraphQL type value: crew roles, opening and closing times and
 * places, engine and boat check readings, and audit timestamps.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.Date
import java.util.UUID

/**
 * Optional fields default to Optional.Absent, which leaves the field out entirely, while
 * Optional.Present(null) sends an explicit null. Each timestamp has a separate Int offset field,
 * and closingTimestampOffset is required even when closingTimestamp is absent.
 */
data class TripSync(
		val id: UUID,
		val originId: Optional<UUID?> = Optional.Absent,
		val groupId: UUID,
		val number: Optional<Int?> = Optional.Absent,
		val name: String,
		val skipperId: Optional<UUID?> = Optional.Absent,
		val firstMateId: Optional<UUID?> = Optional.Absent,
		val radioOperatorId: Optional<UUID?> = Optional.Absent,
		val openingTimestamp: Date,
		val openingTimestampOffset: Int,
		val openingPlace: String,
		val closingTimestamp: Optional<Date?> = Optional.Absent,
		val closingTimestampOffset: Int,
		val closingPlace: String,
		val yachtId: Optional<UUID?> = Optional.Absent,
		val crewIds: List<UUID>,
		val deviation: Optional<Double?> = Optional.Absent,
		val engineFuel: Int,
		val engineOil: Int,
		val engineWater: Int,
		val engineExhaust: Boolean,
		val engineComment: String,
		val boatBat1: Int,
		val boatBat2: Int,
		val boatWater: Int,
		val boatGas: Boolean,
		val boatBilge: Boolean,
		val boatComment: String,
		val createdAt: Date,
		val updatedAt: Date,
		val deletedAt: Optional<Date?> = Optional.Absent
)
