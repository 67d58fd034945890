/*
 * Shows a narrative log entry either as a new entry from a route or as an existing entity. The
 * route version has the view model build a new entry from the narrative name, waits until that
 * entry has a trip, and then hands it to the entity version. The entity version registers the
 * entry with a view model keyed by its originId, and it saves or deletes while navigating back.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.forms.MultiLineTextFormField
import com.fenletix.android.ui.compose.forms.TitleFormField
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.support.narrativeEnum

/**
 * New narrative entry of the referenced type, attached to the ongoing trip.
 */
@Composable
fun ScreenContext.NarrativeForm(
    reference: NarrativeTypeReference,
    model: LogEntryFormViewModel = hiltViewModel()
) {
    LaunchedEffect(reference) {
        model.setEntity(null) {
            // Narrative.valueOf throws on a name that is not in the enum; the entry stores the
            // enum's toString as its narrative.
            LogEntry(_type = LogEntryType.NARRATIVE.name, narrative = Narrative.valueOf(reference.narrative).toString())
        }
    }
    val entity by model.entity.collectAsState()
    val ongoingTrip by model.ongoingTrip.collectAsState()
    // Shown once the entry has a trip; a new entry takes the ongoing one.
    LaunchedEffect(entity, ongoingTrip) {
        if (entity?.trip == null) entity?.trip = ongoingTrip
    }
    // With no ongoing trip the entry never gets a trip, so nothing is shown.
    entity?.takeIf { it.trip != null }?.let { NarrativeForm(it, model) }
}

/**
 * Form of a narrative entry: the narrative's title and a comment.
 */
@Composable
fun ScreenContext.NarrativeForm(
    entity: LogEntry,
    viewModel: LogEntryFormViewModel = hiltViewModel<LogEntryFormViewModel>(key = entity.originId.toString()),
) {
    // The view model is keyed by originId, so each entry gets its own.
    LaunchedEffect(entity) { viewModel.setEntity(entity) }
    collectAndUpdateBaseSensorStates4LogEntry(entity)
    LogEntryForm(entity,
        onSave = { performWhileBack { viewModel.save() } },
        onDelete = { performWhileBack { viewModel.delete() } },
        indicators = { }) {
        // A title is shown only when the stored narrative maps back to an enum value.
        entity.narrativeEnum?.let { TitleFormField(it.titleId) }
        MultiLineTextFormField(R.string.comment, entity::comment)
    }
}
