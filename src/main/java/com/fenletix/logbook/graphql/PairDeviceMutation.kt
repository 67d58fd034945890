/*
 * Describes a GraphQL mutation that sends an email and password to pairDevice and reads back a
 * single nullable string. Writing the two values, parsing the reply into Data and building the
 * Mutation-rooted selection tree each go through the matching adapter or selections object, in the
 * same way as NearbyVesselsQuery.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.PairDeviceMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.PairDeviceMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.PairDeviceMutationSelections

data class PairDeviceMutation(
        val email: String,
        val password: String
) : Mutation<PairDeviceMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name() = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PairDeviceMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = PairDeviceMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.fenletix.logbook.graphql.type.Mutation.type
    ).selections(PairDeviceMutationSelections.__root)
            .build()


    /**
     * Holds the pairDevice value under its alias result. It is nullable, so callers must handle a
     * null reply.
     */
    data class Data(
            val result: String?
    ) : Mutation.Data

    companion object {
        const val OPERATION_ID: String = "3b6a5481fd71c5fa1525bdb212a3705d671a6d33b712ac40ea7b736646207e1f"
        /**
         * As in the query, ${'$'} yields literal dollar signs, and the alias result: must match
         * the name of Data.result for the response adapter to find the value.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation PairDevice(${'$'}email: String!, ${'$'}password: String!) { result: pairDevice(email: ${'$'}email, password: ${'$'}password) }"
        const val OPERATION_NAME: String = "PairDevice"
    }
}
