/*
 * Carries a point of interest for syncing as a GraphQL input object. It has the same seven fields
 * as PointOfInterestInput, plus an id written with the ID scalar and dates written with the
 * INSTANT scalar.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import java.util.Date

data class PointOfInterestSync(
  val id: String,
  val name: String,
  val group: String,
  val icon: String,
  val description: String,
  val latitude: Double,
  val longitude: Double,
  val zoom: Double,
  val createdAt: Date,
  val updatedAt: Date,
  val deletedAt: Input<Date> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer->
    writer.writeCustom("id", CustomType.ID, id)
    writer.writeString("name", name)
    writer.writeString("group", group)
    writer.writeString("icon", icon)
    writer.writeString("description", description)
    writer.writeDouble("latitude", latitude)
    writer.writeDouble("longitude", longitude)
    writer.writeDouble("zoom", zoom)
    writer.writeCustom("createdAt", CustomType.INSTANT, createdAt)
    writer.writeCustom("updatedAt", CustomType.INSTANT, updatedAt)
    // The deletedAt key is sent only when the Input is defined. A default absent() value leaves it
    // out of the written object.
    if (deletedAt.defined) {
      writer.writeCustom("deletedAt", CustomType.INSTANT, deletedAt.value)
    }
  }
}
