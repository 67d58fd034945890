/*
 * Converts the JSON response of the board-cash synchronize mutation into Kotlin objects and back,
 * using Apollo's streaming JsonReader and JsonWriter. Data handles the top-level "result" array
 * and hands each element to Result, which it wraps with obj() and list(). Result maps eleven
 * fields by their position in its RESPONSE_NAMES list. UUID and Date values are resolved through
 * the CustomScalarAdapters passed in, so adapters for the GraphQLID, UUID and Instant types must
 * be registered there. Reading accepts keys in any order, while writing always emits them in one
 * fixed order.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.SynchronizeBoardCashMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import java.util.Date
import java.util.UUID

/**
 * @see [com.fenletix.logbook.graphql.SynchronizeBoardCashMutation]
 */
object SynchronizeBoardCashMutation_ResponseAdapter {
    /**
     * @see [com.fenletix.logbook.graphql.SynchronizeBoardCashMutation.Data]
     */
    object Data : Adapter<SynchronizeBoardCashMutation.Data> {
        /**
         * selectName returns the position of the current key in this list, so branch 0 below means
         * "result".
         */
        val RESPONSE_NAMES = listOf("result")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynchronizeBoardCashMutation.Data {
            var result: List<SynchronizeBoardCashMutation.Result>? = null
            // Any index not listed in the when ends the loop.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() reads each element as a JSON object, and list() reads the surrounding
                    // array.
                    0 -> result = Result.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // If "result" never appeared, it is still null here and the !! throws a
            // NullPointerException.
            return SynchronizeBoardCashMutation.Data(
                    result = result!!
            )
        }

        /**
         * Writes only the name and value pair; this method does not open or close an object
         * itself.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SynchronizeBoardCashMutation.Data) {
            writer.name("result")
            Result.obj().list().toJson(writer, customScalarAdapters, value.result)
        }
    }

    /**
     * @see [com.fenletix.logbook.graphql.SynchronizeBoardCashMutation.Result]
     */
    object Result : Adapter<SynchronizeBoardCashMutation.Result> {
        /**
         * The order here fixes the branch numbers in fromJson; for example, "currency" is index 4
         * and "deletedAt" is index 10.
         */
        val RESPONSE_NAMES = listOf("id", "originId", "groupType", "groupId", "currency", "description", "exchangeRates", "expenses", "createdAt", "updatedAt", "deletedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SynchronizeBoardCashMutation.Result {
            // Every local starts as null, so a key that is absent from the JSON is detectable
            // after the loop.
            var id: UUID? = null
            var originId: UUID? = null
            var groupType: String? = null
            var groupId: UUID? = null
            var currency: String? = null
            var description: String? = null
            var exchangeRates: String? = null
            var expenses: String? = null
            var createdAt: Date? = null
            var updatedAt: Date? = null
            var deletedAt: Date? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // id is read with the adapter registered for GraphQLID, while originId and
                    // groupId use the UUID type's adapter; all three produce java.util.UUID.
                    0 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null into a Kotlin null instead of passing it to the
                    // scalar adapter.
                    1 -> originId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    2 -> groupType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> groupId = customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().fromJson(reader, customScalarAdapters)
                    // StringAdapter, unlike NullableStringAdapter, rejects a JSON null, so
                    // currency and description must be present as strings.
                    4 -> currency = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> exchangeRates = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> expenses = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    9 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).fromJson(reader, customScalarAdapters)
                    10 -> deletedAt = customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // id, currency, description, createdAt and updatedAt are required, and each one
            // missing throws at its !!. The other six fields may stay null.
            return SynchronizeBoardCashMutation.Result(
                    id = id!!,
                    originId = originId,
                    groupType = groupType,
                    groupId = groupId,
                    currency = currency!!,
                    description = description!!,
                    exchangeRates = exchangeRates,
                    expenses = expenses,
                    createdAt = createdAt!!,
                    updatedAt = updatedAt!!,
                    deletedAt = deletedAt
            )
        }

        /**
         * Keys are written in the same order as RESPONSE_NAMES, and every key is written even when
         * its value is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SynchronizeBoardCashMutation.Result) {
            writer.name("id")
            customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
            writer.name("originId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.originId)
            writer.name("groupType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupType)
            writer.name("groupId")
            customScalarAdapters.responseAdapterFor<UUID>(com.fenletix.logbook.graphql.type.UUID.type).nullable().toJson(writer, customScalarAdapters, value.groupId)
            writer.name("currency")
            StringAdapter.toJson(writer, customScalarAdapters, value.currency)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("exchangeRates")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.exchangeRates)
            writer.name("expenses")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.expenses)
            writer.name("createdAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).toJson(writer, customScalarAdapters, value.updatedAt)
            writer.name("deletedAt")
            // A null deletedAt is written as an explicit JSON null rather than being left out.
            customScalarAdapters.responseAdapterFor<Date>(Instant.type).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
        }
    }
}
