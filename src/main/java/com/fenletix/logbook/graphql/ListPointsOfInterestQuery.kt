/*
 * Defines the ListPointsOfInterest GraphQL query for the Apollo Kotlin client. The constructor
 * holds the query variables, and the Query overrides give the client the operation id, name and
 * document text. serializeVariables hands variable writing to the generated variables adapter.
 * adapter() and rootField() supply the parser and selection tree that read the reply into Data,
 * then Result, then Node and OnPointOfInterest.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.ListPointsOfInterestQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.ListPointsOfInterestQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.ListPointsOfInterestQuerySelections
import com.fenletix.logbook.graphql.type.PoiIcon
import com.fenletix.logbook.graphql.type.SortOrder
import java.util.Date
import java.util.UUID

/**
 * Every variable defaults to Optional.Absent, which Apollo keeps distinct from
 * Optional.Present(null), so callers set only the filters and paging values they need.
 */
data class ListPointsOfInterestQuery(
    val search: Optional<String?> = Optional.Absent,
    val skip: Optional<Int?> = Optional.Absent,
    val limit: Optional<Int?> = Optional.Absent,
    val sortBy: Optional<String?> = Optional.Absent,
    val direction: Optional<SortOrder?> = Optional.Absent,
    val includingDeleted: Optional<Boolean?> = Optional.Absent,
    val includingAllOwners: Optional<Boolean?> = Optional.Absent,
    val ownerId: Optional<UUID?> = Optional.Absent,
) : Query<ListPointsOfInterestQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ListPointsOfInterestQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the generated Data adapter as an object adapter for parsing the response JSON.
     */
    override fun adapter(): Adapter<Data> = ListPointsOfInterestQuery_ResponseAdapter.Data.obj()

    /**
     * The root field is named data and typed as the schema's Query type; its selections mirror the
     * fields requested in OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.fenletix.logbook.graphql.type.Query.type
      ).selections(ListPointsOfInterestQuerySelections.__root).build()

    data class Data(
        val result: Result,
    ) : Query.Data

    /**
     * onPointOfInterest carries the inline fragment's fields on PointOfInterest, hence nullable
     * for nodes of other typenames.
     */
    data class Node(
        val __typename: String,
        val id: UUID,
        val onPointOfInterest: OnPointOfInterest?,
    )

    data class OnPointOfInterest(
        val originId: UUID?,
        val userId: UUID,
        val name: String,
        val group: String,
        val icon: PoiIcon,
        val description: String,
        val latitude: Double,
        val longitude: Double,
        val zoom: Double,
        val createdAt: Date,
        val updatedAt: Date,
        val deletedAt: Date?,
    )

    /**
     * Maps the aliased result field, which calls list with type PointOfInterest.
     */
    data class Result(
        val nodes: List<Node>,
        val totalCount: Int,
    )

    companion object {
        const val OPERATION_ID: String = "bd5380e92ac475bf78c461ca16d54c147c58223366996d8927afc7fe54fe8a40"

        const val OPERATION_NAME: String = "ListPointsOfInterest"

        /**
         * ${'$'} emits literal dollar signs; direction defaults to ASC in the document, so
         * omitting it yields ascending order.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ListPointsOfInterest(${'$'}search: String, ${'$'}skip: Int, ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC , ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID) { result: list(type: PointOfInterest, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit, sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted, includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) { nodes { __typename id ... on PointOfInterest { originId userId name group icon description latitude longitude zoom createdAt updatedAt deletedAt } } totalCount } }"
    }
}
