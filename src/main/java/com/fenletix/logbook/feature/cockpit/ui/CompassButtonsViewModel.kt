/*
 * Mirrors stored preferences for sonar, the bearing target, the point target and per-part compass
 * instrument visibility into state flows for the cockpit compass buttons. Init loads every value
 * on the IO dispatcher and registers a change listener, which onCleared unregisters. When a
 * watched key changes, the listener re-reads only that value. The setter methods only write
 * preferences and never touch the flows, so the UI sees a new value once the listener reports the
 * write. Per-part visibility is computed only after setPartIndex supplies a part.
 */
package com.fenletix.logbook.feature.cockpit.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.preferences.Preferences
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.TargetPreferences
import com.fenletix.android.sensors.data.Target
import com.fenletix.logbook.feature.cockpit.CockpitPreferences
import com.fenletix.logbook.feature.instruments.ScreenPreferences
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CompassButtonsViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Stays null until setPartIndex is called, and while null the visibility flow keeps its
     * default of true and setCompassInstrumentsVisible writes nothing.
     */
    private var partIndex: Pair<Int, Int>? = null
    private val _isSonarEnabled = MutableStateFlow(false)
    val isSonarEnabled: StateFlow<Boolean> = _isSonarEnabled.asStateFlow()

    private val _targetBearing = MutableStateFlow<Double?>(null)
    val targetBearing: StateFlow<Double?> = _targetBearing.asStateFlow()

    private val _targetPoint = MutableStateFlow<Target?>(null)
    val targetPoint: StateFlow<Target?> = _targetPoint.asStateFlow()

    /**
     * Cached copy of every stored part's visibility, so setPartIndex can resolve a part without
     * reading preferences again; a part with no entry counts as visible.
     */
    private val _compassInstrumentVisibility = MutableStateFlow<Map<Pair<Int, Int>, Boolean>>(mapOf())
    private val _areCompassInstrumentsVisible = MutableStateFlow(true)
    val areCompassInstrumentsVisible: StateFlow<Boolean> = _areCompassInstrumentsVisible.asStateFlow()

    /**
     * Kept in a field because SharedPreferences holds its change listeners only weakly, and an
     * anonymous listener could otherwise be garbage-collected and stop firing.
     */
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            CockpitPreferences.Sonar.key -> viewModelScope.launch(Dispatchers.IO) {
                _isSonarEnabled.value = CockpitPreferences.Sonar.get(context)
            }

            TargetPreferences.BearingTarget.key -> viewModelScope.launch(Dispatchers.IO) {
                _targetBearing.value = TargetPreferences.BearingTarget.getOrNull(context)
            }

            TargetPreferences.PointTargets.key -> viewModelScope.launch(Dispatchers.IO) {
                _targetPoint.value = TargetPreferences.PointTargets.getTarget(context)
            }

            ScreenPreferences.CompassInstruments.key -> viewModelScope.launch(Dispatchers.IO) {
                _compassInstrumentVisibility.value = ScreenPreferences.CompassInstruments.getAll(context)
                // With the map {(0,1)=false} and partIndex (0,1), the lookup gives false, so the
                // result is hidden; for partIndex (0,2) the lookup gives null, which is not false,
                // so the result is visible.
                partIndex?.let { _areCompassInstrumentsVisible.value = _compassInstrumentVisibility.value[it] != false }
            }
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            _isSonarEnabled.value = CockpitPreferences.Sonar.get(context)
            _compassInstrumentVisibility.value = ScreenPreferences.CompassInstruments.getAll(context)
            partIndex?.let { _areCompassInstrumentsVisible.value = _compassInstrumentVisibility.value[it] != false }
            _targetBearing.value = TargetPreferences.BearingTarget.getOrNull(context)
            _targetPoint.value = TargetPreferences.PointTargets.getTarget(context)
        }
        // Registered after the initial load is launched, so a change that arrives while that load
        // runs still triggers its own re-read of the affected key.
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
    }

    override fun onCleared() {
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }

    fun setPartIndex(index: Pair<Int, Int>) {
        partIndex = index
        // Reads the cached map; if the initial load in init has not finished yet, this sees the
        // empty map and reports visible until the initial load recomputes it.
        viewModelScope.launch(Dispatchers.IO) {
            // Instruments are visible unless explicitly hidden for this part
            _areCompassInstrumentsVisible.value = _compassInstrumentVisibility.value[index] != false
        }
    }

    /**
     * Does not update isSonarEnabled directly; the flow changes when the listener sees the Sonar
     * key change.
     */
    fun setSonarEnabled(isEnabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            CockpitPreferences.Sonar.set(context, isEnabled)
        }
    }

    fun setTargetBearing(value: Double) {
        viewModelScope.launch(Dispatchers.IO) {
            TargetPreferences.BearingTarget.set(context, value)
        }
    }

    fun resetTargetBearing() {
        viewModelScope.launch(Dispatchers.IO) {
            TargetPreferences.BearingTarget.reset(context)
        }
    }

    fun resetTargetPoint() {
        viewModelScope.launch(Dispatchers.IO) {
            // Passes the PointOfInterest simple class name as the target type to remove;
            // targetPoint refreshes through the PointTargets listener branch.
            TargetPreferences.PointTargets.removeTargetType(context, PointOfInterest::class.simpleName)
        }
    }

    fun setCompassInstrumentsVisible(isVisible: Boolean) {
        // Before setPartIndex has run there is no part to key the setting on, so the call is
        // dropped silently.
        partIndex?.let {
            viewModelScope.launch(Dispatchers.IO) {
                ScreenPreferences.CompassInstruments.set(context, it, isVisible)
            }
        }
    }
}
