/*
 * Runs one GraphQL mutation that inserts a yacht from a YachtInput and returns the new record's
 * id, createdAt and updatedAt. The variables adapter writes item as JSON, and the response adapter
 * from adapter() builds Data from the reply. Because this is a data class, two instances with
 * equal item compare equal.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.InsertYachtMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.InsertYachtMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.InsertYachtMutationSelections
import com.fenletix.logbook.graphql.type.YachtInput
import java.util.Date
import java.util.UUID

// AUTO-GENERATED FILE. DO NOT MODIFY.
//
data class InsertYachtMutation(
    val item: YachtInput
) : Mutation<InsertYachtMutation.Data> {
    /**
     * Returns the fixed OPERATION_ID constant, which is the same for every instance whatever item
     * holds.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        InsertYachtMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = InsertYachtMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        // Starts from a field named data of the Mutation root type and attaches
        // InsertYachtMutationSelections.__root as its children.
        return CompiledField.Builder(
          name = "data",
          type = com.fenletix.logbook.graphql.type.Mutation.type
        ).selections(InsertYachtMutationSelections.__root).
                build()
    }

    data class Data(
        val result: Result?
    ) : Mutation.Data

    data class Result(
        val id: UUID,
        val createdAt: Date,
        val updatedAt: Date
    )

    companion object {
        const val OPERATION_ID: String = "4a8a495a2f55757a7bc3b900afeb8498273896d8dfd0bba05d6c5764cd29c31d"

        /**
         * This is a getter rather than a const, so the string is built on each read; the alias
         * "result:" maps insertYacht onto Data.result.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation InsertYacht(\$item: YachtInput!) { result: insertYacht(item: \$item) { id createdAt updatedAt } }"

        const val OPERATION_NAME : String = "InsertYacht"
    }
}
