/*
 * Holds the unit presets, each bundling the area, long-distance, short-distance, length and speed
 * units that are used together.
 */
package com.fenletix.logbook.preferences

import com.fenletix.android.commons.units.AreaUnit
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.android.commons.units.SpeedUnit

enum class Units(
    val areaUnit: AreaUnit? = null,
    val distanceUnit: LengthUnit? = null,
    val distanceSmallUnit: LengthUnit? = null,
    val lengthUnit: LengthUnit? = null,
    val speedUnit: SpeedUnit? = null
) {
    NAUTICAL_METRIC(
        areaUnit = AreaUnit.SQUARE_METER,
        distanceUnit = LengthUnit.NAUTICAL_MILE,
        distanceSmallUnit = LengthUnit.METER,
        lengthUnit = LengthUnit.METER,
        speedUnit = SpeedUnit.KNOTS
    ),
    /**
     * Keeps nautical miles and knots, as NAUTICAL_METRIC does, but takes square feet, feet and
     * inches for area and the smaller measures.
     */
    NAUTICAL_IMPERIAL(
        areaUnit = AreaUnit.SQUARE_FOOT,
        distanceUnit = LengthUnit.NAUTICAL_MILE,
        distanceSmallUnit = LengthUnit.FOOT,
        lengthUnit = LengthUnit.INCH,
        speedUnit = SpeedUnit.KNOTS
    ),
    METRIC(
        areaUnit = AreaUnit.SQUARE_METER,
        distanceUnit = LengthUnit.KILOMETER,
        distanceSmallUnit = LengthUnit.METER,
        lengthUnit = LengthUnit.METER,
        speedUnit = SpeedUnit.KILOMETER_PER_HOUR
    ),
    IMPERIAL(
        areaUnit = AreaUnit.SQUARE_FOOT,
        distanceUnit = LengthUnit.MILE,
        distanceSmallUnit = LengthUnit.FOOT,
        lengthUnit = LengthUnit.INCH,
        speedUnit = SpeedUnit.MILES_PER_HOUR
    ),
    /**
     * Passes no arguments, so all five units are null; code reading a unit from this preset must
     * handle null.
     */
    CUSTOM()
}
