/*
 * Holds the state for a screen that shows NMEA sensor values and lets the user edit them. The
 * calculation index is loaded from preferences in init. preferencesListener keeps it in sync
 * afterwards, so setCalculationIndex only writes the preference. Live readings from NmeaService go
 * into data unless edit mode is on, and setValue stores values entered by hand. Both listeners
 * registered in init are removed in onCleared.
 */
package com.fenletix.logbook.feature.nmea.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.SensorListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.logbook.feature.nmea.NmeaPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NmeaCalcViewModel @Inject constructor(
        @ApplicationContext private val context: Context,
        private val nmeaService: NmeaService
) : ViewModel() {
    private val _calculationIndex = MutableStateFlow(0)
    val calculationIndex = _calculationIndex.asStateFlow()

    private val _isEditing = MutableStateFlow(false)
    val isEditing = _isEditing.asStateFlow()

    /** Values keyed by "sensor/source". */
    val data = SnapshotStateMap<String, Double>()

    /**
     * Reacts only to the preview preference key and ignores changes to any other key. It re-reads
     * the value on the IO dispatcher.
     */
    private val preferencesListener =
            SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == NmeaPreferences.CalculationSensorPreview.key) {
                    viewModelScope.launch(Dispatchers.IO) {
                        _calculationIndex.value =
                                NmeaPreferences.CalculationSensorPreview.get(context)
                    }
                }
            }

    private val sensorListener = object : SensorListener {
        override suspend fun onSensorChanged(sensor: Sensor, ds: DoubleArray, source: DataSource) {
            // While editing, incoming readings are dropped so they don't overwrite values the user
            // is changing.
            if (!isEditing.value) {
                // Only the first element is kept, and an empty array stores nothing.
                ds.firstOrNull()?.also { value -> data["$sensor/$source"] = value }
            }
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            _calculationIndex.value = NmeaPreferences.CalculationSensorPreview.get(context)
        }
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
        nmeaService.registerListener(sensorListener)
    }

    fun setCalculationIndex(index: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            NmeaPreferences.CalculationSensorPreview.set(context, index)
        }
    }

    fun setEditMode(isEditing: Boolean) {
        _isEditing.value = isEditing
    }

    fun setValue(sensor: Sensor, value: Double) {
        // While editing, the value is stored under the NMEA source key. Otherwise it is stored
        // under CALCULATED, so the same sensor can have two separate entries.
        val source = if(_isEditing.value) DataSource.NMEA else DataSource.CALCULATED
        data["$sensor/$source"] = value
    }

    /**
     * Unregisters both listeners so neither keeps calling into this ViewModel after it is cleared.
     */
    override fun onCleared() {
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        nmeaService.unregisterListener(sensorListener)
        super.onCleared()
    }
}
