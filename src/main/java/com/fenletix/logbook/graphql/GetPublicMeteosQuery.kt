/*
 * Defines a paged GraphQL query for meteo entries, run through an Apollo client. An instance
 * carries the skip, limit and optional onlyPublic variables, and serializeVariables writes them
 * through the variables adapter. The response adapter then parses the reply into Data, which holds
 * the aliased result of nodes plus totalCount. rootField ties that parsing to the root selection
 * set.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.GetPublicMeteosQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.GetPublicMeteosQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.GetPublicMeteosQuerySelections
import java.util.Date
import java.util.UUID

/**
 * onlyPublic defaults to Optional.Absent, so the variable is left out and the document's default
 * of true applies; passing Optional.Present(null) sends an explicit null instead.
 */
data class GetPublicMeteosQuery(
    val skip: Int,
    val limit: Int,
    val onlyPublic: Optional<Boolean?> = Optional.Absent
) : Query<GetPublicMeteosQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetPublicMeteosQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = GetPublicMeteosQuery_ResponseAdapter.Data.obj()

    /**
     * The root field is named "data" and typed as the schema's Query type, and its selections
     * mirror the fields listed in OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data",
        com.fenletix.logbook.graphql.type.Query.type)
        .selections(GetPublicMeteosQuerySelections.__root)
        .build()

    /**
     * result is nullable, so a null meteo field from the server yields Data(result = null) rather
     * than an empty list.
     */
    data class Data(
        val result: Result?
    ) : Query.Data

    /**
     * nodes holds one page, while totalCount comes from the server for paging; for example, skip =
     * 20 and limit = 10 asks for the third page of ten.
     */
    data class Result(
        val nodes: List<Node>,
        val totalCount: Int
    )

    data class Node(
        val id: UUID,
        val originId: UUID?,
        val name: String,
        val url: String?,
        val grid: Double?,
        val source: String?,
        val models: String?,
        val updateInterval: Int?,
        val stepInterval: Int?,
        val forecastInterval: Int?,
        val isPublic: Boolean,
        val isSystem: Boolean,
        val zoomMin: Int?,
        val zoomMax: Int?,
        val latStart: Double?,
        val latEnd: Double?,
        val lngStart: Double?,
        val lngEnd: Double?,
        val attribution: String?,
        val createdAt: Date,
        val updatedAt: Date,
        val deletedAt: Date?
    )

    companion object {
        /**
         * The document aliases meteo to result, which is why Data exposes result; this field list
         * must match Node and the adapters.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query GetPublicMeteos(\$skip: Int!, \$limit: Int!, \$onlyPublic: Boolean = true ) { result: meteo(skip: \$skip, limit: \$limit, onlyPublic: \$onlyPublic) { nodes { id originId name url grid source models updateInterval stepInterval forecastInterval isPublic isSystem zoomMin zoomMax latStart latEnd lngStart lngEnd attribution createdAt updatedAt deletedAt } totalCount } }"

        const val OPERATION_ID: String =
            "6cd32bc6b446d4e638f340760abd3d1dfda02247833573f5ccc2598486d4bea3"

        const val OPERATION_NAME: String = "GetPublicMeteos"
    }
}
