/*
 * Reads the JSON returned by the synchronize-trips mutation into SynchronizeTripsMutation.Data and
 * its list of Result entries, and writes those objects back to JSON, using Apollo's streaming
 * JsonReader and JsonWriter. Data handles only the top-level "result" array and hands each element
 * to Result through obj().list(). Result gathers every field into a local nullable variable, then
 * builds the entry and enforces which fields are required. The ID, UUID and Instant scalars are
 * looked up in customScalarAdapters on every call, so the adapters registered for them must
 * produce java.util.UUID and java.util.Date. Neither object keeps state between calls.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeTripsMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

object SynchronizeTripsMutation_ResponseAdapter {
    object Data : Adapter<SynchronizeTripsMutation.Data> {
        /**
         * selectName returns a name's position in this list, so index 0 here must stay tied to the
         * branch that reads "result".
         */
        val RESPONSE_NAMES: List<String> = listOf("result")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynchronizeTripsMutation.Data {
            // Starts as null so that a response without a "result" key is caught by the result!!
            // below, which throws NullPointerException instead of building Data.
            var result: List<SynchronizeTripsMutation.Result>? = null
            // Each turn reads one key; any value from selectName other than a listed index leaves
            // the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads the JSON array, and obj() makes each element be read as a JSON
                    // object by Result.fromJson.
                    0 -> result = Result.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SynchronizeTripsMutation.Data(
                result = result!!
            )
        }

        /**
         * Writes only the "result" name and its value, so the caller must already have opened the
         * enclosing JSON object and must close it afterwards.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SynchronizeTripsMutation.Data) {
            writer.name("result")
            // obj() wraps each Result in its own JSON object, and list() wraps the sequence in an
            // array, mirroring the read path.
            Result.obj().list().toJson(writer, customScalarAdapters, value.result)
        }
    }

    object Result : Adapter<SynchronizeTripsMutation.Result> {
        /**
         * The 31 names must keep this exact order, because each when branch in fromJson is keyed
         * by position; for example "openingTimestamp" sits at index 8 and is read by branch 8 as
         * an Instant, while "deletedAt" is index 30.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "originId", "groupId", "number", "name", "skipperId", "firstMateId", "radioOperatorId", "openingTimestamp", "openingTimestampOffset", "openingPlace", "closingTimestamp", "closingTimestampOffset", "closingPlace", "yachtId", "crewIds", "deviation", "engineFuel", "engineOil", "engineWater", "engineExhaust", "engineComment", "boatBat1", "boatBat2", "boatWater", "boatGas", "boatBilge", "boatComment", "createdAt", "updatedAt", "deletedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynchronizeTripsMutation.Result {
            // Every field starts as null so a missing key can be told apart from a present one;
            // the fields later passed with !! make Result construction throw when their key never
            // appeared.
            var id: UUID? = null
            var originId: UUID? = null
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
            // If a key appears twice, its branch runs twice and the later value overwrites the
            // earlier one.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // id goes through the GraphQLID scalar, whereas the other identifiers use the
                    // UUID scalar; both registered adapters must yield java.util.UUID.
                    0 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null into Kotlin null instead of passing it to the
                    // UUID adapter; originId is one of the fields left nullable in the result.
                    1 -> originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    2 -> groupId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).fromJson(reader, customScalarAdapters)
                    // number is the only integer read with NullableIntAdapter; every other integer
                    // uses IntAdapter and is required at construction.
                    3 -> number = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> skipperId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    6 -> firstMateId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    7 -> radioOperatorId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    // The Instant scalar is mapped to java.util.Date, and openingTimestamp has no
                    // nullable() wrapper, unlike closingTimestamp at index 11.
                    8 -> openingTimestamp = customScalarAdapters.responseAdapterFor<Date>(com.fenletix.logbook.graphql.type.Instant.type).fromJson(reader, customScalarAdapters)
                    // The offset is read as a required Int even though the matching
                    // closingTimestamp may be null.
                    9 -> openingTimestampOffset = IntAdapter.fromJson(reader, customScalarAdapters)
                    10 -> openingPlace = StringAdapter.fromJson(reader, customScalarAdapters)
                    11 -> closingTimestamp = customScalarAdapters.responseAdapterFor<Date>(com.fenletix.logbook.graphql.type.Instant.type).nullable().fromJson(reader, customScalarAdapters)
                    12 -> closingTimestampOffset = IntAdapter.fromJson(reader, customScalarAdapters)
                    13 -> closingPlace = StringAdapter.fromJson(reader, customScalarAdapters)
                    14 -> yachtId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    // Reads an array of UUIDs; an empty array gives an empty list, and each
                    // element is handed to the UUID adapter without a nullable() wrapper.
                    15 -> crewIds = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).list().fromJson(reader, customScalarAdapters)
                    // deviation is the only floating-point field, and NullableDoubleAdapter lets
                    // it be null.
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
                    // deletedAt is the last index, 30, and is the only nullable field among the
                    // three timestamps at 28 to 30.
                    30 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(com.fenletix.logbook.graphql.type.Instant.type).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Nine fields are passed as they are and may be null: originId, number, skipperId,
            // firstMateId, radioOperatorId, closingTimestamp, yachtId, deviation and deletedAt.
            // Every other field uses !!, so its key must have been present with a value.
            return SynchronizeTripsMutation.Result(
                id = id!!,
                originId = originId,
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
         * Writes the fields in the same order as RESPONSE_NAMES, each with the same adapter and
         * nullable() choice as fromJson, so written JSON reads back into an equal set of values;
         * the caller opens and closes the enclosing object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SynchronizeTripsMutation.Result) {
            writer.name("id")
            // Uses the GraphQLID adapter again, not the UUID one, so the id goes through the same
            // scalar mapping as on the read side.
            customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
            writer.name("originId")
            // The nullable() wrapper writes a JSON null when originId is null instead of calling
            // the UUID adapter.
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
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
            // A null closingTimestamp is written as JSON null through nullable(), while the
            // required timestamps at openingTimestamp, createdAt and updatedAt go straight to the
            // Instant adapter.
            customScalarAdapters.responseAdapterFor<Date>(com.fenletix.logbook.graphql.type.Instant.type).nullable().toJson(writer, customScalarAdapters, value.closingTimestamp)
            writer.name("closingTimestampOffset")
            IntAdapter.toJson(writer, customScalarAdapters, value.closingTimestampOffset)
            writer.name("closingPlace")
            StringAdapter.toJson(writer, customScalarAdapters, value.closingPlace)
            writer.name("yachtId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.yachtId)
            writer.name("crewIds")
            // list() writes a JSON array with one UUID per crew member; an empty list becomes an
            // empty array.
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
            // deletedAt is written last and may be JSON null, matching its nullable read at index
            // 30.
            customScalarAdapters.responseAdapterFor<Date>(com.fenletix.logbook.graphql.type.Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
        }
    }
}
