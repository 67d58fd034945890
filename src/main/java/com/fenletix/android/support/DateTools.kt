/*
 * Date helpers for time zones, ISO 8601 formatting and tolerant timestamp parsing. Formatting uses
 * a new US-locale SimpleDateFormat per call, so the helpers share no state. Its output is then
 * rewritten with regular expressions: the offset gets a colon and a zero offset becomes Z. Parsing
 * undoes those rewrites before trying each pattern. The current offset is the raw one, so daylight
 * saving is left out.
 */
package com.fenletix.android.support

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlin.math.abs

/** Time zone UTC +00:00 */
val TIMEZONE_UTC: TimeZone = TimeZone.getTimeZone("UTC")

/** Returns the offset in minutes of the current time zone. (GMT+01:00 = 60) */
fun currentTimeZoneOffset(): Int = TimeZone.getDefault().rawOffset / 60_000

/** Converts offset minutes number to [TimeZone], e.g. -330 gives "GMT-05:30". */
fun Int.toTimeZone(): SimpleTimeZone =
        SimpleTimeZone(this * 60_000, String.format(Locale.US, "GMT%s%02d:%02d", if (this >= 0) '+' else '-', abs(this) / 60, abs(this) % 60))

/**
 * Trace of the last two rewrites: a result ending +0530 becomes +05:30, and one ending +0000
 * becomes +00:00 and then Z.
 */
private fun Date.format(dateFormat: String, timezone: TimeZone?): String = SimpleDateFormat(dateFormat, Locale.US)
        .let { it.timeZone = timezone; it.format(this) }
        .replace(Regex("^(.*)\\.0(Z)?\$"), "\$1\$2")
        .replace(Regex("^(.*)([+\\-])(\\d{2})(\\d{2})\$"), "\$1\$2\$3:\$4")
        .replace(Regex("\\+00:00\$"), "Z")

/** Formats the date with the given pattern in the default time zone. */
fun Date.format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/** Converts date to date with timezone offset as ISO 8601 compliant string */
fun Date.toIsoOffsetDateTimeString(timezone: TimeZone? = TIMEZONE_UTC): String = format("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", timezone)

/** Converts date to date without timezone offset as ISO 8601 compliant string */
fun Date.toIsoLocalDateTimeString(timezone: TimeZone? = TIMEZONE_UTC): String = format("yyyy-MM-dd'T'HH:mm:ss.SSS", timezone)

/** Returns the date at midnight (default time zone) of the day of this date. */
fun Date.toDateOnly(): Date = Calendar.getInstance()
        .apply {
            // Midnight is taken in the default time zone because Calendar.getInstance uses it,
            // whatever zone the date was formatted in.
            time = this@toDateOnly
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        .time

/** Converts string to Date using the first of the given patterns that parses it */
fun String.toDate(vararg patterns: String = arrayOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
        "yyyy-MM-dd'T'HH:mm:ssZ",
        "yyyy-MM-dd'T'HH:mm:ss.SSSSS",
        "yyyy-MM-dd'T'HH:mm:ss.SSS",
        "yyyy-MM-dd'T'HH:mm:ss")): Date =
        replace(Regex("([+-])(\\d{2}):(\\d{2})\$"), "\$1\$2\$3")
                .replace(Regex("Z\$"), "+0000")
                .let { sanitized ->
                    patterns.firstNotNullOfOrNull {
                        try {
                            // The order of the patterns matters. parse may stop before the end of
                            // the text, so a shorter pattern listed earlier could accept a prefix
                            // and silently drop the fraction or the offset. For example, a string
                            // ending T12:00:00Z is sanitized to end +0000 and is read by a pattern
                            // with Z.
                            SimpleDateFormat(it, Locale.US).parse(sanitized)
                        } catch (ignored: ParseException) {
                            // Only ParseException is swallowed; the search moves on to the next
                            // pattern, and if none parses, the string is rejected.
                            null
                        }
                    }
                }
                ?: throw ParseException("Cannot parse timestamp $this!", 0)
