/*
 * Holds a support request submission keyed by id; only id and message must be given, and the other
 * fields default to Absent.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.UUID

data class SupportRequestSubmission(
  val id: UUID,
  val application: Optional<String?> = Optional.Absent,
  val email: Optional<String?> = Optional.Absent,
  val message: String,
  val fileName: Optional<String?> = Optional.Absent,
  val fileOriginalName: Optional<String?> = Optional.Absent
)
