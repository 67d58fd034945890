/*
 * Provides the two angle units together with degree-based helpers: signed difference, wrapping
 * into [0, 360) and combining degrees, minutes and seconds. The companion helpers work in degrees,
 * while convertTo and toCircle depend on the unit they are called on.
 */
package com.fenletix.android.commons.units

/**
 * Enumeration of possible angle units
 */
enum class AngleUnit : UnitInterface<AngleUnit> {
    RADIANS, DEGREES;

    companion object {
        const val FULL_CIRCLE = 360.0
        const val HALF_CIRCLE = FULL_CIRCLE / 2.0
        const val THREE_QUARTER_CIRCLE = FULL_CIRCLE * 3.0 / 4.0
        const val QUARTER_CIRCLE = FULL_CIRCLE / 4.0
        const val FULL_CIRCLE_FLOAT = FULL_CIRCLE.toFloat()
        const val HALF_CIRCLE_FLOAT = HALF_CIRCLE.toFloat()
        const val THREE_QUARTER_CIRCLE_FLOAT = THREE_QUARTER_CIRCLE.toFloat()
        const val QUARTER_CIRCLE_FLOAT = QUARTER_CIRCLE.toFloat()
        const val FULL_CIRCLE_IN_RAD = FULL_CIRCLE * Math.PI / 180.0

        fun difference(target: Double?, reference: Double?): Double? {
            // Returns null when either input is null or NaN; otherwise the non-null overload
            // computes the result.
            return if (target != null && !target.isNaN() && reference != null && !reference.isNaN()) difference(target, reference)
            else null
        }

        /**
         * Example: target 10, reference 350 gives (10 - 350 + 540) % 360 - 180 = 20. The stated
         * range needs target - reference to be at least -540, because % keeps the dividend's sign.
         */
        fun difference(target: Double, reference: Double): Double {
            // Shift by 540 (360 + 180) so the result lands in [-180, 180)
            return (target - reference + (HALF_CIRCLE + FULL_CIRCLE)) % FULL_CIRCLE - HALF_CIRCLE
        }

        fun normalize(bearing: Double): Double {
            if (bearing.isNaN() || bearing.isInfinite()) return Double.NaN

            var normalized = bearing
            normalized %= FULL_CIRCLE
            // Kotlin % keeps the dividend's sign, so -30 % 360 is -30; adding 360 gives 330.
            if (normalized < 0) normalized += FULL_CIRCLE
            return normalized
        }

        fun normalize(bearing: Float): Float = normalize(bearing.toDouble()).toFloat()
        /**
         * Returns null without degrees, and a missing minutes or seconds value counts as zero.
         * Example: 12, 30, 36 gives 12 + 0.5 + 0.01 = 12.51. Minutes are always added, so -12, 30
         * gives -11.5.
         */
        fun compose(degrees: Number?, minutes: Number?, seconds: Number?): Double? {
            if (degrees == null) return null
            val min = minutes?.let { it.toDouble() / 60.0 } ?: 0.0
            val sec = seconds?.let { it.toDouble() / 3600.0 } ?: 0.0
            return degrees.toDouble() + min + sec
        }
    }

    /**
     * Convert numeric value of this angle unit to different angle unit
     */
    override fun convertTo(toUnit: AngleUnit, value: Number): Double {
        var result = value.toDouble()
        // Any other pairing is a same-unit conversion and returns the value unchanged.
        if (this == DEGREES && toUnit == RADIANS) result = Math.toRadians(result)
        else if (this == RADIANS && toUnit == DEGREES) result = Math.toDegrees(result)
        return result
    }

    fun toCircle(value: Number?): Double? = value?.let {
        when (this) {
            // Adding one full circle before % wraps values down to minus one circle, for example
            // -90 degrees becomes 270.
            RADIANS -> (it.toDouble() + FULL_CIRCLE_IN_RAD) % FULL_CIRCLE_IN_RAD
            else -> (it.toDouble() + FULL_CIRCLE) % FULL_CIRCLE
        }
    }
}
