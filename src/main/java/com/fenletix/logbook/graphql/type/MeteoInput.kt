/*
 * Holds the values for a Meteo GraphQL input object; only name, isPublic and isSystem must be
 * given, while every other field defaults to Optional.Absent.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional

/**
 * Optional.Absent leaves a field out of the sent input, whereas Optional.Present(null) sends an
 * explicit null, so wrap any value to send with Optional.present.
 */
data class MeteoInput(
  val name: String,
  val url: Optional<String?> = Optional.Absent,
  val grid: Optional<Double?> = Optional.Absent,
  val source: Optional<String?> = Optional.Absent,
  val models: Optional<String?> = Optional.Absent,
  val updateInterval: Optional<Int?> = Optional.Absent,
  val stepInterval: Optional<Int?> = Optional.Absent,
  val forecastInterval: Optional<Int?> = Optional.Absent,
  val zoomMin: Optional<Int?> = Optional.Absent,
  val zoomMax: Optional<Int?> = Optional.Absent,
  val latStart: Optional<Double?> = Optional.Absent,
  val latEnd: Optional<Double?> = Optional.Absent,
  val lngStart: Optional<Double?> = Optional.Absent,
  val lngEnd: Optional<Double?> = Optional.Absent,
  val isPublic: Boolean,
  val isSystem: Boolean,
  val attribution: Optional<String?> = Optional.Absent
)
