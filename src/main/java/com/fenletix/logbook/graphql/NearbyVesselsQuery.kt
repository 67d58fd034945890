/*
 * Describes a GraphQL query that asks for vessels near a given latitude and longitude and turns
 * the reply into Kotlin types. The variables adapter writes the two constructor values out as the
 * query's variables. The response adapter reads the reply into Data, which holds a list of Result
 * entries, each with a nested Device. rootField gives the selection tree rooted at the Query type.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.NearbyVesselsQuery_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.NearbyVesselsQuery_VariablesAdapter
import com.fenletix.logbook.graphql.selections.NearbyVesselsQuerySelections
import java.util.Date
import java.util.UUID

data class NearbyVesselsQuery(
        val latitude: Double,
        val longitude: Double
) : Query<NearbyVesselsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name() = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        NearbyVesselsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the field-level adapter so that it reads a whole JSON object into Data.
     */
    override fun adapter(): Adapter<Data> = NearbyVesselsQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
            name = "data",
            type = com.fenletix.logbook.graphql.type.Query.type
    ).selections(NearbyVesselsQuerySelections.__root)
            .build()


    /**
     * The field is named result because the document aliases nearbyVessels to result, so renaming
     * one without the other breaks parsing.
     */
    data class Data(
            val result: List<Result>
    ) : Query.Data

    data class Result(
            val id: UUID,
            val device: Device,
            val name: String,
            val latitude: Double,
            val longitude: Double,
            val bearing: Double?,
            val speed: Double?,
            val createdAt: Date
    )

    data class Device(
            val id: UUID
    )

    companion object {
        const val OPERATION_ID: String =
                "cfca00a6029d5e38568612ee526b3eeef76a3aaf8c198e9253409d379ac677de"
        /**
         * The getter builds the string again on every read. ${'$'} puts a literal dollar sign
         * before each variable name, and the Float! variables carry the Double constructor values.
         */
        val OPERATION_DOCUMENT: String
            get() = "query NearbyVessels(${'$'}latitude: Float!, ${'$'}longitude: Float!) { result: nearbyVessels(" +
                    "latitude: ${'$'}latitude, longitude: ${'$'}longitude) { id device { id } name latitude " +
                    "longitude bearing speed createdAt } }"
        const val OPERATION_NAME: String = "NearbyVessels"
    }
}
