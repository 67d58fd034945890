/*
 * Defines the SynchronizeWayPoints GraphQL mutation for the Apollo client. It carries a list of
 * WayPointSync inputs and says how to send them and how to read the reply. Apollo writes the items
 * through the generated variables adapter in serializeVariables and sends the operation text or
 * its id. It then parses the JSON reply with adapter(), following the selection tree from
 * rootField(). The parsed Data holds one Result per waypoint the server sends back.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.SynchronizeWayPointsMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.SynchronizeWayPointsMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.SynchronizeWayPointsMutationSelections
import com.fenletix.logbook.graphql.type.WayPointSync
import java.util.Date
import java.util.UUID

data class SynchronizeWayPointsMutation(
    val items: List<WayPointSync>
) : Mutation<SynchronizeWayPointsMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SynchronizeWayPointsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = SynchronizeWayPointsMutation_ResponseAdapter.Data.obj()

    /**
     * Describes the top of the reply as a field named "data" of the schema's Mutation type, with
     * the generated selections below it; Apollo uses this tree when it walks the reply field by
     * field.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.fenletix.logbook.graphql.type.Mutation.type
        )
        .selections(SynchronizeWayPointsMutationSelections.__root)
        .build()

    data class Data(
        val result: List<Result>
    ) : Mutation.Data

    /**
     * Fields match the selection set in OPERATION_DOCUMENT; only originId and deletedAt are
     * nullable, so a null in any other field cannot be held here.
     */
    data class Result(
        val id: UUID,
        val originId: UUID?,
        val routeId: UUID,
        val latitude: Double,
        val longitude: Double,
        val order: Int,
        val createdAt: Date,
        val updatedAt: Date,
        val deletedAt: Date?
    )

    companion object {
        const val OPERATION_ID: String = "fd89e0ff11e2c108c219afc9c694f02e959ea7ce72031f19e5ba7a1e48360dec"

        const val OPERATION_NAME: String = "SynchronizeWayPoints"

        /**
         * The \$ escapes stop Kotlin from reading $items as a string template. The "result:" alias
         * is why Data exposes result rather than synchronizeWayPoints.
         */
        val OPERATION_DOCUMENT: String =
            "mutation SynchronizeWayPoints(\$items: [WayPointSync!]!) { result: synchronizeWayPoints(items: \$items) { id originId routeId latitude longitude order createdAt updatedAt deletedAt } }"
    }
}
