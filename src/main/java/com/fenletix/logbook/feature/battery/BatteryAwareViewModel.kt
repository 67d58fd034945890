/*
 * Exposes, as a StateFlow, whether battery-dependent work may run, and recomputes it when battery
 * data or the save mode preference changes. One path collects the plugin's observable. A
 * preferences listener reacts only to the save mode key and reuses the plugin's last cached value.
 * Both paths, plus one initial run, end in onBatteryChanged, which asks the plugin for the
 * condition with this class's fixed allow flags.
 */
package com.fenletix.logbook.feature.battery

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.support.AppRegistry

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.BackpressureStrategy

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.reactive.asFlow

class BatteryAwareViewModel @Inject constructor(
    @ApplicationContext
    private val context: Context,

    internal val batteryPlugin: BatteryPlugin
) : ViewModel() {

    companion object {
        private val LOG_TAG = BatteryAwareViewModel::class.simpleName

    }

    /**
     * Fixed policy passed to batteryCondition: running without a charger is allowed, low battery
     * and save mode are not, and null sets no minimum level.
     */
    private val allowWithoutCharger: Boolean = true
    private val allowWhenLowBattery: Boolean = false
    private val allowInSaveMode: Boolean = false
    private val allowWhenAbove: Int? = null


    /**
     * Starts false, so observers see work as not allowed until the first computation finishes.
     */
    private val _condition: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val condition: StateFlow<Boolean> = _condition.asStateFlow()


    private var updateJob: Job? = null

    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly, so an inline
     * lambda could be collected and stop firing.
     */
    private val preferencesListener: SharedPreferences.OnSharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == BatterySaveModePreference.key) {
                viewModelScope.launch(Dispatchers.Default) {
                    // Falls back to BatteryPlugin.DEFAULT when no battery value has been cached
                    // yet.
                    val (state, level, isLow) = batteryPlugin.subject.value ?: BatteryPlugin.DEFAULT
                    onBatteryChanged(state, level, isLow)
                }
            }
        }

    init {
        context.sharedPreferences()
            .registerOnSharedPreferenceChangeListener(preferencesListener)

        registerUpdates()

        // Computes the condition once from the cached value so it is set before the observable
        // emits anything.
        viewModelScope.launch(Dispatchers.Default) {
            val (state, level, isLow) = batteryPlugin.subject.value ?: BatteryPlugin.DEFAULT
            onBatteryChanged(state, level, isLow)
        }
    }

    override fun onCleared() {
        context.sharedPreferences()
            .unregisterOnSharedPreferenceChangeListener(preferencesListener)

        unregisterUpdates()
        super.onCleared()
    }

    private fun registerUpdates() {
        updateJob?.cancel()
        // LATEST backpressure drops stale readings if onBatteryChanged falls behind. Launching in
        // viewModelScope also cancels the job when the ViewModel is cleared.
        updateJob = batteryPlugin.observable.toFlowable(BackpressureStrategy.LATEST)
            .asFlow()
            .onEach { (state, level, isLow) -> onBatteryChanged(state, level, isLow) }
            .launchIn(viewModelScope + Dispatchers.Default)
    }

    private fun unregisterUpdates() {
        updateJob?.cancel()
        updateJob = null
    }

    internal fun onBatteryChanged(state: BatteryState, level: Int, isLow: Boolean) {
        val saveMode = BatterySaveModePreference.get(context)
        if (AppRegistry.DEBUG) Log.d(LOG_TAG, "saveMode: $saveMode, state: $state, level: $level, isLow: $isLow")
        val condition = batteryPlugin.batteryCondition(
            allowInSaveMode = allowInSaveMode,
            allowWithoutCharger = allowWithoutCharger,
            allowWhenLowBattery = allowWhenLowBattery,
            allowWhenAbove = allowWhenAbove
        )
        if (_condition.value != condition) _condition.value = condition
    }
}
