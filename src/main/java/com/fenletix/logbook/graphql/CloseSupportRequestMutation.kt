/*
 * Describes the CloseSupportRequest GraphQL mutation, which takes no arguments, for the Apollo
 * Kotlin runtime. The runtime takes the id, name and query text from the companion constants and
 * writes no variables. It parses the response through the generated response adapter into Data,
 * whose result field holds the Boolean that closeSupportRequest returns under the alias result.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.CloseSupportRequestMutation_ResponseAdapter
import com.fenletix.logbook.graphql.selections.CloseSupportRequestMutationSelections

class CloseSupportRequestMutation : Mutation<CloseSupportRequestMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The method is empty because the operation takes no variables, so nothing is written to the
     * JSON writer.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation has no variables
    }

    /**
     * The class has no properties, so all instances are equal and share one hash code.
     */
    override fun equals(other: Any?) = other != null && other::class == this::class
    override fun hashCode() = this::class.hashCode()

    override fun adapter(): Adapter<Data> = CloseSupportRequestMutation_ResponseAdapter.Data.obj()

    /**
     * The root field is named data and typed as the schema's Mutation root. Its selections come
     * from the generated selections object.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.fenletix.logbook.graphql.type.Mutation.type
    )
        .selections(CloseSupportRequestMutationSelections.__root)
        .build()

    data class Data(
        val result: Boolean,
    ) : Mutation.Data

    companion object {
        const val OPERATION_ID = "bae6cb6c33a150f94bb15a41b57750b6929d163b137b333256090922345fa399"
        const val OPERATION_NAME = "CloseSupportRequest"

        val OPERATION_DOCUMENT: String
            get() = "mutation CloseSupportRequest { result: closeSupportRequest }"
    }

}
