/*
 * Length units used for conversion and display. Each constant carries a Scale, a number pattern
 * and string resource ids. Its scaleFactor is how many of that unit make one kilometre, the
 * PRIMARY unit, so convertTo divides by the source factor and multiplies by the target factor.
 */
package com.fenletix.android.units

enum class LengthUnit(
    private val scaleFactor: Double,
    override val scale: Scale,
    override val pattern: String,
    override val naId: Int,
    override val unitId: Int
) : UnitInterface<LengthUnit> {

    MILE(0.62137119224, Scale.IMPERIAL, "0.0", R.string.float31_na, R.string.miles),
    NAUTICAL_MILE(0.5399568035, Scale.NAUTICAL, "0.0", R.string.float31_na, R.string.nautical_miles),
    KILOMETER(1.0, Scale.SI, "0.0", R.string.float31_na, R.string.kilometres),
    METER(1000.0, Scale.SI, "0.0", R.string.float21_na, R.string.metres),
    CENTIMETER(100000.0, Scale.SI, "0.0", R.string.float21_na, R.string.centimetres),
    MILLIMETER(1000000.0, Scale.SI, "0.0", R.string.float21_na, R.string.milimetres),
    YARD(1093.6132983, Scale.IMPERIAL, "0.0", R.string.float21_na, R.string.yards),
    FOOT(3280.839895, Scale.IMPERIAL, "0.0", R.string.float21_na, R.string.feet),
    INCH(39370.07874, Scale.IMPERIAL, "0.0", R.string.float21_na, R.string.inches);


    companion object {
        val PRIMARY = KILOMETER
    }

    /**
     * Example: 5 MILE to METER is 5 / 0.62137119224 × 1000 ≈ 8046.7; converting from KILOMETER
     * skips the division because its factor is 1.
     */
    override fun convertTo(toUnit: LengthUnit, value: Number) = when {
        this == PRIMARY && toUnit == PRIMARY -> value.toDouble()
        this == PRIMARY -> value.toDouble() * toUnit.scaleFactor
        this == toUnit -> value.toDouble()
        else -> value.toDouble() / this.scaleFactor * toUnit.scaleFactor
    }

    @JvmName("convertToUnit")
    fun convertTo(ui: UnitInterface<*>, number: Number): Double = convertTo(ui as LengthUnit, number)

}
