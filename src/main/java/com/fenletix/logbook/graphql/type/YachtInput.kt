/*
 * Holds one yacht's identity, dimensions, engine, tank and sail data as an input value for GraphQL
 * operations built with Apollo Kotlin.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional

/**
 * The text fields and the type have no defaults, so every caller must pass them, even as an empty
 * string. Each numeric field is an Optional that defaults to Absent, which Apollo leaves out of
 * the sent input. Optional.Present(null) sends an explicit null instead, so callers wrap known
 * numbers, for example maxLength = Optional.Present(12.5).
 */
data class YachtInput(
        val name: String,
        val type: YachtType,
        val brand: String,
        val regno: String,
        val port: String,
        val imo: String,
        val owner: String,
        val operator: String,
        val hullType: String,
        val maxLength: Optional<Double?> = Optional.Absent,
        val waterLength: Optional<Double?> = Optional.Absent,
        val maxBreadth: Optional<Double?> = Optional.Absent,
        val beam: Optional<Double?> = Optional.Absent,
        val maxDraft: Optional<Double?> = Optional.Absent,
        val maxHeight: Optional<Double?> = Optional.Absent,
        val engineBrand: String,
        val engineModel: String,
        val engineType: String,
        val engineCount: Optional<Int?> = Optional.Absent,
        val engineCylinders: Optional<Int?> = Optional.Absent,
        val enginePower: Optional<Int?> = Optional.Absent,
        val engineDriveType: String,
        val engineFuelTankVolume: Optional<Double?> = Optional.Absent,
        val waterTankTotalVolume: Optional<Double?> = Optional.Absent,
        val waterTankCount: Optional<Int?> = Optional.Absent,
        val displacement: String,
        val keelWeight: Optional<Double?> = Optional.Absent,
        val maxPassengers: Optional<Int?> = Optional.Absent,
        val totalSailArea: Optional<Double?> = Optional.Absent,
)
