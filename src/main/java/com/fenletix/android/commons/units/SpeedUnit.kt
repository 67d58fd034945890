package com.fenletix.android.commons.units

/**
 * Enumeration of possible speed units with their scale factors to [KILOMETER_PER_HOUR]
 *
 * @property scaleFactor conversion factor to [SpeedUnit.KILOMETER_PER_HOUR]
 */
enum class SpeedUnit(private val scaleFactor: Double) : UnitInterface<SpeedUnit> {
    KILOMETER_PER_HOUR(1.0),
    MILES_PER_HOUR(0.6213711922),
    KNOTS(0.5399568035),
    METER_PER_SECOND(0.2777777778);

    companion object {
        val PRIMARY = KILOMETER_PER_HOUR
    }

    /**
     * Convert numeric value of this speed unit to different speed unit
     */
    override fun convertTo(toUnit: SpeedUnit, value: Number): Double {
        var doubleValue = value.toDouble()
        // Each scaleFactor is how many of that unit equal one km/h; other pairs go through km/h.
        if (this == PRIMARY && toUnit == PRIMARY || toUnit == this)
            return doubleValue
        else if (this == PRIMARY) {
            doubleValue *= toUnit.scaleFactor
        } else {
            // 10 m/s: 10 / 0.27778 ≈ 36 km/h, then × 0.53996 ≈ 19.4 knots.
            doubleValue /= this.scaleFactor
            doubleValue *= toUnit.scaleFactor
        }
        return doubleValue
    }
}
