/*
 * Converts volumes with liters as the base, where each scaleFactor is how many of that unit make
 * one liter, so a value is divided by the source factor and multiplied by the target's.
 */
package com.fenletix.android.commons.units

enum class VolumeUnit(private val scaleFactor: Double): UnitInterface<VolumeUnit> {
    LITER(1.0),
    GALLON_US(0.2641720524),
    GALLON_UK(0.2199692483),
    PINT_US(2.1133764189),
    PINT_UK(1.7597539864),
    FLUID_OUNCE_US(33.814022702),
    FLUID_OUNCE_UK(35.195079728);

    override fun convertToOrNull(toUnit: VolumeUnit, value: Number?): Double? = super.convertToOrNull(toUnit, value)

    override fun convertTo(toUnit: VolumeUnit, value: Number): Double = when {
        this == PRIMARY && toUnit == PRIMARY -> value.toDouble()
        this == toUnit -> value.toDouble()
        this == PRIMARY -> value.toDouble() * toUnit.scaleFactor
        else -> value.toDouble() / scaleFactor * toUnit.scaleFactor
    }

    companion object {
        val PRIMARY = LITER
    }
}
