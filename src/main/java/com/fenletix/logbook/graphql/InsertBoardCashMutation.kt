/*
 * Describes a GraphQL mutation that inserts one BoardCashInput and returns the created row's id,
 * createdAt and updatedAt. serializeVariables writes item as the $item variable, the request
 * carries the document or its id, and adapter() reads the JSON reply into Data.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.InsertBoardCashMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.InsertBoardCashMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.InsertBoardCashMutationSelections
import com.fenletix.logbook.graphql.type.BoardCashInput
import java.util.Date
import java.util.UUID

data class InsertBoardCashMutation(
    val item: BoardCashInput
) : Mutation<InsertBoardCashMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = InsertBoardCashMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", com.fenletix.logbook.graphql.type.Mutation.type).selections(InsertBoardCashMutationSelections.__root).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        InsertBoardCashMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * result is null whenever the server sends null for insertBoardCash, so callers must check it
     * before reading id or the timestamps.
     */
    data class Data(
        val result: Result?
    ) : Mutation.Data

    data class Result(
        val id: UUID,
        val createdAt: Date,
        val updatedAt: Date
    )

    companion object {
        const val OPERATION_ID: String = "78b1bac1ec47a9f5d408d427244caf46c6d9ccfa085e6a60bc848d827e736912"

        /**
         * The alias result: renames insertBoardCash in the reply so it lands in Data.result, and
         * \$ stops Kotlin from expanding $item as a template.
         */
        val OPERATION_DOCUMENT: String = "mutation InsertBoardCash(\$item: BoardCashInput!) { result: insertBoardCash(item: \$item) { id createdAt updatedAt } }"

        const val OPERATION_NAME: String = "InsertBoardCash"
    }
}
