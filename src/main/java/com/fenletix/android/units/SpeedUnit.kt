/*
 * Converts speeds through kilometres per hour. Each entry's factor is its value for 1 km/h, so a
 * conversion divides by the source factor and multiplies by the target's.
 */
package com.fenletix.android.units

import androidx.annotation.StringRes

/**
 * Meters per Second: m/s
 * Kilometers per Hour: km/h
 * Miles per Hour: mph
 * Knots: kn
 */
enum class SpeedUnit(
        private val scaleFactor: Double,
        override val scale: Scale,
        override val pattern: String,
        @StringRes override val naId: Int,
        @StringRes override val unitId: Int
) : UnitInterface<SpeedUnit> {
    KILOMETER_PER_HOUR(1.0, Scale.SI, "0.0", R.string.float21_na, R.string.kmh),
    MILES_PER_HOUR(0.6213711922, Scale.IMPERIAL, "0.0", R.string.float21_na, R.string.mph),
    KNOTS(0.5399568035, Scale.NAUTICAL, "0.0", R.string.float21_na, R.string.knots),
    METER_PER_SECOND(0.2777777778, Scale.NONE, "0.0", R.string.float21_na, R.string.mps);

    @Suppress("MemberVisibilityCanBePrivate")
    override fun convertTo(toUnit: SpeedUnit, value: Number): Double {
        var v = value.toDouble()
        // For example, 36 m/s ÷ 0.2777777778 ≈ 129.6 km/h, and × 0.6213711922 ≈ 80.53 mph. From
        // km/h the division by 1.0 is skipped, and equal units return the input as is.
        if (!(this == PRIMARY && toUnit == PRIMARY) && this != toUnit) {
            if (this == PRIMARY)
                v *= toUnit.scaleFactor
            else {
                v /= scaleFactor
                v *= toUnit.scaleFactor
            }
        }
        return v
    }

    companion object {
        val PRIMARY = KILOMETER_PER_HOUR
    }
}
