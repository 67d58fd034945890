/*
 * Builds display strings for a trip from its name, number, places and opening and closing
 * timestamps. The longer forms are made from the smaller ones: displayName combines nameAndNumber,
 * openingClosingPlace and dateSpan. Empty parts are left out, and an opening and closing value
 * that format the same are shown once.
 */
package com.fenletix.logbook.feature.trips.support

import com.fenletix.android.support.Decoration
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.formatClosingTimestamp
import com.fenletix.logbook.feature.trips.realm.formatOpeningTimestamp

fun Trip.displayName(): String = "${nameAndNumber()}: ${openingClosingPlace()} (${dateSpan()})"

fun Trip.shortDisplayName(): String = "$name: ${openingClosingPlace()}"

/**
 * A null, zero or negative number gives an empty string, and 7 gives "#7".
 */
fun Trip.number(): String = number?.takeIf { it > 0 }?.let { "#$it" }.orEmpty()

fun Trip.nameAndNumber(): String = listOf(number(), name).filter { it.isNotEmpty() }.joinToString(" ")

/**
 * For a trip that opens and closes on the same day, both dates format alike, so distinct leaves a
 * single date with no dash.
 */
fun Trip.dateSpan(): String = listOf(
        formatOpeningTimestamp(Decoration.DATE),
        formatClosingTimestamp(Decoration.DATE))
        .filter(String::isNotEmpty)
        .distinct()
        .joinToString(" - ")

fun Trip.dateTimeSpanShort(): String {
    val openingDate = formatOpeningTimestamp(Decoration.DATE)
    val openingTime = formatOpeningTimestamp(Decoration.TIME_SHORT)
    // The closing date is dropped when it is empty or the same as the opening date. A same-day
    // trip therefore prints opening date, opening time, a dash and only the closing time.
    val closingDate = formatClosingTimestamp(Decoration.DATE)
            .takeIf(String::isNotEmpty)
            ?.takeIf { it != formatOpeningTimestamp(Decoration.DATE) }
    val closingTime = formatClosingTimestamp(Decoration.TIME_SHORT).takeIf(String::isNotEmpty)
    return StringBuilder()
            .append(openingDate)
            .append(" ")
            .append(openingTime)
            .run {
                // The dash is added only when some closing part remains.
                if (closingDate != null || closingTime != null) append(" - ") else this
            }
            .run {
                if (closingDate != null) append(closingDate) else this
            }
            .run {
                // The space is added only when both the closing date and the closing time are
                // present.
                if (closingDate != null && closingTime != null) append(" ") else this
            }
            .run {
                if (closingTime != null) append(closingTime) else this
            }
            .toString()
}

fun Trip.dateTimeSpan(): String = listOf(
        formatOpeningTimestamp(Decoration.DATE_TIME_SHORT),
        formatClosingTimestamp(Decoration.DATE_TIME_SHORT))
        .filter(String::isNotEmpty)
        .distinct()
        .joinToString(" - ")

/**
 * Only the first non-blank line of each place is used. A place with no such line drops out, and
 * two equal places collapse to one.
 */
fun Trip.openingClosingPlace(): String =
        listOfNotNull(
                openingPlace.split("\n").firstOrNull(String::isNotBlank),
                closingPlace.split("\n").firstOrNull(String::isNotBlank)
        )
                .distinct()
                .joinToString(" - ")

/* Trip status */
val Trip.isOngoing: Boolean
    get() = closingTimestamp == null
