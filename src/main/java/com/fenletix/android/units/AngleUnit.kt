/*
 * Defines the radian and degree units, each with a display pattern and string resources. Companion
 * helpers work on a circle of 360: they build decimal degrees from degrees, minutes and seconds,
 * wrap bearings into [0, 360) and take signed differences. Instance methods depend on the unit,
 * converting between the two units or wrapping by the unit's own full turn.
 */
package com.fenletix.android.units

enum class AngleUnit(override val pattern: String,
                     override val naId: Int,
                     override val unitId: Int) : UnitInterface<AngleUnit> {
    RADIANS("0.0", R.string.float11_na, R.string.radians),
    DEGREES("000", R.string.int3_na, R.string.degree);

    companion object {
        const val FULL_CIRCLE_FLOAT = 360f
        const val HALF_CIRCLE_FLOAT = FULL_CIRCLE_FLOAT / 2f
        const val QUARTER_CIRCLE_FLOAT = FULL_CIRCLE_FLOAT / 4f
        const val THREE_QUARTER_CIRCLE_FLOAT = 3 * QUARTER_CIRCLE_FLOAT

        const val FULL_CIRCLE = 360.0
        const val HALF_CIRCLE = FULL_CIRCLE / 2.0
        const val QUARTER_CIRCLE = FULL_CIRCLE / 4.0
        const val THREE_QUARTER_CIRCLE = 3.0 * QUARTER_CIRCLE
        const val FULL_CIRCLE_IN_RAD = 2.0 * Math.PI

        /**
         * Null minutes and seconds count as zero, so 10, 30, null gives 10 + 30/60 = 10.5; a null
         * degrees value gives null whatever the other two are.
         */
        fun compose(degrees: Number?, minutes: Number?, seconds: Number?): Double? {
            if (degrees == null) return null
            val min = (minutes?.toDouble() ?: 0.0) / SEXAGESIMAL
            val sec = (seconds?.toDouble() ?: 0.0) / (SEXAGESIMAL * SEXAGESIMAL)
            return degrees.toDouble() + min + sec
        }

        /**
         * Kotlin's % keeps the sign of the dividend, so -90 stays -90 and then has 360 added,
         * giving 270; NaN and infinite inputs give NaN.
         */
        fun normalize(bearing: Double): Double = when {
            bearing.isNaN() -> Double.NaN
            bearing.isInfinite() -> Double.NaN
            else -> (bearing % FULL_CIRCLE).let { if (it < 0.0) it + FULL_CIRCLE else it }
        }

        fun normalize(bearing: Float): Float = normalize(bearing.toDouble()).toFloat()

        /**
         * A null, NaN or infinite value on either side gives null; otherwise the non-null Double
         * overload does the work, so target 10 and reference 350 give (10 - 350 + 540) % 360 - 180
         * = 20.
         */
        fun difference(target: Double?, reference: Double?): Double? = when (val validTarget = target?.takeIf { !it.isInfinite() && !it.isNaN() }) {
            null -> null
            else -> when (val validReference = reference?.takeIf { !it.isInfinite() && !it.isNaN() }) {
                null -> null
                else -> difference(validTarget, validReference)
            }
        }

        // Signed difference between two angles, wrapped into the range [-180, 180)
        fun difference(target: Double, reference: Double): Double = (target - reference + (HALF_CIRCLE + FULL_CIRCLE)) % FULL_CIRCLE - HALF_CIRCLE

        fun difference(target: Float, reference: Float): Float = (target - reference + (HALF_CIRCLE_FLOAT + FULL_CIRCLE_FLOAT)) % FULL_CIRCLE_FLOAT - HALF_CIRCLE_FLOAT
    }

    /**
     * Only the degree-to-radian and radian-to-degree pairs change the value; a same-unit pair
     * returns it unchanged as a Double.
     */
    override fun convertTo(toUnit: AngleUnit, value: Number): Double = when (Pair(this, toUnit)) {
        Pair(DEGREES, RADIANS) -> Math.toRadians(value.toDouble())
        Pair(RADIANS, DEGREES) -> Math.toDegrees(value.toDouble())
        else -> value.toDouble()
    }

    /**
     * One full turn of the unit is added before the %, so -30 degrees becomes 330.
     */
    fun toCircle(value: Number?): Double? = value?.let {
        when (this) {
            RADIANS -> (it.toDouble() + FULL_CIRCLE_IN_RAD) % FULL_CIRCLE_IN_RAD
            else -> (it.toDouble() + FULL_CIRCLE) % FULL_CIRCLE
        }
    }
}
