/*
 * Converts the JSON response of GetUserQuery into GetUserQuery.Data and back. Data reads the
 * optional result object and passes it to Result. Result reads a single id, which the adapter
 * registered for the GraphQLID scalar type turns into a java.util.UUID. Both fromJson methods stop
 * at the first selectName result outside their one-name list, then build the model.
 */
package com.fenletix.logbook.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.GetUserQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import java.util.UUID

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantExplicitType", "LocalVariableType", "RedundantVisibilityModifier")
object GetUserQuery_ResponseAdapter {
    /**
     * @link com.fenletix.logbook.graphql.GetUserQuery.Data
     */
    object Data: Adapter<GetUserQuery.Data> {
        /**
         * With a single name, index 0 is the only match selectName can yield.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "result")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.Data {
            var result: GetUserQuery.Result? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A JSON null result gives Data(result = null) without calling Result.
                    0 -> result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return GetUserQuery.Data(
                result = result
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetUserQuery.Data
        ) {
            writer.name("result")
            Result.obj().nullable().toJson(writer, customScalarAdapters, value.result)
        }
    }

    /**
     * @link com.fenletix.logbook.graphql.GetUserQuery.Result
     */
    object Result: Adapter<GetUserQuery.Result> {
        val RESPONSE_NAMES: List<String> = listOf(
            "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.Result {
            var id: UUID? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The id string becomes a UUID through the adapter registered for GraphQLID in
                    // customScalarAdapters.
                    0 -> id = customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A result object without an id key, such as {}, leaves id null, and !! throws instead
            // of returning a Result.
            return GetUserQuery.Result(
                id = id!!
            )
          }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetUserQuery.Result
        ) {
            // Writes only the name and value; the surrounding braces come from the obj() wrapper
            // in Data.toJson.
            writer.name("id")
            customScalarAdapters.responseAdapterFor<UUID>(GraphQLID.type).toJson(writer, customScalarAdapters, value.id)
        }
    }
}
