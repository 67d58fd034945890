/*
 * Describes one GraphQL mutation that sends a list of route sync inputs and decodes the routes
 * returned for them. Variables go out through serializeVariables, and the reply comes back through
 * adapter() into Data.result, named by the alias in the document. rootField() exposes the same
 * selection set as a compiled tree rooted at the schema's Mutation type.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.SynchronizeRoutesMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.SynchronizeRoutesMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.SynchronizeRoutesMutationSelections
import com.fenletix.logbook.graphql.type.RouteSync
import java.util.Date
import java.util.UUID

data class SynchronizeRoutesMutation(
    val items: List<RouteSync>
) : Mutation<SynchronizeRoutesMutation.Data> {

    data class Data(
        val result: List<Result>
    ) : Mutation.Data

    /**
     * Mirrors the selection set of OPERATION_DOCUMENT field by field. Only originId and deletedAt
     * are nullable, and type arrives as a plain String rather than an enum.
     */
    data class Result(
        val id: UUID,
        val originId: UUID?,
        val name: String,
        val description: String,
        val type: String,
        val createdAt: Date,
        val updatedAt: Date,
        val deletedAt: Date?
    )

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = OPERATION_NAME

    /**
     * Delegates to the generated variables adapter, which writes this instance's items as the
     * [RouteSync!]! variable declared in the document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SynchronizeRoutesMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = SynchronizeRoutesMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = com.fenletix.logbook.graphql.type.Mutation.type)
            .selections(SynchronizeRoutesMutationSelections.__root).build()

    companion object {
        const val OPERATION_ID: String = "fca3529c30f5a7f034d31f780d98ad2909d0536a6470ac6a9761ad4714191183"
        const val OPERATION_NAME: String = "SynchronizeRoutes"
        // The ${'$'} escapes keep $items literal in the sent text. The result: alias is what makes
        // the response key match Data.result, so removing it would break decoding.
        val OPERATION_DOCUMENT: String
            get() = "mutation SynchronizeRoutes(${'$'}items: [RouteSync!]!) { result: synchronizeRoutes(items: ${'$'}items) { id originId name description type createdAt updatedAt deletedAt } }"
    }
}
