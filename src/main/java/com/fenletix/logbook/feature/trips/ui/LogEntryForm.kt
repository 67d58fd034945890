/*
 * Loads or creates a log entry from a navigation reference, gives it the ongoing trip when it has
 * none, and opens the form that matches its entry type. The shared form shell adds map, update and
 * pause menu items and refuses to save an entry without a position. A separate composable copies
 * live NMEA position, course, speed and log readings onto the entity while sensor updating is
 * switched on. The relation-chooser variant wraps the same shell with person and yacht pickers,
 * and its caller owns the sensor switch.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PauseCircleFilled
import androidx.compose.material.icons.filled.PlayCircleFilled
import androidx.compose.material.icons.filled.Public
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.feature.contacts.ui.PeopleList
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.forms.FormWrapper
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.entity.EntityColumnForm
import com.fenletix.android.ui.entity.RelationFormContent
import com.fenletix.android.ui.entity.RelationChoosers
import com.fenletix.android.ui.entity.chooseFrom
import com.fenletix.logbook.feature.nmea.ui.NmeaViewModel
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.realm.type
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter

private val GROUP_CONTACTS = Trip()
private val GROUP_OTHERS = Trip()

@Composable
fun ScreenContext.LogEntryForm(
    reference: LogEntryReference,
    model: LogEntryFormViewModel = hiltViewModel()
) {
    // Keyed on the reference, so the entity is set again only when a different reference arrives.
    // An id that is missing or does not parse as a UUID is passed as null.
    LaunchedEffect(reference) {
        model.setEntity(reference.id?.toUuidOrNull()) {
            reference.take()
        }
    }
    val logEntry = model.entity.collectAsState()
    val ongoingTripState = model.ongoingTrip.collectAsState()
    // Remembered per emitted entity, so it resets to that entity's trip. The form is gated on this
    // state rather than on entity.trip, so the assignment in the effect below triggers a
    // recomposition.
    val tripState = remember(logEntry.value) { mutableStateOf(logEntry.value?.trip) }
    LaunchedEffect(logEntry.value, ongoingTripState.value) {
        // Fills the trip only when an entity is loaded, it has no trip yet, and an ongoing trip
        // exists. An existing trip is never overwritten.
        if (logEntry.value != null && logEntry.value?.trip == null && ongoingTripState.value != null) {
            logEntry.value?.trip = ongoingTripState.value
            tripState.value = ongoingTripState.value
        }
    }
    // Nothing renders until a trip is known, so an entry with no trip and no ongoing trip shows an
    // empty screen. A non-null tripState implies a non-null entity, which is why the `!!` below
    // holds.
    if (tripState.value != null) {
        // AUTO entries and entries with a null type are not edited here; the screen leaves
        // instead.
        if (logEntry.value?.type !in listOf(LogEntryType.AUTO, null)) {
            LogEntryForm(logEntry.value!!)
        } else {
            // Keyed on Unit, so the back navigation fires once when this branch is entered, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                navController.popBackStack()
            }
        }
    }
}

@Composable
fun ScreenContext.LogEntryForm(entity: LogEntry) {
    // LIGHTS and SAILS share one form, and so do MANUAL and AUTO. AUTO reaches ManualForm only
    // when this overload is called directly.
    when (entity.type) {
        LogEntryType.ENGINE -> EngineForm(entity)
        LogEntryType.LIGHTS, LogEntryType.SAILS  -> LightSailsForm(entity)
        LogEntryType.NARRATIVE  -> NarrativeForm(entity)
        LogEntryType.WEATHER  -> WeatherForm(entity)
        LogEntryType.PHOTO  -> PhotoForm(entity)
        LogEntryType.MAINTENANCE  -> MaintenanceLogForm(this, entity)
        LogEntryType.POSITION_FIX  -> PositionFix(entity)
        LogEntryType.MANUAL, LogEntryType.AUTO -> ManualForm(entity)
    }
}

@Composable
fun collectAndUpdateBaseSensorStates4LogEntry(
    entity: LogEntry?,
    nmeaChartVM: NmeaViewModel = hiltViewModel()
): BaseSensorStates4LogEntry {
    // Sensors start streaming only for entities without an id, that is, new ones. The state is
    // recreated when the entity changes and is returned so callers can toggle it.
    val shouldUpdateSensors = remember(entity) { mutableStateOf(entity?.id == null) }
    // While updating is off, the filter drops emissions, so each collected value keeps the last
    // accepted reading. The initial value is null.
    val location = nmeaChartVM.locationUpdates().filter { shouldUpdateSensors.value == true }.collectAsState(null)
    val cog = nmeaChartVM.cogUpdates().filter { shouldUpdateSensors.value == true }.collectAsState(null)
    val sog = nmeaChartVM.sogUpdates().filter { shouldUpdateSensors.value == true }.collectAsState(null)
    val log = nmeaChartVM.tripLogUpdates().filter { shouldUpdateSensors.value == true }.collectAsState(null)
    // Each new non-null reading is written into the entity. The initial null leaves existing
    // fields untouched, and latitude and longitude are always written as a pair.
    LaunchedEffect(entity, location.value) {
        if (location.value != null) {
            entity?.latitude = location.value?.latitude
            entity?.longitude = location.value?.longitude
        }
    }
    LaunchedEffect(entity, cog.value) {
        if (cog.value != null) {
            entity?.cog = cog.value
        }
    }
    LaunchedEffect(entity, sog.value) {
        if (sog.value != null) {
            entity?.sog = sog.value
        }
    }
    LaunchedEffect(entity, log.value) {
        if (log.value != null) {
            entity?.log = log.value
        }
    }
    return BaseSensorStates4LogEntry(shouldUpdateSensors, location, cog, sog, log)
}

@Composable
fun ScreenContext.LogEntryForm(
    entity: LogEntry,
    isDuplicate: Boolean = false,
    onSetShouldUpdateSensors: ((Boolean) -> Unit)? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    indicators: @Composable () -> Unit,
    content: @Composable FormContent.() -> Unit
) {
    FormWrapper(FormContent.Title.Above, null, onCheckedChange) { form ->
        var shouldUpdateSensors by remember { mutableStateOf(entity.id == null) }
        // The switch starts on only for new entities. The setter updates the local state and also
        // notifies the optional outer callback, keeping the two in step.
        form.LogEntryForm(entity, isDuplicate, shouldUpdateSensors, onSave, onDelete, { shouldUpdateSensors = it; onSetShouldUpdateSensors?.invoke(it) }, indicators, content)
    }
}

@Composable
private fun FormContent.LogEntryForm(
    entity: LogEntry,
    isDuplicate: Boolean = false,
    shouldUpdateSensors: Boolean,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    onSetShouldUpdateSensors: (Boolean) -> Unit,
    indicators: @Composable () -> Unit,
    content: @Composable FormContent.() -> Unit
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // True while the entity has no id; it gates the update and pause items and the indicators.
    val isNew by remember { derivedStateOf { entity.id==null } }
    if (entity.trip != null) {
        // The map item exists only once a trip is assigned, and the trip is read again when the
        // item is clicked.
        MenuItem(
            MenuItem(10, Icons.Default.Public, R.string.show_on_map, true) {
            navController.navigate(TripMapReference(entity.trip!!))
        })
    }
    // Update and pause share id 1005 and have opposite visibility conditions. For a new entity
    // exactly one of them shows; for a saved entity neither shows.
    MenuItem(
        MenuItem(1005, Icons.Default.PlayCircleFilled, R.string.update, true,
            { isNew && !shouldUpdateSensors },
            action = { onSetShouldUpdateSensors(true) })
    )
    MenuItem(
        MenuItem(1005, Icons.Default.PauseCircleFilled, R.string.pause, true,
            { isNew && shouldUpdateSensors },
            action = { onSetShouldUpdateSensors(false) })
    )
    MenuItem(
        MenuItem(1009, Icons.Default.Delete, android.R.string.cancel, true,
            { false },
            action = { TODO() })
    )
    IndicatorsWrapper(isNew, indicators) {
        EntityColumnForm(
            entity = entity,
            isDuplicate = isDuplicate,
            onSave = {
                // Without geo coordinates the entry is not saved
                if (entity.latitude == null || entity.longitude == null) {
                    // The prompt is shown from a coroutine in the composition scope. Both button
                    // handlers are empty, so the entry stays unsaved and the form stays open.
                    scope.launch {
                        prompt {
                            message(R.string.message_log_position_unknown)
                            positive(android.R.string.ok) {}
                            navigator(android.R.string.cancel) {}
                        }.show(context)
                    }
                } else {
                    // Reached only when both latitude and longitude are set.
                    onSave()
                }
            },
            onDelete = onDelete,
            content = content)
    }
}

@Composable
fun ScreenContext.LogEntryFormRelationChooser(
    entity: LogEntry,
    people: List<Person>,
    isDuplicate: Boolean = false,
    shouldUpdateSensors: Boolean,
    onSetShouldUpdateSensors: (Boolean) -> Unit,
    onChange: ((Boolean) -> Unit)? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    indicator: @Composable () -> Unit,
    content: @Composable RelationFormContent.() -> Unit
) {
    // People are picked through PeopleList and yachts through YachtList. The current selection is
    // cast with `as?`, so a selection of the other type shows nothing as highlighted. Each chosen
    // relation scope becomes the receiver of the shared form shell and is also handed to the
    // caller's content.
    FormWrapper(FormContent.Title.Above, onChange, onCheckedChange) { form ->
        form.RelationChoosers(
            choosers = arrayOf(
                Person::class.chooseFrom { title, selected, onSelected ->
                    PeopleList(title = title, highlighted = selected as? Person, onSelect = { onSelected(it) })
                },
                Yacht::class.chooseFrom { title, selected, onSelected ->
                    YachtList(title = title, selected = selected as? Yacht, onSelect = { onSelected(it) })
                },
            )
        ) { relation ->
            relation.LogEntryForm(
                entity = entity,
                isDuplicate =  isDuplicate,
                shouldUpdateSensors = shouldUpdateSensors,
                onSave = onSave,
                onDelete = onDelete,
                onSetShouldUpdateSensors = onSetShouldUpdateSensors,
                indicators = indicator,
                content = { content(relation) }
            )
        }
    }
}
