/*
 * Converts weights with kilograms as the base, where each scaleFactor is kilograms per unit, the
 * inverse of the volume factors, so a value is multiplied by the source factor and divided by the
 * target's.
 */
package com.fenletix.android.commons.units

enum class WeightUnit(private val scaleFactor: Double): UnitInterface<WeightUnit> {
    KILOGRAMS(1.0),
    POUNDS(0.45359237),
    OUNCES(0.02834952);

    override fun convertToOrNull(toUnit: WeightUnit, value: Number?): Double? = super.convertToOrNull(toUnit, value)

    // scaleFactor is the amount of PRIMARY units in one unit
    override fun convertTo(toUnit: WeightUnit, value: Number): Double = when {
        this == PRIMARY && toUnit == PRIMARY -> value.toDouble()
        this == toUnit -> value.toDouble()
        this == PRIMARY -> value.toDouble() / toUnit.scaleFactor
        else -> value.toDouble() * scaleFactor / toUnit.scaleFactor
    }

    companion object {
        val PRIMARY = KILOGRAMS
    }
}
