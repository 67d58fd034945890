/*
 * Input object for one ApiKey's name, key value and timestamps; deletedAt stays omitted unless
 * set.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.Date
import java.util.UUID

data class ApiKeySync(
  val id: UUID,
  val originId: Optional<UUID?> = Optional.Absent,
  val name: String,
  val key: String,
  val createdAt: Date,
  val updatedAt: Date,
  val deletedAt: Optional<Date?> = Optional.Absent,
)
