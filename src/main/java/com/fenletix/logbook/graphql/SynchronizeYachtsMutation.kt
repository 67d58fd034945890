/*
 * Defines a GraphQL mutation for Apollo that sends a list of YachtSync inputs and reads back the
 * synchronized yacht records. Apollo serializes the items through the variables adapter and sends
 * the document, or its id, under the operation name. It parses the reply with the response adapter
 * into Data, whose result list holds a Result for each returned element.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.SynchronizeYachtsMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.SynchronizeYachtsMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.SynchronizeYachtsMutationSelections
import com.fenletix.logbook.graphql.type.YachtSync
import com.fenletix.logbook.graphql.type.YachtType
import java.io.IOException
import java.util.Date
import java.util.UUID

data class SynchronizeYachtsMutation(
    val items: List<YachtSync>
) : Mutation<SynchronizeYachtsMutation.Data> {
    /**
     * Apollo can send this fixed id in place of the full document text.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The adapter reads the items property from this instance to write the $items variable.
        SynchronizeYachtsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the Data adapter so it reads a JSON object.
     */
    override fun adapter(): Adapter<Data> = SynchronizeYachtsMutation_ResponseAdapter.Data.obj()

    /**
     * The root field is named "data" and typed as the schema's Mutation type. Its selections
     * describe which fields the response carries.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data", type = com.fenletix.logbook.graphql.type.Mutation.type
    )
        .selections(SynchronizeYachtsMutationSelections.__root)
        .build()

    /**
     * result matches the alias in OPERATION_DOCUMENT, so renaming either one breaks parsing.
     */
    data class Data(
        val result: List<Result>
    ) : Mutation.Data

    /**
     * Nullable properties are the fields the response may leave null; the others must always be
     * present.
     */
    data class Result(
        val id: UUID,
        val originId: UUID?,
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
        const val OPERATION_ID: String =
            "4005a34da8753dfe233a800cea8ac15bd290a43b6417f5aaf25a8f65ad85bb5e"

        /**
         * ${'$'} yields a literal dollar sign, so Kotlin does not treat $items as string
         * interpolation.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation SynchronizeYachts(${'$'}items: [YachtSync!]!) { result: synchronizeYachts(items: ${'$'}items) { id originId name type brand regno port imo owner operator hullType maxLength waterLength maxBreadth beam maxDraft maxHeight engineBrand engineModel engineType engineCount engineCylinders enginePower engineDriveType engineFuelTankVolume waterTankTotalVolume waterTankCount displacement keelWeight maxPassengers totalSailArea createdAt updatedAt deletedAt } }"

        /**
         * This must match the operation name written inside OPERATION_DOCUMENT.
         */
        const val OPERATION_NAME: String = "SynchronizeYachts"
    }
}
