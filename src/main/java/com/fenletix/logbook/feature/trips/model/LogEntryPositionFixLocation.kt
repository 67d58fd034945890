/*
 * Named lat/lng position fix with a changeable bearing, kept as a log entry extra.
 */
package com.fenletix.logbook.feature.trips.model

data class LogEntryPositionFixLocation(
    val name: String,
    val lat: Double,
    val lng: Double,
    var bearing: Double
) : LogEntryExtra
