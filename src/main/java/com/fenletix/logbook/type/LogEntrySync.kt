/*
 * Holds one log entry as a GraphQL input object and turns it into request fields for Apollo.
 * Callers build a LogEntrySync, and Apollo calls marshaller() to write each field to an
 * InputFieldWriter. Plain-typed properties are always written. Input-wrapped properties are
 * written only when defined, so a left-out argument drops its key from the request.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.util.Date
import java.util.UUID

/**
 * id, tripId, timestamp, timestampOffset, latitude, longitude, declination, comment, type,
 * createdAt and updatedAt have no default and must be given. Every other property defaults to
 * Input.absent(). For example, passing compass = Input.fromNullable(12.5) sends "compass": 12.5,
 * while leaving compass out sends no compass key.
 */
data class LogEntrySync(
        val id: String,
        val tripId: UUID,
        val timestamp: Date,
        val timestampOffset: Int,
        val latitude: Double,
        val longitude: Double,
        val compass: Input<Double> = Input.absent(),
        val declination: Double,
        val inclination: Input<Double> = Input.absent(),
        val drift: Input<Double> = Input.absent(),
        val cog: Input<Double> = Input.absent(),
        val log: Input<Double> = Input.absent(),
        val speed: Input<Double> = Input.absent(),
        val sog: Input<Double> = Input.absent(),
        val sailSpinnaker: Input<Boolean> = Input.absent(),
        val sailGenoa: Input<Int> = Input.absent(),
        val sailJib: Input<Int> = Input.absent(),
        val sailStay: Input<Int> = Input.absent(),
        val sailMain: Input<Int> = Input.absent(),
        val sailBack: Input<Int> = Input.absent(),
        val sailTop: Input<Int> = Input.absent(),
        val lights: Input<List<String>> = Input.absent(),
        val engine: Input<Int> = Input.absent(),
        val windDirection: Input<Double> = Input.absent(),
        val windStrength: Input<Int> = Input.absent(),
        val windSpeed: Input<Double> = Input.absent(),
        val sea: Input<Int> = Input.absent(),
        val waveHeight: Input<Double> = Input.absent(),
        val sky: Input<Int> = Input.absent(),
        val visibility: Input<Int> = Input.absent(),
        val barometer: Input<Double> = Input.absent(),
        val relativeHumidity: Input<Int> = Input.absent(),
        val rain: Input<Int> = Input.absent(),
        val airTemperature: Input<Double> = Input.absent(),
        val waterTemperature: Input<Double> = Input.absent(),
        val depth: Input<Double> = Input.absent(),
        val weather: Input<String> = Input.absent(),
        val firstMateId: Input<UUID> = Input.absent(),
        val helmId: Input<UUID> = Input.absent(),
        val narrative: Input<String> = Input.absent(),
        val comment: String,
        val type: LogEntryType,
        val createdAt: Date,
        val updatedAt: Date,
        val deletedAt: Input<Date> = Input.absent()
) : InputType {
    // Writes the fields in the order the calls appear, so any added property needs its own write
    // call here or it is never sent. The lambda reads the properties each time it runs, and the
    // properties are vals, so repeated runs write the same fields.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        // ID, UUID and INSTANT values go through writeCustom, so they are serialised by the
        // custom-scalar handling for that CustomType instead of as plain strings.
        it.writeCustom("id", CustomType.ID, id)
        it.writeCustom("tripId", CustomType.UUID, tripId)
        it.writeCustom("timestamp", CustomType.INSTANT, timestamp)
        it.writeInt("timestampOffset", timestampOffset)
        it.writeDouble("latitude", latitude)
        it.writeDouble("longitude", longitude)
        // This defined check is the pattern for every optional field. An absent Input is skipped,
        // while a defined Input holding null still reaches the writer with its null value.
        if (compass.defined) {
            it.writeDouble("compass", compass.value)
        }
        // Declination is a plain Double with no defined check, so it is written on every call,
        // even though compass beside it is optional.
        it.writeDouble("declination", declination)
        if (inclination.defined) {
            it.writeDouble("inclination", inclination.value)
        }
        if (drift.defined) {
            it.writeDouble("drift", drift.value)
        }
        if (cog.defined) {
            it.writeDouble("cog", cog.value)
        }
        if (log.defined) {
            it.writeDouble("log", log.value)
        }
        if (speed.defined) {
            it.writeDouble("speed", speed.value)
        }
        if (sog.defined) {
            it.writeDouble("sog", sog.value)
        }
        if (sailSpinnaker.defined) {
            it.writeBoolean("sailSpinnaker", sailSpinnaker.value)
        }
        if (sailGenoa.defined) {
            it.writeInt("sailGenoa", sailGenoa.value)
        }
        if (sailJib.defined) {
            it.writeInt("sailJib", sailJib.value)
        }
        if (sailStay.defined) {
            it.writeInt("sailStay", sailStay.value)
        }
        if (sailMain.defined) {
            it.writeInt("sailMain", sailMain.value)
        }
        if (sailBack.defined) {
            it.writeInt("sailBack", sailBack.value)
        }
        if (sailTop.defined) {
            it.writeInt("sailTop", sailTop.value)
        }
        if (lights.defined) {
            // A defined but null list passes null instead of a ListWriter, so the key is sent with
            // a null value. A non-null list writes each string in order, and an empty list writes
            // an empty list.
            it.writeList("lights", if (lights.value != null) InputFieldWriter.ListWriter { listItemWriter -> lights.value?.forEach { listItemWriter.writeString(it) } } else null)
        }
        if (engine.defined) {
            it.writeInt("engine", engine.value)
        }
        if (windDirection.defined) {
            it.writeDouble("windDirection", windDirection.value)
        }
        if (windStrength.defined) {
            it.writeInt("windStrength", windStrength.value)
        }
        if (windSpeed.defined) {
            it.writeDouble("windSpeed", windSpeed.value)
        }
        if (sea.defined) {
            it.writeInt("sea", sea.value)
        }
        if (waveHeight.defined) {
            it.writeDouble("waveHeight", waveHeight.value)
        }
        if (sky.defined) {
            it.writeInt("sky", sky.value)
        }
        if (visibility.defined) {
            it.writeInt("visibility", visibility.value)
        }
        if (barometer.defined) {
            it.writeDouble("barometer", barometer.value)
        }
        if (relativeHumidity.defined) {
            it.writeInt("relativeHumidity", relativeHumidity.value)
        }
        if (rain.defined) {
            it.writeInt("rain", rain.value)
        }
        if (airTemperature.defined) {
            it.writeDouble("airTemperature", airTemperature.value)
        }
        if (waterTemperature.defined) {
            it.writeDouble("waterTemperature", waterTemperature.value)
        }
        if (depth.defined) {
            it.writeDouble("depth", depth.value)
        }
        if (weather.defined) {
            it.writeString("weather", weather.value)
        }
        if (firstMateId.defined) {
            // firstMateId and helmId use the UUID custom type, unlike the String id, which uses
            // CustomType.ID.
            it.writeCustom("firstMateId", CustomType.UUID, firstMateId.value)
        }
        if (helmId.defined) {
            it.writeCustom("helmId", CustomType.UUID, helmId.value)
        }
        if (narrative.defined) {
            it.writeString("narrative", narrative.value)
        }
        it.writeString("comment", comment)
        // The enum goes out as its rawValue string, so the server gets that raw text and not the
        // Kotlin constant name.
        it.writeString("type", type.rawValue)
        it.writeCustom("createdAt", CustomType.INSTANT, createdAt)
        it.writeCustom("updatedAt", CustomType.INSTANT, updatedAt)
        // deletedAt is the only optional timestamp. Leaving it absent omits the key, and
        // Input.fromNullable(null) sends an explicit null.
        if (deletedAt.defined) {
            it.writeCustom("deletedAt", CustomType.INSTANT, deletedAt.value)
        }
    }
}
