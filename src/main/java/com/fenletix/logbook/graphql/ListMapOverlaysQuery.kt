/*
 * Describes a GraphQL query that lists map overlays with optional search, paging, sorting,
 * deletion and owner filters, plus the typed shape of its reply. Apollo sends it using id,
 * document and name, writes the arguments through serializeVariables, and parses the response with
 * adapter and rootField into Data, Result, Node and OnMapOverlay. Every argument defaults to
 * Optional.Absent, which marks it as not given, unlike Optional.Present(null).
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.ListMapOverlaysQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.ListMapOverlaysQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.ListMapOverlaysQuerySelections
import com.fenletix.logbook.graphql.type.SortOrder
import java.util.Date
import java.util.UUID

data class ListMapOverlaysQuery(val search: Optional<String?> = Optional.Absent, val skip: Optional<Int?> =
    Optional.Absent, val limit: Optional<Int?> = Optional.Absent, val sortBy: Optional<String?> = Optional.Absent,
    val direction: Optional<SortOrder?> = Optional.Absent, val includingDeleted: Optional<Boolean?> =
        Optional.Absent, val includingAllOwners: Optional<Boolean?> = Optional.Absent, val ownerId: Optional<UUID?> =
    Optional.Absent) : Query<ListMapOverlaysQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Delegates to the variables adapter, which reads this instance's Optional fields.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ListMapOverlaysQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ListMapOverlaysQuery_ResponseAdapter.Data.obj()

    /**
     * Roots the compiled selection tree at the schema's Query type so cached responses can be
     * normalized under the field name data.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data",
        type = com.fenletix.logbook.graphql.type.Query.type)
        .selections(selections = ListMapOverlaysQuerySelections.__root).build()

    data class Data(val result: Result) : Query.Data

    /**
     * totalCount is reported by the server separately from nodes, so it can exceed nodes.size when
     * skip or limit page the list.
     */
    data class Result(val nodes: List<Node>, val totalCount: Int)

    /**
     * onMapOverlay is filled only when __typename is MapOverlay, following the inline fragment in
     * the document; otherwise it is null.
     */
    data class Node(val __typename: String, val id: UUID, val onMapOverlay: OnMapOverlay?)

    data class OnMapOverlay(val originId: UUID?, val userId: UUID, val name: String, val south: Double, val west:
    Double, val north: Double, val east: Double, val createdAt: Date, val updatedAt: Date, val deletedAt: Date?)

    companion object {
        const val OPERATION_ID: String =
                "4695d067cf08f832d02e13b827a077f3b123bf6c9315e0e1e9b4a6f7293fb9d5"

        /**
         * The list field is aliased to result, matching Data.result, and direction falls back to
         * ASC when not supplied.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ListMapOverlays(\$search: String, \$skip: Int, \$limit: Int, \$sortBy: String, \$direction: SortOrder = ASC , \$includingDeleted: Boolean, \$includingAllOwners: Boolean, \$ownerId: UUID) { result: list(type: MapOverlay, search: \$search, skip: \$skip, limit: \$limit, sortBy: \$sortBy, direction: \$direction, includingDeleted: \$includingDeleted, includingAllOwners: \$includingAllOwners, ownerId: \$ownerId) { nodes { __typename id ... on MapOverlay { originId userId name south west north east createdAt updatedAt deletedAt } } totalCount } }"

        const val OPERATION_NAME: String = "ListMapOverlays"
    }
}
