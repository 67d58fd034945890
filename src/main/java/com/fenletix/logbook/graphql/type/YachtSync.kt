/*
 * Holds one yacht's full record for a GraphQL sync operation, pairing required identity, text and
 * timestamp fields with numeric measurements that may be left out.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.Date
import java.util.UUID

/**
 * Every Optional field defaults to Optional.Absent, so a caller can omit it entirely;
 * Optional.Present(null) instead gives the value explicitly as null, so deletedAt or originId can
 * be cleared rather than skipped. The String fields and the other non-Optional fields have no
 * defaults and must always be supplied.
 */
data class YachtSync(
	val id: UUID,
	val originId: Optional<UUID?> = Optional.Absent,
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
	val createdAt: Date,
	val updatedAt: Date,
	val deletedAt: Optional<Date?> = Optional.Absent
)
