package com.fenletix.logbook.feature.nmea

import com.fenletix.android.preferences.Preferences

/**
 * NMEA preferences and settings management
 *
 * Contains feature-specific preferences for NMEA functionality
 */
object NmeaPreferences {

    /**
     * Preview mode setting for calculation sensor displays
     */
    object CalculationSensorPreview : Preferences<Int>(
        key = "nmeaCalculationSensorPreview",
        defaultValue = 0
    )

}
