package com.fenletix.logbook.feature.sailtimer

import net.sf.marineapi.nmea.sentence.Sentence

/**
 * Every getter gives NaN when its field or unit letter is missing or wrong, so callers must check
 * for NaN.
 */
interface STWSentence : Sentence {

    /**
     * Gets the true wind direction in degrees (true).
     *
     * @return Wind direction
     */
    var trueWindDirection: Double

    /**
     * Gets the magnetic wind direction in degrees (magnetic).
     *
     * @return Wind direction
     */
    var magneticWindDirection: Double

    /**
     * Gets the wind speed, in meters per second.
     *
     * @return Wind speed
     */
    var windSpeed: Double

    /**
     * Gets the wind speed, in knots.
     *
     * @return Wind speed
     */
    var windSpeedKnots: Double
}
