/*
 * Converts the JSON response of ListYachtsQuery to and from its generated Kotlin classes, with one
 * adapter per level: Data holds result, Result holds a list of Node plus totalCount, and each Node
 * may carry an OnYacht fragment. In fromJson, each adapter pulls its own field names from the
 * shared JsonReader and hands nested objects to the next adapter down the chain, while toJson
 * writes the same names back in a fixed order. Node reads its object twice: once for __typename
 * and id, then again after a rewind through OnYacht when the type is Yacht. Custom scalars are
 * resolved through the CustomScalarAdapters passed along every call.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.fenletix.logbook.graphql.ListYachtsQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.YachtType
import com.fenletix.logbook.graphql.type.adapter.YachtType_ResponseAdapter
import java.util.Date
import java.util.UUID

/**
 * @see [com.fenletix.logbook.graphql.ListYachtsQuery.Data]
 */
object ListYachtsQuery_ResponseAdapter {
    /**
     * Top-level adapter whose only field is result, which is required.
     */
    object Data : Adapter<ListYachtsQuery.Data> {
        /**
         * Names are matched by position: selectName returns the index in this list, so the when
         * branches below must keep the same order.
         */
        val RESPONSE_NAMES = listOf("result")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListYachtsQuery.Data {
            // Stays null if the response has no result field, in which case the !! in the
            // constructor call throws a NullPointerException.
            var result: ListYachtsQuery.Result? = null

            // Loops until selectName returns no listed index, which ends the loop through the else
            // branch; a result field reaches branch 0.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Result.obj() wraps Result so that the nested JSON object is begun and ended
                    // around Result.fromJson.
                    0 -> result = Result.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ListYachtsQuery.Data(
                    result = result!!
            )
        }

        /**
         * Mirrors fromJson: writes the single result field and hands the nested object to the same
         * obj()-wrapped Result adapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListYachtsQuery.Data) {
            writer.name("result")
            Result.obj().toJson(writer, customScalarAdapters, value.result)
        }
    }

    /**
     * @see [com.fenletix.logbook.graphql.ListYachtsQuery.Result]
     */
    object Result : Adapter<ListYachtsQuery.Result> {
        /**
         * Index 0 is nodes and index 1 is totalCount, matching the branches in fromJson; for
         * example a totalCount name makes selectName return 1, and IntAdapter reads the number.
         */
        val RESPONSE_NAMES = listOf("nodes", "totalCount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListYachtsQuery.Result {
            // Both locals are required: if either field is absent from the JSON, the !! in the
            // constructor call throws.
            var nodes: List<ListYachtsQuery.Node>? = null
            var totalCount: Int? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each list element is read through Node.obj(true), a buffered object adapter,
                    // because Node.fromJson calls reader.rewind() to read the same element a
                    // second time for OnYacht.
                    0 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
                    1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // For example, an object with a two-element nodes array and totalCount 2 yields a
            // Result holding two Node values and the count 2.
            return ListYachtsQuery.Result(
                    nodes = nodes!!,
                    totalCount = totalCount!!
            )
        }

        /**
         * Writes nodes and then totalCount, using the same buffered Node adapter and plain
         * IntAdapter as fromJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListYachtsQuery.Result) {
            writer.name("nodes")
            Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("totalCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        }
    }

    /**
     * @see [com.fenletix.logbook.graphql.ListYachtsQuery.Node]
     */
    object Node : Adapter<ListYachtsQuery.Node> {
        /**
         * This pass reads only __typename and id; all Yacht-specific names are passed over here
         * and picked up by OnYacht after the rewind.
         */
        val RESPONSE_NAMES = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListYachtsQuery.Node {
            var __typename: String? = null
            var id: UUID? = null
            // Stays null unless the type check below matches, so a Node whose __typename is not
            // Yacht carries no OnYacht.
            var onYacht: ListYachtsQuery.OnYacht? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // id uses the GraphQLID scalar mapped to UUID, looked up in
                    // customScalarAdapters, while userId and originId in OnYacht use the UUID
                    // scalar type instead.
                    1 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename decides which fragments apply, so its absence throws
            // IllegalStateException before any fragment is read.
            check(__typename != null) { "__typename was not found" }

            // True when __typename is one of the listed possible types; for example "Yacht"
            // matches and any other value leaves onYacht null. The query variables and adapter
            // context are passed so the expression can be evaluated in that context.
            if (possibleTypes("Yacht").evaluate(
                    customScalarAdapters.adapterContext.variables(),
                    __typename,
                    customScalarAdapters.adapterContext,
                    null)) {
                // Moves the buffered reader back to the start of this same JSON object so OnYacht
                // can scan its fields from the beginning; without the buffering from
                // Node.obj(true), the fields already consumed could not be revisited.
                reader.rewind()
                // OnYacht.fromJson is called directly, not through obj(), because after the rewind
                // the reader is already inside the object.
                onYacht = OnYacht.fromJson(reader, customScalarAdapters)
            }

            // id is asserted with !! and throws if absent; onYacht may be null.
            return ListYachtsQuery.Node(
                    __typename = __typename,
                    id = id!!,
                    onYacht = onYacht
            )
        }

        /**
         * Writes __typename and id first, then any fragment fields.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListYachtsQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
            // When onYacht is present, its fields are written flat into the same object with no
            // name of their own, mirroring the single-object read in fromJson.
            if (value.onYacht != null) {
                OnYacht.toJson(writer, customScalarAdapters, value.onYacht)
            }
        }
    }

    /**
     * @see [com.fenletix.logbook.graphql.ListYachtsQuery.OnYacht]
     */
    object OnYacht : Adapter<ListYachtsQuery.OnYacht> {
        /**
         * Positions map to the when branches in fromJson: for example, selectName returning 31
         * means createdAt and 33 means deletedAt. Adding or reordering a name needs the same
         * change to the branch numbers.
         */
        val RESPONSE_NAMES = listOf("originId", "userId", "name", "type", "brand", "regno", "port", "imo", "owner", "operator", "hullType", "maxLength", "waterLength", "maxBreadth", "beam", "maxDraft", "maxHeight", "engineBrand", "engineModel", "engineType", "engineCount", "engineCylinders", "enginePower", "engineDriveType", "engineFuelTankVolume", "waterTankTotalVolume", "waterTankCount", "displacement", "keelWeight", "maxPassengers", "totalSailArea", "createdAt", "updatedAt", "deletedAt")

        /**
         * Runs on the rewound Node object, so it meets __typename and id again but passes over
         * them, since neither is in its name list.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListYachtsQuery.OnYacht {
            // Every local starts null; whether a missing field is an error is decided only at the
            // constructor call.
            var originId: UUID? = null
            var userId: UUID? = null
            var name: String? = null
            var type: YachtType? = null
            var brand: String? = null
            var regno: String? = null
            var port: String? = null
            var imo: String? = null
            var owner: String? = null
            var operator: String? = null
            var hullType: String? = null
            var maxLength: Double? = null
            var waterLength: Double? = null
            var maxBreadth: Double? = null
            var beam: Double? = null
            var maxDraft: Double? = null
            var maxHeight: Double? = null
            var engineBrand: String? = null
            var engineModel: String? = null
            var engineType: String? = null
            var engineCount: Int? = null
            var engineCylinders: Int? = null
            var enginePower: Int? = null
            var engineDriveType: String? = null
            var engineFuelTankVolume: Double? = null
            var waterTankTotalVolume: Double? = null
            var waterTankCount: Int? = null
            var displacement: String? = null
            var keelWeight: Double? = null
            var maxPassengers: Int? = null
            var totalSailArea: Double? = null
            var createdAt: Date? = null
            var updatedAt: Date? = null
            var deletedAt: Date? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // originId uses the nullable wrapper around the UUID scalar adapter, so a JSON
                    // null is accepted, whereas userId on the next branch uses the plain adapter.
                    0 -> originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    1 -> userId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
                    2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The enum value is decoded by YachtType_ResponseAdapter.
                    3 -> type = YachtType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    4 -> brand = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> regno = StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> port = StringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> imo = StringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> owner = StringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> operator = StringAdapter.fromJson(reader, customScalarAdapters)
                    10 -> hullType = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Measurements and counts use the Nullable adapters, so a JSON null stays
                    // null; the string fields use the non-null StringAdapter.
                    11 -> maxLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    12 -> waterLength = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    13 -> maxBreadth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    14 -> beam = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    15 -> maxDraft = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    16 -> maxHeight = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    17 -> engineBrand = StringAdapter.fromJson(reader, customScalarAdapters)
                    18 -> engineModel = StringAdapter.fromJson(reader, customScalarAdapters)
                    19 -> engineType = StringAdapter.fromJson(reader, customScalarAdapters)
                    20 -> engineCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    21 -> engineCylinders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    22 -> enginePower = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    23 -> engineDriveType = StringAdapter.fromJson(reader, customScalarAdapters)
                    24 -> engineFuelTankVolume = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    25 -> waterTankTotalVolume = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    26 -> waterTankCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    27 -> displacement = StringAdapter.fromJson(reader, customScalarAdapters)
                    28 -> keelWeight = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    29 -> maxPassengers = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    30 -> totalSailArea = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // Timestamps use the Instant scalar adapter mapped to java.util.Date; only
                    // deletedAt is wrapped with nullable().
                    31 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    32 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    33 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Fields read with non-null adapters are asserted with !!, so an absent userId, name,
            // type, string field, createdAt or updatedAt throws NullPointerException. Absent
            // nullable fields such as originId, maxLength or deletedAt simply stay null.
            return ListYachtsQuery.OnYacht(
                    originId = originId,
                    userId = userId!!,
                    name = name!!,
                    type = type!!,
                    brand = brand!!,
                    regno = regno!!,
                    port = port!!,
                    imo = imo!!,
                    owner = owner!!,
                    operator = operator!!,
                    hullType = hullType!!,
                    maxLength = maxLength,
                    waterLength = waterLength,
                    maxBreadth = maxBreadth,
                    beam = beam,
                    maxDraft = maxDraft,
                    maxHeight = maxHeight,
                    engineBrand = engineBrand!!,
                    engineModel = engineModel!!,
                    engineType = engineType!!,
                    engineCount = engineCount,
                    engineCylinders = engineCylinders,
                    enginePower = enginePower,
                    engineDriveType = engineDriveType!!,
                    engineFuelTankVolume = engineFuelTankVolume,
                    waterTankTotalVolume = waterTankTotalVolume,
                    waterTankCount = waterTankCount,
                    displacement = displacement!!,
                    keelWeight = keelWeight,
                    maxPassengers = maxPassengers,
                    totalSailArea = totalSailArea,
                    createdAt = createdAt!!,
                    updatedAt = updatedAt!!,
                    deletedAt = deletedAt
            )
        }

        /**
         * Writes all 34 fields in the same order as RESPONSE_NAMES, choosing the nullable or plain
         * adapter for each exactly as fromJson does.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListYachtsQuery.OnYacht) {
            writer.name("originId")
            // Each name is written before its value, so a null originId or other nullable value
            // appears as JSON null rather than being omitted.
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
            writer.name("userId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("type")
            YachtType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("brand")
            StringAdapter.toJson(writer, customScalarAdapters, value.brand)
            writer.name("regno")
            StringAdapter.toJson(writer, customScalarAdapters, value.regno)
            writer.name("port")
            StringAdapter.toJson(writer, customScalarAdapters, value.port)
            writer.name("imo")
            StringAdapter.toJson(writer, customScalarAdapters, value.imo)
            writer.name("owner")
            StringAdapter.toJson(writer, customScalarAdapters, value.owner)
            writer.name("operator")
            StringAdapter.toJson(writer, customScalarAdapters, value.operator)
            writer.name("hullType")
            StringAdapter.toJson(writer, customScalarAdapters, value.hullType)
            writer.name("maxLength")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxLength)
            writer.name("waterLength")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.waterLength)
            writer.name("maxBreadth")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxBreadth)
            writer.name("beam")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.beam)
            writer.name("maxDraft")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxDraft)
            writer.name("maxHeight")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxHeight)
            writer.name("engineBrand")
            StringAdapter.toJson(writer, customScalarAdapters, value.engineBrand)
            writer.name("engineModel")
            StringAdapter.toJson(writer, customScalarAdapters, value.engineModel)
            writer.name("engineType")
            StringAdapter.toJson(writer, customScalarAdapters, value.engineType)
            writer.name("engineCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.engineCount)
            writer.name("engineCylinders")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.engineCylinders)
            writer.name("enginePower")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.enginePower)
            writer.name("engineDriveType")
            StringAdapter.toJson(writer, customScalarAdapters, value.engineDriveType)
            writer.name("engineFuelTankVolume")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.engineFuelTankVolume)
            writer.name("waterTankTotalVolume")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.waterTankTotalVolume)
            writer.name("waterTankCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.waterTankCount)
            writer.name("displacement")
            StringAdapter.toJson(writer, customScalarAdapters, value.displacement)
            writer.name("keelWeight")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.keelWeight)
            writer.name("maxPassengers")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxPassengers)
            writer.name("totalSailArea")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalSailArea)
            writer.name("createdAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
            writer.name("deletedAt")
            // deletedAt, the last field, goes through nullable(), so a null Date is written as
            // JSON null.
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
        }
    }
}
