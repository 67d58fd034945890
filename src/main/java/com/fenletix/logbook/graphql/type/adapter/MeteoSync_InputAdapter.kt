/*
 * Serializes a MeteoSync value as the fields of a JSON object for a GraphQL request. It writes the
 * same meteo fields as MeteoInput in the same order, with an id and originId before them and
 * timestamps after them. The ID, UUID and Instant values are not encoded here but by adapters
 * looked up in customScalarAdapters by scalar type, so the adapters the caller supplies decide
 * their JSON form. Required keys are always written, Optional keys only when Present, and decoding
 * from JSON always throws.
 */
package com.fenletix.logbook.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.MeteoSync
import com.fenletix.logbook.graphql.type.UUID

object MeteoSync_InputAdapter : Adapter<MeteoSync> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeteoSync {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MeteoSync,
    ) {
        // id is always written first. Its encoding comes from whichever adapter is registered for
        // GraphQLID.type, so changing that registration changes how every sync id is written.
        writer.name("id")
        customScalarAdapters.responseAdapterFor<Any>(
            GraphQLID.type
        ).toJson(writer, customScalarAdapters, value.id)

        // originId wraps the UUID adapter in nullable() and present(). Absent omits the key,
        // Present(null) writes null, and Present(uuid) is encoded by the UUID adapter.
        if (value.originId is Optional.Present) {
            writer.name("originId")
            customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer, customScalarAdapters, value.originId)
        }

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        // The block from url through attribution mirrors MeteoInput key for key. A field added to
        // one adapter is not picked up by the other.
        if (value.url is Optional.Present) {
            writer.name("url")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.url)
        }

        if (value.grid is Optional.Present) {
            writer.name("grid")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.grid)
        }

        if (value.source is Optional.Present) {
            writer.name("source")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.source)
        }

        if (value.models is Optional.Present) {
            writer.name("models")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.models)
        }

        if (value.updateInterval is Optional.Present) {
            writer.name("updateInterval")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.updateInterval)
        }

        if (value.stepInterval is Optional.Present) {
            writer.name("stepInterval")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.stepInterval)
        }

        if (value.forecastInterval is Optional.Present) {
            writer.name("forecastInterval")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.forecastInterval)
        }

        if (value.zoomMin is Optional.Present) {
            writer.name("zoomMin")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.zoomMin)
        }

        if (value.zoomMax is Optional.Present) {
            writer.name("zoomMax")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.zoomMax)
        }

        if (value.latStart is Optional.Present) {
            writer.name("latStart")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.latStart)
        }

        if (value.latEnd is Optional.Present) {
            writer.name("latEnd")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.latEnd)
        }

        if (value.lngStart is Optional.Present) {
            writer.name("lngStart")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.lngStart)
        }

        if (value.lngEnd is Optional.Present) {
            writer.name("lngEnd")
            NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.lngEnd)
        }

        // Both flags are unconditional and are written even when they are false.
        writer.name("isPublic")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)

        writer.name("isSystem")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isSystem)

        if (value.attribution is Optional.Present) {
            writer.name("attribution")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.attribution)
        }

        // createdAt and updatedAt are required and always written through the Instant.type
        // adapter, and the lookup is repeated for each field.
        writer.name("createdAt")
        customScalarAdapters.responseAdapterFor<Any>(
            Instant.type
        ).toJson(writer, customScalarAdapters, value.createdAt)

        writer.name("updatedAt")
        customScalarAdapters.responseAdapterFor<Any>(
            Instant.type
        ).toJson(writer, customScalarAdapters, value.updatedAt)

        // deletedAt is typed as java.util.Date for the Instant scalar. Leaving it Absent omits the
        // key, whereas Present(null) sends an explicit null.
        if (value.deletedAt is Optional.Present) {
            writer.name("deletedAt")
            customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).nullable().present().toJson(writer, customScalarAdapters, value.deletedAt)
        }
    }
}
