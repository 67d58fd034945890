/*
 * Formats nullable numbers and booleans as display strings: RPM values with optional unit and off
 * text controlled by a Decoration, a Boolean as one of two string resources, a number as a short
 * clock time, and a number as a signed duration. The time and duration formatters handle null, NaN
 * and infinity the same way before doing their own arithmetic.
 */
package com.fenletix.android.units

import android.content.Context
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.format
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

private const val NUMBER_FORMAT_TEMP = "#0.0"
private const val NUMBER_FORMAT_RPM = "###0"
private const val NUMBER_FORMAT_PERCENT = "###"
private const val NUMBER_FORMAT_DISTANCE = "0.0"
private const val NUMBER_FORMAT_COMPASS = "000"
private const val NUMBER_FORMAT_SPEED = "#0.0"
private const val NUMBER_FORMAT_ABSOLUTE_HUMIDITY = "#.##"

fun Int?.formatRpm(context: Context, decoration: Decoration) =
    when (decoration) {
        // Plain mode maps zero and negative RPM to null before formatting, so only positive speeds
        // count as readings.
        Decoration.PLAIN -> this?.takeIf { it > 0 }.format(NUMBER_FORMAT_RPM)
        else -> {
            val unit = if (decoration.units) context.applicationContext.getString(R.string.rpm) else null
            val na = if (decoration.naValue) context.applicationContext.getString(R.string.off) else null
            // The unit and off text are looked up only when the Decoration asks for them; a null
            // or non-positive reading yields the off text, or an empty string when naValue is
            // false.
            if (this != null && this > 0) this.format(NUMBER_FORMAT_RPM, unit, na) else na ?: ""
        }
    }


fun Boolean?.format(context: Context) =
    context.applicationContext.getString(if (this == true) R.string.boolean_ok else R.string.boolean_failed)


fun Number?.formatTime(
    context: Context,
    infinity: String = "∞",
    unit: TimeUnit = TimeUnit.SECONDS,
    decoration: Decoration = Decoration.PLAIN_NA
): String {
    return when {
        this == null || this.toDouble().isNaN() || this.toFloat().isNaN() -> when {
            decoration.naValue -> context.getString(R.string.time_na)
            else -> ""
        }
        // A Double too large for a Float also lands here, because toFloat overflows to infinity.
        this.toDouble().isInfinite() || this.toFloat().isInfinite() -> infinity
        else -> {
            // The number is truncated to Long before scaling, so 1.9 SECONDS becomes 1000 ms and
            // 90 SECONDS becomes 90000 ms.
            val millis = when (unit) {
                TimeUnit.NANOSECONDS -> this.toLong() / 1000000
                TimeUnit.MICROSECONDS -> this.toLong() / 1000
                TimeUnit.MILLISECONDS -> this.toLong()
                TimeUnit.SECONDS -> this.toLong() * 1000
                TimeUnit.MINUTES -> this.toLong() * 60000
                TimeUnit.HOURS -> this.toLong() * 60 * 60000
                TimeUnit.DAYS -> this.toLong() * 24 * 60 * 60000
            }
            // The millis are taken as an instant after the epoch and printed in the default short
            // time style and time zone, so the result is a time of day.
            return SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(Date(millis))
        }
    }
}


fun Number?.formatDuration(
    context: Context,
    infinity: String = "∞",
    unit: TimeUnit = TimeUnit.SECONDS,
    decoration: Decoration = Decoration.PLAIN_NA
): String {
    return when {
        this == null || this.toDouble().isNaN() || this.toFloat().isNaN() -> when {
            decoration.naValue -> context.getString(R.string.duration_na)
            else -> ""
        }
        this.toDouble().isInfinite() || this.toFloat().isInfinite() -> infinity
        else -> {
            val sign = if (this.toDouble() < 0) "-" else ""
            val time = Math.abs(this.toDouble()).toLong()

            // Worked example in SECONDS: 3725 gives resS 5, resM 3720 / 60 % 60 = 2 and resH 1,
            // printed as 01:02:05; -75 prints as -01:15 because zero hours are dropped.
            val resS = unit.toSeconds(time) % 60
            val resM = (unit.toSeconds(time) - resS) / 60 % 60
            val resH = (unit.toSeconds(time) - resS - resM * 60) / 3600

            when (unit) {
                TimeUnit.NANOSECONDS, TimeUnit.MICROSECONDS, TimeUnit.MILLISECONDS, TimeUnit.SECONDS -> when {
                    // more hours than fit into two digits are shown as infinity
                    resH > 99 -> infinity
                    else -> listOfNotNull(resH.takeIf { it > 0 }, resM, resS)
                        .joinToString(":", sign) { String.format("%02d", it) }
                }
                TimeUnit.MINUTES, TimeUnit.HOURS, TimeUnit.DAYS ->
                    ((unit.toSeconds(time) - resS - resM * 60 - resH * 3600) / 86400).let { resT ->
                        when {
                            resT > 3 -> "${resT}d"
                            // resH counts total hours and is not wrapped at 24, so 1500 MINUTES
                            // (90000 s) prints as 25h.
                            resH > 0 -> "${resH}h"
                            else -> listOf(resM, resS).joinToString(":", sign) { String.format("%02d", it) }
                        }
                    }
            }
        }
    }
}
