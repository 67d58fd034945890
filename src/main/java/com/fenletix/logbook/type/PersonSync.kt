/*
 * Carries one person's record as a GraphQL input object and writes it through Apollo's input
 * marshaller. Names, gender and both timestamps are always written, with gender sent as its raw
 * string. Birthday and deletedAt are Input wrappers and are written only when defined.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import java.util.Date

data class PersonSync(
  val id: String,
  val firstName: String,
  val lastName: String,
  val gender: Gender,
  val birthday: Input<Date> = Input.absent(),
  val createdAt: Date,
  val updatedAt: Date,
  val deletedAt: Input<Date> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer->
    writer.writeCustom("id", CustomType.ID, id)
    writer.writeString("firstName", firstName)
    writer.writeString("lastName", lastName)
    writer.writeString("gender", gender.rawValue)
    // An Input made with absent() is skipped, so the key is left out. An Input built from a null
    // value still counts as defined and writes an explicit null.
    if (birthday.defined) {
      writer.writeCustom("birthday", CustomType.LOCALDATE, birthday.value)
    }
    writer.writeCustom("createdAt", CustomType.INSTANT, createdAt)
    writer.writeCustom("updatedAt", CustomType.INSTANT, updatedAt)
    if (deletedAt.defined) {
      writer.writeCustom("deletedAt", CustomType.INSTANT, deletedAt.value)
    }
  }
}
