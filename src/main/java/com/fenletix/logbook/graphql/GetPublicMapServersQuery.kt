/*
 * Defines an Apollo query that fetches one page of map servers, chosen by the skip and limit
 * variables. The companion object supplies the operation text, id and name that the Query methods
 * return, while writing variables and parsing responses go to separate adapter objects. A response
 * is read into Data, whose result holds the Node list and a totalCount.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.GetPublicMapServersQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.GetPublicMapServersQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.GetPublicMapServersQuerySelections
import com.fenletix.logbook.graphql.type.TileServerType
import java.util.Date
import java.util.UUID

data class GetPublicMapServersQuery(
    val skip: Int,
    val limit: Int
) : Query<GetPublicMapServersQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Passes this query to the variables adapter so its skip and limit values are written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetPublicMapServersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = GetPublicMapServersQuery_ResponseAdapter.Data.obj()

    /**
     * The root field is typed as the schema's Query type and carries the precomputed selections
     * for this operation.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = com.fenletix.logbook.graphql.type.Query.type
    ).selections(GetPublicMapServersQuerySelections.__root)
    .build()

    /**
     * result is nullable, so a response without the aliased mapServers field still builds a Data.
     */
    data class Data(
        val result: Result?
    ) : Query.Data

    data class Result(
        val nodes: List<Node>,
        val totalCount: Int
    )

    /**
     * Fields match the selection set in OPERATION_DOCUMENT one to one; only originId, downloadUrl
     * and deletedAt may be null.
     */
    data class Node(
        val id: UUID,
        val originId: UUID?,
        val name: String,
        val url: String,
        val order: Int,
        val type: TileServerType,
        val isPublic: Boolean,
        val zoomMin: Int,
        val zoomMax: Int,
        val downloadable: Boolean,
        val downloadUrl: String?,
        val mirrors: String,
        val retina: String,
        val attribution: String,
        val createdAt: Date,
        val updatedAt: Date,
        val deletedAt: Date?
    )

    companion object {
        const val OPERATION_ID: String = "fc1193f55b8fb8a35281e55bb13899d197a109510ac4f42af9e57e808f797686"

        /**
         * ${'$'} puts a literal dollar sign in the raw string, because a bare $skip would be read
         * as Kotlin string interpolation.
         */
        val OPERATION_DOCUMENT: String
            get() =
            """
            query GetPublicMapServers(${'$'}skip: Int!, ${'$'}limit: Int!) { result: mapServers(skip: ${'$'}skip, limit: ${'$'}limit) { nodes { id originId name url order type isPublic zoomMin zoomMax downloadable downloadUrl mirrors retina attribution createdAt updatedAt deletedAt } totalCount } }
            """.trimIndent()

        const val OPERATION_NAME: String = "GetPublicMapServers"
    }
}
