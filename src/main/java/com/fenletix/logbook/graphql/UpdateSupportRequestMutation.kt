/*
 * Defines the UpdateSupportRequest GraphQL mutation for the Apollo client. It takes the UUID of a
 * support request and a SupportRequestInput with the new values. Apollo writes both as variables
 * through the generated adapter, sends the operation, and parses the reply into Data through the
 * response adapter and the selection tree from rootField().
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.UpdateSupportRequestMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.UpdateSupportRequestMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.UpdateSupportRequestMutationSelections
import com.fenletix.logbook.graphql.type.SupportRequestInput
import java.util.UUID

data class UpdateSupportRequestMutation(
        val id: UUID,
        val item: SupportRequestInput
) : Mutation<UpdateSupportRequestMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        UpdateSupportRequestMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = UpdateSupportRequestMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.fenletix.logbook.graphql.type.Mutation.type
    )
            .selections(UpdateSupportRequestMutationSelections.__root)
            .build()

    /**
     * The mutation selects no object fields, so the reply is this single aliased Boolean; it is
     * non-null, so a null reply value cannot be held here.
     */
    data class Data(
            val result: Boolean
    ) : Mutation.Data

    companion object {
        const val OPERATION_ID: String = "51796023aab9ad94370a2984458c8eccaa6837e5df882fcbc8f610bcd35f86d9"

        const val OPERATION_NAME: String = "UpdateSupportRequest"

        /**
         * The \$ escapes keep $id and $item as literal GraphQL variables; the id property is
         * declared to the server as ID!.
         */
        val OPERATION_DOCUMENT: String =
                "mutation UpdateSupportRequest(\$id: ID!, \$item: SupportRequestInput!) { result: updateSupportRequest(id: \$id, item: \$item) }"
    }
}
