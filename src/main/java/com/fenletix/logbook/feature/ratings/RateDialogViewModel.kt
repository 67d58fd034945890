/*
 * Exposes whether the rating prompt may be shown. The flow is true only while the Enabled
 * preference is true and Accepted is false. Both values are read on an IO coroutine at creation,
 * and read again whenever a preference change names either key. The listener is registered in init
 * and unregistered in onCleared. Rating records acceptance, opens the store and dismisses.
 */
package com.fenletix.logbook.feature.ratings

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.interaction.gotoAppStore
import com.fenletix.android.preferences.sharedPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RateDialogViewModel @Inject constructor(
	@ApplicationContext private val context: Context
) : ViewModel() {

	private val _isEnabled = MutableStateFlow(false)
	private val _isAccepted = MutableStateFlow(false)
	private val _canBeShown = MutableStateFlow(false)
	val canBeShown: StateFlow<Boolean> = _canBeShown.asStateFlow()

	/**
	 * Held in a field because SharedPreferences keeps only weak references to listeners; a lambda
	 * passed inline could be collected and stop firing.
	 */
	private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
		if (key == ReviewPreferences.Enabled.key) {
			viewModelScope.launch(Dispatchers.IO) {
				// Each matching change launches its own coroutine, which updates the flag and then
				// recomputes canBeShown.
				_isEnabled.value = ReviewPreferences.Enabled.get(context)
				updateConditions()
			}
		} else if (key == ReviewPreferences.Accepted.key) {
			viewModelScope.launch(Dispatchers.IO) {
				_isAccepted.value = ReviewPreferences.Accepted.get(context)
				updateConditions()
			}
		}
	}

	init {
		viewModelScope.launch(Dispatchers.IO) {
			_isEnabled.value = ReviewPreferences.Enabled.get(context)
			_isAccepted.value = ReviewPreferences.Accepted.get(context)
			updateConditions()
		}
		context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
	}

	fun rate(activity: Activity?) {
		// Persists acceptance, so later reads of Accepted return true and canBeShown evaluates to
		// false.
		viewModelScope.launch(Dispatchers.IO) { ReviewPreferences.Accepted.set(context, true) }
		// Runs on Main to start the store screen. A null activity skips navigation, but acceptance
		// is still stored and the dialog still dismissed.
		viewModelScope.launch(Dispatchers.Main) { activity?.gotoAppStore() }
		dismiss()
	}

	fun dismiss() {
		// Calls rateDialogUpdate only when it is non-null.
		viewModelScope.launch { rateDialogUpdate?.invoke() }
	}

	override fun onCleared() {
		context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
		super.onCleared()
	}

	private fun updateConditions() {
		// Enabled true and Accepted false gives true; any other combination gives false.
		_canBeShown.value = !_isAccepted.value && _isEnabled.value
	}

}
