/*
 * Keeps the saved bearing target and point targets in read-only state flows for map screens, in
 * step with shared preferences. The init block loads both values on the IO dispatcher and
 * registers a listener. The listener reloads only the value whose key changed. onCleared removes
 * the listener.
 */
package com.fenletix.android.map.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.TargetPreferences
import com.fenletix.android.sensors.data.Target
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TargetViewModel @Inject constructor(@ApplicationContext internal val context: Context) : ViewModel() {

	/**
	 * Null until the first load finishes, and stays null while no bearing target is stored, since
	 * getOrNull is used.
	 */
	internal val _targetBearing = MutableStateFlow<Double?>(null)
	val targetBearing: StateFlow<Double?> = _targetBearing.asStateFlow()

	/**
	 * Starts as an empty list until the first load runs, so collectors may see an empty collection
	 * before real targets arrive.
	 */
	internal val _targetPoints = MutableStateFlow<Collection<Target>>(emptyList())
	val targetPoints: StateFlow<Collection<Target>> = _targetPoints.asStateFlow()

	/**
	 * Kept in a field so that onCleared can unregister this same instance; changes to any other
	 * key are ignored.
	 */
	private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
		if (key == TargetPreferences.BearingTarget.key)
			viewModelScope.launch(Dispatchers.IO) {
				_targetBearing.value = TargetPreferences.BearingTarget.getOrNull(context)
			}
		else if (key == TargetPreferences.PointTargets.key)
			viewModelScope.launch(Dispatchers.IO) {
				_targetPoints.value = TargetPreferences.PointTargets.getAll(context)
			}
	}

	init {
		viewModelScope.launch(Dispatchers.IO) {
			_targetBearing.value = TargetPreferences.BearingTarget.getOrNull(context)
			_targetPoints.value = TargetPreferences.PointTargets.getAll(context)
		}
		// Registered after the initial load is launched, so a change made meanwhile still triggers
		// its own reload.
		context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
	}

	override fun onCleared() {
		// Unregistered before super.onCleared, after which the listener's launches in
		// viewModelScope would no longer run.
		context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
		super.onCleared()
	}
}
