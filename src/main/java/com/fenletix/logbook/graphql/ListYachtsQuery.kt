/*
 * Describes one GraphQL list query for yachts and how the Apollo Kotlin client runs it. The
 * query's optional filter, paging and sort inputs are held as constructor properties, and
 * serializeVariables hands them to the variables adapter. The server reply is parsed by the
 * response adapter into Data, then Result, then Node, then OnYacht. The id, the query text and the
 * name come from fixed companion values, so they stay the same for every instance.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.ListYachtsQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.ListYachtsQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.ListYachtsQuerySelections
import com.fenletix.logbook.graphql.type.SortOrder
import com.fenletix.logbook.graphql.type.YachtType
import java.util.Date
import java.util.UUID

/**
 * Each input defaults to Optional.Absent, and Apollo leaves absent variables out of the request.
 * Optional.Present(null) sends an explicit null. Under GraphQL rules, an absent direction falls
 * back to the ASC default declared in the document.
 */
data class ListYachtsQuery(
        val search: Optional<String?> = Optional.Absent,
        val skip: Optional<Int?> = Optional.Absent,
        val limit: Optional<Int?> = Optional.Absent,
        val sortBy: Optional<String?> = Optional.Absent,
        val direction: Optional<SortOrder?> = Optional.Absent,
        val includingDeleted: Optional<Boolean?> = Optional.Absent,
        val includingAllOwners: Optional<Boolean?> = Optional.Absent,
        val ownerId: Optional<UUID?> = Optional.Absent
) : Query<ListYachtsQuery.Data> {
    /**
     * Persisted-query requests can send this fixed hash instead of the full document text.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes only the variables this instance carries, using the generated variables adapter.
        ListYachtsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the Data adapter so it reads fields from the JSON object under "data".
     */
    override fun adapter(): Adapter<Data> = ListYachtsQuery_ResponseAdapter.Data.obj()

    /**
     * Describes the root selection set, which cache-aware callers use to walk the response fields.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data",
            com.fenletix.logbook.graphql.type.Query.type)
            .selections(ListYachtsQuerySelections.__root)
            .build()

    /**
     * The result property holds the list field, which the document aliases as "result".
     */
    data class Data(
            val result: Result
    ) : Query.Data

    data class Result(
            val nodes: List<Node>,
            val totalCount: Int
    )

    /**
     * onYacht is null whenever the node's __typename is not Yacht, because its fields come from an
     * inline fragment.
     */
    data class Node(
            val __typename: String,
            val id: UUID,
            val onYacht: OnYacht?
    )

    /**
     * Nullable properties here match nullable schema fields, while text fields such as brand are
     * always present.
     */
    data class OnYacht(
            val originId: UUID?,
            val userId: UUID,
            val name: String,
            val type: YachtType,
            val brand: String,
            val regno: String,
            val port: String,
            val imo: String,
            val owner: String,
            val operator: String,
            val hullType: String,
            val maxLength: Double?,
            val waterLength: Double?,
            val maxBreadth: Double?,
            val beam: Double?,
            val maxDraft: Double?,
            val maxHeight: Double?,
            val engineBrand: String,
            val engineModel: String,
            val engineType: String,
            val engineCount: Int?,
            val engineCylinders: Int?,
            val enginePower: Int?,
            val engineDriveType: String,
            val engineFuelTankVolume: Double?,
            val waterTankTotalVolume: Double?,
            val waterTankCount: Int?,
            val displacement: String,
            val keelWeight: Double?,
            val maxPassengers: Int?,
            val totalSailArea: Double?,
            val createdAt: Date,
            val updatedAt: Date,
            val deletedAt: Date?
    )

    companion object {
        const val OPERATION_ID: String = "8bacc9dffc8478e23dea0e2b9aecfe20756247ec7a64827494c8f8efbe4d55e8"

        /**
         * The getter builds the string on each access, and each ${'$'} produces a literal dollar
         * sign for the GraphQL variable names.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ListYachts(${'$'}search: String, ${'$'}skip: Int, ${'$'}limit: Int, ${'$'}sortBy: String, ${'$'}direction: SortOrder = ASC , ${'$'}includingDeleted: Boolean, ${'$'}includingAllOwners: Boolean, ${'$'}ownerId: UUID) { result: list(type: Yacht, search: ${'$'}search, skip: ${'$'}skip, limit: ${'$'}limit, sortBy: ${'$'}sortBy, direction: ${'$'}direction, includingDeleted: ${'$'}includingDeleted, includingAllOwners: ${'$'}includingAllOwners, ownerId: ${'$'}ownerId) { nodes { __typename id ... on Yacht { originId userId name type brand regno port imo owner operator hullType maxLength waterLength maxBreadth beam maxDraft maxHeight engineBrand engineModel engineType engineCount engineCylinders enginePower engineDriveType engineFuelTankVolume waterTankTotalVolume waterTankCount displacement keelWeight maxPassengers totalSailArea createdAt updatedAt deletedAt } } totalCount } }"

        const val OPERATION_NAME: String = "ListYachts"
    }
}
