/*
 * Carries a tile map server's settings as one GraphQL input value.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional

data class MapServerInput(
  val name: String,
  val url: String,
  val order: Int,
  val type: TileServerType,
  val isPublic: Boolean,
  val zoomMin: Optional<Int?> = Optional.Absent,
  val zoomMax: Optional<Int?> = Optional.Absent,
  val downloadable: Boolean,
  val downloadUrl: Optional<String?> = Optional.Absent,
  val mirrors: String,
  val retina: String,
  val attribution: String,
)
