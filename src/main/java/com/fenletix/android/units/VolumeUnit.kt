package com.fenletix.android.units

enum class VolumeUnit(
    private val scaleFactor: Double,
    override val scale: Scale,
    override val pattern: String,
    override val naId: Int,
    override val unitId: Int,
) : UnitInterface<VolumeUnit> {
    MILLI_LITER(1000.0, Scale.SI, "0.0", R.string.float11_na, R.string.milli_litres),
    LITER(1.0, Scale.SI, "0.0", R.string.float11_na, R.string.litres),
    GALLON_US(0.2641720524, Scale.US, "0.0", R.string.float11_na, R.string.gallons_us),
    GALLON_UK(0.2199692483, Scale.IMPERIAL, "0.0", R.string.float11_na, R.string.gallons_uk),
    PINT_US(2.1133764189, Scale.US, "0.0", R.string.float11_na, R.string.pints_us),
    PINT_UK(1.7597539864, Scale.IMPERIAL, "0.0", R.string.float11_na, R.string.pints_uk),
    FLUID_OUNCE_US(33.814022702, Scale.US, "0.0", R.string.float11_na, R.string.fluid_ounces_us),
    FLUID_OUNCE_UK(35.195079728, Scale.IMPERIAL, "0.0", R.string.float11_na, R.string.fluid_ounces_uk);

    override fun convertTo(toUnit: VolumeUnit, value: Number): Double {
        var result = value.toDouble()
        // When both units are equal, the value comes back unscaled, with no rounding from a divide
        // and multiply.
        if ((this != PRIMARY || toUnit != PRIMARY) && this != toUnit) { // If both units are the same, there is no need to scale
            // Factors give units per litre, so converting from litres needs only one
            // multiplication: 2 L to US pints is 2 × 2.1133764189 ≈ 4.23.
            result = if (this == PRIMARY) { // If only 'from' unit is primary, we just need to scale properly
                result * toUnit.scaleFactor
            } else { // Otherwise reverse the 'from' scale first, then apply the 'to' scale
                (result / this.scaleFactor) * toUnit.scaleFactor
            }
        }
        return result
    }

    companion object {
        /**
         * Every scaleFactor is measured against this unit, so its own factor must stay 1.0.
         */
        val PRIMARY = LITER
    }
}
