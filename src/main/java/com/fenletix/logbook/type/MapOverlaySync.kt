/*
 * Builds a GraphQL input object for syncing a map overlay, with its id, bounds and timestamps; id
 * and the dates are written through CustomType scalars.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import java.util.Date

data class MapOverlaySync(
  val id: String,
  val name: String,
  val south: Double,
  val west: Double,
  val north: Double,
  val east: Double,
  val createdAt: Date,
  val updatedAt: Date,
  val deletedAt: Input<Date> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeCustom("id", CustomType.ID, id)
    it.writeString("name", name)
    it.writeDouble("south", south)
    it.writeDouble("west", west)
    it.writeDouble("north", north)
    it.writeDouble("east", east)
    it.writeCustom("createdAt", CustomType.INSTANT, createdAt)
    it.writeCustom("updatedAt", CustomType.INSTANT, updatedAt)
    // deletedAt is written only when set, so an overlay with no deletion date sends no deletedAt
    // key.
    if (deletedAt.defined) {
      it.writeCustom("deletedAt", CustomType.INSTANT, deletedAt.value)
    }
  }
}
