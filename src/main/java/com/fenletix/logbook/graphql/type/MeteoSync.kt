/*
 * Holds one meteo sync record as a GraphQL value. Six fields must always be passed: id, name,
 * isPublic, isSystem, createdAt and updatedAt. Every other field is wrapped in Optional and
 * defaults to Absent, so callers set only what they know.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.Optional

data class MeteoSync (
    val id: java.util.UUID,
    val originId: Optional<java.util.UUID?> = Optional.Absent,
    val name: kotlin.String,
    val url: Optional<kotlin.String?> = Optional.Absent,
    val grid: Optional<kotlin.Double?> = Optional.Absent,
    val source: Optional<kotlin.String?> = Optional.Absent,
    val models: Optional<kotlin.String?> = Optional.Absent,
    val updateInterval: Optional<kotlin.Int?> = Optional.Absent,
    val stepInterval: Optional<kotlin.Int?> = Optional.Absent,
    val forecastInterval: Optional<kotlin.Int?> = Optional.Absent,
    val zoomMin: Optional<kotlin.Int?> = Optional.Absent,
    val zoomMax: Optional<kotlin.Int?> = Optional.Absent,
    val latStart: Optional<kotlin.Double?> = Optional.Absent,
    val latEnd: Optional<kotlin.Double?> = Optional.Absent,
    val lngStart: Optional<kotlin.Double?> = Optional.Absent,
    val lngEnd: Optional<kotlin.Double?> = Optional.Absent,
    val isPublic: kotlin.Boolean,
    val isSystem: kotlin.Boolean,
    val attribution: Optional<kotlin.String?> = Optional.Absent,
    val createdAt: java.util.Date,
    val updatedAt: java.util.Date,
    val deletedAt: Optional<java.util.Date?> = Optional.Absent,
)
