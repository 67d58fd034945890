/*
 * Turns dates, byte counts, durations, numbers and coordinates into display strings. Most
 * functions accept null and return an empty string or a fallback instead of throwing. Coordinates
 * are range-checked in the private location helper, and its IllegalArgumentException is shown as
 * "?". The top-level format overloads at the end forward to the extensions, so both call styles
 * give the same text.
 */
package com.fenletix.android.commons.support

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.KI_UNITS
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.preferences.CoordinatesFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Null gives "". PLAIN formats in UTC, and other decorations use the converted offset; the zone is
 * set on the decoration's own formatter before formatting. The regexes then drop a trailing ".0"
 * while keeping an optional Z, turn "+0200" into "+02:00", and rewrite a final "+00:00" as "Z".
 */
fun Date?.format(offset: Int, decoration: Decoration) = this
        ?.let {
            decoration.dateFormat
                .apply {
                    timeZone = when (decoration) {
                        Decoration.PLAIN -> TimeZone.getTimeZone("UTC")
                        else -> offset.toTimeZone()
                    }
                }
                .format(it)
                .replace(Regex("^(.*)\\.0(Z)?\$"), "$1$2")
                .replace(Regex("^(.*)([+\\-])(\\d{2})(\\d{2})$"), "$1$2$3:$4")
                .replace(Regex("\\+00:00\$"), "Z")
        } ?: ""

private val SIZES = arrayOf("", "k", "M", "G", "T")
private const val KILOBYTE = 1024.0
/**
 * Divides by 1024 while the value is above 1024 and stops at "T". With the default format, 1536
 * gives "1.5k", while exactly 1024 stays unscaled as "1024.0". Null gives "".
 */
fun Number?.formatBytes(format: String = "%1\$.1f%2\$s"): String = this
        ?.toDouble()
        ?.let {
            var x = it
            var index = 0
            while (x > KILOBYTE) {
                if (index + 1 >= SIZES.size) {
                    break
                }
                x /= KILOBYTE
                index++
            }
            String.format(format, x, SIZES[index])
        } ?: ""

/**
 * Scales like formatBytes but with a caller-given divisor and suffixes, in the default locale;
 * 2048 with the defaults gives 2.0 followed by units[1].
 */
fun Number.formatKI(unit: Double = KILOBYTE, units: Array<String> = KI_UNITS): String {
    var value = toDouble()
    var index = 0
    while (index < units.size && value > unit) {
        index++
        value /= unit
    }
    return String.format(Locale.getDefault(), "%.1f%s", value, units[index])
}

/**
 * Infinities give the infinity text and NaN gives "". Otherwise the absolute value is truncated
 * and converted to seconds: 3725 gives "01:02:05", and under an hour the hour part is dropped, so
 * 125 gives "02:05". More than 99 hours also gives the infinity text, and negatives get a leading
 * "-".
 */
fun Number.formatDuration(infinity: String = "∞", unit: TimeUnit = TimeUnit.SECONDS): String =
        when (this) {
            Double.POSITIVE_INFINITY, Float.POSITIVE_INFINITY -> infinity
            Double.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY -> infinity
            else -> when {
                toDouble().isNaN() || toFloat().isNaN() -> ""
                else -> {
                    val negative = toDouble().let { it < 0 }
                    val time = unit.toSeconds(Math.abs(toDouble()).toLong())
                    val seconds = time % 60
                    val minutes = (time - seconds) / 60 % 60
                    val hours = (time - seconds - 60 * minutes) / 3600
                    if (hours > 99) infinity
                    else listOf(if (hours > 0) hours else null, minutes, seconds)
                            .filterNotNull()
                            .joinToString(":", prefix = if (negative) "-" else "") { part -> String.format("%02d", part) }
                }
            }
        }

/**
 * Strings pass through, numbers use Number.format defaults, other values use their toString, and
 * null gives "".
 */
fun Any?.format(): String = (this as? String ?: (this as? Number)?.format())
        ?: "${this ?: ""}"

/**
 * A null value with a String nullValue returns that string without the unit. Otherwise null falls
 * back to nullValue, so the default 0 gives "0" plus the unit. A pattern runs through
 * DecimalFormat: "0.00" turns 3.14159 into "3.14".
 */
fun Number?.format(pattern: String? = null, unit: String? = null, nullValue: Any? = 0): String = when {
    this == null && nullValue is String -> nullValue
    this != null && toDouble().isInfinite() -> "∞${unit ?: ""}"
    else -> (this ?: nullValue)
            ?.let { value -> pattern?.let { DecimalFormat(it).format(value) } ?: value.toString() }
            ?.let { it + (unit ?: "") }
            ?: ""
}

/**
 * Null gives "", and an out-of-range or NaN value fails the require in location and shows "?".
 */
fun Double?.formatLatitude(format: CoordinatesFormat): String = try {
    this?.location(Coordinates.LATITUDE, format) ?: ""
} catch (e: IllegalArgumentException) {
    "?"
}

fun Double?.formatLongitude(format: CoordinatesFormat): String = try {
    this?.location(Coordinates.LONGITUDE, format) ?: ""
} catch (e: IllegalArgumentException) {
    "?"
}

/**
 * Zero counts as N or E. For DEG_MIN_SEC, 12.3456 gives 12°, then 20.736 minutes floored to 20',
 * leaving 44.16 seconds: N 12°20'44.1600". DEG_MIN keeps the fractional minutes, so no seconds
 * remain, and -33.5 gives S 33°30.0000'.
 */
private fun Double.location(coordinates: Coordinates, format: CoordinatesFormat): String {
    when (coordinates) {
        Coordinates.LATITUDE -> require(this >= MIN_LATITUDE && this <= MAX_LATITUDE && !isNaN()) { String.format("coordinate=%f", this) }
        Coordinates.LONGITUDE -> require(this >= -180 && this <= 180 && !isNaN()) { String.format("coordinate=%f", this) }
    }

    val sb = StringBuilder(18)
    val index = if (this >= 0) 0 else 1
    val hemisphere: String = when (coordinates) {
        Coordinates.LATITUDE -> arrayOf("N", "S")[index]
        Coordinates.LONGITUDE -> arrayOf("E", "W")[index]
    }

    sb.append(hemisphere)
    sb.append(' ')
    // degrees
    var degrees = Math.abs(this)
    val degreesFormat = DecimalFormat("###")
    val degreesInt = Math.floor(degrees)
    sb.append(degreesFormat.format(degreesInt))
    sb.append('°')
    degrees -= degreesInt

    // minutes
    val minutesFormat = when (format) {
        CoordinatesFormat.DEG_MIN -> DecimalFormat("00.0000")
        CoordinatesFormat.DEG_MIN_SEC -> DecimalFormat("00")
    }
    var minutes = degrees * 60.0
    val minutesInt = when (format) {
        CoordinatesFormat.DEG_MIN -> minutes
        CoordinatesFormat.DEG_MIN_SEC -> Math.floor(minutes)
    }
    sb.append(minutesFormat.format(minutesInt))
    sb.append('\'')
    minutes -= minutesInt

    // seconds
    if (format == CoordinatesFormat.DEG_MIN_SEC) {
        val secondsFormat = DecimalFormat("00.0000")
        val seconds = minutes * 60
        sb.append(secondsFormat.format(seconds))
        sb.append('"')
    }

    return sb.toString()
}

private enum class Coordinates { LATITUDE, LONGITUDE }

fun LatLng?.format(format: CoordinatesFormat) = formatLocation(this?.latitude, this?.longitude, format)

fun Location?.format(format: CoordinatesFormat) = formatLocation(this?.latitude, this?.longitude, format)

/**
 * The != false checks are true for null as well as for infinity, so any missing, infinite or NaN
 * coordinate yields "" and both values are non-null afterwards.
 */
fun formatLocation(latitude: Double?, longitude: Double?, format: CoordinatesFormat): String =
        if (latitude?.isInfinite() != false || latitude.isNaN() || longitude?.isInfinite() != false || longitude.isNaN()) ""
        else "${latitude.formatLatitude(format)}, ${longitude.formatLongitude(format)}"

/**
 * These JvmName annotations are required because each wrapper would otherwise compile to the same
 * static JVM signature as its matching extension, whose receiver becomes the first parameter.
 */
@JvmName("formatAny")
fun format(value: Any?): String = value.format()

@JvmName("formatDate")
fun format(value: Date?, timeZoneOffset: Int, format: Decoration): String = value.format(timeZoneOffset, format)

fun format(value: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(value)

/** A null value gives naValue, or "" without one; units follow the formatted number only. */
fun format(value: Number?, pattern: String? = null, units: String? = null, naValue: String? = null): String =
        value.format(pattern, units, naValue ?: "")

@JvmName("formatLatLng")
fun format(value: LatLng?, format: CoordinatesFormat): String = value.format(format)

@JvmName("formatLocationValue")
fun format(value: Location?, format: CoordinatesFormat): String = value.format(format)
