/*
 * Carries a person's fields as a GraphQL input; optional fields default to Optional.Absent, which
 * differs from Present(null).
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.Date

data class PersonInput(
    val contactId: Optional<String?> = Optional.Absent,
    val firstName: String,
    val lastName: String,
    val gender: Gender,
    val birthday: Optional<Date?> = Optional.Absent,
    val email: Optional<String?> = Optional.Absent
)
