/*
 * Converts numbers to a BigDecimal with a fixed scale, rounding HALF_UP unless another mode is
 * given.
 */
package com.fenletix.android.support

import java.math.BigDecimal
import java.math.RoundingMode

fun Int.toBigDecimal(scale: Int, roundingMode: RoundingMode = RoundingMode.HALF_UP): BigDecimal {
	return BigDecimal.valueOf(toLong()).setScale(scale, roundingMode)
}

fun Float.toBigDecimal(scale: Int, roundingMode: RoundingMode = RoundingMode.HALF_UP): BigDecimal {
	return BigDecimal(toString()).setScale(scale, roundingMode)
}

fun Long.toBigDecimal(scale: Int, roundingMode: RoundingMode = RoundingMode.HALF_UP): BigDecimal {
	return BigDecimal.valueOf(this).setScale(scale, roundingMode)
}

fun Double.toBigDecimal(scale: Int, roundingMode: RoundingMode = RoundingMode.HALF_UP): BigDecimal {
	// Parsing toString() keeps the short decimal text, so 2.675 becomes 2.68 at scale 2 instead of
	// rounding its slightly smaller binary value down to 2.67.
	return BigDecimal(toString()).setScale(scale, roundingMode)
}
