/*
 * Builds readable labels for a Trip: its number, its name, its places and its date or time span.
 * Each label is made by dropping empty parts and joining what remains, so a trip with missing data
 * still gives a tidy string. displayName combines nameAndNumber, openingClosingPlace and dateSpan.
 * All timestamp text comes from the Trip's own formatOpeningTimestamp and formatClosingTimestamp.
 */
package com.fenletix.logbook.support

import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.logbook.model.realm.Trip

fun Trip.displayName(): String = "${nameAndNumber()}: ${openingClosingPlace()} (${dateSpan()})"

fun Trip.shortDisplayName(): String = "$name: ${openingClosingPlace()}"

/**
 * A null, zero or negative number gives an empty string, so nameAndNumber then shows the name
 * alone.
 */
fun Trip.number(): String = number?.takeIf { it > 0 }?.let { "#$it" } ?: ""

fun Trip.nameAndNumber(): String = listOf(number(), name).filter { it.isNotEmpty() }.joinToString(" ")

/**
 * distinct collapses a trip that opens and closes on the same date into one date, rather than "d -
 * d".
 */
fun Trip.dateSpan(): String = listOf(
	formatOpeningTimestamp(Decoration.DATE),
	formatClosingTimestamp(Decoration.DATE)
)
	.filter { it.isNotEmpty() }
	.distinct()
	.joinToString(" - ")

fun Trip.dateTimeSpanShort(): String {
	val openingDate = formatOpeningTimestamp(Decoration.DATE)
	val openingTime = formatOpeningTimestamp(Decoration.TIME)
	// The closing date is kept only when it differs from the opening date, so a same-day trip
	// reads as "date 09:00 - 17:00".
	val closingDate = formatClosingTimestamp(Decoration.DATE)
		.takeIf { it.isNotEmpty() }
		?.takeIf { it != formatOpeningTimestamp(Decoration.DATE) }
	val closingTime = formatClosingTimestamp(Decoration.TIME)
		.takeIf { it.isNotEmpty() }
	return buildString {
		append(openingDate)
		append(" ")
		append(openingTime)
		if ((closingDate != null) || (closingTime != null))
			append(" - ")
		if (closingDate != null)
			append(closingDate)
		if ((closingDate != null) && (closingTime != null))
			append(" ")
		if (closingTime != null)
			append(closingTime)
	}
}

fun Trip.dateTimeSpan(): String =
	listOf(
		formatOpeningTimestamp(Decoration.DATE_TIME),
		formatClosingTimestamp(Decoration.DATE_TIME)
	)
		.filter { it.isNotEmpty() }
		.distinct()
		.joinToString(" - ")

/**
 * Only the first non-blank line of each multi-line place is used, and identical opening and
 * closing places collapse into one.
 */
fun Trip.openingClosingPlace(): String =
	arrayOf(
		openingPlace.split("\n").firstOrNull { it.isNotBlank() },
		closingPlace.split("\n").firstOrNull { it.isNotBlank() }
	)
		.filterNotNull()
		.distinct()
		.joinToString(" - ")

fun Trip.isOngoing(): Boolean = (closingTimestamp == null)
