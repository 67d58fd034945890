/*
 * Holds one log entry as a flat, immutable set of values, split into a fixed core that every
 * instance must supply and a long tail of readings and crew fields that may be left out. The core
 * is the two ids, the timestamp with its offset, the position, the declination, the comment, the
 * type and the created and updated dates. Every other field uses Apollo's Optional and defaults to
 * Absent. As a data class, its equality, hashing and copy cover every field, so two entries that
 * differ in only one optional reading are unequal. The class checks no ranges, units or
 * combinations of fields.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.Date
import java.util.UUID

/**
 * Optional.Absent and Optional.Present(null) are distinct values: Absent means the field was not
 * given at all, while Present(null) carries an explicit null, so a caller that means null for a
 * field such as deletedAt must pass Present(null) rather than rely on the default. The lights list
 * and the Date fields are stored as the references passed in, and Date is mutable, so changing one
 * of those objects later also changes what this entry holds.
 */
data class LogEntrySync(val id: UUID,
                        val originId: Optional<UUID?> = Optional.Absent,
                        val tripId: UUID,
                        val timestamp: Date,
                        val timestampOffset: Int,
                        val latitude: Double,
                        val longitude: Double,
                        val compass: Optional<Double?> = Optional.Absent,
                        val declination: Double,
                        val inclination: Optional<Double?> = Optional.Absent,
                        val drift: Optional<Double?> = Optional.Absent,
                        val cog: Optional<Double?> = Optional.Absent,
                        val log: Optional<Double?> = Optional.Absent,
                        val speed: Optional<Double?> = Optional.Absent,
                        val sog: Optional<Double?> = Optional.Absent,
                        val sailSpinnaker: Optional<Boolean?> = Optional.Absent,
                        val sailGenoa: Optional<Int?> = Optional.Absent,
                        val sailJib: Optional<Int?> = Optional.Absent,
                        val sailStay: Optional<Int?> = Optional.Absent,
                        val sailMain: Optional<Int?> = Optional.Absent,
                        val sailBack: Optional<Int?> = Optional.Absent,
                        val sailTop: Optional<Int?> = Optional.Absent,
                        val lights: Optional<List<String>?> = Optional.Absent,
                        val engine: Optional<Int?> = Optional.Absent,
                        val windDirection: Optional<Double?> = Optional.Absent,
                        val windStrength: Optional<Int?> = Optional.Absent,
                        val windSpeed: Optional<Double?> = Optional.Absent,
                        val sea: Optional<Int?> = Optional.Absent,
                        val waveHeight: Optional<Double?> = Optional.Absent,
                        val sky: Optional<Int?> = Optional.Absent,
                        val visibility: Optional<Int?> = Optional.Absent,
                        val barometer: Optional<Double?> = Optional.Absent,
                        val relativeHumidity: Optional<Int?> = Optional.Absent,
                        val rain: Optional<Int?> = Optional.Absent,
                        val airTemperature: Optional<Double?> = Optional.Absent,
                        val waterTemperature: Optional<Double?> = Optional.Absent,
                        val depth: Optional<Double?> = Optional.Absent,
                        val weather: Optional<String?> = Optional.Absent,
                        val firstMateId: Optional<UUID?> = Optional.Absent,
                        val helmId: Optional<UUID?> = Optional.Absent,
                        val narrative: Optional<String?> = Optional.Absent,
                        val comment: String,
                        val type: LogEntryType,
                        val extras: Optional<String?> = Optional.Absent,
                        val createdAt: Date,
                        val updatedAt: Date,
                        val deletedAt: Optional<Date?> = Optional.Absent)
