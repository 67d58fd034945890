package com.fenletix.android.units

enum class WeightUnit(
    private val scaleFactor: Double,
    override val scale: Scale,
    override val pattern: String,
    override val naId: Int,
    override val unitId: Int,
) : UnitInterface<WeightUnit> {
    GRAM(1000.0, Scale.SI, "0.0", R.string.float11_na, R.string.grams),
    KILOGRAMS(1.0, Scale.SI, "0.0", R.string.float11_na, R.string.kilos),
    POUNDS(2.2046226218, Scale.IMPERIAL, "0.0", R.string.float11_na, R.string.pounds),
    OUNCES(35.27396195, Scale.IMPERIAL, "0.0", R.string.float11_na, R.string.ounces);

    override fun convertTo(toUnit: WeightUnit, value: Number): Double {
        var result = value.toDouble()
        if ((this != PRIMARY || toUnit != PRIMARY) && this != toUnit) { // If both units are the same, there is no need to scale
            // Factors give units per kilogram: 2 kg is 2 × 2.2046226218 ≈ 4.41 pounds.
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
         * All factors are relative to this unit, so it must keep a factor of 1.0.
         */
        val PRIMARY = KILOGRAMS
    }
}
