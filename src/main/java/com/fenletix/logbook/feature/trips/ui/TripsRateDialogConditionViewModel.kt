/*
 * Decides whether trips should prompt for a rating by comparing the live number of Trip records in
 * Realm with a postponement trip count stored in shared preferences. Init launches coroutines that
 * fill the count and postponement flows and a third that combines them into shouldBeShown. A
 * preference listener rereads the postponement when its key changes, and onCleared unregisters it.
 */
package com.fenletix.logbook.feature.trips.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.logbook.feature.ratings.ReviewPreferences
import com.fenletix.logbook.feature.trips.realm.Trip
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class TripsRateDialogConditionViewModel @Inject constructor(
	@ApplicationContext
	private val context: Context,
	private val persistenceHelper: PersistenceHelper
) : ViewModel() {
	/**
	 * Stays 0 until Realm emits its first count.
	 */
	private val _tripCount = MutableStateFlow(0L)
	/**
	 * With both defaults at 0, shouldBeShown stays false because 0 >= 2 fails.
	 */
	private val _postponeAfter = MutableStateFlow(0)
	private val _shouldBeShown = MutableStateFlow(false)
	val shouldBeShown: StateFlow<Boolean> = _shouldBeShown.asStateFlow()

	/**
	 * Kept in a field because SharedPreferences holds registered listeners only weakly; only the
	 * postponement key triggers a reread, done on the IO dispatcher.
	 */
	private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
		when (key) {
			ReviewPreferences.PostponedAfterTripCount.key ->
				viewModelScope.launch(Dispatchers.IO) {
					_postponeAfter.value = ReviewPreferences.PostponedAfterTripCount.get(context)
				}
		}

	}

	init {
		viewModelScope.launch(Dispatchers.IO) {
			// The count query emits again each time Trip records change, and collectLatest writes
			// every new total.
			persistenceHelper.realm
				.query(Trip::class)
				.count()
				.asFlow()
				.collectLatest {
					_tripCount.value = it
				}
		}
		viewModelScope.launch(Dispatchers.IO) {
			_postponeAfter.value = ReviewPreferences.PostponedAfterTripCount.get(context)
		}
		viewModelScope.launch(Dispatchers.Default) {
			// Both inputs are StateFlows, so combine emits at once; for example, a postponement of
			// 3 gives false at 4 trips and true at 5.
			_tripCount
				.combine(_postponeAfter) { tripCount, postponeAfter -> tripCount to postponeAfter }
				.collectLatest {
					// Shown once the trip count is at least two past the postponement count
					_shouldBeShown.value = it.first >= it.second + 2
				}
		}
		context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
	}

	override fun onCleared() {
		// Removes the same listener instance registered in init so preferences stop calling into a
		// cleared view model.
		context
			.sharedPreferences()
			.unregisterOnSharedPreferenceChangeListener(preferencesListener)
		super.onCleared()
	}
}
