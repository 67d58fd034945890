/*
 * Builds a GraphQL input object for a map overlay from a name and its south, west, north and east
 * bounds. marshaller writes these five fields on every call, and writes each optional editor field
 * only when its Input was set.
 */
package com.fenletix.logbook.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MapOverlayInput(
  val name: String,
  val south: Double,
  val west: Double,
  val north: Double,
  val east: Double,
  val editorLatitude: Input<Double> = Input.absent(),
  val editorLongitude: Input<Double> = Input.absent(),
  val editorZoom: Input<Int> = Input.absent(),
  val editorTransparency: Input<Int> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    it.writeString("name", name)
    it.writeDouble("south", south)
    it.writeDouble("west", west)
    it.writeDouble("north", north)
    it.writeDouble("east", east)
    // An absent Input writes nothing, so its key is left out of the request. For example, leaving
    // editorZoom at its default drops "editorZoom" entirely.
    if (editorLatitude.defined) {
      it.writeDouble("editorLatitude", editorLatitude.value)
    }
    if (editorLongitude.defined) {
      it.writeDouble("editorLongitude", editorLongitude.value)
    }
    if (editorZoom.defined) {
      it.writeInt("editorZoom", editorZoom.value)
    }
    if (editorTransparency.defined) {
      it.writeInt("editorTransparency", editorTransparency.value)
    }
  }
}
