/*
 * Describes a person as a GraphQL input object. Its marshaller writes the name and gender on every
 * call and writes the birthday only when that Input is defined.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.util.Date

data class PersonInput(
        val firstName: String,
        val lastName: String,
        val gender: Gender,
        val birthday: Input<Date> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("firstName", firstName)
        writer.writeString("lastName", lastName)
        writer.writeString("gender", gender.rawValue)
        if (this@PersonInput.birthday.defined) {
            // The birthday goes through the LOCALDATE scalar adapter, unlike the INSTANT
            // timestamps in MapServerSync.
            writer.writeCustom("birthday", CustomType.LOCALDATE, this@PersonInput.birthday.value)
        }
    }
}
