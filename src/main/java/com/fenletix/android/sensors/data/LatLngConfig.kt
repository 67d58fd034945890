/*
 * Shared coordinate helpers: a per-thread six-decimal degree formatter, the Earth's mean radius
 * precomputed in every LengthUnit, and conversion between degrees and micro-degree longs.
 */
package com.fenletix.android.sensors.data

import com.fenletix.android.units.LengthUnit
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

private const val DEGREE_TOLERANCE = 0.000001

/**
 * DecimalFormat is not thread-safe, so each thread gets its own. US symbols keep the decimal
 * separator a dot.
 */
private val DEGREE_FORMAT = object : ThreadLocal<NumberFormat>() {
    override fun initialValue() = DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US))
}
val degreeFormat: NumberFormat
    get() = DEGREE_FORMAT.get()

/** Mean Earth radius in kilometers. */
const val EARTH_MEAN_RADIUS_KILOMETERS = 6371.009
private val EARTH_RADIUS = computeEarthRadius()
fun earthRadius(unit: LengthUnit) = EARTH_RADIUS[unit.ordinal]
/**
 * Results are stored by ordinal, so earthRadius is a plain array lookup.
 */
fun computeEarthRadius() = DoubleArray(LengthUnit.values().size).apply {
    LengthUnit.values().associateWith { unit -> LengthUnit.KILOMETER.convertTo(unit, EARTH_MEAN_RADIUS_KILOMETERS) }
        .forEach { (unit, value) -> this[unit.ordinal] = value }
}

fun Long.fromMicroDegree() = this * DEGREE_TOLERANCE
/**
 * toLong truncates, so 1.5 becomes 1500000, and fromMicroDegree maps that back to about 1.5.
 */
fun Double.toMicroDegree() = (this / DEGREE_TOLERANCE).toLong()
