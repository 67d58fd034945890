/*
 * Describes a GraphQL query that looks up the roles of the principal tied to a device name. It
 * follows the same pattern as GetMessagesQuery: deviceName is the only variable that
 * serializeVariables writes. adapter() parses the reply into Data and Result, and id(), document()
 * and name() return the companion constants.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.GetPrincipalQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.GetPrincipalQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.GetPrincipalQuerySelections

data class GetPrincipalQuery(val deviceName: String) : Query<GetPrincipalQuery.Data> {
	data class Data(val result: Result) : Query.Data

	data class Result(val roles: List<String>)

	override fun id(): String = OPERATION_ID

	override fun document(): String = OPERATION_DOCUMENT

	override fun name(): String = OPERATION_NAME

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		GetPrincipalQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
	}

	override fun adapter(): Adapter<Data> = GetPrincipalQuery_ResponseAdapter.Data.obj()

	override fun rootField(): CompiledField = CompiledField.Builder(
		name = "data",
		type = com.fenletix.logbook.graphql.type.Query.type
	)
		.selections(GetPrincipalQuerySelections.__root).build()

	companion object {
		const val OPERATION_ID = "5170afaad2ca253b6910a5b2d3958781382a073557a50944e86dafcd285b65f5"

		// The alias result: maps devicePrincipal onto Data.result. roles is the only field
		// selected, so Result holds nothing else.
		val OPERATION_DOCUMENT: String
			get() = """
				query GetPrincipal(${'$'}deviceName: String!) { result: devicePrincipal(deviceName: ${'$'}deviceName) { roles } }
			""".trimIndent()

		const val OPERATION_NAME: String = "GetPrincipal"
	}
}
