/*
 * Describes output styles: each constant pairs a units flag and an NA flag with a factory for its
 * DateFormat, and dateFormat builds that format from the current default locale.
 */
package com.fenletix.android.support

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

enum class Decoration(val units:Boolean, val naValue: Boolean, private val dateFormatGetter: (Locale) -> DateFormat) {

    /**
     * The PLAIN styles pin the time zone to UTC, while the UNITS styles keep the formatter's
     * default zone.
     */
    PLAIN(false, false, { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", it).apply { timeZone = TimeZone.getTimeZone("UTC") } }),
    PLAIN_NA(false, true, { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", it).apply { timeZone = TimeZone.getTimeZone("UTC") } }),
    UNITS(true, false, { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", it) }),
    UNITS_NA(true, true, { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", it) }),
    TIME(false, false, { DateFormat.getTimeInstance() }),
    TIME_SHORT(false, false, { DateFormat.getTimeInstance(DateFormat.SHORT) }),
    DATE(false, false, { DateFormat.getDateInstance() }),
    DATE_TIME(false, false, { DateFormat.getDateTimeInstance() }),
    DATE_TIME_SHORT(false, false, { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT) });

    /**
     * Calls the factory on every read, so each caller gets a new formatter for the locale at that
     * moment.
     */
    val dateFormat: DateFormat
        get() = dateFormatGetter(Locale.getDefault())


}
