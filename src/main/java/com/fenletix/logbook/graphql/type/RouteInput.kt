package com.fenletix.logbook.graphql.type

/**
 * Input to create or update a route
 */
data class RouteInput(
  val name: String,
  val description: String,
  val type: String,
)
