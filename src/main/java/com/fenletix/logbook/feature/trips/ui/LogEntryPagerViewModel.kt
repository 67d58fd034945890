/*
 * Loads the log entries of the trip group a given entry belongs to, and keeps them and that
 * entry's position in two state flows. loadLogEntry finds the entry's trip group on the IO
 * dispatcher, then observes that group's entries query and republishes each change. Until the
 * first result, callers see an empty list and index -1.
 */
package com.fenletix.logbook.feature.trips.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.trips.AutologPreferences
import com.fenletix.logbook.feature.trips.enums.LogEntryAuto
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.logEntriesOfTripGroupIdQuery
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.ext.query
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LogEntryPagerViewModel @Inject constructor(
	@ApplicationContext private val context: Context,
	private val persistenceHelper: PersistenceHelper
) : ViewModel() {
	private val _entries = MutableStateFlow<List<LogEntry>>(listOf())
	val entries: StateFlow<List<LogEntry>> = _entries.asStateFlow()

	/**
	 * Stays -1 until loaded, and is also -1 when the requested id is missing from the current
	 * list, for example when the query's filter excludes it.
	 */
	private val _selectedIndex = MutableStateFlow<Int>(-1)
	val selectedIndex: StateFlow<Int> = _selectedIndex.asStateFlow()

	fun loadLogEntry(id: UUID) {
		viewModelScope.launch(Dispatchers.IO) {
			// Read once per call, so a changed preference takes effect only on the next
			// loadLogEntry.
			val showAuto = if (AutologPreferences.ShowInLists.get(context)) LogEntryAuto.BOTH else LogEntryAuto.ONLY_MANUAL
			// An id without a stored entry, or an entry without a trip or
			// group id, leaves entries empty.
			val tripGroupId = persistenceHelper.realm.query<LogEntry>("id == $0", id.toRealmUUID())
				.find()
				.firstOrNull()
				?.trip
				?.groupId
			// Observe all entries of the trip group the requested entry belongs to
			tripGroupId?.toUUID()
				?.let { tripGroupId ->
					persistenceHelper.realm.logEntriesOfTripGroupIdQuery(tripGroupId, showAuto)
						.find()
						.asFlow().collectLatest {
							// copyFromRealm makes unmanaged copies, so the list stays usable apart
							// from the live Realm result.
							_entries.value = it.list.copyFromRealm()
							_selectedIndex.value = it.list.indexOfFirst { it.id?.toUUID() == id }
						}
				}
		}
	}
}
