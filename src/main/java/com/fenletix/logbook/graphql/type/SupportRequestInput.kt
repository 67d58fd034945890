/*
 * Holds a support request's GraphQL input, where only deviceId and message must be given.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.UUID

data class SupportRequestInput(
  val deviceId: UUID,
  val application: Optional<String?> = Optional.Absent,
  val priority: Optional<Int?> = Optional.Absent,
  val status: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val message: String,
  val fileName: Optional<String?> = Optional.Absent,
  val fileOriginalName: Optional<String?> = Optional.Absent
)
