package com.fenletix.android.commons.support

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.floor

/**
 * Time zone UTC +00:00
 */
val TIMEZONE_UTC: TimeZone = TimeZone.getTimeZone("UTC")

/** Local date model pattern */
const val ISO_LOCAL_DATE = "yyyy-MM-dd"

/** Local date time model pattern */
const val ISO_LOCAL_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss"

/** Local date time model pattern with milliseconds */
const val ISO_LOCAL_DATE_TIME_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSS"

/** Local date time model pattern with nanoseconds */
const val ISO_LOCAL_DATE_TIME_NANOS = "yyyy-MM-dd'T'HH:mm:ss.SSSSS"

/** Offset date time model pattern*/
const val ISO_OFFSET_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"

/** Offset date time model pattern with milliseconds */
const val ISO_OFFSET_DATE_TIME_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"

/** Offset date time model pattern with nanoseconds */
const val ISO_OFFSET_DATE_TIME_NANOS = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZZZZ"

/** Human readable time pattern */
const val HUMAN_TIME = "HH:mm:ss"


/**
 * Formats Date by given date model pattern and optionally by given [TimeZone]
 *
 * @param dateFormat String Date model pattern
 * @param timezone TimeZone Time zone that the formatted time should be in. By default UTC.
 * @return String date model string
 * @see Date
 */
fun Date.format(dateFormat: String, timezone: TimeZone? = TIMEZONE_UTC): String = SimpleDateFormat(dateFormat, Locale.US)
        .let { it.timeZone = timezone; it.format(this) }
        .replace(Regex("^(.*)\\.0(Z)?\$"), "\$1\$2")
        .replace(Regex("^(.*)([+\\-])(\\d{2})(\\d{2})\$"), "\$1\$2\$3:\$4")
        .replace(Regex("\\+00:00\$"), "Z")


/**
 * Returns the offset in minutes of the current time zone. (GMT+01:00 = 60)
 *
 * @return Int
 * @see TimeZone
 */
fun currentTimeZoneOffset(): Int = TimeZone.getDefault().rawOffset / 60_000


/**
 * Converts offset minutes number to [TimeZone]
 *
 * @receiver Int Offset in minutes
 * @return TimeZone
 */
fun Int.toTimeZone(): SimpleTimeZone = SimpleTimeZone(this * 60_000, toTimeZoneId(this))


/**
 * Returns minute offset count from isoOffsetDateTime string
 *
 * @receiver String
 * @return Int? Offset in minutes or null if not parsed
 */
fun String.toOffset(): Int? = Regex("\\d+-\\d+-\\d+[T ]\\d+:\\d+:\\d+\\.?\\d*([+\\-])(\\d{2}):?(\\d{2})?")
        .matchEntire(this)
        ?.groupValues
        ?.takeIf { it.size == 4 }
        ?.let {
            // Only an explicit "+" is positive, and the regex allows nothing other than "+" or "-"
            // here.
            val sign = if (it[1] == "+") 1 else -1
            val hours = it[2].toIntOrNull()
            // The minute group is optional, so "+05" alone means 5 hours and 0 minutes.
            val minutes = it[3].toIntOrNull() ?: 0
            // A missing hour group gives null. For example "+05:30" gives 330 and "-01:00" gives
            // -60.
            hours?.let { h -> sign * (h * 60 + minutes) }
        }
        ?: if (Regex("\\d+-\\d+-\\d+[T ]\\d+:\\d+:\\d+\\.?\\d*Z?").matches(this)) 0 else null


/**
 * Converts offset minutes to time zone identifier date model
 *
 * @param offset Int Offset in minutes
 * @return String
 */
private fun toTimeZoneId(offset: Int): String {
    // Zero counts as positive and gives "GMT+00:00".
    val sign = if (offset >= 0) '+' else '-'
    val abs = abs(offset)
    // The absolute value is split, so for example -330 gives hours 5 and minutes 30, and the
    // result is "GMT-05:30".
    val hours = floor(abs.toDouble() / 60.0).toInt()
    val minutes = abs % 60
    // Two-digit padding keeps the "GMT+hh:mm" form that TimeZone understands as a custom ID.
    return String.format("GMT%s%02d:%02d", sign, hours, minutes)
}


/**
 * Converts date to date model with timezone offset as ISO 8601 compliant string
 * @receiver Date
 * @param timezone TimeZone
 * @return String
 */
fun Date.toIsoOffsetDateTimeString(timezone: TimeZone? = TIMEZONE_UTC): String =
        format(ISO_OFFSET_DATE_TIME_MILLIS, timezone)


/**
 * Converts date to date model without timezone offset as ISO 8601 compliant string
 * @receiver Date
 * @param timezone TimeZone
 * @return String
 */
fun Date.toIsoLocalDateTimeString(timezone: TimeZone? = TIMEZONE_UTC): String =
        format(ISO_LOCAL_DATE_TIME_MILLIS, timezone)


/**
 * Converts date to date model with timezone offset as ISO 8601 date string
 * @receiver Date
 * @return String
 */
fun Date.toLocalDateString(): String =
        SimpleDateFormat(ISO_LOCAL_DATE, Locale.US)
                .format(this)


/**
 * Converts string to Date using the first of the given patterns that parses it
 * @receiver String the model string
 */
fun String.toDate(vararg patterns: String = arrayOf(
        ISO_OFFSET_DATE_TIME_MILLIS,
        "yyyy-MM-dd'T'HH:mm:ss.SSSZZZ",
        "yyyy-MM-dd'T'HH:mm:ss.SSSZZ",
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        ISO_OFFSET_DATE_TIME,
        "yyyy-MM-dd'T'HH:mm:ssZZZ",
        "yyyy-MM-dd'T'HH:mm:ssZZ",
        "yyyy-MM-dd'T'HH:mm:ssZ",
        ISO_LOCAL_DATE_TIME_NANOS,
        ISO_LOCAL_DATE_TIME_MILLIS,
        ISO_LOCAL_DATE_TIME)): Date =
        replace(Regex("([+-])(\\d{2}):(\\d{2})\$"), "\$1\$2\$3")
                .replace(Regex("Z\$"), "+0000")
                .let { sanitizedString ->
                    patterns.map { SimpleDateFormat(it, Locale.US) }
                            .fold<SimpleDateFormat, Date?>(null) { value, pattern ->
                                value ?: try {
                                    // Patterns are tried in order and the first success wins, so
                                    // patterns with fractions and offsets come before shorter
                                    // ones. SimpleDateFormat.parse(String) may stop before the end
                                    // of the text, so a shorter pattern listed first could accept
                                    // a longer string and drop part of it.
                                    pattern.parse(sanitizedString)
                                } catch (ignored: ParseException) {
                                    // A failed pattern yields null so the next one is tried; only
                                    // when all of them fail is a ParseException thrown below.
                                    null
                                }
                            }
                }
                ?: throw ParseException("Cannot parse timestamp $this!", 0)
