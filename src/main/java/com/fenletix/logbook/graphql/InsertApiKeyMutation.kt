/*
 * Describes a GraphQL mutation that sends one ApiKeyInput and reads back the new record's id and
 * timestamps. serializeVariables writes the item through the variables adapter, the client sends
 * the document or its id, and adapter() turns the reply into Data. rootField gives the same
 * selections as a field tree rooted at the Mutation type.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.InsertApiKeyMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.InsertApiKeyMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.InsertApiKeyMutationSelections
import com.fenletix.logbook.graphql.type.ApiKeyInput
import java.util.Date
import java.util.UUID

data class InsertApiKeyMutation(
    val item: ApiKeyInput
) : Mutation<InsertApiKeyMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = InsertApiKeyMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", com.fenletix.logbook.graphql.type.Mutation.type).selections(InsertApiKeyMutationSelections.__root).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        InsertApiKeyMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(
        val result: Result?
    ) : Mutation.Data

    /**
     * The Date fields are not built-in GraphQL scalars, so parsing them needs a matching adapter
     * in the CustomScalarAdapters the client holds.
     */
    data class Result(
        val id: UUID,
        val createdAt: Date,
        val updatedAt: Date
    )

    companion object {
        const val OPERATION_ID: String = "49fc1b57749ce8ff845d4378050cbce1a9ac24488d7e2cb1a112d7a7eb04c1a8"

        /**
         * The escaped dollar keeps $item literal for GraphQL, and the result alias names the reply
         * key that is read into Data.result.
         */
        val OPERATION_DOCUMENT: String = "mutation InsertApiKey(\$item: ApiKeyInput!) { result: insertApiKey(item: \$item) { id createdAt updatedAt } }"

        const val OPERATION_NAME: String = "InsertApiKey"
    }
}
