/*
 * Describes one GraphQL mutation that sends a list of point-of-interest sync inputs and reads back
 * the resulting points as a list. Apollo writes the items argument through serializeVariables,
 * identifies the operation by document(), id() and name(), and decodes the reply with adapter()
 * into Data. Data.result lines up with the result alias in the document. rootField() gives the
 * same selection set in compiled form.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.SynchronizePointsOfInterestMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.SynchronizePointsOfInterestMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.SynchronizePointsOfInterestMutationSelections
import com.fenletix.logbook.graphql.type.PoiIcon
import com.fenletix.logbook.graphql.type.PointOfInterestSync
import java.util.Date
import java.util.UUID

data class SynchronizePointsOfInterestMutation(
    val items: List<PointOfInterestSync>
) : Mutation<SynchronizePointsOfInterestMutation.Data> {

    data class Data(
        val result: List<Result>
    ) : Mutation.Data

    /**
     * One returned point. Field names, order and nullability follow the selection set in
     * OPERATION_DOCUMENT, and originId and deletedAt are the only fields that may be null.
     */
    data class Result(
        val id: UUID,
        val originId: UUID?,
        val name: String,
        val group: String,
        val icon: PoiIcon,
        val description: String,
        val latitude: Double,
        val longitude: Double,
        val zoom: Double,
        val createdAt: Date,
        val updatedAt: Date,
        val deletedAt: Date?
    )

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT
    override fun name(): String = OPERATION_NAME

    /**
     * Passes this whole instance to the generated variables adapter, which writes its items list
     * as the items variable. The document declares that variable as a non-null list of non-null
     * PointOfInterestSync inputs.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SynchronizePointsOfInterestMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = SynchronizePointsOfInterestMutation_ResponseAdapter.Data.obj()

    /**
     * Roots the compiled selection tree at a field named data of the schema's Mutation type. That
     * type is written fully qualified because the simple name Mutation already refers to the
     * imported Apollo interface.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(name = "data", type = com.fenletix.logbook.graphql.type.Mutation.type)
            .selections(SynchronizePointsOfInterestMutationSelections.__root).build()

    companion object {
        const val OPERATION_ID: String =
            "238553312ceabcc4fbadfe31ea2f3f87f45003621c6e016f6c2d5c3035ea5740"
        const val OPERATION_NAME: String = "SynchronizePointsOfInterest"
        // This is a getter rather than a const. The ${'$'} escape puts a literal dollar sign into
        // the text, so $items reaches the server instead of being read as a Kotlin string
        // template.
        val OPERATION_DOCUMENT: String
            get() = "mutation SynchronizePointsOfInterest(${'$'}items: [PointOfInterestSync!]!) { result: synchronizePointsOfInterest(items: ${'$'}items) { id originId name group icon description latitude longitude zoom createdAt updatedAt deletedAt } }"
    }
}
