/*
 * Carries a waypoint's route id, coordinates and place in the route as a GraphQL input object; its
 * marshaller writes all four fields to an Apollo InputFieldWriter.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.util.UUID

data class WayPointInput(
  val routeId: UUID, 
  val latitude: kotlin.Double, 
  val longitude: kotlin.Double, 
  val order: kotlin.Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object: InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // routeId is written through the UUID custom scalar, not as a plain string.
      writer.writeCustom("routeId",CustomType.UUID, this@WayPointInput.routeId)
      writer.writeDouble("latitude", this@WayPointInput.latitude)
      writer.writeDouble("longitude", this@WayPointInput.longitude)
      writer.writeInt("order", this@WayPointInput.order)
    }
  }
}
