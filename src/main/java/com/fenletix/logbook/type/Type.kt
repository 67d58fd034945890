package com.fenletix.logbook.type

/**
 * Each rawValue is the exact string matched by safeValueOf, so it must stay case- and
 * spelling-identical to the wire value; WAYPOINT maps to "WayPoint", not "Waypoint".
 */
enum class Type(val rawValue: kotlin.String) {
    /**
     * An API Key
     */
    APIKEY("ApiKey"),
    /**
     * A personal device
     */
    DEVICE("Device"),
    /**
     * A Log entry
     */
    LOGENTRY("LogEntry"),
    /**
     * Yacht Maintenance Logbook
     */
    MAINTENANCELOG("MaintenanceLog"),
    /**
     * A Map overlay
     */
    MAPOVERLAY("MapOverlay"),
    /**
     * A Map server
     */
    MAPSERVER("MapServer"),
    /**
     * A Person
     */
    PERSON("Person"),
    /**
     * A Point of interest
     */
    POINTOFINTEREST("PointOfInterest"),
    /**
     * A route
     */
    ROUTE("Route"),
    /**
     * A translation entry
     */
    TRANSLATION("Translation"),
    /**
     * A Trip
     */
    TRIP("Trip"),
    /**
     * A trip share token
     */
    TRIPSHARE("TripShare"),
    /**
     * A user
     */
    USER("User"),
    /**
     * A Vessel message
     */
    VESSELMESSAGE("VesselMessage"),
    /**
     * A position by time for the vessel
     */
    VESSELPOSITION("VesselPosition"),
    /**
     * A Waypoint
     */
    WAYPOINT("WayPoint"),
    /**
     * A Yacht
     */
    YACHT("Yacht"),
    /**
     * Fallback for any unlisted rawValue, so a new or misspelled type name yields UNKNOWN__
     * instead of an exception.
     */
    UNKNOWN__("UNKNOWN__");

    /**
     * safeValueOf scans values() linearly and compares exactly; an empty string also returns
     * UNKNOWN__.
     */
    companion object {
        /**
         * If given rawValue is not listed, UNKNOWN__ is returned
         */
        fun safeValueOf(rawValue: kotlin.String): Type =
                values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
