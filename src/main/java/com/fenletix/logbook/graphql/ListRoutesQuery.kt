/*
 * Describes a paged, searchable GraphQL query that lists routes, for the Apollo Kotlin runtime.
 * The constructor's fields become the operation's variables, which serializeVariables writes
 * through the variables adapter. adapter() parses the response JSON into the nested Data, Result,
 * Node and OnRoute classes. rootField() exposes the compiled selection tree for that same shape,
 * and id(), name() and document() return the companion constants.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.ListRoutesQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.ListRoutesQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.ListRoutesQuerySelections
import com.fenletix.logbook.graphql.type.SortOrder
import java.util.Date
import java.util.UUID

/**
 * Each variable defaults to Optional.Absent, which leaves it out of the request, while
 * Optional.Present(null) sends an explicit null. When direction is absent, the server uses the
 * document's declared default of ASC.
 */
data class ListRoutesQuery(
    val search: Optional<String?> = Optional.Absent,
    val skip: Optional<Int?> = Optional.Absent,
    val limit: Optional<Int?> = Optional.Absent,
    val sortBy: Optional<String?> = Optional.Absent,
    val direction: Optional<SortOrder?> = Optional.Absent,
    val includingDeleted: Optional<Boolean?> = Optional.Absent,
    val includingAllOwners: Optional<Boolean?> = Optional.Absent,
    val ownerId: Optional<UUID?> = Optional.Absent,
) : Query<ListRoutesQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ListRoutesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ListRoutesQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.fenletix.logbook.graphql.type.Query.type,
    ).selections(ListRoutesQuerySelections.__root).build()

    /**
     * The property is named result because the document aliases the list field as result.
     */
    data class Data(
        val result: Result,
    ) : Query.Data

    data class Result(
        val nodes: List<Node>,
        val totalCount: Int,
    )

    /**
     * onRoute is filled only when the node's __typename is Route, because its fields come from an
     * inline fragment on Route. Nodes of any other type leave it null.
     */
    data class Node(
        val __typename: String,
        val id: UUID,
        val onRoute: OnRoute?,
    )

    data class OnRoute(
        val originId: UUID?,
        val userId: UUID,
        val name: String,
        val description: String,
        val type: String,
        val createdAt: Date,
        val updatedAt: Date,
        val deletedAt: Date?,
    )

    companion object {
        const val OPERATION_ID: String = "c7095f206b0feb70b68e3428ee8af569971d3088bc41975ff2b22e95d759cf95"

        const val OPERATION_NAME: String = "ListRoutes"

        /**
         * Kotlin raw strings cannot escape a dollar sign, so ${'$'} inserts the literal $ that
         * starts each GraphQL variable name.
         */
        val OPERATION_DOCUMENT: String
            get() =
                """query ListRoutes(${'$'}search: String, ${'$'}skip: Int, ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC , ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID) { result: list(type: Route, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit, sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted, includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) { nodes { __typename id ... on Route { originId userId name description type createdAt updatedAt deletedAt } } totalCount } }"""
    }
}
