/*
 * Turns a LogEntrySync value into the JSON body of a GraphQL input object, writing each field as a
 * name followed by a value through an Apollo adapter. Required fields are written every time.
 * Fields held in Optional are written only when they are Optional.Present, so an absent field is
 * left out of the JSON and is not sent as null. Custom scalars are looked up at call time from the
 * CustomScalarAdapters passed in: GraphQLID and UUID as java.util.UUID, and Instant as
 * java.util.Date. The adapter only writes; it is never meant to read.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.LogEntrySync
import com.fenletix.logbook.graphql.type.UUID

object LogEntrySync_InputAdapter : Adapter<LogEntrySync> {
    /**
     * Input types are only ever sent, never received, so reading one back fails at once with
     * IllegalStateException and does not return a half-built object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogEntrySync {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes name/value pairs in a fixed order into an object the caller has already opened. It
     * calls neither beginObject nor endObject, so calling it on a bare writer would emit names
     * with no enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogEntrySync) {
        writer.name("id")
        // The id goes through the GraphQLID scalar adapter, while tripId below uses the UUID
        // scalar adapter. Both are typed as java.util.UUID, so whatever is registered for ID must
        // accept a UUID value.
        customScalarAdapters.responseAdapterFor<java.util.UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)

        // Each optional field has three cases. Optional.Absent writes no "originId" key.
        // Optional.Present(null) writes "originId": null. Optional.Present(uuid) writes the uuid
        // through the UUID scalar adapter.
        if (value.originId is Optional.Present) {
            writer.name("originId")
            // present() unwraps the Optional.Present, nullable() writes JSON null for a null
            // payload, and any other value goes to the scalar adapter. This check is what
            // guarantees that present() never sees an Absent value.
            customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.originId)
        }

        writer.name("tripId")
        customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).toJson(writer, customScalarAdapters, value.tripId)

        writer.name("timestamp")
        customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters, value.timestamp)

        writer.name("timestampOffset")
        // Required Int, always written. It sits beside timestamp, which is sent as a
        // java.util.Date through the Instant adapter.
        IntAdapter.toJson(writer, customScalarAdapters, value.timestampOffset)

        writer.name("latitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

        writer.name("longitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)

        // compass and the later nullable Double readings follow the same three-way Present/Absent
        // rule and write a JSON number or null.
        if (value.compass is Optional.Present) {
            writer.name("compass")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.compass)
        }

        // declination is required, unlike the optional readings around it. It is written on every
        // call, and because it is a non-null Double it cannot be sent as null.
        writer.name("declination")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.declination)

        if (value.inclination is Optional.Present) {
            writer.name("inclination")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.inclination)
        }

        if (value.drift is Optional.Present) {
            writer.name("drift")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.drift)
        }

        if (value.cog is Optional.Present) {
            writer.name("cog")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.cog)
        }

        if (value.log is Optional.Present) {
            writer.name("log")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.log)
        }

        if (value.speed is Optional.Present) {
            writer.name("speed")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.speed)
        }

        if (value.sog is Optional.Present) {
            writer.name("sog")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.sog)
        }

        // sailSpinnaker is a nullable Boolean, while the other sail fields below are nullable
        // Ints. Swapping the adapters would not type-check against the field's Optional payload.
        if (value.sailSpinnaker is Optional.Present) {
            writer.name("sailSpinnaker")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sailSpinnaker)
        }

        if (value.sailGenoa is Optional.Present) {
            writer.name("sailGenoa")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.sailGenoa)
        }

        if (value.sailJib is Optional.Present) {
            writer.name("sailJib")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.sailJib)
        }

        if (value.sailStay is Optional.Present) {
            writer.name("sailStay")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.sailStay)
        }

        if (value.sailMain is Optional.Present) {
            writer.name("sailMain")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.sailMain)
        }

        if (value.sailBack is Optional.Present) {
            writer.name("sailBack")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.sailBack)
        }

        if (value.sailTop is Optional.Present) {
            writer.name("sailTop")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.sailTop)
        }

        if (value.lights is Optional.Present) {
            writer.name("lights")
            // Nullability here covers the whole list, not its items. Present(null) writes null,
            // Present(listOf("a", "b")) writes ["a","b"], and each item goes through the non-null
            // StringAdapter.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.lights)
        }

        if (value.engine is Optional.Present) {
            writer.name("engine")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.engine)
        }

        if (value.windDirection is Optional.Present) {
            writer.name("windDirection")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.windDirection)
        }

        if (value.windStrength is Optional.Present) {
            writer.name("windStrength")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.windStrength)
        }

        if (value.windSpeed is Optional.Present) {
            writer.name("windSpeed")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.windSpeed)
        }

        if (value.sea is Optional.Present) {
            writer.name("sea")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.sea)
        }

        if (value.waveHeight is Optional.Present) {
            writer.name("waveHeight")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.waveHeight)
        }

        if (value.sky is Optional.Present) {
            writer.name("sky")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.sky)
        }

        if (value.visibility is Optional.Present) {
            writer.name("visibility")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.visibility)
        }

        if (value.barometer is Optional.Present) {
            writer.name("barometer")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.barometer)
        }

        if (value.relativeHumidity is Optional.Present) {
            writer.name("relativeHumidity")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.relativeHumidity)
        }

        if (value.rain is Optional.Present) {
            writer.name("rain")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.rain)
        }

        if (value.airTemperature is Optional.Present) {
            writer.name("airTemperature")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.airTemperature)
        }

        if (value.waterTemperature is Optional.Present) {
            writer.name("waterTemperature")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.waterTemperature)
        }

        if (value.depth is Optional.Present) {
            writer.name("depth")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.depth)
        }

        if (value.weather is Optional.Present) {
            writer.name("weather")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.weather)
        }

        if (value.firstMateId is Optional.Present) {
            writer.name("firstMateId")
            // firstMateId and helmId reuse the nullable UUID chain used for originId.
            // Present(null) therefore sends an explicit null, which is not the same as leaving the
            // key out.
            customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.firstMateId)
        }

        if (value.helmId is Optional.Present) {
            writer.name("helmId")
            customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.helmId)
        }

        if (value.narrative is Optional.Present) {
            writer.name("narrative")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.narrative)
        }

        writer.name("comment")
        // comment is a required String and is written on every call. It has no Optional wrapper,
        // so it cannot be left out of the JSON.
        StringAdapter.toJson(writer, customScalarAdapters, value.comment)

        writer.name("type")
        // The enum's wire form comes from LogEntryType_ResponseAdapter. The same adapter that
        // serves responses therefore decides how type is written here.
        LogEntryType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

        if (value.extras is Optional.Present) {
            writer.name("extras")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.extras)
        }

        writer.name("createdAt")
        // createdAt and updatedAt are required java.util.Date values written through the Instant
        // scalar adapter, so both keys are present in every payload.
        customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)

        writer.name("updatedAt")
        customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)

        // Absent leaves deletedAt out, Present(null) sends null, and Present(date) sends the date
        // through the Instant adapter.
        if (value.deletedAt is Optional.Present) {
            writer.name("deletedAt")
            customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).nullable().present().toJson(writer, customScalarAdapters, value.deletedAt)
        }
    }
}
