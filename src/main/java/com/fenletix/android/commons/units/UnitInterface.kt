package com.fenletix.android.commons.units

/**
 * Self-referencing bound so each unit family only converts to units of its own kind, e.g. a
 * VolumeUnit never accepts a WeightUnit target.
 */
interface UnitInterface<E: UnitInterface<E>> {
    /**
     * Convert to [toUnit]
     *
     * @param toUnit The target unit
     * @param value The value represented by [this] unit
     *
     * @return Value represented by [toUnit]
     */
    fun convertTo(toUnit: E, value: Number): Double
    /**
     * Convert to [toUnit] or return null in case of null value.
     *
     * @param toUnit The target unit
     * @param value The value represented by [this] unit
     *
     * @return Value represented by [toUnit] or null
     */
    fun convertToOrNull(toUnit: E, value: Number?): Double? = value?.let { convertTo(toUnit, it) }
}
