/*
 * Lists angular speed units, each with its factor relative to hertz, and converts between any two
 * of them by way of hertz.
 */
package com.fenletix.android.units

import kotlin.math.PI

enum class AngularSpeedUnit(private val scaleFactor: Double,
                             override val scale: Scale,
                             override val pattern: String,
                             override val naId: Int,
                             override val unitId: Int) : UnitInterface<AngularSpeedUnit> {
    RADIANS_PER_SECOND(PI * 2.0, Scale.SI, "0.0", R.string.float11_na, R.string.radians_per_second),
    HERZ(1.0, Scale.SI, "0", R.string.int1_na, R.string.herz),
    RPM(60.0, Scale.ALT, "0", R.string.int4_na, R.string.rpm);

    companion object {
        val PRIMARY = HERZ
    }

    /**
     * The value is divided by the source factor to reach hertz, then multiplied by the target
     * factor: 120 RPM / 60 = 2 Hz, and 2 × 2π ≈ 12.57 rad/s.
     */
    override fun convertTo(toUnit: AngularSpeedUnit, value: Number): Double = value.toDouble().let { v ->
        when {
            this == PRIMARY && toUnit == PRIMARY -> v
            this == toUnit -> v
            this == PRIMARY -> v * toUnit.scaleFactor
            else -> (v / scaleFactor) * toUnit.scaleFactor
        }
    }
}
