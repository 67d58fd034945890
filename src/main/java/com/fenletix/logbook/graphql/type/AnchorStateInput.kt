/*
 * Input object reporting a named boat's position at a given moment.
 */
package com.fenletix.logbook.graphql.type

import java.util.Date

data class AnchorStateInput(
  val boatName: String,
  val latitude: Double,
  val longitude: Double,
  val timestamp: Date,
)
