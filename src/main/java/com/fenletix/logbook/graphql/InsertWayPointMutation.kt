/*
 * Sends one GraphQL mutation that inserts a way point from a WayPointInput and reads back the new
 * record's id and timestamps. Apollo calls serializeVariables to write the item, then parses the
 * reply through adapter() into Data, whose result field matches the alias in the operation text.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.InsertWayPointMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.InsertWayPointMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.InsertWayPointMutationSelections
import com.fenletix.logbook.graphql.type.WayPointInput
import java.util.Date
import java.util.UUID

// AUTO-GENERATED FILE. DO NOT MODIFY.
//
data class InsertWayPointMutation(
    val item: WayPointInput
) : Mutation<InsertWayPointMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes the variables object holding item; the operation declares the variable non-null,
        // so item is always required.
        InsertWayPointMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = InsertWayPointMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField {
        // The root is named "data", typed as the Mutation root, with the generated selections
        // attached beneath it.
        return CompiledField.Builder(
          name = "data",
          type = com.fenletix.logbook.graphql.type.Mutation.type
        ).selections(InsertWayPointMutationSelections.__root).
                build()
    }

    /**
     * result is nullable, so callers must handle a null insertWayPoint reply.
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
        const val OPERATION_ID: String = "d214a458b2f53191bca863880a510268b7067daaffa7309cfc204d6821afca07"

        /**
         * The backslash keeps Kotlin from treating $item as a string template, so the text sent
         * contains $item literally.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation InsertWayPoint(\$item: WayPointInput!) { result: insertWayPoint(item: \$item) { id createdAt updatedAt } }"

        const val OPERATION_NAME : String = "InsertWayPoint"
    }
}
