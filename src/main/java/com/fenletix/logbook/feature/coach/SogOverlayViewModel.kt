/*
 * Mirrors a stored coach-enabled preference into a StateFlow for the UI and lets the UI flip it,
 * starting or stopping CoachService to match. The value is read once on IO at construction and
 * reread whenever the preference listener reports that key changed.
 */
package com.fenletix.logbook.feature.coach

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.preferences.sharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SogOverlayViewModel @Inject constructor(
	@ApplicationContext private val context: Context
) : ViewModel() {

	private val _isCoachEnabled = MutableStateFlow(false)
	val isCoachEnabled: StateFlow<Boolean> = _isCoachEnabled.asStateFlow()

	/**
	 * Held in a field because SharedPreferences keeps listeners only weakly, and the same instance
	 * must be passed to unregister in onCleared.
	 */
	private val preferencesListener: SharedPreferences.OnSharedPreferenceChangeListener =
		SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
			if (key == CoachPreferences.Enabled.key) {
				viewModelScope.launch(Dispatchers.IO) {
					_isCoachEnabled.value = CoachPreferences.Enabled.get(context)
				}
			}
		}

	init {
		viewModelScope.launch(Dispatchers.IO) {
			_isCoachEnabled.value = CoachPreferences.Enabled.get(context)
		}
		context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)

	}

	fun toggle() {
		viewModelScope.launch(Dispatchers.IO) {
			// The cached flow value picks the direction: false writes true and starts the service,
			// true writes false and stops it.
			val isEnabled = _isCoachEnabled.value
			CoachPreferences.Enabled.set(context, !isEnabled)
			if (!isEnabled) {
				withContext(Dispatchers.Main) {
					val intent = Intent(context, CoachService::class.java)
					intent.putExtra("start", true)
					context.startService(intent)
				}
			} else {
				withContext(Dispatchers.Main) {
					val intent = Intent(context, CoachService::class.java)
					intent.putExtra("stop", true)
					context.stopService(intent)
				}
			}
		}
	}

	/**
	 * Removing the listener here stops callbacks once the ViewModel is gone.
	 */
	override fun onCleared() {
		context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
		super.onCleared()
	}
}
