/*
 * Turns NMEA sensor readings into six dial values (compass, two targets, red, blue, background)
 * for one compass part, and tracks from preferences whether that part's instruments are shown.
 * register picks which instruments feed each slot and subscribes to the NMEA service. The sensor
 * listener then writes raw and related readings into private flows, and the public flows combine
 * them into differences. setPartIndex must be called before preference changes have any effect,
 * and onCleared detaches both listeners.
 */
package com.fenletix.logbook.feature.instruments.ui

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.SensorListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.logbook.feature.instruments.ScreenPreferences

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

class CompassPartViewModel @Inject constructor(@ApplicationContext internal val context: Context, private val nmeaService: NmeaService): ViewModel() {
	// Each value is shown relative to its related value; a missing or non-finite related value counts as 0
	private val _compassValue = MutableStateFlow(0.0)
	private val _compassRelatedValue = MutableStateFlow<Double?>(null)
	/**
	 * Emits again whenever either side changes; for example, a reading of 350 with a related value
	 * of 20 emits 330, and the difference is not wrapped, so 10 minus 20 gives -10.
	 */
	val compassValue = combine(_compassValue, _compassRelatedValue) { v1, v2 -> v1 - (v2?.takeIf { it.isFinite() && !it.isNaN() } ?: 0.0) }

	/**
	 * Unlike the compass, which starts at 0.0, the other slots start at NaN, so their combined
	 * value stays NaN until a reading arrives.
	 */
	private val _targetAValue = MutableStateFlow(Double.NaN)
	private val _targetARelatedValue = MutableStateFlow<Double?>(null)
	val targetAValue = combine(_targetAValue, _targetARelatedValue) { v1, v2 -> v1 - (v2?.takeIf { it.isFinite() && !it.isNaN() } ?: 0.0) }

	private val _targetBValue = MutableStateFlow(Double.NaN)
	private val _targetBRelatedValue = MutableStateFlow<Double?>(null)
	val targetBValue = combine(_targetBValue, _targetBRelatedValue) { v1, v2 -> v1 - (v2?.takeIf { it.isFinite() && !it.isNaN() } ?: 0.0) }

	private val _redValue = MutableStateFlow(Double.NaN)
	private val _redRelatedValue = MutableStateFlow<Double?>(null)
	val redValue = combine(_redValue, _redRelatedValue) { v1, v2 -> v1 - (v2?.takeIf { it.isFinite() && !it.isNaN() } ?: 0.0) }

	private val _blueValue = MutableStateFlow(Double.NaN)
	private val _blueRelatedValue = MutableStateFlow<Double?>(null)
	val blueValue = combine(_blueValue, _blueRelatedValue) { v1, v2 -> v1 - (v2?.takeIf { it.isFinite() && !it.isNaN() } ?: 0.0) }

	private val _backgroundValue = MutableStateFlow(Double.NaN)
	private val _backgroundRelatedValue = MutableStateFlow<Double?>(null)
	val backgroundValue = combine(_backgroundValue, _backgroundRelatedValue) { v1, v2 -> v1 - (v2?.takeIf { it.isFinite() && !it.isNaN() } ?: 0.0) }

	/**
	 * Stays null until setPartIndex runs, and until then the preference listener ignores changes.
	 */
	private var partIndex: Pair<Int, Int>? = null
	internal val _areInstrumentsShown = MutableStateFlow(true)
	val areInstrumentsShown: StateFlow<Boolean> = _areInstrumentsShown.asStateFlow()
	/**
	 * Written by register and read on each sensor callback, which may run on another thread.
	 */
	private val compassInstrument = AtomicReference<Instrument?>(null)
	private val targetAInstrument = AtomicReference<Instrument?>(null)
	private val targetBInstrument = AtomicReference<Instrument?>(null)
	private val redInstrument = AtomicReference<Instrument?>(null)
	private val blueInstrument = AtomicReference<Instrument?>(null)
	private val backgroundInstrument = AtomicReference<Instrument?>(null)

	private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
		if (key == ScreenPreferences.CompassInstruments.key)
			// Re-reads the stored value for the current part index off the main thread whenever
			// the watched key changes; changes to other keys are ignored.
			partIndex?.let { viewModelScope.launch(Dispatchers.IO) { _areInstrumentsShown.value = ScreenPreferences.CompassInstruments.get(context, it) } }
	}

	private val sensorListener = object: SensorListener {
		// Each check runs independently, so one sensor can update several slots at once, such as a
		// value in one slot and a related value in another.
		override suspend fun onSensorChanged(sensor: Sensor, values: DoubleArray, dataSource: DataSource) {
			// The compass keeps its last finite reading and skips empty, infinite or NaN samples.
			if (sensor == compassInstrument.get()?.sensor) values.firstOrNull()?.takeIf { !it.isInfinite() && !it.isNaN() }?.let { _compassValue.value = it }
			if (sensor == compassInstrument.get()?.relatedTo?.sensor) values.firstOrNull()?.takeIf { !it.isInfinite() && !it.isNaN() }?.let { _compassRelatedValue.value = it }
			// The other slots store NaN when the sample has no values, which blanks their output.
			// A NaN related value still counts as 0 in the combine.
			if (sensor == targetAInstrument.get()?.sensor) _targetAValue.value = values.firstOrNull() ?: Double.NaN
			if (sensor == targetAInstrument.get()?.relatedTo?.sensor) _targetARelatedValue.value = values.firstOrNull() ?: Double.NaN
			if (sensor == targetBInstrument.get()?.sensor) _targetBValue.value = values.firstOrNull() ?: Double.NaN
			if (sensor == targetBInstrument.get()?.relatedTo?.sensor) _targetBRelatedValue.value = values.firstOrNull() ?: Double.NaN
			if (sensor == redInstrument.get()?.sensor) _redValue.value = values.firstOrNull() ?: Double.NaN
			if (sensor == redInstrument.get()?.relatedTo?.sensor) _redRelatedValue.value = values.firstOrNull() ?: Double.NaN
			if (sensor == blueInstrument.get()?.sensor) _blueValue.value = values.firstOrNull() ?: Double.NaN
			if (sensor == blueInstrument.get()?.relatedTo?.sensor) _blueRelatedValue.value = values.firstOrNull() ?: Double.NaN
			if (sensor == backgroundInstrument.get()?.sensor) _backgroundValue.value = values.firstOrNull() ?: Double.NaN
			if (sensor == backgroundInstrument.get()?.relatedTo?.sensor) _backgroundRelatedValue.value = values.firstOrNull() ?: Double.NaN
		}
	}

	/**
	 * Any argument may be null, and then that slot never matches a sensor and keeps its last
	 * value.
	 */
	fun register(compass: Instrument?,
				 targetA: Instrument?,
				 targetB: Instrument?,
				 red: Instrument?,
				 blue: Instrument?,
				 background: Instrument?) {
		this.compassInstrument.set(compass)
		this.targetAInstrument.set(targetA)
		this.targetBInstrument.set(targetB)
		this.redInstrument.set(red)
		this.blueInstrument.set(blue)
		this.backgroundInstrument.set(background)
		// The instruments are stored before subscribing, so the first callback already sees them.
		nmeaService.registerListener(sensorListener)
	}

	fun setPartIndex(index: Pair<Int, Int>) {
		this.partIndex = index
		// Loads the initial visibility off the main thread; the listener below keeps it current
		// afterwards.
		viewModelScope.launch(Dispatchers.IO) { _areInstrumentsShown.value = ScreenPreferences.CompassInstruments.get(context, index) }
		context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
	}

	/**
	 * Unregisters the same listener instances that setPartIndex and register added.
	 */
	override fun onCleared() {
		context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
		nmeaService.unregisterListener(sensorListener)
		super.onCleared()
	}
}
