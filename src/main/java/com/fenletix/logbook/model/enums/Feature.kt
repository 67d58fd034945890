/*
 * Declares thirteen feature constants without data, with UNKNOWN as the last one.
 */
package com.fenletix.logbook.model.enums

enum class Feature {
    SIGNED_IN,
    LOGBOOK,
    PHOTO_UPLOAD,
    OVERLAYS,
    MAP_SERVERS,
    MAP_EDITOR,
    LOG_FIXER,
    DEDUPLICATOR,
    PDF_EXPORT,
    GPX_EXPORT,
    CSV_EXPORT,
    DEVELOPER,
    UNKNOWN
}
