/*
 * Holds a route's name, description and type as a GraphQL input object for Apollo to serialize.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class RouteInput(
  val name: String,
  val description: String,
  val type: String
) : InputType {
  /**
   * Writes all three fields as plain strings on every call, so none of them can be left out.
   */
  override fun marshaller(): InputFieldMarshaller = object: InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("name", name)
      writer.writeString("description", description)
      writer.writeString("type", type)
    }
  }
}
