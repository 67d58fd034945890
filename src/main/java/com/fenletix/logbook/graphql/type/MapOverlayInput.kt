/*
 * Carries a named overlay and its south, west, north and east bounds as GraphQL input; the editor
 * fields stay unsent while Absent.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional

data class MapOverlayInput(
  val name: String,
  val south: Double,
  val west: Double,
  val north: Double,
  val east: Double,
  val editorLatitude: Optional<Double?> = Optional.Absent,
  val editorLongitude: Optional<Double?> = Optional.Absent,
  val editorZoom: Optional<Int?> = Optional.Absent,
  val editorTransparency: Optional<Int?> = Optional.Absent,
)
