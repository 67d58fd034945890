/*
 * Holds the alarm list and two flags, whether alarms are active and whether conditions were
 * accepted, as state flows for the UI. All three are loaded from shared preferences on an IO
 * coroutine when the model is created. A preference change listener refreshes the two flags when
 * their keys change, so start, stop and rememberAcceptedConditions only write preferences and the
 * flags follow through the listener. Update and delete edit a copy of the current list, publish
 * it, then store each alarm's string form. The listener is registered in init and removed in
 * onCleared.
 */
package com.fenletix.logbook.feature.instrument_alarm

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.logbook.feature.instrument_alarm.InstrumentAlarmPreferences.Active
import com.fenletix.logbook.feature.instrument_alarm.InstrumentAlarmPreferences.ConditionAccepted
import com.fenletix.logbook.feature.instrument_alarm.InstrumentAlarmPreferences.Items
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InstrumentAlarmListViewModel @Inject constructor(
        @ApplicationContext private val context: Context
): ViewModel() {

    private val _alarms = MutableStateFlow<List<InstrumentAlarm>>(emptyList())
    val alarms: StateFlow<List<InstrumentAlarm>> = _alarms.asStateFlow()

    private val _isActive = MutableStateFlow(false)
    val isActive: StateFlow<Boolean> = _isActive.asStateFlow()

    private val _areConditionsAccepted = MutableStateFlow(false)
    val areConditionsAccepted: StateFlow<Boolean> = _areConditionsAccepted.asStateFlow()

    /**
     * Only the flag keys are handled; changes to the stored alarm items do not reload the list.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when(key) {
            Active.key -> viewModelScope.launch(Dispatchers.IO) { _isActive.value = Active[context] }
            ConditionAccepted.key -> viewModelScope.launch(Dispatchers.IO) { _areConditionsAccepted.value = ConditionAccepted[context] }
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            _isActive.value = Active[context]
            // Stored entries that fail to parse to null are dropped silently.
            _alarms.value = Items.getAll(context).map { it.parseInstrumentAlarm() }.filterNotNull()
            _areConditionsAccepted.value = ConditionAccepted[context]
        }
        // Registered right away, while the initial load may still be running on IO.
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferenceListener)

    }

    fun start() {
        // Runs on Main so the service is started only after the preference write on IO has
        // finished.
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) { Active.set(context, true) }
            ContextCompat.startForegroundService(context, Intent(context, InstrumentAlarmService::class.java))
        }
    }

    fun rememberAcceptedConditions() {
        viewModelScope.launch(Dispatchers.IO) { ConditionAccepted.set(context, true) }
    }

    fun stop() {
        viewModelScope.launch(Dispatchers.IO) { Active.set(context, false) }
    }

    fun update(alarm: InstrumentAlarm) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = _alarms.value.toMutableList()
            // Replaces the alarm with the same id in place; otherwise appends it, so ids [1, 2]
            // plus id 3 becomes [1, 2, 3].
            list.indexOfFirst { it.id == alarm.id }
                    .takeIf { it >= 0 }
                    ?.let { index -> list[index] = alarm }
                    ?: list.add(alarm)
            _alarms.value = list
            Items.set(context, list.map { it.toString() })
        }
    }

    fun delete(entriesToDelete: List<InstrumentAlarm>) {
        viewModelScope.launch(Dispatchers.IO) {
            entriesToDelete.map { it.id }.let { ids ->
                val list = _alarms.value.toMutableList()
                // Indices are removed from highest to lowest so earlier removals don't shift later
                // ones: deleting indices 1 and 3 removes 3 first, then 1.
                list.withIndex()
                        .filter { (_, value) -> ids.contains(value.id) }
                        .map { (index, _) -> index }
                        .reversed()
                        .forEach { list.removeAt(it) }
                _alarms.value = list
                Items.set(context, list.map { it.toString() })
            }
        }
    }

    override fun onCleared() {
        // Removed here so the listener stops launching into the cleared scope.
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferenceListener)
        super.onCleared()
    }

}
