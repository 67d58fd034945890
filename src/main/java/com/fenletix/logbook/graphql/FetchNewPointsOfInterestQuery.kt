/*
 * Defines an Apollo GraphQL query that fetches a page of new points of interest since a given
 * time, with skip and limit controlling the page. The data class holds the three variables, and
 * serializeVariables passes them to the variables adapter. adapter() decodes the response into the
 * nested Data, Result, Node and OnPointOfInterest types, and rootField supplies the selection tree
 * for the Query root.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.FetchNewPointsOfInterestQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.FetchNewPointsOfInterestQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.FetchNewPointsOfInterestQuerySelections
import com.fenletix.logbook.graphql.type.PoiIcon
import java.util.Date
import java.util.UUID

/**
 * since is a Date here but an Instant! in the document, so its JSON form depends on the custom
 * scalar adapters given to serializeVariables.
 */
data class FetchNewPointsOfInterestQuery(
    val since: Date,
    val skip: Int,
    val limit: Int
) : Query<FetchNewPointsOfInterestQuery.Data> {
    companion object {
        const val OPERATION_ID = "eef8347306e38e1a74f78215875d5cfc4c450c13a8db30b8269b94b255b4bb6a"
        /**
         * fetchNew is aliased to result, which is why Data exposes a result field; each ${'$'}
         * template emits a literal dollar sign before a variable name.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query FetchNewPointsOfInterest(${'$'}since: Instant!, ${'$'}skip: Int!, ${'$'}limit: Int!)" +
                    " { result: fetchNew(type: PointOfInterest, since: ${'$'}since, skip: ${'$'}skip, limit: ${'$'}limit) { nodes {" +
                    " __typename " +
                    "id " +
                    "... on PointOfInterest { originId name group icon description latitude longitude zoom createdAt updatedAt deletedAt } " +
                    "} totalCount } }"
        const val OPERATION_NAME: String = "FetchNewPointsOfInterest"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        FetchNewPointsOfInterestQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = FetchNewPointsOfInterestQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.fenletix.logbook.graphql.type.Query.type
    )
        .selections(FetchNewPointsOfInterestQuerySelections.__root)
        .build()

    /**
     * result is nullable, so a null fetchNew answer decodes to Data(result = null) instead of
     * failing.
     */
    data class Data(
        val result: Result?
    ) : Query.Data

    data class Result(
        val nodes: List<Node>,
        val totalCount: Int
    )

    /**
     * onPointOfInterest is filled only when the node's __typename matches PointOfInterest;
     * otherwise it is null and only id is available.
     */
    data class Node(
        val __typename: String,
        val id: UUID,
        val onPointOfInterest: OnPointOfInterest?
    )

    /**
     * Only originId and deletedAt may be null; every other selected field is non-null.
     */
    data class OnPointOfInterest(
        val originId: UUID?,
        val name: String,
        val group: String,
        val icon: PoiIcon,
        val description: String,
        val latitude: Double,
        val longitude: Double,
        val zoom: Double,
        val createdAt: Date,
        val updatedAt: Date,
        val deletedAt: Date?
    )
}
