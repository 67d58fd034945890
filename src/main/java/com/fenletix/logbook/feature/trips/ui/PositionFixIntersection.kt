/*
 * Estimates a position from the bearings in lops by intersecting every valid pair of them and
 * averaging the crossing points. The result goes into three places: the latitude and longitude
 * form state, the log entry, and the return value.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.fenletix.android.sensors.data.intersection
import com.fenletix.logbook.feature.trips.model.LogEntryPositionFixLocation
import com.fenletix.logbook.feature.trips.model.latLng
import com.fenletix.logbook.feature.trips.model.isValid
import com.fenletix.logbook.feature.trips.model.toExtraString
import com.fenletix.logbook.feature.trips.realm.LogEntry

@Suppress("kotlin:S6518", "MagicNumber")
internal fun PositionFixIntersection(
    lops: SnapshotStateList<LogEntryPositionFixLocation>,
    entry: LogEntry,
    latitude: MutableState<Double?>,
    longitude: MutableState<Double?>
): Pair<Double, Double> {
    // Every ordered pair of distinct entries is tried, so each unordered pair is counted twice.
    // Each bearing is turned to its reciprocal first, e.g. 350 becomes (350+180)%360 = 170.
    val intersections = lops.flatMap { lop1 -> lops.filter { it != lop1 }.map { lop2 -> lop1 to lop2 } }
        .mapNotNull { (lop1, lop2) ->
            if (!lop1.isValid() || !lop2.isValid()) null
            else intersection(lop1.latLng, (lop1.bearing + 180.0) % 360.0,
                lop2.latLng, (lop2.bearing + 180.0) % 360.0)
        }
    // With no intersections, average() of an empty list gives NaN, so the form state holds NaN.
    val avgLatitude = intersections.map { it.latitude }.average()
    val avgLongitude = intersections.map { it.longitude }.average()
    latitude.value = avgLatitude
    longitude.value = avgLongitude
    // Non-finite averages are stored in the entry as null instead of NaN.
    entry.latitude = if (avgLatitude.isFinite()) avgLatitude else null
    entry.longitude = if (avgLongitude.isFinite()) avgLongitude else null
    // The extras string is rebuilt from all entries, including invalid ones.
    entry.extras = lops.toExtraString()
    return avgLatitude to avgLongitude
}
