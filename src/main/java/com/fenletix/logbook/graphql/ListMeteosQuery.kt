/*
 * Describes a GraphQL query that lists Meteo records with optional search, paging, sort and owner
 * filters, for use with the Apollo Kotlin runtime. The query object takes its id, document text
 * and name from fixed constants. It writes its variables through the variables adapter and
 * supplies a response adapter that parses the reply into Data. Data wraps a Result holding a list
 * of Nodes plus a total count, and each Node carries Meteo fields in OnMeteo only when the
 * returned object matches that inline fragment.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.ListMeteosQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.ListMeteosQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.ListMeteosQuerySelections
import com.fenletix.logbook.graphql.type.SortOrder
import java.util.Date
import java.util.UUID

/**
 * Each filter defaults to Optional.Absent, so it is left out of the serialized variables, while
 * Optional.Present(null) sends an explicit null; leaving direction absent lets the document's
 * default of ASC apply.
 */
data class ListMeteosQuery(
        val search: Optional<String?> = Optional.Absent,
        val skip: Optional<Int?> = Optional.Absent,
        val limit: Optional<Int?> = Optional.Absent,
        val sortBy: Optional<String?> = Optional.Absent,
        val direction: Optional<SortOrder?> = Optional.Absent,
        val includingDeleted: Optional<Boolean?> = Optional.Absent,
        val includingAllOwners: Optional<Boolean?> = Optional.Absent,
        val ownerId: Optional<UUID?> = Optional.Absent
) : Query<ListMeteosQuery.Data> {
    override fun id(): String {
        return OPERATION_ID
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    /**
     * Delegates to the generated variables adapter, which reads the Optional fields of this
     * instance.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ListMeteosQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = ListMeteosQuery_ResponseAdapter.Data.obj()

    /**
     * The Query type named here is the schema's root type, not the Apollo interface implemented
     * above, and its selection set comes from ListMeteosQuerySelections.__root.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.fenletix.logbook.graphql.type.Query.type
    ).selections(ListMeteosQuerySelections.__root).build()

    data class Data(
            val result: ListMeteosQuery.Result
    ) : Query.Data

    /**
     * Maps the aliased result field, which the document obtains by calling list with type Meteo.
     */
    data class Result(
            val nodes: List<ListMeteosQuery.Node>,
            val totalCount: Int
    )

    /**
     * onMeteo is null when the object's type does not match Meteo, because the Meteo fields arrive
     * only through the inline fragment.
     */
    data class Node(
            val __typename: String,
            val id: UUID,
            val onMeteo: ListMeteosQuery.OnMeteo?
    )

    data class OnMeteo(
            val originId: UUID?,
            val userId: UUID,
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
         * Returned by id() alongside the document text.
         */
        const val OPERATION_ID: String = "e127fb48e42ff9c3f0fef956e78c28aca6836bb48fe1b66672e348ca3b42f39b"

        /**
         * Dollar signs are escaped so Kotlin does not interpolate the variable names, and the
         * alias result is what Data.result reads.
         */
        val OPERATION_DOCUMENT: String = "query ListMeteos(\$search: String, \$skip: Int, \$limit: Int, \$sortBy: String, \$direction: SortOrder = ASC , \$includingDeleted: Boolean, \$includingAllOwners: Boolean, \$ownerId: UUID) { result: list(type: Meteo, search: \$search, skip: \$skip, limit: \$limit, sortBy: \$sortBy, direction: \$direction, includingDeleted: \$includingDeleted, includingAllOwners: \$includingAllOwners, ownerId: \$ownerId) { nodes { __typename id ... on Meteo { originId userId name url grid source models updateInterval stepInterval forecastInterval isPublic isSystem zoomMin zoomMax latStart latEnd lngStart lngEnd attribution createdAt updatedAt deletedAt } } totalCount } }"

        const val OPERATION_NAME: String = "ListMeteos"
    }
}
