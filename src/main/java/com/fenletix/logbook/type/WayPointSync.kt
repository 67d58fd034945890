/*
 * Describes a complete waypoint record as a GraphQL input object: its id, route, coordinates,
 * order, creation and update times, and an optional deletion time. Its marshaller writes each
 * field to an Apollo InputFieldWriter. The id, the route UUID and the timestamps go through their
 * custom scalar mappings.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.util.Date
import java.util.UUID

data class WayPointSync(
  val id: String, 
  val routeId: UUID, 
  val latitude: kotlin.Double, 
  val longitude: kotlin.Double, 
  val order: kotlin.Int, 
  val createdAt: Date, 
  val updatedAt: Date, 
  val deletedAt: Input<Date> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object: InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeCustom("id",CustomType.ID, this@WayPointSync.id)
      writer.writeCustom("routeId",CustomType.UUID, this@WayPointSync.routeId)
      writer.writeDouble("latitude", this@WayPointSync.latitude)
      writer.writeDouble("longitude", this@WayPointSync.longitude)
      writer.writeInt("order", this@WayPointSync.order)
      writer.writeCustom("createdAt",CustomType.INSTANT, this@WayPointSync.createdAt)
      writer.writeCustom("updatedAt",CustomType.INSTANT, this@WayPointSync.updatedAt)
      // deletedAt defaults to Input.absent(). The key is written only when the caller supplies a
      // defined Input, whose value may be null. An absent Input leaves the key out of the object
      // entirely.
      if (deletedAt.defined) {
        writer.writeCustom("deletedAt",CustomType.INSTANT, this@WayPointSync.deletedAt.value)
      }
    }
  }
}
