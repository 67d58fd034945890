/*
 * Mirrors a full waypoint record for syncing. originId and deletedAt default to Optional.Absent,
 * so they are left out unless set, while Optional.Present(null) sends an explicit null.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional
import java.util.Date

data class WayPointSync(
    val id: java.util.UUID,
    val originId: Optional<java.util.UUID?> = Optional.Absent,
    val routeId: java.util.UUID,
    val latitude: Double,
    val longitude: Double,
    val order: Int,
    val createdAt: Date,
    val updatedAt: Date,
    val deletedAt: Optional<Date?> = Optional.Absent
)
