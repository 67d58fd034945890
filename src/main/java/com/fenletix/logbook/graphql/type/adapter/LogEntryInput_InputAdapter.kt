/*
 * Serializes a LogEntryInput into the body of a GraphQL request's JSON object, writing each field
 * as a name and then its value in a fixed order. Required fields are written every time. Each
 * optional field is written only when it holds Optional.Present, so an Absent field leaves its key
 * out while Present(null) sends an explicit null. The UUID and Instant scalars are looked up in
 * the CustomScalarAdapters registry on each call. toJson writes only names and values, so the
 * caller must open the enclosing object before the call and close it afterwards.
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
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.LogEntryInput
import com.fenletix.logbook.graphql.type.UUID

/**
 * Stateless singleton; the same instance serializes every LogEntryInput and only ever writes JSON.
 */
object LogEntryInput_InputAdapter : Adapter<LogEntryInput> {
	/**
	 * Input objects are only sent to the server and never parsed from a response, so reading one
	 * is treated as a programming error rather than given a parser.
	 */
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LogEntryInput {
		throw IllegalStateException("Input type used in output position")
	}

	/**
	 * Each writer.name call must be followed by exactly one value write, or the JSON stream ends
	 * up with a key that has no value.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LogEntryInput) {
		writer.name("tripId")
		// tripId is a custom scalar, so its adapter comes from the registry keyed by UUID.type
		// instead of a built-in adapter; the value is non-null and passed straight through.
		customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).toJson(writer, customScalarAdapters, value.tripId)
		writer.name("timestamp")
		// The Instant scalar is mapped to java.util.Date here, so the registered adapter for
		// Instant.type must accept a Date.
		customScalarAdapters.responseAdapterFor<java.util.Date>(Instant.type).toJson(writer, customScalarAdapters,
				value.timestamp)
		writer.name("timestampOffset")
		// Plain IntAdapter with no nullable wrapper, so timestampOffset is always sent as a
		// number.
		IntAdapter.toJson(writer, customScalarAdapters, value.timestampOffset)
		writer.name("latitude")
		DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
		writer.name("longitude")
		DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
		// present() unwraps the Optional before delegating. For example, Absent writes nothing,
		// Present(null) writes "compass": null, and Present(12.5) writes "compass": 12.5. The
		// Present check must come before writer.name so that an Absent value leaves no dangling
		// key.
		if (value.compass is Optional.Present) {
			writer.name("compass")
			NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
					value.compass)
		}
		writer.name("declination")
		// declination sits between the optional fields but is required, so it has no Present
		// check.
		DoubleAdapter.toJson(writer, customScalarAdapters, value.declination)
		if (value.inclination is Optional.Present) {
			writer.name("inclination")
			NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
					value.inclination)
		}
		if (value.drift is Optional.Present) {
			writer.name("drift")
			NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
					value.drift)
		}
		if (value.cog is Optional.Present) {
			writer.name("cog")
			NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
					value.cog)
		}
		if (value.log is Optional.Present) {
			writer.name("log")
			NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
					value.log)
		}
		if (value.speed is Optional.Present) {
			writer.name("speed")
			NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
					value.speed)
		}
		if (value.sog is Optional.Present) {
			writer.name("sog")
			NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
					value.sog)
		}
		// sailSpinnaker is the only Boolean among the sail fields; the others go through the Int
		// adapter.
		if (value.sailSpinnaker is Optional.Present) {
			writer.name("sailSpinnaker")
			NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
					value.sailSpinnaker)
		}
		if (value.sailGenoa is Optional.Present) {
			writer.name("sailGenoa")
			NullableIntAdapter.present().toJson(writer, customScalarAdapters,
					value.sailGenoa)
		}
		if (value.sailJib is Optional.Present) {
			writer.name("sailJib")
			NullableIntAdapter.present().toJson(writer, customScalarAdapters,
					value.sailJib)
		}
		if (value.sailStay is Optional.Present) {
			writer.name("sailStay")
			NullableIntAdapter.present().toJson(writer, customScalarAdapters,
					value.sailStay)
		}
		if (value.sailMain is Optional.Present) {
			writer.name("sailMain")
			NullableIntAdapter.present().toJson(writer, customScalarAdapters,
					value.sailMain)
		}
		if (value.sailBack is Optional.Present) {
			writer.name("sailBack")
			NullableIntAdapter.present().toJson(writer, customScalarAdapters,
					value.sailBack)
		}
		if (value.sailTop is Optional.Present) {
			writer.name("sailTop")
			NullableIntAdapter.present().toJson(writer, customScalarAdapters,
					value.sailTop)
		}
		if (value.lights is Optional.Present) {
			writer.name("lights")
			// The adapter chain matches the field's shape: a list of non-null strings that may
			// itself be null, wrapped in Optional. Present(listOf("a", "b")) writes ["a","b"], and
			// Present(null) writes null.
			StringAdapter.list().nullable().present().toJson(writer,
					customScalarAdapters, value.lights)
		}
		if (value.engine is Optional.Present) {
			writer.name("engine")
			NullableIntAdapter.present().toJson(writer, customScalarAdapters,
					value.engine)
		}
		if (value.windDirection is Optional.Present) {
			writer.name("windDirection")
			NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
					value.windDirection)
		}
		if (value.windStrength is Optional.Present) {
			writer.name("windStrength")
			NullableIntAdapter.present().toJson(writer, customScalarAdapters,
					value.windStrength)
		}
		if (value.windSpeed is Optional.Present) {
			writer.name("windSpeed")
			NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
					value.windSpeed)
		}
		if (value.sea is Optional.Present) {
			writer.name("sea")
			NullableIntAdapter.present().toJson(writer, customScalarAdapters,
					value.sea)
		}
		if (value.waveHeight is Optional.Present) {
			writer.name("waveHeight")
			NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
					value.waveHeight)
		}
		if (value.sky is Optional.Present) {
			writer.name("sky")
			NullableIntAdapter.present().toJson(writer, customScalarAdapters,
					value.sky)
		}
		if (value.visibility is Optional.Present) {
			writer.name("visibility")
			NullableIntAdapter.present().toJson(writer, customScalarAdapters,
					value.visibility)
		}
		if (value.barometer is Optional.Present) {
			writer.name("barometer")
			NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
					value.barometer)
		}
		if (value.relativeHumidity is Optional.Present) {
			writer.name("relativeHumidity")
			NullableIntAdapter.present().toJson(writer, customScalarAdapters,
					value.relativeHumidity)
		}
		if (value.rain is Optional.Present) {
			writer.name("rain")
			NullableIntAdapter.present().toJson(writer, customScalarAdapters,
					value.rain)
		}
		if (value.airTemperature is Optional.Present) {
			writer.name("airTemperature")
			NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
					value.airTemperature)
		}
		if (value.waterTemperature is Optional.Present) {
			writer.name("waterTemperature")
			NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
					value.waterTemperature)
		}
		if (value.depth is Optional.Present) {
			writer.name("depth")
			NullableDoubleAdapter.present().toJson(writer, customScalarAdapters,
					value.depth)
		}
		if (value.weather is Optional.Present) {
			writer.name("weather")
			NullableStringAdapter.present().toJson(writer, customScalarAdapters,
					value.weather)
		}
		if (value.firstMateId is Optional.Present) {
			writer.name("firstMateId")
			// Uses the same registry lookup as tripId but adds nullable(), so Present(null) is
			// written as JSON null instead of reaching the UUID adapter with a null value.
			customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer,
					customScalarAdapters, value.firstMateId)
		}
		if (value.helmId is Optional.Present) {
			writer.name("helmId")
			// helmId follows the same nullable UUID path as firstMateId.
			customScalarAdapters.responseAdapterFor<java.util.UUID>(UUID.type).nullable().present().toJson(writer,
					customScalarAdapters, value.helmId)
		}
		if (value.narrative is Optional.Present) {
			writer.name("narrative")
			NullableStringAdapter.present().toJson(writer, customScalarAdapters,
					value.narrative)
		}
		// comment is required and is written with the non-null StringAdapter, so it is always
		// present in the output.
		writer.name("comment")
		StringAdapter.toJson(writer, customScalarAdapters, value.comment)
		writer.name("type")
		// type is required and is serialized through LogEntryType_ResponseAdapter rather than a
		// scalar adapter.
		LogEntryType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
		// extras is sent as a nullable string, so any structure it carries must already be encoded
		// into that string by the caller.
		if (value.extras is Optional.Present) {
			writer.name("extras")
			NullableStringAdapter.present().toJson(writer, customScalarAdapters,
					value.extras)
		}
	}
}
