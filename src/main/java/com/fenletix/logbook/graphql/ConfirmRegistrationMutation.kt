/*
 * Describes the ConfirmRegistration mutation, which sends one non-null token string and reads back
 * the String that confirmRegistration returns as Data.result. As a data class, its equality and
 * hash code follow token, so two instances with the same token are equal. The companion supplies
 * the id, name and query text, and the variables adapter writes the token.
 */
package com.fenletix.logbook.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.fenletix.logbook.graphql.adapter.ConfirmRegistrationMutation_ResponseAdapter
import com.fenletix.logbook.graphql.adapter.ConfirmRegistrationMutation_VariablesAdapter
import com.fenletix.logbook.graphql.selections.ConfirmRegistrationMutationSelections

data class ConfirmRegistrationMutation(
    val token: String,
) : Mutation<ConfirmRegistrationMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The method passes this to the variables adapter, so the token property is the value written
     * for $token.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        ConfirmRegistrationMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = ConfirmRegistrationMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.fenletix.logbook.graphql.type.Mutation.type
    )
        .selections(ConfirmRegistrationMutationSelections.__root)
        .build()

    data class Data(
        val result: String,
    ) : Mutation.Data

    companion object {
        const val OPERATION_ID = "1c3a95721161994219ddcd93e3ff68b34201762ce4f6a2980cd23353270a3fc5"
        const val OPERATION_NAME = "ConfirmRegistration"

        /**
         * The backslashes stop Kotlin from treating $token as a string template. The declared
         * String! type matches the non-null Kotlin token.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation ConfirmRegistration(\$token: String!) { result: confirmRegistration(token: \$token) }"
    }

}
