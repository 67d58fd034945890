/*
 * Converts the JSON response of the trip-list GraphQL query into ListTripsQuery model objects and
 * back. Data reads "result", Result reads the "nodes" list and "totalCount", and each node goes
 * through Node. Node reads "__typename" and "id", then rewinds and reads the same JSON object
 * again through OnTrip when the type name matches "Trip". Writing mirrors reading and emits fields
 * in the same order, with the Trip fields written flat into the node's own object. Custom scalars
 * (UUID, ID, Instant) are resolved through the CustomScalarAdapters passed into every call.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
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
import com.fenletix.logbook.graphql.ListTripsQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import java.util.Date
import java.util.UUID

/**
 * Holds one stateless adapter per selection level; the nested objects call each other top-down,
 * Data to Result to Node to OnTrip.
 */
public object ListTripsQuery_ResponseAdapter {


    /**
     * Adapter for the top-level response object, which carries a single required "result" field.
     */
    public object Data: Adapter<ListTripsQuery.Data> {
        /**
         * Each index in this list is the number matched by the when branches in fromJson, so
         * adding or reordering names means renumbering those branches.
         */
        public val RESPONSE_NAMES: List<String> = listOf("result")

        /**
         * Loops over the object's fields while selectName returns a known index; the first other
         * result ends the loop, and a missing "result" makes the final result!! throw a
         * NullPointerException.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTripsQuery.Data {
            var result: ListTripsQuery.Result? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> result = Result.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ListTripsQuery.Data(
        	result = result!!
        	)
        }

        /**
         * Writes only the field name and value; the enclosing begin and end of the object are not
         * written here.
         */
        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListTripsQuery.Data) {
            writer.name("result")
            Result.obj().toJson(writer, customScalarAdapters, value.result)
        }
    }


    /**
     * Adapter for the paginated result object holding the page of nodes and the total count.
     */
    public object Result: Adapter<ListTripsQuery.Result> {
        /**
         * Index 0 is "nodes" and index 1 is "totalCount", matching the when branches below.
         */
        public val RESPONSE_NAMES: List<String> = listOf("nodes", "totalCount")

        /**
         * Both fields are required: if either is absent when the loop ends, the !! in the
         * constructor call throws instead of yielding a partial Result.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTripsQuery.Result {
            var nodes: List<ListTripsQuery.Node>? = null
            var totalCount: Int? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each list element is read as a buffered object, obj(true), because
                    // Node.fromJson calls reader.rewind() to read the same element a second time
                    // for the Trip fields. An empty JSON array gives an empty list rather than
                    // null.
                    0 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
                    1 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // totalCount comes straight from the response and is not checked against nodes.size; a
            // page of 20 nodes can report a totalCount of 153.
            return ListTripsQuery.Result(
        	nodes = nodes!!,
        	totalCount = totalCount!!
        	)
        }

        /**
         * Writes "nodes" before "totalCount", the same order as RESPONSE_NAMES.
         */
        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListTripsQuery.Result) {
            writer.name("nodes")
            // Uses the same buffered object and list wrapping as fromJson, so a Result written
            // here can be read back by this adapter.
            Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
            writer.name("totalCount")
            IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        }
    }


    /**
     * Adapter for one list element. It always reads the type name and id, and adds the Trip fields
     * only when the element's type is Trip.
     */
    public object Node: Adapter<ListTripsQuery.Node> {
        /**
         * Only these two names are matched in the first pass; the Trip fields are picked up in the
         * second pass by OnTrip after the rewind.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        /**
         * The loop consumes the object's fields once. The type check then decides whether a second
         * pass is needed. Example: {"__typename":"Trip","id":...} yields a Node with onTrip
         * filled, while a __typename of "Other" yields a Node with onTrip null.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTripsQuery.Node {
            var __typename: String? = null
            var id: UUID? = null
            // Stays null unless the Trip branch below runs, and that null is passed on to the
            // constructor as is.
            var onTrip: ListTripsQuery.OnTrip? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The "id" field uses the adapter registered for the GraphQL ID scalar
                    // (GraphQLID.type), which must produce a java.util.UUID; the other UUID fields
                    // use the UUID scalar type instead.
                    1 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The type name is needed for the fragment check below, so its absence is reported by
            // name instead of as a bare NullPointerException.
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // possibleTypes("Trip") matches only the type name "Trip"; the evaluation receives the
            // operation variables and adapter context from customScalarAdapters.
            if (possibleTypes("Trip").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
                // Read the same object again to pick up the Trip fragment fields
                reader.rewind()
                onTrip = OnTrip.fromJson(reader, customScalarAdapters)
            }
            // __typename is already known to be non-null here, while id is still checked with !!
            // and throws if the response lacked it.
            return ListTripsQuery.Node(
        	__typename = __typename,
        	id = id!!,
        	onTrip = onTrip
        	)
        }

        /**
         * Writes __typename and id, then, if present, the Trip fields into the same object with no
         * field name of their own. This produces the flat shape that fromJson expects.
         */
        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListTripsQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("id")
            customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
            // A node without Trip data writes only its two base fields; nothing is written for
            // onTrip in that case.
            if (value.onTrip != null) {
                OnTrip.toJson(writer, customScalarAdapters, value.onTrip)
            }
        }
    }


    /**
     * Adapter for the fields a node carries when its type is Trip. It is called on a rewound
     * reader positioned inside the node's own object, not on a nested object.
     */
    public object OnTrip: Adapter<ListTripsQuery.OnTrip> {
        /**
         * There are 31 names, indexed 0 to 30. The when branches in fromJson rely on these
         * positions; for example "name" is 4 and "deletedAt" is 30.
         */
        public val RESPONSE_NAMES: List<String> = listOf("originId", "userId", "groupId", "number", "name", "skipperId", "firstMateId", "radioOperatorId", "openingTimestamp", "openingTimestampOffset", "openingPlace", "closingTimestamp", "closingTimestampOffset", "closingPlace", "yachtId", "crewIds", "deviation", "engineFuel", "engineOil", "engineWater", "engineExhaust", "engineComment", "boatBat1", "boatBat2", "boatWater", "boatGas", "boatBilge", "boatComment", "createdAt", "updatedAt", "deletedAt")

        /**
         * Collects every field into a local nullable variable first, then builds the model once
         * the loop ends. The fields read through a nullable() wrapper or a Nullable* adapter may
         * end up null; every other field is forced with !! and throws if absent.
         */
        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListTripsQuery.OnTrip {
            var originId: UUID? = null
            var userId: UUID? = null
            var groupId: UUID? = null
            var number: Int? = null
            var name: String? = null
            var skipperId: UUID? = null
            var firstMateId: UUID? = null
            var radioOperatorId: UUID? = null
            var openingTimestamp: Date? = null
            var openingTimestampOffset: Int? = null
            var openingPlace: String? = null
            var closingTimestamp: Date? = null
            var closingTimestampOffset: Int? = null
            var closingPlace: String? = null
            var yachtId: UUID? = null
            var crewIds: List<UUID>? = null
            var deviation: Double? = null
            var engineFuel: Int? = null
            var engineOil: Int? = null
            var engineWater: Int? = null
            var engineExhaust: Boolean? = null
            var engineComment: String? = null
            var boatBat1: Int? = null
            var boatBat2: Int? = null
            var boatWater: Int? = null
            var boatGas: Boolean? = null
            var boatBilge: Boolean? = null
            var boatComment: String? = null
            var createdAt: Date? = null
            var updatedAt: Date? = null
            var deletedAt: Date? = null
            while(true) {
                // For each field, the adapter choice encodes its nullability: a .nullable()
                // wrapper, NullableIntAdapter or NullableDoubleAdapter accepts JSON null, while
                // plain IntAdapter, StringAdapter and BooleanAdapter do not.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // UUID fields use the adapter registered for the UUID scalar type; originId
                    // may be null and is passed on without !!.
                    0 -> originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    1 -> userId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
                    2 -> groupId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
                    3 -> number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> skipperId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    6 -> firstMateId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    7 -> radioOperatorId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    // Instant scalars are mapped to java.util.Date through the registered adapter.
                    // openingTimestamp is required, whereas closingTimestamp and deletedAt are
                    // read through nullable().
                    8 -> openingTimestamp = customScalarAdapters.responseAdapterFor<Date>(com.fenletix.logbook.graphql.type.Instant.type).fromJson(reader, customScalarAdapters)
                    9 -> openingTimestampOffset = IntAdapter.fromJson(reader, customScalarAdapters)
                    10 -> openingPlace = StringAdapter.fromJson(reader, customScalarAdapters)
                    11 -> closingTimestamp = customScalarAdapters.responseAdapterFor<Date>(com.fenletix.logbook.graphql.type.Instant.type).nullable().fromJson(reader, customScalarAdapters)
                    12 -> closingTimestampOffset = IntAdapter.fromJson(reader, customScalarAdapters)
                    13 -> closingPlace = StringAdapter.fromJson(reader, customScalarAdapters)
                    14 -> yachtId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    // crewIds is a required list of required UUIDs. An empty JSON array gives an
                    // empty list, but a null element or a null list is not accepted by these
                    // adapters.
                    15 -> crewIds = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).list().fromJson(reader, customScalarAdapters)
                    16 -> deviation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    17 -> engineFuel = IntAdapter.fromJson(reader, customScalarAdapters)
                    18 -> engineOil = IntAdapter.fromJson(reader, customScalarAdapters)
                    19 -> engineWater = IntAdapter.fromJson(reader, customScalarAdapters)
                    20 -> engineExhaust = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    21 -> engineComment = StringAdapter.fromJson(reader, customScalarAdapters)
                    22 -> boatBat1 = IntAdapter.fromJson(reader, customScalarAdapters)
                    23 -> boatBat2 = IntAdapter.fromJson(reader, customScalarAdapters)
                    24 -> boatWater = IntAdapter.fromJson(reader, customScalarAdapters)
                    25 -> boatGas = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    26 -> boatBilge = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    27 -> boatComment = StringAdapter.fromJson(reader, customScalarAdapters)
                    28 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(com.fenletix.logbook.graphql.type.Instant.type).fromJson(reader, customScalarAdapters)
                    29 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(com.fenletix.logbook.graphql.type.Instant.type).fromJson(reader, customScalarAdapters)
                    // deletedAt is the last index; after it the loop only exits through the else
                    // branch.
                    30 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(com.fenletix.logbook.graphql.type.Instant.type).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Nine values are passed without !!: originId, number, skipperId, firstMateId,
            // radioOperatorId, closingTimestamp, yachtId, deviation and deletedAt. The remaining
            // 22 must all have been read, or the first missing one throws a NullPointerException.
            return ListTripsQuery.OnTrip(
        	originId = originId,
        	userId = userId!!,
        	groupId = groupId!!,
        	number = number,
        	name = name!!,
        	skipperId = skipperId,
        	firstMateId = firstMateId,
        	radioOperatorId = radioOperatorId,
        	openingTimestamp = openingTimestamp!!,
        	openingTimestampOffset = openingTimestampOffset!!,
        	openingPlace = openingPlace!!,
        	closingTimestamp = closingTimestamp,
        	closingTimestampOffset = closingTimestampOffset!!,
        	closingPlace = closingPlace!!,
        	yachtId = yachtId,
        	crewIds = crewIds!!,
        	deviation = deviation,
        	engineFuel = engineFuel!!,
        	engineOil = engineOil!!,
        	engineWater = engineWater!!,
        	engineExhaust = engineExhaust!!,
        	engineComment = engineComment!!,
        	boatBat1 = boatBat1!!,
        	boatBat2 = boatBat2!!,
        	boatWater = boatWater!!,
        	boatGas = boatGas!!,
        	boatBilge = boatBilge!!,
        	boatComment = boatComment!!,
        	createdAt = createdAt!!,
        	updatedAt = updatedAt!!,
        	deletedAt = deletedAt
        	)
        }

        /**
         * Emits all 31 fields in RESPONSE_NAMES order, using the same adapter per field as
         * fromJson, so writing and reading back give the same values. Nullable fields are written
         * as JSON null rather than being left out.
         */
        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListTripsQuery.OnTrip) {
            writer.name("originId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)

            writer.name("userId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.userId)

            writer.name("groupId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).toJson(writer, customScalarAdapters, value.groupId)

            writer.name("number")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.number)

            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)

            writer.name("skipperId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.skipperId)

            writer.name("firstMateId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.firstMateId)

            writer.name("radioOperatorId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.radioOperatorId)

            writer.name("openingTimestamp")
            customScalarAdapters.responseAdapterFor<Date>(com.fenletix.logbook.graphql.type.Instant.type).toJson(writer, customScalarAdapters, value.openingTimestamp)

            writer.name("openingTimestampOffset")
            IntAdapter.toJson(writer, customScalarAdapters, value.openingTimestampOffset)

            writer.name("openingPlace")
            StringAdapter.toJson(writer, customScalarAdapters, value.openingPlace)

            writer.name("closingTimestamp")
            customScalarAdapters.responseAdapterFor<Date>(com.fenletix.logbook.graphql.type.Instant.type).nullable().toJson(writer, customScalarAdapters, value.closingTimestamp)

            writer.name("closingTimestampOffset")
            IntAdapter.toJson(writer, customScalarAdapters, value.closingTimestampOffset)

            writer.name("closingPlace")
            StringAdapter.toJson(writer, customScalarAdapters, value.closingPlace)

            writer.name("yachtId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.yachtId)

            writer.name("crewIds")
            // Writes the crew ids as a JSON array, one UUID scalar per element, with an empty list
            // written as an empty array.
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).list().toJson(writer, customScalarAdapters, value.crewIds)

            writer.name("deviation")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.deviation)

            writer.name("engineFuel")
            IntAdapter.toJson(writer, customScalarAdapters, value.engineFuel)

            writer.name("engineOil")
            IntAdapter.toJson(writer, customScalarAdapters, value.engineOil)

            writer.name("engineWater")
            IntAdapter.toJson(writer, customScalarAdapters, value.engineWater)

            writer.name("engineExhaust")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.engineExhaust)

            writer.name("engineComment")
            StringAdapter.toJson(writer, customScalarAdapters, value.engineComment)

            writer.name("boatBat1")
            IntAdapter.toJson(writer, customScalarAdapters, value.boatBat1)

            writer.name("boatBat2")
            IntAdapter.toJson(writer, customScalarAdapters, value.boatBat2)

            writer.name("boatWater")
            IntAdapter.toJson(writer, customScalarAdapters, value.boatWater)

            writer.name("boatGas")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.boatGas)

            writer.name("boatBilge")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.boatBilge)

            writer.name("boatComment")
            StringAdapter.toJson(writer, customScalarAdapters, value.boatComment)

            writer.name("createdAt")
            customScalarAdapters.responseAdapterFor<Date>(com.fenletix.logbook.graphql.type.Instant.type).toJson(writer, customScalarAdapters, value.createdAt)

            writer.name("updatedAt")
            customScalarAdapters.responseAdapterFor<Date>(com.fenletix.logbook.graphql.type.Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)

            writer.name("deletedAt")
            // deletedAt goes through nullable(), so a trip whose deletedAt is null still gets the
            // field, written as JSON null.
            customScalarAdapters.responseAdapterFor<Date>(com.fenletix.logbook.graphql.type.Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
        }
    }
}
