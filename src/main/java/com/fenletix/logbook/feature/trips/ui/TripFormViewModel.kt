/*
 * Loads and saves trips through the generic entity detail view model and exposes whether the
 * experience hint should show. The hint flag is read from preferences on the IO dispatcher at
 * creation. It is read again whenever that preference key changes, through a listener that init
 * registers and onCleared unregisters. Saving passes each linked person, the yacht and every crew
 * member through detach, then calls createOrUpdate on the trip, all within one realm write.
 */
package com.fenletix.logbook.feature.trips.ui

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.viewModelScope

import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.android.persistence.detach
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.ui.entity.EntityDetailViewModel
import com.fenletix.logbook.feature.trips.TripPreferences
import com.fenletix.logbook.feature.trips.realm.Trip

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TripFormViewModel @Inject constructor(
	@ApplicationContext private val context: Context,
	persistenceHelper: PersistenceHelper
) : EntityDetailViewModel<Trip>(Trip::class, persistenceHelper) {

	private val _shouldShowExperienceHint = MutableStateFlow(false)
	val shouldShowExperienceHint: StateFlow<Boolean> = _shouldShowExperienceHint.asStateFlow()

	/**
	 * Changes to other keys are ignored, and the new value is read from preferences again rather
	 * than taken from the listener arguments.
	 */
	private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
		if (key == TripPreferences.ExperienceHintShow.key) {
			viewModelScope.launch(Dispatchers.IO) {
				_shouldShowExperienceHint.value = TripPreferences.ExperienceHintShow.get(context)
			}
		}
	}

	init {
		viewModelScope.launch(Dispatchers.IO) {
			_shouldShowExperienceHint.value = TripPreferences.ExperienceHintShow.get(context)
		}

		context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
	}

	/**
	 * Reports every trip as absent, whatever its fields hold.
	 */
	override suspend fun exists(entity: Trip): Boolean = withContext(Dispatchers.IO) { false }

	override suspend fun save() {
		// Does nothing when no trip is loaded.
		entity.value?.let { trip ->
			persistenceHelper.realm.write {
				// Null relations stay null, and set ones are replaced by the result of detach
				// before the trip is written.
				trip.skipper = trip.skipper?.let { detach(it) }
				trip.radioOperator = trip.radioOperator?.let { detach(it) }
				trip.firstMate = trip.firstMate?.let { detach(it) }
				trip.yacht = trip.yacht?.let { detach(it) }
				trip.crew.replaceAll { detach(it) }
				createOrUpdate(trip)
			}
		}
	}


	/**
	 * This matches the registration in init, so preference changes stop reaching this view model
	 * once it is cleared.
	 */
	override fun onCleared() {
		context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
		super.onCleared()
	}
}
