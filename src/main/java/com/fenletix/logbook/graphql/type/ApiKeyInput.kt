package com.fenletix.logbook.graphql.type

/**
 * Input to create an API key
 */
data class ApiKeyInput(
  val name: String,
  val key: String,
)
