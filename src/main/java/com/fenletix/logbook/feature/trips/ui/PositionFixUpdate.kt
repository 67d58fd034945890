/*
 * Syncs the form's position fix with the entry. It either loads stored coordinates or recomputes
 * them from lops, then updates the form's changed and valid flags for extras.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.trips.model.LogEntryPositionFixLocation
import com.fenletix.logbook.feature.trips.realm.LogEntry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updatePositionFix(
    entry: LogEntry,
    formContent: FormContent,
    latitude: MutableState<Double?>,
    longitude: MutableState<Double?>,
    lops: SnapshotStateList<LogEntryPositionFixLocation>,
    initialExtras: MutableState<String?>) {
    // Only a saved entry, one with a non-null id, loads its stored coordinates, and only while
    // both fields are still empty.
    if (entry.id != null && latitude.value == null && longitude.value == null) {
        latitude.value = entry.latitude
        longitude.value = entry.longitude
    } else withContext(Dispatchers.Default) {
        PositionFixIntersection(lops, entry, latitude, longitude)
    }
    formContent.changedValue("extras", entry.extras != initialExtras.value)
    // If either coordinate is null or NaN, for example because there were no intersections, extras
    // is marked invalid.
    formContent.validValue("extras", latitude.value?.isFinite() == true && longitude.value?.isFinite() == true)
}
