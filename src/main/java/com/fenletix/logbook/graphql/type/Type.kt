/*
 * Maps the GraphQL enum "Type" to Kotlin constants, each holding its schema spelling in rawValue.
 * UNKNOWN__ is a client-side fallback, not a schema value. It is left out of both knownValues()
 * and the EnumType list, so those two hold the same 20 names.
 */
package com.fenletix.logbook.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class Type(val rawValue: String) {
    ApiKey("ApiKey"),
    BoardCash("BoardCash"),
    Device("Device"),
    LogEntry("LogEntry"),
    MaintenanceLog("MaintenanceLog"),
    MapOverlay("MapOverlay"),
    MapServer("MapServer"),
    Meteo("Meteo"),
    Person("Person"),
    PointOfInterest("PointOfInterest"),
    Route("Route"),
    SupportRequest("SupportRequest"),
    Translation("Translation"),
    Trip("Trip"),
    TripShare("TripShare"),
    User("User"),
    VesselMessage("VesselMessage"),
    VesselPosition("VesselPosition"),
    WayPoint("WayPoint"),
    Yacht("Yacht"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Does a linear, case-sensitive match on rawValue and never throws. For example, "Trip"
         * gives Trip, while "trip" or any new server value gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Type {
            return values().firstOrNull {
                it.rawValue == rawValue
            } ?: UNKNOWN__
        }

        /**
         * Lists the 20 schema values without UNKNOWN__. Any new constant has to be added here as
         * well.
         */
        fun knownValues(): Array<Type> {
            return arrayOf(
                ApiKey, BoardCash, Device, LogEntry, MaintenanceLog, MapOverlay, MapServer, Meteo,
                Person, PointOfInterest, Route, SupportRequest, Translation, Trip, TripShare,
                User, VesselMessage, VesselPosition, WayPoint, Yacht
            )
        }

        /**
         * Shares its name list with knownValues(), so the two must be kept in step.
         */
        val type = EnumType(
            name = "Type",
            values = listOf(
                "ApiKey", "BoardCash", "Device", "LogEntry", "MaintenanceLog", "MapOverlay",
                "MapServer", "Meteo", "Person", "PointOfInterest", "Route", "SupportRequest",
                "Translation", "Trip", "TripShare", "User", "VesselMessage", "VesselPosition",
                "WayPoint", "Yacht"
            )
        )
    }
}
