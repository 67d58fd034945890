/*
 * Holds the values of one logbook entry as a GraphQL input object and turns them into Apollo input
 * fields. The marshaller writes each property to an InputFieldWriter in declaration order. Plain
 * properties are always written. Each Input-wrapped property is written only when it is defined,
 * so an absent one leaves its key out of the payload entirely, while one defined with a null value
 * is still written and carries that null.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.util.Date
import java.util.UUID

/**
 * Properties without an Input wrapper have no default, so every caller must supply them. All the
 * others default to Input.absent(), so a caller only names the readings it actually has, for
 * example LogEntryInput(tripId, timestamp, 0, lat, lon, declination = 2.5, comment = "", type =
 * t).
 */
data class LogEntryInput(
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
        val lights: Input<List<String>?> = Input.absent(),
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
        val type: LogEntryType
) : InputType {
    // Each call returns a fresh anonymous marshaller that reads this instance's properties when
    // marshal runs. Because they are all vals, repeated marshalling yields the same fields in the
    // same order.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // UUID and timestamp values go through writeCustom, so the client's adapter for
            // CustomType.UUID must accept a java.util.UUID and the adapter for CustomType.INSTANT
            // must accept a java.util.Date.
            writer.writeCustom("tripId", CustomType.UUID, tripId)
            writer.writeCustom("timestamp", CustomType.INSTANT, timestamp)
            writer.writeInt("timestampOffset", timestampOffset)
            writer.writeDouble("latitude", latitude)
            writer.writeDouble("longitude", longitude)
            // This defined check is the pattern for every optional field below. With compass =
            // Input.absent(), no "compass" key is written. With Input.optional(null), the check
            // passes and the writer receives a null value.
            if (compass.defined) {
                writer.writeDouble("compass", compass.value)
            }
            // Declination is a plain Double and is written unconditionally, even though the
            // properties before and after it are optional.
            writer.writeDouble("declination", declination)
            if (inclination.defined) {
                writer.writeDouble("inclination", inclination.value)
            }
            if (drift.defined) {
                writer.writeDouble("drift", drift.value)
            }
            if (cog.defined) {
                writer.writeDouble("cog", cog.value)
            }
            if (log.defined) {
                writer.writeDouble("log", log.value)
            }
            if (speed.defined) {
                writer.writeDouble("speed", speed.value)
            }
            if (sog.defined) {
                writer.writeDouble("sog", sog.value)
            }
            if (sailSpinnaker.defined) {
                writer.writeBoolean("sailSpinnaker", sailSpinnaker.value)
            }
            if (sailGenoa.defined) {
                writer.writeInt("sailGenoa", sailGenoa.value)
            }
            if (sailJib.defined) {
                writer.writeInt("sailJib", sailJib.value)
            }
            if (sailStay.defined) {
                writer.writeInt("sailStay", sailStay.value)
            }
            if (sailMain.defined) {
                writer.writeInt("sailMain", sailMain.value)
            }
            if (sailBack.defined) {
                writer.writeInt("sailBack", sailBack.value)
            }
            if (sailTop.defined) {
                writer.writeInt("sailTop", sailTop.value)
            }
            if (lights.defined) {
                // A defined lights value that is null makes the ?.let yield null, so writeList
                // receives no ListWriter. A non-null list becomes a ListWriter that writes each
                // string in list order, and an empty list writes a list with no items.
                writer.writeList("lights", lights.value?.let { value ->
                    object : InputFieldWriter.ListWriter {
                        // The list writer iterates the list it captured through let when the
                        // writer invokes it. It does not call back into this object.
                        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                            value.forEach {
                                listItemWriter.writeString(it)
                            }
                        }
                    }
                })
            }
            if (engine.defined) {
                writer.writeInt("engine", engine.value)
            }
            if (windDirection.defined) {
                writer.writeDouble("windDirection", windDirection.value)
            }
            if (windStrength.defined) {
                writer.writeInt("windStrength", windStrength.value)
            }
            if (windSpeed.defined) {
                writer.writeDouble("windSpeed", windSpeed.value)
            }
            if (sea.defined) {
                writer.writeInt("sea", sea.value)
            }
            if (waveHeight.defined) {
                writer.writeDouble("waveHeight", waveHeight.value)
            }
            if (sky.defined) {
                writer.writeInt("sky", sky.value)
            }
            if (visibility.defined) {
                writer.writeInt("visibility", visibility.value)
            }
            if (barometer.defined) {
                writer.writeDouble("barometer", barometer.value)
            }
            if (relativeHumidity.defined) {
                writer.writeInt("relativeHumidity", relativeHumidity.value)
            }
            if (rain.defined) {
                writer.writeInt("rain", rain.value)
            }
            if (airTemperature.defined) {
                writer.writeDouble("airTemperature", airTemperature.value)
            }
            if (waterTemperature.defined) {
                writer.writeDouble("waterTemperature", waterTemperature.value)
            }
            if (depth.defined) {
                writer.writeDouble("depth", depth.value)
            }
            if (weather.defined) {
                writer.writeString("weather", weather.value)
            }
            // The crew member ids use the same UUID custom scalar as tripId, so the same adapter
            // serialises them.
            if (firstMateId.defined) {
                writer.writeCustom("firstMateId", CustomType.UUID, firstMateId.value)
            }
            if (helmId.defined) {
                writer.writeCustom("helmId", CustomType.UUID, helmId.value)
            }
            if (narrative.defined) {
                writer.writeString("narrative", narrative.value)
            }
            // Comment and type are always written, so an empty comment string is still sent. Type
            // is sent as its rawValue string, not as the enum constant's name.
            writer.writeString("comment", comment)
            writer.writeString("type", type.rawValue)
        }
    }
}
