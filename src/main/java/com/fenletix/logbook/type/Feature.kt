/*
 * Feature flags with their GraphQL wire names.
 */
package com.fenletix.logbook.type

enum class Feature(val rawValue: String) {
    SIGNED_IN("SIGNED_IN"),
    LOGBOOK("LOGBOOK"),
    PHOTO_UPLOAD("PHOTO_UPLOAD"),
    OVERLAYS("OVERLAYS"),
    ROUTES("ROUTES"),
    MAP_SERVERS("MAP_SERVERS"),
    MAP_EDITOR("MAP_EDITOR"),
    LOG_FIXER("LOG_FIXER"),
    DEDUPLICATOR("DEDUPLICATOR"),
    PDF_EXPORT("PDF_EXPORT"),
    GPX_EXPORT("GPX_EXPORT"),
    CSV_EXPORT("CSV_EXPORT"),
    TRIP_SHARE("TRIP_SHARE"),
    TRANSLATOR("TRANSLATOR"),
    DEVELOPER("DEVELOPER"),
    UNKNOWN("UNKNOWN"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The match is exact and case-sensitive: "PDF_EXPORT" gives PDF_EXPORT, but "pdf_export"
         * or any unlisted name gives UNKNOWN__. The value "UNKNOWN" maps to its own constant, not
         * to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Feature = values()
                .firstOrNull { it.rawValue == rawValue }
                ?: UNKNOWN__
    }
}
