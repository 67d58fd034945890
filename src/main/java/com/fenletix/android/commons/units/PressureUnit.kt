package com.fenletix.android.commons.units

/**
 * Enumeration of possible pressure units with their scale factors to [STANDARD_ATMOSPHERE]
 *
 * @property scaleFactor conversion factor to [PressureUnit.STANDARD_ATMOSPHERE]
 */
enum class PressureUnit(private val scaleFactor: Double) : UnitInterface<PressureUnit> {
    STANDARD_ATMOSPHERE(1.00),
    PASCAL(101325.00),
    HECTOPASCAL(1013.25),
    KILOPASCAL(101.325),
    BAR(1.01325),
    MILLIBAR(1013.25),
    TORR(760.00);

    companion object {
        val PRIMARY = STANDARD_ATMOSPHERE

    }

    /**
     * Convert numeric value of this pressure unit to different pressure unit
     */
    override fun convertTo(toUnit: PressureUnit, value: Number): Double {
        var doubleValue = value.toDouble()
        // Each scaleFactor is how many of that unit equal one standard atmosphere; HECTOPASCAL and
        // MILLIBAR share 1013.25, so they convert one to one.
        if (this == PRIMARY && toUnit == PRIMARY || toUnit == this)
            return doubleValue
        else if (this == PRIMARY) {
            doubleValue *= toUnit.scaleFactor
        } else {
            // 760 torr: 760 / 760 = 1 atm, then × 101325 = 101325 pascals.
            doubleValue /= this.scaleFactor
            doubleValue *= toUnit.scaleFactor
        }
        return doubleValue
    }
}
