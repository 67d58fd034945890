/*
 * Shows a logbook entry's weather form and feeds it live sensor readings. The first overload binds
 * the entry to a form view model and gets an edit flag from
 * collectAndUpdateBaseSensorStates4LogEntry. It then turns six sensor flows into Compose state,
 * keeping only the first value of each update. The second overload takes those readings as plain
 * parameters and renders them inside LogEntryForm, next to a comment field. A preview builds a
 * sample trip and entry and renders the second overload with no sensor data.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.ui.compose.forms.MultiLineTextFormField
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.nmea.ui.NmeaViewModel
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import io.realm.kotlin.types.RealmInstant
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The form view model is keyed by the entry's originId, so different entries get separate view
 * model instances in the same store.
 */
@Composable
fun ScreenContext.WeatherForm(
		entity: LogEntry,
		model: NmeaViewModel = hiltViewModel(),
		formModel: LogEntryFormViewModel = hiltViewModel(key = entity.originId.toString())
) {
	// Keyed on entity, so setEntity runs again whenever a different entry is passed in.
	LaunchedEffect(entity) { formModel.setEntity(entity) }
	// Only the first element is used: a mutable flag that gates every sensor flow below and is
	// written by onEditToggle.
	val (shouldCollectOnLogEntryEdit, _) = collectAndUpdateBaseSensorStates4LogEntry(entity)
	// While the flag is false the filter drops updates, so the state keeps the last accepted
	// value, or null before any update. Updates from every DataSource are taken, and a null update
	// maps to null.
	val sensorPressure by model.sensorUpdates(Sensor.BAR, DataSource.entries.toTypedArray())
			.filter { shouldCollectOnLogEntryEdit.value }
			.map { it?.values?.firstOrNull() }
			.collectAsState(null)
	val sensorAirTemperature by model.sensorUpdates(Sensor.AIR, DataSource.entries.toTypedArray())
			.filter { shouldCollectOnLogEntryEdit.value }
			.map { it?.values?.firstOrNull() }
			.collectAsState(null)
	// Humidity is truncated to an Int, so a reading of 63.8 becomes 63.
	val sensorRelativeHumidity by model.sensorUpdates(Sensor.RH, DataSource.entries.toTypedArray())
			.filter { shouldCollectOnLogEntryEdit.value }
			.map { it?.values?.firstOrNull()?.toInt() }
			.collectAsState(null)
	val sensorWindDirection by model.sensorUpdates(Sensor.TWD_TRUE, DataSource.entries.toTypedArray())
			.filter { shouldCollectOnLogEntryEdit.value }
			.map { it?.values?.firstOrNull() }
			.collectAsState(null)
	val sensorWindSpeed by model.sensorUpdates(Sensor.TWS, DataSource.entries.toTypedArray())
			.filter { shouldCollectOnLogEntryEdit.value }
			.map { it?.values?.firstOrNull() }
			.collectAsState(null)
	val sensorWaterTemperature by model.sensorUpdates(Sensor.SST, DataSource.entries.toTypedArray())
			.filter { shouldCollectOnLogEntryEdit.value }
			.map { it?.values?.firstOrNull() }
			.collectAsState(null)
	// Toggling edit mode sets the flag, so sensor values only start flowing into the fields once
	// editing is switched on; save and delete are wrapped in performWhileBack.
	WeatherForm(
			entity = entity,
			indicators = ComposableSingletonsWeatherForm.lambda_1,
			sensorPressure = sensorPressure,
			sensorAirTemperature = sensorAirTemperature,
			sensorRelativeHumidity = sensorRelativeHumidity,
			sensorWindDirection = sensorWindDirection,
			sensorWindSpeed = sensorWindSpeed,
			sensorWaterTemperature = sensorWaterTemperature,
			onEditToggle = { shouldCollectOnLogEntryEdit.value = it },
			onSave = { performWhileBack { formModel.save() } },
			onDelete = { performWhileBack { formModel.delete() } }
	)
}

/**
 * Takes all data as parameters and holds no view model, which lets the preview call it directly;
 * the stateful overload never passes onDetailsToggle, so it stays null there.
 */
@Composable
fun ScreenContext.WeatherForm(
		entity: LogEntry,
		indicators: @Composable () -> Unit,
		sensorPressure: Double?,
		sensorAirTemperature: Double?,
		sensorRelativeHumidity: Int?,
		sensorWindDirection: Double?,
		sensorWindSpeed: Double?,
		sensorWaterTemperature: Double?,
		onEditToggle: ((Boolean) -> Unit)? = null,
		onDetailsToggle: ((Boolean) -> Unit)? = null,
		onSave: () -> Unit,
		onDelete: () -> Unit
) {
	// The edit toggle is passed on as onSetShouldUpdateSensors, and the weather fields plus the
	// comment field fill the content slot.
	LogEntryForm(
			entity = entity,
			onSetShouldUpdateSensors = onEditToggle,
			onCheckedChange = onDetailsToggle,
			onSave = onSave,
			onDelete = onDelete,
			indicators = indicators,
			content = {
				LogEntryWeather(
						entity = entity,
						pressure = sensorPressure,
						airTemperature = sensorAirTemperature,
						humidity = sensorRelativeHumidity,
						inComingWindDirection = sensorWindDirection,
						inComingWindSpeed = sensorWindSpeed,
						waterTemperature = sensorWaterTemperature
				)
				MultiLineTextFormField(R.string.comment, entity::comment)
			}
	)
}

/**
 * The Realm objects are built with their constructors and filled in place rather than read from a
 * database.
 */
@Composable
@Preview
private fun WeatherFormPreview() {
	val contacts = listOf(
			Person().apply {
						firstName = "Alice"
						lastName = ""
						birthday = RealmInstant.now()
					},
			Person().apply {
						firstName = "Bob"
						lastName = ""
					},
			Person().apply {
						firstName = "Charlie"
						lastName = ""
						email = "charlie@example.com"
					},
			Person().apply {
						firstName = "John"
						lastName = "Doe"
						birthday = RealmInstant.now()
						email = "john.doe@example.com"
					}
	)
	val trip = Trip().apply {
		number = 7
		openingTimestamp = RealmInstant.now()
		name = "My Trip"
		radioOperator = contacts[0]
		firstMate = contacts[1]
		skipper = contacts[0]
		openingPlace = "Munich"
		closingPlace = "Vienna"
		// The first three contacts form the crew.
		crew.addAll(contacts.take(3))
	}
	MaterialTheme {
		// All sensor values are null and both toggles keep their null defaults.
		previewScreenContext().WeatherForm(
				entity = LogEntry().also { entry: LogEntry ->
					entry.trip = trip
					entry._weather = "THUNDER"
					entry.helm = contacts[2]
					entry.comment = "This is a preview of manual log entry form."
					entry._type = "WEATHER"
				},
				indicators = { },
				sensorPressure = null,
				sensorAirTemperature = null,
				sensorRelativeHumidity = null,
				sensorWindDirection = null,
				sensorWindSpeed = null,
				sensorWaterTemperature = null,
				onSave = { },
				onDelete = { }
		)
	}
}
