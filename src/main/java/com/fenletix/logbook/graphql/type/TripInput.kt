/*
 * Holds a trip's input values for Apollo GraphQL operations, using Apollo's Optional so that a
 * field left out (Optional.Absent) can be told apart from one explicitly set to null.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.Date
import java.util.UUID

/**
 * Each nullable field is wrapped in Optional and defaults to Absent, so it may be omitted; every
 * other field must be passed. closingTimestampOffset is a plain required Int even when
 * closingTimestamp stays absent.
 */
data class TripInput(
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
        val boatComment: String
)
