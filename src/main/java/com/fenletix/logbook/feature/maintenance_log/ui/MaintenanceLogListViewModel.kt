package com.fenletix.logbook.feature.maintenance_log.ui

import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.ui.entity.EntityListViewModel
import com.fenletix.logbook.feature.maintenance_log.realm.MaintenanceLog
import com.fenletix.logbook.feature.trips.realm.Yacht
import io.realm.kotlin.query.Sort
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * View model for listing all maintenance log of a certain yacht in a searchable list (with search as a part of the view model).
 *
 * @constructor Injected, sets up the search function of an [EntityListViewModel] working on the [MaintenanceLog] type.
 */
class MaintenanceLogListViewModel @Inject constructor(
    persistenceHelper: PersistenceHelper
) : EntityListViewModel<MaintenanceLog>(
    model = MaintenanceLog::class,
    persistenceHelper = persistenceHelper,
    sortedBy = "date" to Sort.DESCENDING,
    search = {
        query("(place CONTAINS[c] \$0 OR other CONTAINS[c] \$0 OR notes CONTAINS[c] \$0)", it)
    }
) {
    /**
     * Reference to yacht
     */
    private val _yacht = MutableStateFlow<Yacht?>(null)
    // Stays null until itemsFor has loaded a yacht.
    val yacht: StateFlow<Yacht?> = _yacht.asStateFlow()

    /**
     * Inits the maintenance logs for a certain yacht id.
     *
     * @param yachtId ID of yacht
     */
    fun itemsFor(yachtId: UUID?) {
        // Replacing the additional query narrows the list to this yacht's logs. The search filter
        // still applies on top of it. A null yachtId matches only logs that have no yacht.
        additionalQuery.value = { query("yachtId == \$0", yachtId?.toRealmUUID()) }
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher so the Realm lookup stays off the main thread. A null
            // yachtId, or an ID with no matching yacht, leaves the yacht as null.
            _yacht.value = persistenceHelper.realm.query(Yacht::class, "id == \$0", yachtId?.toRealmUUID()).first().find()
        }
    }
}
