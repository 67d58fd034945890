/*
 * Describes a GraphQL query that fetches one User by its id and gets only that id back. The Apollo
 * client calls serializeVariables to write the id and sends document() or id(). It then parses the
 * reply with adapter() into Data, whose result is null when the server returns no such object.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.GetUserQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.GetUserQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.GetUserQuerySelections
import java.util.UUID

data class GetUserQuery(
    val id: UUID
) : Query<GetUserQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = GetUserQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", com.fenletix.logbook.graphql.type.Query.type).selections(GetUserQuerySelections.__root).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetUserQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(
        val result: Result?
    ) : Query.Data

    data class Result(
        val id: UUID
    )

    companion object {
        const val OPERATION_ID: String = "6688e4509ab148f59412dd445aa41845063db7b2de657c9d9cc9713ab06e273c"

        /**
         * The backslash keeps the dollar sign literal so Kotlin does not treat $id as a string
         * template, and the alias result: makes the reply key match Data.result.
         */
        val OPERATION_DOCUMENT: String = "query GetUser(\$id: ID!) { result: get(id: \$id, type: User) { id } }"

        const val OPERATION_NAME: String = "GetUser"
    }
}
