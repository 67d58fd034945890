/*
 * Stores a log entry's extras as one string, one extra per line, with fields joined by "|" and the
 * type id first. toExtraString writes that text and toLogEntryExtra parses it back. Lines whose id
 * or fields aren't understood become LogEntryUnknownExtra holding the split fields. When written
 * again, those fields are joined unchanged, so unknown lines survive a round trip.
 */
package com.fenletix.logbook.feature.trips.model

import com.fenletix.android.sensors.data.LatLng
import com.fenletix.logbook.feature.trips.realm.LogEntry
import kotlin.reflect.KClass
import kotlin.reflect.safeCast

val LogEntryPositionFixLocation.latLng: LatLng
    get() = LatLng(latitude = lat, longitude = lng)

/**
 * True only when latitude, longitude and bearing are all finite numbers; a fix read without a
 * bearing field has NaN and fails.
 */
fun LogEntryPositionFixLocation.isValid(): Boolean = !lat.isInfinite() && !lat.isNaN()
        && !lng.isInfinite() && !lng.isNaN()
        && !bearing.isInfinite() && !bearing.isNaN()

/**
 * A null extras string gives an empty list, and non-position extras are dropped.
 */
val LogEntry.listOfPositions: List<LogEntryPositionFixLocation>
    get() = extras?.toLogEntryExtra(LogEntryPositionFixLocation::class) ?: emptyList()

/** Type specific */

fun <T : LogEntryExtra> String.toLogEntryExtra(type: KClass<T>): List<T> = this.toLogEntryExtra()
    .mapNotNull { e -> type.safeCast(e) }

/**
 * Runs of CR/LF count as one line break, but an empty string or trailing break still yields a
 * line; "" parses to one unknown extra, not an empty list.
 */
fun String.toLogEntryExtra(): List<LogEntryExtra> = this.split("[\\n\\r]+".toRegex())
    .map { line -> line.split("|") }
    .map { data -> data.firstOrNull() to data }
    .map { (identification, data) ->
        LogEntryExtraType.values().find { it.id == identification } to data
    }
    .map { (type, data) ->
        when (type) {
            LogEntryExtraType.POSITION_FIX -> {
                val lat = data.getOrNull(1)?.toDouble()
                val lng = data.getOrNull(2)?.toDouble()
                val bearing = data.getOrNull(3)?.toDouble() ?: Double.NaN
                val name = data.getOrNull(4) ?: ""
                // Example: "POSFIX|52.1|4.3|NaN|Dock" becomes a fix named Dock with bearing NaN. A
                // line with no latitude or longitude stays unknown.
                if (lat != null && lng != null) LogEntryPositionFixLocation(name = name, lat = lat, lng = lng, bearing = bearing)
                else LogEntryUnknownExtra(data)
            }
            LogEntryExtraType.AUTOLOG -> LogEntryAutoData()
            else -> LogEntryUnknownExtra(data)
        }
    }

fun Array<LogEntryExtra>.toExtraString(): String? = toList().toExtraString()

/**
 * An empty collection, or one where every extra maps to null, gives null instead of an empty
 * string.
 */
fun Collection<LogEntryExtra>.toExtraString(): String? = mapNotNull { it.toExtraString() }
    .takeIf { it.isNotEmpty() }
    ?.joinToString("\n")

fun LogEntryExtra.toExtraString(): String? =
    when (this) {
        is LogEntryPositionFixLocation -> listOf(
            LogEntryExtraType.POSITION_FIX.id,
            lat,
            lng,
            bearing,
            name.replace("[\\n\\r|]".toRegex(), "")
        )
        is LogEntryAutoData -> listOf(
            LogEntryExtraType.AUTOLOG.id
        )
        is LogEntryUnknownExtra -> data
        else -> null
    }?.joinToString("|")
