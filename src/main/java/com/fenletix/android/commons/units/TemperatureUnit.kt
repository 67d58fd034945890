/*
 * Converts temperatures between Celsius, Kelvin and Fahrenheit by going through Celsius: the
 * source unit's toPrimary lambda maps the value to Celsius, then the target unit's fromPrimary
 * maps it out.
 */
package com.fenletix.android.commons.units

enum class TemperatureUnit(
    private val toPrimary: (value: Double) -> Double,
    private val fromPrimary: (value: Double) -> Double
): UnitInterface<TemperatureUnit> {
    CELSIUS({ c -> c }, { c -> c }),
    KELVIN({ k -> k - 273.15 }, { c -> c + 273.15 }),
    FAHRENHEIT({ f -> (f - 32) / 1.8 }, { c -> c * 1.8 + 32 });

    override fun convertTo(toUnit: TemperatureUnit, value: Number): Double = when {
        this == PRIMARY && toUnit == PRIMARY -> value.toDouble()
        this == toUnit -> value.toDouble()
        this == PRIMARY -> toUnit.fromPrimary(value.toDouble())
        else -> toUnit.fromPrimary(toPrimary(value.toDouble()))
    }

    override fun convertToOrNull(toUnit: TemperatureUnit, value: Number?): Double? = super.convertToOrNull(toUnit, value)

    companion object {
        val PRIMARY = CELSIUS
    }

}
