/*
 * Pairs the output flags units and naValue with a factory that builds a date formatter for the
 * current default locale.
 */
package com.fenletix.android.commons.model.enums

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

enum class Decoration(val units: Boolean, val naValue: Boolean, private val dateFormatGetter: (Locale) -> DateFormat) {
	/**
	 * PLAIN fixes UTC; UNITS and UNITS_NA share its pattern but keep the formatter's default time
	 * zone.
	 */
	PLAIN(false, false, { locale -> SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", locale)
			.apply { timeZone = TimeZone.getTimeZone("UTC") } }),
	UNITS(true, false, { locale ->
														SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", locale) }),
	UNITS_NA(true, true, { locale ->
														SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", locale) }),
	TIME(false, false, { DateFormat.getTimeInstance() }),
	DATE(false, false, { DateFormat.getDateInstance() }),
	DATE_TIME(false, false, { DateFormat.getDateTimeInstance() });

	/**
	 * Each read builds a new DateFormat; the last three entries ignore the locale.
	 */
	@Suppress("unused")
	val dateFormat: DateFormat
		get() = dateFormatGetter(Locale.getDefault())
}
