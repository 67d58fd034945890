/*
 * Two-value enum that tells day from night; it carries no data.
 */
package com.fenletix.logbook.feature.trips.enums

enum class DayNight {
    DAY, NIGHT
}
