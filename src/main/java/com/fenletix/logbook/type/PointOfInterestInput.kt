/*
 * Describes a point of interest as a GraphQL input object, with no id or timestamps. Its
 * marshaller writes all seven fields as plain strings and doubles, under the same keys on every
 * call, with nothing optional to skip.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class PointOfInterestInput(
  val name: String,
  val group: String,
  val icon: String,
  val description: String,
  val latitude: Double,
  val longitude: Double,
  val zoom: Double
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer->
    writer.writeString("name", name)
    writer.writeString("group", group)
    writer.writeString("icon", icon)
    writer.writeString("description", description)
    writer.writeDouble("latitude", latitude)
    writer.writeDouble("longitude", longitude)
    writer.writeDouble("zoom", zoom)
  }
}
