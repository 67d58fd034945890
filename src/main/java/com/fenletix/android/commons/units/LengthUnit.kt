package com.fenletix.android.commons.units

/**
 * Enumeration of possible length units with their scale factors to [KILOMETER]
 *
 * @property scaleFactor conversion factor to [LengthUnit.KILOMETER]
 */
enum class LengthUnit(private val scaleFactor: Double) : UnitInterface<LengthUnit> {
    MILE(0.62137119224),
    NAUTICAL_MILE(0.5399568035),
    KILOMETER(1.0),
    METER(1000.0),
    CENTIMETER(100000.0),
    MILLIMETER(1000000.0),
    YARD(1093.6132983),
    FOOT(3280.839895),
    INCH(39370.07874);

    companion object {
        val PRIMARY = KILOMETER
    }

    /**
     * Convert numeric value of this length unit to different length unit
     */
    override fun convertTo(toUnit: LengthUnit, value: Number): Double {
        var doubleValue = value.toDouble()
        // Each scaleFactor is how many of that unit make one kilometre; other pairs divide to
        // kilometres then multiply out.
        if (this == PRIMARY && toUnit == PRIMARY || toUnit == this)
            return doubleValue
        else if (this == PRIMARY) {
            doubleValue *= toUnit.scaleFactor
        } else {
            // 1 mile: 1 / 0.62137 ≈ 1.609 km, then × 1000 ≈ 1609 metres.
            doubleValue /= this.scaleFactor
            doubleValue *= toUnit.scaleFactor
        }
        return doubleValue
    }
}
