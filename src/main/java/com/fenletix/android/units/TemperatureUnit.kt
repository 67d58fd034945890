/*
 * Converts temperatures through Celsius using a pair of functions per unit, because offsets rule
 * out a single factor. toPrimary maps a value to Celsius and fromPrimary maps Celsius back to the
 * unit.
 */
package com.fenletix.android.units

import androidx.annotation.StringRes

enum class TemperatureUnit(
        private val toPrimary: (Double) -> Double,
        private val fromPrimary: (Double) -> Double,
        override val pattern: String,
        @StringRes override val naId: Int,
        @StringRes override val unitId: Int
) : UnitInterface<TemperatureUnit> {
    CELSIUS({ it }, { it }, "0.0", R.string.float21_na, R.string.degree_celsius),
    KELVIN({ it - 273.15 }, { it + 273.15 }, "0.0", R.string.float21_na, R.string.kelvin),
    FAHRENHEIT({ (it - 32) / 1.8 }, { (it * 1.8) + 32 }, "0.0", R.string.float21_na, R.string.degree_fahrenheit);

    @Suppress("MemberVisibilityCanBePrivate")
    override fun convertTo(toUnit: TemperatureUnit, value: Number): Double {
        var v = value.toDouble()
        // For example, 212 °F becomes (212 − 32) / 1.8 = 100 °C, then + 273.15 gives 373.15 K.
        // From Celsius only fromPrimary runs, and identical units skip both steps.
        if (!(this == PRIMARY && toUnit == PRIMARY) && this != toUnit) {
            if (this == PRIMARY)
                v = toUnit.fromPrimary(v)
            else
                v = toUnit.fromPrimary(toPrimary(v))
        }
        return v
    }

    companion object {
        val PRIMARY = CELSIUS
    }
}
