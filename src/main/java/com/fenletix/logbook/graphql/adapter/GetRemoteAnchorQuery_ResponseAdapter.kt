/*
 * Converts the JSON response of GetRemoteAnchorQuery into GetRemoteAnchorQuery model objects, and
 * writes those objects back to JSON. Data reads the top-level result field and hands it to Result.
 * Result passes its anchor object to Anchor and each element of its points array to Point, and
 * toJson follows the same chain. Each fromJson stores fields in local nullable variables in
 * whatever order the response sends them, then builds the model once no more listed names turn up.
 * Date and UUID values come from adapters looked up by GraphQL scalar type in the shared
 * CustomScalarAdapters, so those adapters must be registered before parsing.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.GetRemoteAnchorQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantExplicitType", "LocalVariableType", "RedundantVisibilityModifier")
/**
 * Holds one stateless adapter per selection level, and they refer to each other by name: Data
 * needs Result, and Result needs Anchor and Point.
 */
object GetRemoteAnchorQuery_ResponseAdapter {
    /**
     * @link com.fenletix.logbook.graphql.GetRemoteAnchorQuery.Data
     */
    object Data: Adapter<GetRemoteAnchorQuery.Data> {
        /**
         * selectName returns a position in this list, and the when branches below are keyed by
         * that position, so the order here must match the branch numbers.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "result")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRemoteAnchorQuery.Data {
            // Stays null if the response has no result key or sends a JSON null, and Data accepts
            // a null result.
            var result: GetRemoteAnchorQuery.Result? = null

            // Runs once per recognized key; any other return from selectName ends the read of this
            // object.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() opens and closes the nested braces around Result's own field reads,
                    // and nullable() turns a JSON null into null without entering Result.
                    0 -> result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetRemoteAnchorQuery.Data(
                result = result
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetRemoteAnchorQuery.Data
        ) {
            // Only the name and value are written here; the braces of the enclosing object are
            // left to the caller.
            writer.name("result")
            Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
        }
    }

    /**
     * @link com.fenletix.logbook.graphql.GetRemoteAnchorQuery.Result
     */
    object Result: Adapter<GetRemoteAnchorQuery.Result> {
        /**
         * Positions 0 to 5 match the branches in fromJson, so adding a field means appending a
         * name here plus a matching branch and constructor argument.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "boatName",
            "latitude",
            "longitude",
            "timestamp",
            "anchor",
            "points")

        /**
         * Keys are matched by name, so they may arrive in any order within the object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRemoteAnchorQuery.Result {
            var boatName: String? = null
            var latitude: Double? = null
            var longitude: Double? = null
            var timestamp: Date? = null
            var anchor: GetRemoteAnchorQuery.Anchor? = null
            var points: List<GetRemoteAnchorQuery.Point>? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> boatName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    // The adapter is looked up by the Instant scalar type, and the Date type
                    // argument must match what was registered for that type.
                    3 -> timestamp = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    4 -> anchor = Anchor.obj().fromJson(reader, customScalarAdapters)
                    // list() reads a JSON array and applies Point to every element; an empty array
                    // gives an empty list.
                    5 -> points = Point.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Every field is required here: if a key never appeared, its variable is still null
            // and !! throws a NullPointerException. For example, a response missing points fails
            // the whole parse instead of returning a partial Result.
            return GetRemoteAnchorQuery.Result(
                boatName = boatName!!,
                latitude = latitude!!,
                longitude = longitude!!,
                timestamp = timestamp!!,
                anchor = anchor!!,
                points = points!!
            )
          }

        /**
         * Writes all six keys on every call, in RESPONSE_NAMES order, since none of these fields
         * can be null.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetRemoteAnchorQuery.Result
        ) {
            writer.name("boatName")
            StringAdapter.toJson(writer, customScalarAdapters, value.boatName)

            writer.name("latitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

            writer.name("longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)

            writer.name("timestamp")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.timestamp)

            writer.name("anchor")
            // obj() writes the braces around Anchor's fields, which Anchor.toJson itself leaves
            // out; the same holds for each Point below.
            Anchor.obj().toJson(writer, customScalarAdapters, value.anchor)

            writer.name("points")
            Point.obj().list().toJson(writer, customScalarAdapters, value.points)
        }
    }

    /**
     * @link com.fenletix.logbook.graphql.GetRemoteAnchorQuery.Anchor
     */
    object Anchor: Adapter<GetRemoteAnchorQuery.Anchor> {
        /**
         * Nine names. Only originId and radius may be absent or null, as the constructor call
         * below shows.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "originId",
            "latitude",
            "longitude",
            "radius",
            "coordinates",
            "isActive",
            "createdAt",
            "updatedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRemoteAnchorQuery.Anchor {
            var id: UUID? = null
            var originId: UUID? = null
            var latitude: Double? = null
            var longitude: Double? = null
            var radius: Double? = null
            var coordinates: List<Double>? = null
            var isActive: Boolean? = null
            var createdAt: Date? = null
            var updatedAt: Date? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // id is decoded through the GraphQLID scalar adapter, while originId below
                    // uses the UUID scalar adapter. Both produce java.util.UUID, but they are
                    // separate lookups, so each scalar type needs its own registration.
                    0 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
                    // nullable() returns null for a JSON null before the UUID adapter is called.
                    1 -> originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    2 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    // NullableDoubleAdapter accepts a JSON null for radius, unlike the
                    // DoubleAdapter used for latitude and longitude.
                    4 -> radius = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // A non-null list of non-null numbers: the array must be present and every
                    // element must be a number, for example [12.5, 41.0].
                    5 -> coordinates = DoubleAdapter.list().fromJson(reader, customScalarAdapters)
                    6 -> isActive = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    7 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    8 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // originId and radius pass through as null when missing; every other field throws at
            // !! if its key never appeared.
            return GetRemoteAnchorQuery.Anchor(
                id = id!!,
                originId = originId,
                latitude = latitude!!,
                longitude = longitude!!,
                radius = radius,
                coordinates = coordinates!!,
                isActive = isActive!!,
                createdAt = createdAt!!,
                updatedAt = updatedAt!!
            )
          }

        /**
         * Nullable adapters write JSON null for a null originId or radius, so all nine keys are
         * always written.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetRemoteAnchorQuery.Anchor
        ) {
            writer.name("id")
            customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)

            writer.name("originId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)

            writer.name("latitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

            writer.name("longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)

            writer.name("radius")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.radius)

            writer.name("coordinates")
            DoubleAdapter.list().toJson(writer, customScalarAdapters, value.coordinates)

            writer.name("isActive")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)

            writer.name("createdAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)

            writer.name("updatedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

    /**
     * @link com.fenletix.logbook.graphql.GetRemoteAnchorQuery.Point
     */
    object Point: Adapter<GetRemoteAnchorQuery.Point> {
        /**
         * Seven names, and originId is the only one allowed to be missing or null.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "originId",
            "anchorId",
            "latitude",
            "longitude",
            "createdAt",
            "updatedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRemoteAnchorQuery.Point {
            var id: UUID? = null
            var originId: UUID? = null
            var anchorId: UUID? = null
            var latitude: Double? = null
            var longitude: Double? = null
            var createdAt: Date? = null
            var updatedAt: Date? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
                    1 -> originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    // anchorId has no nullable() wrapper, so it is required: a missing key fails
                    // at anchorId!! below.
                    2 -> anchorId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
                    3 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    4 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    6 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A point lacking any field other than originId throws here; a point lacking only
            // originId is built with originId = null.
            return GetRemoteAnchorQuery.Point(
                id = id!!,
                originId = originId,
                anchorId = anchorId!!,
                latitude = latitude!!,
                longitude = longitude!!,
                createdAt = createdAt!!,
                updatedAt = updatedAt!!
            )
          }

        /**
         * Mirrors fromJson field by field and writes all seven keys.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetRemoteAnchorQuery.Point
        ) {
            writer.name("id")
            customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)

            writer.name("originId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)

            writer.name("anchorId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.anchorId)

            writer.name("latitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

            writer.name("longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)

            writer.name("createdAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)

            writer.name("updatedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }
}
