/*
 * Counts a trip's log entries in the background and publishes the result through logCount. Each
 * logCountFor call reads the autolog list preference on the IO dispatcher and uses it to decide
 * which entries count. It then queries realm by the trip's id and overwrites the one shared flow,
 * so whichever call finishes last sets the value.
 */
package com.fenletix.logbook.feature.trips.ui

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.trips.AutologPreferences
import com.fenletix.logbook.feature.trips.enums.LogEntryAuto
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.logEntryCount

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TripListItemViewModel @Inject constructor(
	@ApplicationContext private val context: Context,
	private val persistenceHelper: PersistenceHelper
) : ViewModel() {

	/**
	 * Starts at zero until the first count finishes.
	 */
	private val _logCount = MutableStateFlow(0)
	val logCount: StateFlow<Int> = _logCount.asStateFlow()

	fun logCountFor(trip: Trip) {
		viewModelScope.launch(Dispatchers.IO) {
			// When ShowInLists is on, manual and automatic entries both count; otherwise only
			// manual entries are counted.
			val auto = if (AutologPreferences.ShowInLists.get(context)) {
				LogEntryAuto.BOTH
			} else {
				LogEntryAuto.ONLY_MANUAL
			}
			// A trip without an id is queried with a null UUID, and the count is narrowed to Int.
			_logCount.value = persistenceHelper.realm.logEntryCount(trip.id?.toUUID(), auto).toInt()
		}
	}

}
