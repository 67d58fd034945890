/*
 * Defines a GraphQL query that lists BoardCash records for an Apollo Kotlin client, with optional
 * search, paging, sorting and owner filters. The query's properties are the operation's variables
 * and are serialized by the variables adapter. The server's JSON reply is parsed by the response
 * adapter into the nested Data, Result, Node and OnBoardCash classes. The companion object
 * supplies the identifier, name and query text that the interface methods return.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.ListBoardCashQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.ListBoardCashQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.ListBoardCashQuerySelections
import com.fenletix.logbook.graphql.type.SortOrder
import java.io.IOException
import java.util.Date
import java.util.UUID

/**
 * Every variable defaults to Optional.Absent, which Apollo leaves out of the serialized variables.
 * For direction, the document then falls back to its own default of ASC.
 */
data class ListBoardCashQuery(
    val search: Optional<String?> = Optional.Absent,
    val skip: Optional<Int?> = Optional.Absent,
    val limit: Optional<Int?> = Optional.Absent,
    val sortBy: Optional<String?> = Optional.Absent,
    val direction: Optional<SortOrder?> = Optional.Absent,
    val includingDeleted: Optional<Boolean?> = Optional.Absent,
    val includingAllOwners: Optional<Boolean?> = Optional.Absent,
    val ownerId: Optional<UUID?> = Optional.Absent,
) : Query<ListBoardCashQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writing the variables map is delegated to the generated adapter, which reads each
        // Optional property of this instance.
        ListBoardCashQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the generated Data adapter so that it reads the enclosing JSON object of the
     * response.
     */
    override fun adapter(): Adapter<Data> = ListBoardCashQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = com.fenletix.logbook.graphql.type.Query.type
        )
        .selections(ListBoardCashQuerySelections.__root)
        .build()

    data class Data(
        val result: `Result`,
    ) : Query.Data

    data class Result(
        val nodes: List<Node>,
        val totalCount: Int,
    )

    /**
     * onBoardCash is filled only when __typename matches the BoardCash inline fragment. For any
     * other type it is null, and only __typename and id are set.
     */
    data class Node(
        val __typename: String,
        val id: UUID,
        val onBoardCash: OnBoardCash?,
    )

    data class OnBoardCash(
        val originId: UUID?,
        val userId: UUID,
        val groupType: String?,
        val groupId: UUID?,
        val currency: String,
        val description: String,
        val exchangeRates: String?,
        val expenses: String?,
        val createdAt: Date,
        val updatedAt: Date,
        val deletedAt: Date?,
    )

    companion object {
        const val OPERATION_ID: String = "42b5d1de141a4f019ee6684f8f41190a6647328bf417772c4e7a72633124b6c6"

        /**
         * ${'$'} puts a literal dollar sign before each variable name. The getter builds the
         * string again on every access.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ListBoardCash(${'$'}search: String, ${'$'}skip: Int, ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC , ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID) { result: list(type: BoardCash, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit, sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted, includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) { nodes { __typename id ... on BoardCash { originId userId groupType groupId currency description exchangeRates expenses createdAt updatedAt deletedAt } } totalCount } }"

        const val OPERATION_NAME: String = "ListBoardCash"
    }
}
