/*
 * Loads a log entry's narrative message off the main thread and publishes it as a nullable
 * StateFlow for an info window.
 */
package com.fenletix.logbook.feature.trips.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.narrativeMessage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LogEntryInfoWindowViewModel @Inject constructor(
		@ApplicationContext private val context: Context,
		private val persistenceHelper: PersistenceHelper
) : ViewModel() {

	/**
	 * Null until load completes, and set back to null when the entry has no narrative or the
	 * message is blank.
	 */
	private val _narrative = MutableStateFlow<String?>(null)
	val narrative = _narrative.asStateFlow()

	fun load(entry: LogEntry) {
		// Each call starts a new job in viewModelScope; whichever finishes last sets the value.
		viewModelScope.launch(Dispatchers.IO) {
			// The realm is only used when entry.narrative is non-null; otherwise narrativeMessage
			// is never called.
			_narrative.value = persistenceHelper.realm.takeIf { entry.narrative != null }
					?.let { it.narrativeMessage(context, entry) }
					?.takeIf { it.isNotBlank() }
		}
	}

}
