/*
 * Holds a whole person record with its UUID, creation and update dates, and an optional deletion
 * date.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.Date
import java.util.UUID

/**
 * Fields with no default must always be given; the Optional fields stay Absent unless set, even to
 * null.
 */
data class PersonSync(
    val id: UUID,
    val originId: Optional<UUID?> = Optional.Absent,
    val contactId: Optional<String?> = Optional.Absent,
    val firstName: String,
    val lastName: String,
    val gender: Gender,
    val birthday: Optional<Date?> = Optional.Absent,
    val email: Optional<String?> = Optional.Absent,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Optional<Date?> = Optional.Absent
)
