/*
 * Backs one instrument cell. It passes live readings from a single registered sensor into a state
 * flow and streams recent Realm history records of a chosen type into another. It also rewrites a
 * screen's stored layout when an instrument is swapped into a grid or compass slot. Readings come
 * through one listener object that register adds to the NMEA service and onCleared removes.
 * History is observed in one job, which each setHistoryDataType call replaces and stop cancels.
 */
package com.fenletix.logbook.feature.instruments.ui

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenletix.android.feature.instruments.data.HistoryDataType
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.SensorListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.has
import com.fenletix.logbook.feature.instruments.ScreenPreferences
import com.fenletix.logbook.feature.instruments.data.CompassPart
import com.fenletix.logbook.feature.instruments.data.GridPart
import com.fenletix.logbook.feature.instruments.realm.HistoryData
import com.fenletix.logbook.feature.instruments.ui.context.CompassPartContext

import dagger.hilt.android.qualifiers.ApplicationContext

import io.realm.kotlin.query.Sort

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce

class InstrumentCellViewModel @Inject constructor(
	@ApplicationContext private val context: Context,
	private val nmeaService: NmeaService,
	private val persistenceHelper: PersistenceHelper
) : ViewModel() {
	private var job: Job? = null
	/**
	 * Starts as an empty array and afterwards holds only the latest reading from the registered
	 * sensor.
	 */
	private val _values = MutableStateFlow(DoubleArray(0))
	val values = _values.asStateFlow()

	/**
	 * Pairs of epoch milliseconds and value, newest first, filled by observeHistoryData.
	 */
	private val _historyData = MutableStateFlow(listOf<Pair<Long, Double>>())
	val historyData = _historyData.asStateFlow()

	/**
	 * Written by register and read inside the listener callback, which ignores readings from any
	 * other sensor.
	 */
	private val registeredSensor = AtomicReference<Sensor?>(null)

	private val sensorListener = object : SensorListener {
		override suspend fun onSensorChanged(sensor: Sensor, values: DoubleArray, dataSource: DataSource) {
			if (sensor == registeredSensor.get()) {
				_values.value = values
			}
		}
	}

	/**
	 * Calling this again moves the filter to the new sensor, so readings from the previous one
	 * stop reaching values.
	 */
	fun register(sensor: Sensor) {
		registeredSensor.set(sensor)
		nmeaService.registerListener(sensorListener)
	}

	fun setHistoryDataType(historyDataType: HistoryDataType?) {
		viewModelScope
			.launch(Dispatchers.Default) {
				// Cancels the previous observation first so only one query feeds historyData, and
				// passing null simply stops it.
				job?.cancel()
				if (historyDataType != null) {
					job = launch(Dispatchers.IO) { observeHistoryData(historyDataType) }
				}
			}
	}

	fun stop() {
		job?.cancel()
	}

	/**
	 * The change is written to ScreenPreferences, not kept here, and nothing is saved when
	 * partIndex is out of range or not a GridPart.
	 */
	fun switch(screenIndex: Int, partIndex: Int, rowIndex: Int, colIndex: Int, instrument: Instrument) {
		if (context.has(Feature.INSTRUMENT_SWITCH)) {
			viewModelScope
				.launch(Dispatchers.IO) {
					val screenParts = ScreenPreferences.getScreenParts(context, screenIndex).toMutableList()
					(screenParts.getOrNull(partIndex) as? GridPart)?.let { gridPart ->
						gridPart.setCell(rowIndex, colIndex, instrument)
						// Puts the changed part back into the list that is then saved as the
						// screen's parts.
						screenParts[partIndex] = gridPart
						ScreenPreferences.setScreenParts(context, screenIndex, screenParts)
					}
				}
		}
	}

	/**
	 * Same flow as the grid overload, but sets one of the four compass slots and skips any part
	 * that is not a CompassPart.
	 */
	fun switch(screenIndex: Int, partIndex: Int, position: CompassPartContext.Position, instrument: Instrument) {
		if (context.has(Feature.INSTRUMENT_SWITCH)) {
			viewModelScope
				.launch(Dispatchers.IO) {
					val screenParts = ScreenPreferences.getScreenParts(context, screenIndex).toMutableList()
					(screenParts.getOrNull(partIndex) as? CompassPart)?.let { compassPart ->
						when (position) {
							CompassPartContext.Position.TOP -> compassPart.top = instrument
							CompassPartContext.Position.BOTTOM -> compassPart.bottom = instrument
							CompassPartContext.Position.LEFT -> compassPart.left = instrument
							CompassPartContext.Position.RIGHT -> compassPart.right = instrument
						}
						screenParts[partIndex] = compassPart
						ScreenPreferences.setScreenParts(context, screenIndex, screenParts)
					}
				}
		}
	}

	// Emits the history of the given type recorded within the last `threshold` milliseconds
	private suspend fun observeHistoryData(dataType: HistoryDataType, threshold: Long = 1000L * 60 * 2) {
		// The cutoff instant is fixed when the query is built. With the default 120000 ms, later
		// emissions keep records that age past two minutes. Debounce(5000) means a burst of
		// changes emits only the result that stays unchanged for five seconds.
		persistenceHelper
			.realm
			.query(HistoryData::class, "type == $0", dataType.name)
			.query("createdAt >= $0", (System.currentTimeMillis() - threshold).toRealmInstant())
			.sort("createdAt", Sort.DESCENDING)
			.asFlow()
			.debounce(5000)
			.collect { result ->
				_historyData.value = result
					.list
					.map { historyData -> historyData.createdAt.toDate().time to historyData.value }
			}
	}

	/**
	 * Removes the listener so the service stops pushing readings into this cleared model.
	 */
	override fun onCleared() {
		nmeaService.unregisterListener(sensorListener)
		super.onCleared()
	}
}
