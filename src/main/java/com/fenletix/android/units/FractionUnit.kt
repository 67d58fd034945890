package com.fenletix.android.units

/**
 * Values are stored relative to PRIMARY, and scaleFactor is how many of this unit make one whole
 * (1.0 as FRACTION), so 50 PERCENT is 0.5 FRACTION.
 */
enum class FractionUnit(
    private val scaleFactor: Double,
    override val pattern: String,
    override val naId: Int,
    override val unitId: Int
) : UnitInterface<FractionUnit> {

    FRACTION(1.0, "0", R.string.float11_na, R.string.empty),
    PERCENT(100.0, "0", R.string.int1_na, R.string.percent);


    companion object {
        val PRIMARY = PERCENT
    }

    override fun convertTo(toUnit: FractionUnit, value: Number) = when {
        this == PRIMARY && toUnit == PRIMARY -> value.toDouble()
        this == PRIMARY -> value.toDouble() / this.scaleFactor * toUnit.scaleFactor
        this == toUnit -> value.toDouble()
        else -> value.toDouble() / this.scaleFactor * toUnit.scaleFactor
    }

    /**
     * The cast throws ClassCastException when ui is not a FractionUnit.
     */
    @JvmName("convertToUnit")
    fun convertTo(ui: UnitInterface<*>, number: Number): Double = convertTo(ui as FractionUnit, number)
}
