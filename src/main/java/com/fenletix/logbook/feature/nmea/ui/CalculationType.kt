package com.fenletix.logbook.feature.nmea.ui

/**
 * Enumeration of supported calculation types for the NMEA calculator
 *
 * @property True2Magnetic Conversion from True north to magnetic north
 * @property Magnetic2True Conversion from magnetic north to True north
 * @property Angle2Direction Conversion from relative angle to compass direction
 * @property Direction2Angle Conversion from compass direction to relative angle
 * @property Apparent2True Wind calculation from apparent to true wind values
 */
enum class CalculationType {
    /**
     * Enum order and names may be relied on by whatever stores or compares these values, so
     * appending is safer than reordering.
     */
    True2Magnetic,

    Magnetic2True,

    Angle2Direction,

    Direction2Angle,

    /**
     * The only wind case; there is no reverse True to apparent entry.
     */
    Apparent2True
}
