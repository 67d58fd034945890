/*
 * Lists area units, each with its count per square metre, and converts between any two of them by
 * way of square metres.
 */
package com.fenletix.android.units

enum class AreaUnit(private val scaleFactor: Double,
                    override val scale: Scale,
                    override val pattern: String,
                    override val naId: Int,
                    override val unitId: Int) : UnitInterface<AreaUnit> {
    SQUARE_METER(1.0, Scale.SI, "0.0", R.string.float12_na, R.string.square_metres),
    SQUARE_YARD(1.1959900463, Scale.IMPERIAL, "0.0", R.string.float12_na, R.string.square_yards),
    SQUARE_FOOT(10.763910417, Scale.IMPERIAL, "0.0", R.string.float12_na, R.string.square_feet),
    SQUARE_INCH(1550.0030999938, Scale.IMPERIAL, "0.0", R.string.float12_na, R.string.square_inches);

    companion object {
        val PRIMARY = SQUARE_METER
    }

    /**
     * A source other than square metres is first divided by its own factor: 10 square feet /
     * 10.7639 ≈ 0.929 m², and 0.929 × 1.19599 ≈ 1.111 square yards.
     */
    override fun convertTo(toUnit: AreaUnit, value: Number): Double = value.toDouble().let { v ->
        when {
            this == PRIMARY && toUnit == PRIMARY -> v
            this == toUnit -> v
            this == PRIMARY -> v * toUnit.scaleFactor
            else -> (v / scaleFactor) * toUnit.scaleFactor
        }
    }
}
