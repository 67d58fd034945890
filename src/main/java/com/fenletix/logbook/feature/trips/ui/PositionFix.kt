/*
 * Edits a position fix entry. Latitude, longitude and the list of lines of position are state held
 * per entity and are reset when the entity changes; the lines are read from the entry's extras.
 * Adding a line swaps the form for a point-of-interest list, and picking a point adds a line with
 * bearing 0.0. Any change to the lines reruns updatePositionFix. Save and delete go through
 * savePositionFix and deletePositionFix while navigating back.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.pois.ui.PointOfInterestList
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.model.LogEntryPositionFixLocation
import com.fenletix.logbook.feature.trips.model.toLogEntryExtra
import com.fenletix.logbook.feature.trips.realm.LogEntry

/**
 * Entry form of a position fix: lines of position, each a bearing taken to a point of interest,
 * whose intersection gives the entry's position. The lines are kept in the entry's extras.
 */
@Composable
fun ScreenContext.PositionFix(
    entity: LogEntry,
    viewModel: LogEntryFormViewModel = hiltViewModel<LogEntryFormViewModel>(key = entity.originId.toString()),
) {
    LaunchedEffect(entity) { viewModel.setEntity(entity) }
    val latitude = remember(entity) { mutableStateOf(entity.latitude) }
    val longitude = remember(entity) { mutableStateOf(entity.longitude) }
    // The extras as first read, passed to updatePositionFix along with the current lines.
    val initialExtras = remember(entity) { mutableStateOf(entity.extras) }
    // Empty when the entry has no extras. A snapshot state list, so adding, removing or replacing
    // a line recomposes the form.
    val lops = remember(entity) { (entity.extras?.toLogEntryExtra(LogEntryPositionFixLocation::class) ?: emptyList()).toMutableStateList() }
    // While a point of interest is chosen for a new line of position, the list replaces the form.
    var isChoosing by remember { mutableStateOf(false) }
    if (isChoosing) {
        // A null choice adds nothing but still closes the list; a new line starts with bearing 0.0
        // until it is turned.
        PointOfInterestList(title = stringResource(R.string.position_fix), onSelect = { poi ->
            poi?.let { lops += LogEntryPositionFixLocation(it.name, it.latitude, it.longitude, 0.0) }
            isChoosing = false
        })
        // Returning here leaves the form out of this composition while the list is shown.
        return
    }
    LogEntryForm(entity,
        onSave = { performWhileBack { savePositionFix(viewModel) } },
        onDelete = { performWhileBack { deletePositionFix(viewModel) } },
        indicators = { }) {
        val form = this
        // The position is computed again whenever a line of position is added, removed or turned.
        LaunchedEffect(lops.toList()) { updatePositionFix(entity, form, latitude, longitude, lops, initialExtras) }
        PositionFixLatitudeRow(form, latitude)
        PositionFixLongitudeRow(form, longitude)
        // A line is removed only after the dialog is confirmed.
        var toDelete by rememberConfirmationDialog<LogEntryPositionFixLocation>(question = { askToDeleteItemText(it) }) { lops.remove(it) }
        lops.forEachIndexed { index, lop ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                LocationFlagIcon(lop)
                Text(lop.name, modifier = Modifier.weight(1f))
                IconButton(onClick = { toDelete = lop }) { Icon(Icons.Default.Delete, null) }
            }
            // The index makes each bearing field's name unique. A cleared bearing is stored as
            // NaN. The line is replaced with a copy rather than changed in place, so the state
            // list sees the change.
            CompassFormField(name = "bearing$index", rawValue = lop.bearing, compassValue = null) { bearing ->
                lops[index] = lop.copy(bearing = bearing ?: Double.NaN)
            }
        }
        OutlinedButton(onClick = { isChoosing = true }) { Text(stringResource(R.string.add)) }
    }
}
