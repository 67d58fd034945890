/*
 * Turns dates, numbers, byte counts, durations, currency amounts and progress ratios into display
 * strings. Several functions take a nullable receiver and fall back to an empty string or a given
 * placeholder for null. Both date formatters run the same three regex clean-ups on the
 * SimpleDateFormat output. The size formatters share a divide-until-small loop over the unit
 * tables at the top.
 */
package com.fenletix.android.support

import android.content.Context
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MICROSECONDS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES
import java.util.concurrent.TimeUnit.NANOSECONDS
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.math.floor

val KI_UNITS = arrayOf("B", "kB", "MB", "GB", "TB", "PB")
val UNITS = arrayOf("", "k", "M", "G", "T", "P")
const val KI = 1024.0

/**
 * Only a lowercase first character changes, title-cased in the default locale; any other first
 * character and the empty string come back unchanged.
 */
fun String.ucfirst(): String =
        if (isNotEmpty()) "${this[0].takeIf { it.isLowerCase() }?.titlecase(Locale.getDefault()) ?: this[0]}${this.substring(1)}"
        else this

fun Date?.format(offset: Int, decoration: Decoration): String = this?.run {
    // PLAIN output always uses UTC and ignores offset; apply mutates whatever formatter
    // decoration.dateFormat returns.
    val formatter = decoration.dateFormat.apply { timeZone = if (decoration == Decoration.PLAIN) TimeZone.getTimeZone("UTC") else offset.toTimeZone() }
    // The clean-ups run in order: drop a final ".0" (before an optional Z), turn +0530 into
    // +05:30, then write +00:00 as Z, so "10:30:00+0000" ends as "10:30:00Z".
    formatter.format(this)
            .replace(Regex("^(.*)\\.0(Z)?$"), "$1$2")
            .replace(Regex("^(.*)([+\\-])(\\d{2})(\\d{2})$"), "$1$2$3:$4")
            .replace(Regex("\\+00:00$"), "Z")
} ?: ""

fun Date?.format(offset: Int, format: String): String = this?.run {
    val formatter = SimpleDateFormat(format, Locale.getDefault()).apply { timeZone = offset.toTimeZone() }
    formatter.format(this)
            .replace(Regex("^(.*)\\.0(Z)?$"), "$1$2")
            .replace(Regex("^(.*)([+\\-])(\\d{2})(\\d{2})$"), "$1$2$3:$4")
            .replace(Regex("\\+00:00$"), "Z")
} ?: ""

/**
 * Null, infinite or NaN input returns nullValue directly when it is a String; otherwise infinity
 * prints "∞" plus unit, and null or NaN fall back to nullValue, so null with the default prints
 * "0". Example: 3.14159 with pattern "0.00" and unit "%" gives "3.14%".
 */
fun Number?.format(pattern: String? = null, unit: String? = null, nullValue: Any? = 0): String =
        if (((this == null) || this.toDouble().isInfinite() || this.toDouble().isNaN()) && (nullValue is String)) nullValue
        else {
            val formattedNumber = when (this) {
                is Number -> if (this.toDouble().isInfinite()) "\u221e" + (unit ?: "") else null
                else -> null
            } ?: ((this?.takeIf { !it.toDouble().isInfinite() && !it.toDouble().isNaN() } ?: nullValue)?.let {
                (pattern?.let { p -> DecimalFormat(p).format(it) } ?: it.toString()) + (unit ?: "")
            } ?: "")
            formattedNumber
        }

fun Any?.format(): String = this as? String ?: (this as? Number)?.format() ?: this?.toString() ?: ""

/**
 * UNITS holds bare prefixes with no "B", so 1536 gives "1.5k"; exactly 1024 is not above KI and
 * keeps the empty prefix.
 */
fun Number?.formatBytes(format: String = "%1\$.1f%2\$s") = this?.toDouble()?.let { bytes ->
    var value = bytes
    var i = 0
    // Stops at the largest known unit
    while (value > KI && i + 1 < UNITS.size) {
        value /= KI
        i++
    }
    String.format(format, value, UNITS[i])
} ?: ""

/**
 * With base 1000, 1500 gives "1.5k", but 1000 stays "1000" because the loop test is strictly
 * greater.
 */
fun Number.formatSI(): String = this.formatKI(1000.0, UNITS) // 1k = 1000
fun Number.formatKI(unit: Double = KI, units: Array<String> = KI_UNITS): String { // 1Ki = 1024B
    var value = this.toDouble()
    var i = 0
    while (i < units.size - 1 && value > unit) {
        value /= unit
        i++
    }
    return String.format(Locale.getDefault(), if (i == 0) "%.0f%s" else "%.1f%s", value, units[i])
}

fun Context.formatDurationText(value: Number?, units: TimeUnit = MILLISECONDS): String? {
    if (value == null) return null
    // Sub-second units lose their fraction by integer division; larger units go through Double, so
    // 1.5 minutes becomes 90 seconds.
    val seconds: Long = when (units) {
        NANOSECONDS -> value.toLong() / 1_000_000_000
        MICROSECONDS -> value.toLong() / 1_000_000
        MILLISECONDS -> value.toLong() / 1_000
        SECONDS -> value.toLong()
        MINUTES -> value.toDouble().times(60).toLong()
        HOURS -> value.toDouble().times(60).times(60).toLong()
        DAYS -> value.toDouble().times(60).times(60).times(24).toLong()
    }

    // totalMinutes counts all minutes; minutes is the minute part (0–59) and hours the whole hours,
    // so 3725 seconds gives hours=1, minutes=2 and 5 leftover seconds.
    val totalMinutes = seconds.div(60.0)
    val minutes = floor(totalMinutes % 60.0).toInt()
    val hours = floor(totalMinutes.div(60)).toInt()
    // Zero parts are dropped; zero or negative input leaves no positive part, so the result is an
    // empty string.
    val texts = listOf(Pair(hours, R.plurals.hour), Pair(minutes, R.plurals.minute), Pair((seconds % 60).toInt(), R.plurals.second))
            .filter { it.first > 0 }
            .map { it.first to resources.getQuantityString(it.second, it.first) }
    val parts = texts.map { "${it.first} ${it.second}" }.toMutableList()
    // All but the last part are comma-joined and the last is attached with the localized "and"; a
    // single part is returned alone.
    val leadingParts = parts.takeIf { !it.isNullOrEmpty() }?.dropLast(1)?.joinToString(", ")?.takeIf { it.isNotBlank() }
    val lastPart = parts.lastOrNull()
    return listOfNotNull(leadingParts, lastPart).joinToString(" ${getString(R.string.and)} ")
}

fun Number.formatCurrency(context: Context): String {
    // Pattern and currency follow the first configured locale, but separators come from the
    // symbols of a default DecimalFormat.
    val format: NumberFormat = NumberFormat.getCurrencyInstance(context.resources.configuration.locales[0])
    if (format is DecimalFormat) {
        val symbols: DecimalFormatSymbols = DecimalFormat().decimalFormatSymbols
        symbols.currency = format.currency
        format.decimalFormatSymbols = symbols
    }
    return format.format(this)
}

/**
 * Long truncation and integer division turn 1 of 3 into "33%"; negative progress or a count of
 * zero or less returns na.
 */
fun formatProgressPercentage(progress: Number, count: Number, na: String? = null): String? =
        if ((progress.toLong() < 0) || (count.toLong() <= 0)) na
        else "${progress.toLong().times(100).div(count.toLong())}%"
