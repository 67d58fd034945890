/*
 * Converts pressures through the standard atmosphere. Each entry's factor is how many of that unit
 * make one atmosphere, and each entry also carries a scale group, a display pattern and string
 * resources exposed through UnitInterface.
 */
package com.fenletix.android.units

import androidx.annotation.StringRes

enum class PressureUnit(
        private val scaleFactor: Double,
        override val scale: Scale,
        override val pattern: String,
        @StringRes override val naId: Int,
        @StringRes override val unitId: Int
) : UnitInterface<PressureUnit> {
    STANDARD_ATMOSPHERE(1.0, Scale.NONE, "0.000", R.string.float15_na, R.string.atmospheres),
    PASCAL(101325.0, Scale.SI, "0", R.string.int6_na, R.string.pascal),
    HECTOPASCAL(1013.25, Scale.SI, "0", R.string.float42_na, R.string.hectopascal),
    KILOPASCAL(101.325, Scale.SI, "0.0", R.string.float33_na, R.string.kilopascal),
    BAR(1.01325, Scale.ALT, "0.000", R.string.float15_na, R.string.bar),
    MILLIBAR(1013.25, Scale.ALT, "0", R.string.float42_na, R.string.millibar),
    TORR(760.0, Scale.NONE, "0.0", R.string.float32_na, R.string.torr);

    @Suppress("MemberVisibilityCanBePrivate")
    override fun convertTo(toUnit: PressureUnit, value: Number): Double {
        var v = value.toDouble()
        // Equal units return the input unchanged. Otherwise the value is divided by the source
        // factor to reach atmospheres and multiplied by the target's factor. For example, 2 bar ÷
        // 1.01325 ≈ 1.974 atm, and × 1013.25 gives 2000 hPa. From atmospheres the division is
        // skipped because its factor is 1.0.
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
        val PRIMARY = STANDARD_ATMOSPHERE
    }
}
