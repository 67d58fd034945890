/*
 * Defines one unit for counted pieces, with a factor of 1.0 and a whole-number pattern.
 */
package com.fenletix.android.units

enum class CountUnit(private val scaleFactor: Double,
                     override val pattern: String,
                     override val naId: Int,
                     override val unitId: Int) : UnitInterface<CountUnit> {
    ITEM(1.0, "0", R.string.int1_na, R.string.pieces_unit);

    companion object {
        val PRIMARY = ITEM
    }

    /**
     * ITEM is the only entry, so the source and the target are both primary and the value comes
     * back unchanged as a Double.
     */
    override fun convertTo(toUnit: CountUnit, value: Number): Double = value.toDouble().let { v ->
        when {
            this == PRIMARY && toUnit == PRIMARY -> v
            this == toUnit -> v
            this == PRIMARY -> v * toUnit.scaleFactor
            else -> (v / scaleFactor) * toUnit.scaleFactor
        }
    }
}
