package com.fenletix.logbook.feature.trips.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilledIconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.forms.MultiLineTextFormField
import com.fenletix.android.ui.compose.forms.OptionalNumberFormField
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.realm.LogEntry

/**
 * Entry form for a logbook entry recording the engine RPM.
 *
 * Binds the entry to the view model and delegates to the [EngineForm] overload.
 *
 * @receiver screen context providing navigation helpers
 * @param entity the log entry to view or edit
 */
@Composable
fun ScreenContext.EngineForm(
    entity: LogEntry,
    viewModel: LogEntryFormViewModel = hiltViewModel<LogEntryFormViewModel>(key = entity.originId.toString()),
) {
    // Keyed on entity so the view model is rebound only when a different entry is shown, not on
    // every recomposition.
    LaunchedEffect(entity) { viewModel.setEntity(entity) }
    collectAndUpdateBaseSensorStates4LogEntry(entity)
    // Save and delete run inside performWhileBack, so the view model acts as the form is left.
    EngineForm(entity = entity,
        lastRpm = viewModel.lastRpm.collectAsState().value,
        indicators = { },
        onSave = { performWhileBack { viewModel.save() } },
        onDelete = { performWhileBack { viewModel.delete() } })
}

/**
 * Renders the body of [EngineForm].
 */
@Composable
fun ScreenContext.EngineForm(
    entity: LogEntry, lastRpm: Int?,
    indicators: @Composable () -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit,
) {
    // Remembers the RPM the toggle restores when switching the engine back on. Seeded from the
    // entry's stored RPM when it is positive, otherwise 1000, so turning the engine on never
    // restores 0 or null.
    var lastEntered by remember { mutableIntStateOf(if ((entity.engine ?: -1) > 0) entity.engine!! else 1000) }
    LogEntryForm(entity, onSave = onSave, onDelete = onDelete, indicators = indicators) {
        // A value equal to the previous entry's RPM is rejected
        var value by OptionalNumberFormField(R.string.engine, entity::engine, hint = R.string.rpm,
            validator = { newValue: Int? -> if (newValue == lastRpm) R.string.error_same_as_last_entry else null }) { newValue: Int? ->
            if (newValue != null && newValue > 0) lastEntered = newValue
        }
        // Keyed on value so the toggle state is rebuilt whenever the field changes; a null or zero
        // RPM counts as engine off.
        val engineOn by remember(value) { derivedStateOf { (value ?: 0) > 0 } }
        // Toggles between engine off (0) and the last entered RPM
        FilledIconToggleButton(
            checked = engineOn,
            onCheckedChange = { value = if ((value ?: 0) == 0) lastEntered else 0 },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        ) { Text(stringResource(R.string.engine)) }
        MultiLineTextFormField(R.string.comment, entity::comment)
    }
}

/** Design-time preview of the engine form. */
@Preview
@Composable
private fun EngineFormPreview() {
    MaterialTheme {
        // The preview passes null as lastRpm, so only a null field value hits the
        // same-as-last-entry error there.
        previewScreenContext().EngineForm(
            entity = LogEntry().apply { comment = "Preview" },
            lastRpm = null,
            indicators = { },
            onSave = { },
            onDelete = { },
        )
    }
}
