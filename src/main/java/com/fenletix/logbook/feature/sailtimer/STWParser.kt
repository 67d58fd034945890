/*
 * Reads and writes a custom NMEA sentence of type STW, carrying wind direction and wind speed,
 * through the marine API sentence parser. Its eight fields alternate a value and its unit letter:
 * true direction with T, magnetic direction with M, speed in knots with N, then speed with M. Each
 * getter returns a number only when both the value and its unit letter are present and the letter
 * matches; otherwise it returns NaN.
 */
package com.fenletix.logbook.feature.sailtimer

import net.sf.marineapi.nmea.parser.SentenceParser
import net.sf.marineapi.nmea.sentence.TalkerId

class STWParser : SentenceParser, STWSentence {

    companion object {

        const val TYPE = "STW"
        /**
         * Even indices hold values, and the next odd index holds that value's unit letter; knots
         * come before metres.
         */
        private const val WIND_DIRECTION_TRUE = 0
        private const val WIND_DIRECTION_TRUE_UNIT = 1
        private const val WIND_DIRECTION_MAGNETIC = 2
        private const val WIND_DIRECTION_MAGNETIC_UNIT = 3
        private const val WIND_SPEED_KNOTS = 4
        private const val WIND_SPEED_KNOTS_UNIT = 5
        private const val WIND_SPEED_METERS = 6
        private const val WIND_SPEED_METERS_UNIT = 7
    }

    constructor(nmea: String) : super(nmea, TYPE)

    /**
     * Builds an empty sentence with eight fields and presets all four unit letters, so values
     * written through the setters can be read back rather than giving NaN.
     */
    constructor(talker: TalkerId) : super(talker, TYPE, 8) {
        setCharValue(WIND_DIRECTION_TRUE_UNIT, 'T')
        setCharValue(WIND_DIRECTION_MAGNETIC_UNIT, 'M')
        setCharValue(WIND_SPEED_METERS_UNIT, 'M')
        setCharValue(WIND_SPEED_KNOTS_UNIT, 'N')
    }

    /**
     * For example, the fields 270.0,T give 270.0, while 270.0,M or an empty value field give NaN;
     * the unit check ignores case.
     */
    override var trueWindDirection: Double
        get() = if (hasValue(WIND_DIRECTION_TRUE)
                && hasValue(WIND_DIRECTION_TRUE_UNIT)
                && getStringValue(WIND_DIRECTION_TRUE_UNIT).equals("T", true))
            getDoubleValue(WIND_DIRECTION_TRUE)
        else Double.NaN
        set(direction) = setDegreesValue(WIND_DIRECTION_TRUE, direction)

    override var magneticWindDirection: Double
        get() = if (hasValue(WIND_DIRECTION_MAGNETIC)
                && hasValue(WIND_DIRECTION_MAGNETIC_UNIT)
                && getStringValue(WIND_DIRECTION_MAGNETIC_UNIT).equals("M", true))
            getDoubleValue(WIND_DIRECTION_MAGNETIC)
        else Double.NaN
        set(direction) = setDegreesValue(WIND_DIRECTION_MAGNETIC, direction)
    /**
     * Reads the metres field at index 6 with unit M, not the knots pair at 4 and 5.
     */
    override var windSpeed: Double
        get() = if (hasValue(WIND_SPEED_METERS)
                && hasValue(WIND_SPEED_METERS_UNIT)
                && getStringValue(WIND_SPEED_METERS_UNIT).equals("M", true))
            getDoubleValue(WIND_SPEED_METERS)
        else Double.NaN
        set(value) = setDoubleValue(WIND_SPEED_METERS, value)

    override var windSpeedKnots: Double
        get() = if (hasValue(WIND_SPEED_KNOTS)
                && hasValue(WIND_SPEED_KNOTS_UNIT)
                && getStringValue(WIND_SPEED_KNOTS_UNIT).equals("N", true))
            getDoubleValue(WIND_SPEED_KNOTS)
        else Double.NaN
        set(value) = setDoubleValue(WIND_SPEED_KNOTS, value)
}
