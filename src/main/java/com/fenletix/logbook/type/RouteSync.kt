/*
 * Carries a full route record, including its id and timestamps, as a GraphQL input object. Its
 * marshaller writes the id and the dates through custom scalar types and the other fields as
 * strings.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.util.Date

data class RouteSync(
  val id: String,
  val name: String,
  val description: String,
  val type: String,
  val createdAt: Date,
  val updatedAt: Date,
  val deletedAt: Input<Date> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object: InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeCustom("id", CustomType.ID, id)
      writer.writeString("name", name)
      writer.writeString("description", description)
      writer.writeString("type", type)
      writer.writeCustom("createdAt", CustomType.INSTANT, createdAt)
      writer.writeCustom("updatedAt", CustomType.INSTANT, updatedAt)
      // With the default Input.absent() the key is left out of the object entirely. A defined
      // Input, even one holding null, writes the key.
      if (deletedAt.defined) {
        writer.writeCustom("deletedAt", CustomType.INSTANT, deletedAt.value)
      }
    }
  }
}
