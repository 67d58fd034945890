/*
 * Tracks whether the meteo conditions have been accepted, keeping the flag in a companion
 * MutableStateFlow so every instance and the static property read and write one value.
 * Construction registers a preference listener and loads the stored choice on the IO dispatcher.
 * accept() sets the flag and may persist it, and the listener copies later stored changes back
 * into the flow. onCleared removes the listener.
 */
package com.fenletix.logbook.feature.meteo.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.logbook.feature.meteo.MeteoPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MeteoConditionViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context
) : ViewModel() {
    /**
     * Copies whatever is stored, false included, so clearing the stored preference also clears the
     * in-memory flag; the startup load in init applies only true.
     */
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences: SharedPreferences, key: String? ->
        if (key == MeteoPreferences.ConditionAccepted.key)
            viewModelScope.launch(Dispatchers.IO) {
                _conditionsAccepted.value = MeteoPreferences.ConditionAccepted.get(context)
            }
    }

    companion object {
        // Shared by all instances so the acceptance holds for the whole session
        private val _conditionsAccepted = MutableStateFlow(false)

        var conditionsAcceptedThisSession: Boolean
            get() = _conditionsAccepted.value
            set(value) {
                _conditionsAccepted.value = value
            }
    }

    val conditionsAccepted: StateFlow<Boolean> = _conditionsAccepted.asStateFlow()

    init {
        // SharedPreferences keeps listeners weakly, so holding this one in a field keeps it alive
        // as long as the ViewModel.
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)

        viewModelScope.launch(Dispatchers.Default) {
            _conditionsAccepted.collectLatest { accepted ->
                if (accepted)
                    conditionsAcceptedThisSession = true
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Loads the stored choice at start; only a stored true is applied, so a session
            // acceptance set by accept() is kept.
            if (MeteoPreferences.ConditionAccepted.get(context))
                _conditionsAccepted.value = true
        }
    }

    fun accept(remember: Boolean) {
        // Set synchronously so observers see acceptance at once, even when remember is false and
        // nothing is stored.
        _conditionsAccepted.value = true
        if (remember)
            viewModelScope.launch(Dispatchers.IO) {
                MeteoPreferences.ConditionAccepted.set(context, true)
            }
    }

    override fun onCleared() {
        // Pairs with the registration in init, so changes after clearing no longer reach this
        // instance.
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        super.onCleared()
    }
}
