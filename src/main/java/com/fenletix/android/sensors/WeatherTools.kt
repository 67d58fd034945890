package com.fenletix.android.sensors

import kotlin.math.exp
import kotlin.math.ln

/**
 * Dew point.
 * @param rh relative humidity
 * @param t temperature [°C]
 *
 * returns [°C]
 */
internal fun calculateDewPoint(rh: Double, t: Double): Double {
	// Magnus formula with M and T_N; e.g. rh 50, t 20 gives part ≈ -0.693 + 1.297 = 0.604, dew
	// point ≈ 9.3 °C.
	val part = ln(rh / PERCENT) +
			((t * M) / (t + T_N))

	return ((part * T_N) / (M - part))
}

private const val PERCENT = 100.0
private const val A = 6.112
private const val M = 17.62
private const val T_N = 243.12

/**
 * Absolute humidity.
 * @param rh relative humidity
 * @param t temperature [°C]
 *
 * returns [g/m^3]
 */
internal fun calculateAbsoluteHumidity(rh: Double, t: Double): Double {
	// Vapour pressure in hPa; rh 50 at 20 °C gives e ≈ 11.7, about 8.6 g/m³.
	val e = rh / PERCENT * A * exp(M * t / (T_N + t))

	val T = t + 273.15

	return e * 216.7 / T
}
