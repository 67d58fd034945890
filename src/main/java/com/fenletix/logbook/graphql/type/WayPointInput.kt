/*
 * Carries a new waypoint's route id, coordinates and sequence order as GraphQL input.
 */
package com.fenletix.logbook.graphql.type

data class WayPointInput(
    val routeId: java.util.UUID,
    val latitude: Double,
    val longitude: Double,
    val order: Int
)
