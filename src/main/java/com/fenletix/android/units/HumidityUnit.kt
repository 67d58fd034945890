/*
 * Absolute humidity unit. Its single constant is also PRIMARY, so every conversion takes the first
 * branch and returns the value unchanged as a Double.
 */
package com.fenletix.android.units

enum class HumidityUnit(
    private val scaleFactor: Double,
    override val pattern: String,
    override val naId: Int,
    override val unitId: Int
) : UnitInterface<HumidityUnit> {

    ABSOLUTE(1.0, "0.#", R.string.int2_na, R.string.gcm);


    companion object {
        val PRIMARY = ABSOLUTE
    }

    override fun convertTo(toUnit: HumidityUnit, value: Number) = when {
        this == PRIMARY && toUnit == PRIMARY -> value.toDouble()
        this == PRIMARY -> value.toDouble() * toUnit.scaleFactor
        this == toUnit -> value.toDouble()
        else -> value.toDouble() / this.scaleFactor * toUnit.scaleFactor
    }

    @JvmName("convertToUnit")
    fun convertTo(ui: UnitInterface<*>, number: Number): Double = convertTo(ui as HumidityUnit, number)
}
