/*
 * Converts between epoch milliseconds, java.util.Date and RealmInstant, and routes comparison and
 * formatting of instants through Date. Each RealmInstant helper first reduces the instant to epoch
 * milliseconds through time, so any nanoseconds below one millisecond are dropped.
 */
package com.fenletix.android.persistence

import com.fenletix.android.support.Decoration
import com.fenletix.android.support.format
import com.fenletix.android.support.toIsoLocalDateTimeString
import com.fenletix.android.support.toIsoOffsetDateTimeString
import io.realm.kotlin.types.RealmInstant
import java.util.Date
import java.util.TimeZone

/**
 * Splits milliseconds into whole seconds and leftover nanoseconds, e.g. 1_500 gives 1 second and
 * 500_000_000 nanoseconds.
 */
fun Long.toRealmInstant() = RealmInstant.from(this / 1_000, (this % 1_000).toInt() * 1_000_000)

/**
 * This functions provides a shortcut to convert Java [Date] into APIs [RealmInstant].
 */
fun Date.toRealmInstant(): RealmInstant = RealmInstant.from(time / 1_000, (time % 1_000).toInt() * 1_000_000)

/**
 * Truncates to whole milliseconds, e.g. 1 second plus 500_999_999 nanoseconds gives 1000 + 500 =
 * 1500.
 */
val RealmInstant.time: Long
    get() = epochSeconds * 1000 + nanosecondsOfSecond / 1_000_000

fun RealmInstant.toDate() = Date(time)

fun RealmInstant.after(date: Date): Boolean = toDate().after(date)

fun RealmInstant.after(instant: RealmInstant) = toDate().after(instant.toDate())

fun Date.after(instant: RealmInstant) = after(instant.toDate())

fun RealmInstant.before(date: Date): Boolean = toDate().before(date)

fun RealmInstant.before(instant: RealmInstant) = toDate().before(instant.toDate())

fun Date.before(instant: RealmInstant) = before(instant.toDate())

/**
 * A null instant is passed on as a null Date to the Date formatter.
 */
@Suppress("unused")
fun RealmInstant?.format(offset: Int, decoration: Decoration) = this?.toDate().format(offset, decoration)

@Suppress("unused")
fun RealmInstant?.format(offset: Int, format: String) = this?.toDate().format(offset, format)

/**
 * Without an argument the text is written in UTC.
 */
fun RealmInstant.toIsoOffsetDateTimeString(timezone: TimeZone = TimeZone.getTimeZone("UTC")) = toDate().toIsoOffsetDateTimeString(timezone)

fun RealmInstant.toIsoLocalDateTimeString(timezone: TimeZone = TimeZone.getTimeZone("UTC")) = toDate().toIsoLocalDateTimeString(timezone)

/** Epoch milliseconds, as [time]; for callers reading it in getter form. */
@JvmName("timeOf")
fun RealmInstant.getTime(): Long = time
