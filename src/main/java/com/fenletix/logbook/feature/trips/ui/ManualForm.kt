/*
 * Builds the form for editing a manual log entry. The stateful overload gets its view models,
 * collects live NMEA sensor readings as Compose state, works out the trip and yacht type, and
 * passes plain values to the stateless overload. All sensor flows are gated by one shared
 * shouldUpdateSensors state, which the user can toggle. The stateless overload lays out the
 * common, sails, lights, weather, crew and comment sections inside a relation chooser that
 * provides save and delete. The preview drives the stateless overload with fixed people, a trip
 * and all sensors set to null.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.feature.contacts.ui.PersonListItem
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.ui.compose.forms.MultiLineTextFormField
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.entity.RelationFormField
import com.fenletix.logbook.feature.nmea.ui.NmeaViewModel
import com.fenletix.logbook.feature.trips.enums.YachtType
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.type
import com.fenletix.logbook.feature.trips.R
import io.realm.kotlin.types.RealmInstant
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The form view model is keyed by the entry's originId, so entries with different originIds get
 * separate view model instances within the same owner.
 */
@Composable
internal fun ScreenContext.ManualForm(
    entity: LogEntry,
    nmeaViewModel: NmeaViewModel = hiltViewModel(),
    viewModel: LogEntryFormViewModel = hiltViewModel(key = entity.originId.toString()),
) {
    // Keyed on entity, so setEntity runs again only when a different entry instance arrives, not
    // on every recomposition.
    LaunchedEffect(entity) { viewModel.setEntity(entity) }
    val people by viewModel.people.collectAsState()
    // shouldUpdateSensors is a writable state (see onSetShouldUpdateSensors below), and the
    // filters on the flows that follow read its value at each emission.
    val (shouldUpdateSensors, location, sensorCog, sensorSog, sensorLog) = collectAndUpdateBaseSensorStates4LogEntry(entity)
    // While shouldUpdateSensors is false, emissions are dropped, so the state keeps the last
    // reading that passed the filter; it stays null until the first one does.
    val sensorHdg by nmeaViewModel.hdgUpdates().filter { shouldUpdateSensors.value }.collectAsState(null)
    val sensorStw by nmeaViewModel.stwUpdates().filter { shouldUpdateSensors.value }.collectAsState(null)
    // Asks for depth from every DataSource and keeps only the first value of the reading; a null
    // reading or an empty values list gives null.
    val sensorDepth by nmeaViewModel.sensorUpdates(Sensor.DPT, DataSource.entries.toTypedArray()).filter { shouldUpdateSensors.value }.map { it?.values?.firstOrNull() }.collectAsState(null)
    // toInt truncates toward zero, so an RPM value of 1850.7 is shown as 1850.
    val sensorRpm by nmeaViewModel.sensorUpdates(Sensor.RPM, DataSource.entries.toTypedArray()).filter { shouldUpdateSensors.value }.map { it?.values?.firstOrNull()?.toInt() }.collectAsState(null)
    val sensorPressure by nmeaViewModel.sensorUpdates(Sensor.BAR, DataSource.entries.toTypedArray()).filter { shouldUpdateSensors.value }.map { it?.values?.firstOrNull() }.collectAsState(null)
    val sensorAirTemperature by nmeaViewModel.sensorUpdates(Sensor.AIR, DataSource.entries.toTypedArray()).filter { shouldUpdateSensors.value }.map { it?.values?.firstOrNull() }.collectAsState(null)
    val sensorRelativeHumidity by nmeaViewModel.sensorUpdates(Sensor.RH, DataSource.entries.toTypedArray()).filter { shouldUpdateSensors.value }.map { it?.values?.firstOrNull()?.toInt() }.collectAsState(null)
    val sensorWindDirection by nmeaViewModel.sensorUpdates(Sensor.TWD_TRUE, DataSource.entries.toTypedArray()).filter { shouldUpdateSensors.value }.map { it?.values?.firstOrNull() }.collectAsState(null)
    val sensorWindSpeed by nmeaViewModel.sensorUpdates(Sensor.TWS, DataSource.entries.toTypedArray()).filter { shouldUpdateSensors.value }.map { it?.values?.firstOrNull() }.collectAsState(null)
    val sensorWaterTemperature by nmeaViewModel.sensorUpdates(Sensor.SST, DataSource.entries.toTypedArray()).filter { shouldUpdateSensors.value }.map { it?.values?.firstOrNull() }.collectAsState(null)
    val ongoingTrip by viewModel.ongoingTrip.collectAsState()
    // The entry's own trip wins; the ongoing trip is the fallback. The remember keys rebuild the
    // derived state when either input changes.
    val trip by remember(entity, ongoingTrip) { derivedStateOf { entity.trip ?: ongoingTrip } }
    // Null when there is no trip or the trip has no yacht, which LogEntryFormSails must accept.
    val yachtType by remember(trip) { derivedStateOf { trip?.yacht?.type } }
    // States are unwrapped here, so the stateless overload sees plain values and recomposes when
    // any of them changes.
    ManualForm(
        entity = entity,
        yachtType = yachtType,
        people = people,
        indicators = {},
        location = location.value,
        sensorHdg = sensorHdg,
        sensorCog = sensorCog.value,
        sensorStw = sensorStw,
        sensorSog = sensorSog.value,
        sensorLog = sensorLog.value,
        sensorDepth = sensorDepth,
        sensorRpm = sensorRpm,
        sensorPressure = sensorPressure,
        sensorAirTemperature = sensorAirTemperature,
        sensorRelativeHumidity = sensorRelativeHumidity,
        sensorWindDirection = sensorWindDirection,
        sensorWindSpeed = sensorWindSpeed,
        sensorWaterTemperature = sensorWaterTemperature,
        shouldUpdateSensors = shouldUpdateSensors.value,
        onSetShouldUpdateSensors = remember(shouldUpdateSensors) { { shouldUpdateSensors.value = it } },
        onSave = remember(this, viewModel) { { performWhileBack { viewModel.save() } } },
        onDelete = remember(this, viewModel) { { performWhileBack { viewModel.delete() } } },
    )
}

/**
 * Takes every value and callback as a parameter and holds no state itself, which lets the preview
 * render it without view models or sensors.
 */
@Composable
internal fun ScreenContext.ManualForm(
    entity: LogEntry,
    yachtType: YachtType?,
    people: List<Person>,
    indicators: @Composable () -> Unit,
    location: LatLng?,
    sensorHdg: Double?,
    sensorCog: Double?,
    sensorStw: Double?,
    sensorSog: Double?,
    sensorLog: Double?,
    sensorDepth: Double?,
    sensorRpm: Int?,
    sensorPressure: Double?,
    sensorAirTemperature: Double?,
    sensorRelativeHumidity: Int?,
    sensorWindDirection: Double?,
    sensorWindSpeed: Double?,
    sensorWaterTemperature: Double?,
    shouldUpdateSensors: Boolean,
    onSetShouldUpdateSensors: (Boolean) -> Unit,
    onSetFirst: ((Boolean) -> Unit)? = null,
    onSetSecond: ((Boolean) -> Unit)? = null,
    onSave: () -> Unit,
    onDelete: () -> Unit,
) {
    // The optional onSetFirst and onSetSecond are forwarded as onChange and onCheckedChange and
    // are null unless a caller supplies them.
    LogEntryFormRelationChooser(
        entity = entity,
        people = people,
        false,
        shouldUpdateSensors = shouldUpdateSensors,
        onSetShouldUpdateSensors = onSetShouldUpdateSensors,
        onChange = onSetFirst,
        onCheckedChange = onSetSecond,
        onSave = onSave,
        onDelete = onDelete,
        indicator = indicators,
    ) {
        // The location is passed under the parameter name lng.
        LogEntryFormCommon(
            entity = entity,
            lng = location,
            sensorHdg = sensorHdg,
            sensorCog = sensorCog,
            sensorStw = sensorStw,
            sensorSog = sensorSog,
            sensorLog = sensorLog,
            sensorDepth = sensorDepth,
            sensorRpm = sensorRpm,
        )
        // Passes the yacht type, which may be null, on to the sails section.
        LogEntryFormSails(
            entity = entity,
            type = yachtType,
        )
        LogEntryFormLights(
            entity = entity,
        )
        // The weather section gets its readings from the pressure, air, humidity, true wind and
        // sea temperature sensors.
        LogEntryWeather(
            entity = entity,
            pressure = sensorPressure,
            airTemperature = sensorAirTemperature,
            humidity = sensorRelativeHumidity,
            inComingWindDirection = sensorWindDirection,
            inComingWindSpeed = sensorWindSpeed,
            waterTemperature = sensorWaterTemperature,
        )
        // Binds to the entry's firstMate property through a property reference and renders each
        // choice with PersonListItem.
        RelationFormField(R.string.first_mate, entity::firstMate) { PersonListItem(it) }
        RelationFormField(R.string.helm, entity::helm) { PersonListItem(it) }
        MultiLineTextFormField(R.string.comment, entity::comment)
    }
}


/**
 * Static preview; it has no view models, so it calls the stateless overload directly.
 */
@Preview
@Composable
private fun ManualFormPreview() {
    // The people differ in which optional fields (birthday, email) are set.
    val people = listOf(
        Person(firstName = "Alice", lastName = "", birthday = RealmInstant.now()),
        Person(firstName = "Bob", lastName = ""),
        Person(firstName = "Charlie", lastName = "", email = "charlie@example.com"),
        Person(firstName = "John", lastName = "Doe", birthday = RealmInstant.now(), email = "john.doe@example.com")
    )
    // The crew is the first three people; John is left out.
    val trip = Trip(name = "My Trip", skipper = people[0], firstMate = people[1], radioOperator = people[0], createdAt = RealmInstant.now(),
        openingPlace = "Munich",
        closingPlace = "Vienna").apply { crew.addAll(people.subList(0, 3)) }
    MaterialTheme {
        // previewScreenContext supplies the ScreenContext receiver that ManualForm needs.
        val context = previewScreenContext()
        val entry = LogEntry(
            trip = trip,
            firstMate = null, helm = people[2],
            comment = "This is a preview of manual log entry form."
        )
        // All sensors are null and updates are off, so every sensor-backed field starts with no
        // live value.
        context.ManualForm(
            entity = entry, yachtType = YachtType.OTHER, people = people,
            indicators = {}, location = null,
            sensorHdg = null, sensorCog = null, sensorStw = null, sensorSog = null, sensorLog = null,
            sensorDepth = null, sensorRpm = null,
            sensorPressure = null, sensorAirTemperature = null,
            sensorRelativeHumidity = null, sensorWindDirection = null,
            sensorWindSpeed = null, sensorWaterTemperature = null,
            shouldUpdateSensors = false,
            onSetShouldUpdateSensors = {},
            onSave = {},
            onDelete = {},
        )
    }
}
