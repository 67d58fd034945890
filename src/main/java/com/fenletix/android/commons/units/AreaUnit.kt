package com.fenletix.android.commons.units

/**
 * Enumeration of possible area units with their scale factors to [AreaUnit.SQUARE_METER]
 *
 * @property scaleFactor conversion factor to [AreaUnit.SQUARE_METER]
 */
enum class AreaUnit(private val scaleFactor: Double) : UnitInterface<AreaUnit> {
    SQUARE_METER(1.0),
    SQUARE_YARD(1.1959900463),
    SQUARE_FOOT(10.763910417),
    SQUARE_INCH(1550.0030999938);

    companion object {
        val PRIMARY = SQUARE_METER
    }

    /**
     * Convert numeric value of this area unit to different area unit
     */
    override fun convertTo(toUnit: AreaUnit, value: Number): Double {
        var doubleValue = value.toDouble()
        // Each scaleFactor is how many of that unit make one square metre, so converting goes
        // through square metres by dividing then multiplying.
        if (this == PRIMARY && toUnit == PRIMARY || toUnit == this)
            return doubleValue
        else if (this == PRIMARY) {
            doubleValue *= toUnit.scaleFactor
        } else {
            // 10 square feet: 10 / 10.7639 ≈ 0.929 m², then × 1.19599 ≈ 1.111 square yards.
            doubleValue /= this.scaleFactor
            doubleValue *= toUnit.scaleFactor
        }
        return doubleValue
    }
}
