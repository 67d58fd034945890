/*
 * Serializes a MeteoInput value as the fields of a JSON object for a GraphQL request, writing one
 * key per field in the order the code lists them. Writing is one-way, and reading this type back
 * from JSON always fails. The required fields name, isPublic and isSystem are written every time.
 * Each Optional field is written only when it is Present, so callers decide per field whether the
 * key is omitted, sent as null or sent with a value.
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
import com.apollographql.apollo3.api.present
import com.fenletix.logbook.graphql.type.MeteoInput

object MeteoInput_InputAdapter : Adapter<MeteoInput> {
    /**
     * Input objects only travel from client to server, so any attempt to decode one from a
     * response throws IllegalStateException instead of building a partial object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeteoInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Emits only name/value pairs and never opens or closes an object, so the writer must already
     * be inside an open JSON object; the surrounding begin and end calls belong to the caller.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MeteoInput,
    ) {
        // name is non-null and unconditional, and StringAdapter writes it as a JSON string.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        if (value.url is Optional.Present) {
            writer.name("url")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.url)
        }

        // The Nullable adapter wrapped by present() unwraps the Present value and then writes
        // either null or the number, so a grid of 0.5 is sent as 0.5.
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

        // The interval and zoom fields go through the Int adapter, so they are written as JSON
        // integers.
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

        // The four bounds are written independently, with no check that latStart is below latEnd
        // or that any value lies in a range. If only latStart is Present, only that one key is
        // sent.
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

        // isPublic and isSystem are plain Booleans with no Optional wrapper, so both keys always
        // appear, even when they are false.
        writer.name("isPublic")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)

        writer.name("isSystem")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isSystem)

        // attribution is the last key written. A MeteoInput with only its required fields set
        // therefore produces exactly name, isPublic and isSystem.
        if (value.attribution is Optional.Present) {
            writer.name("attribution")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.attribution)
        }
    }
}
