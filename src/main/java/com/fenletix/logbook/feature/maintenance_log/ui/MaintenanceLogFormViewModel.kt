/*
 * Extends the generic entity-detail view model for MaintenanceLog and adds a yacht as observable
 * state. loadYacht queries Realm on the IO dispatcher for the yacht with the given id and
 * publishes it into a state flow that starts as null, so the form can collect it once it arrives.
 */
package com.fenletix.logbook.feature.maintenance_log.ui

import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.ui.entity.EntityDetailViewModel
import com.fenletix.logbook.feature.maintenance_log.realm.MaintenanceLog
import com.fenletix.logbook.feature.trips.realm.Yacht
import io.realm.kotlin.ext.query
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MaintenanceLogFormViewModel @Inject constructor(
        persistenceHelper: PersistenceHelper
) : EntityDetailViewModel<MaintenanceLog>(MaintenanceLog::class, persistenceHelper) {
    private val _yacht: MutableStateFlow<Yacht?> = MutableStateFlow(null)
    val yacht: StateFlow<Yacht?> = _yacht.asStateFlow()

    fun loadYacht(id: UUID?) {
        if (id != null) {
            viewModelScope.launch(Dispatchers.IO) {
                // A null id or no match leaves the current value unchanged, so a yacht loaded
                // earlier stays; each call launches its own query.
                persistenceHelper.realm.query<Yacht>("id == $0", id.toRealmUUID()).first().find()?.let { yacht ->
                    _yacht.value = yacht
                }
            }
        }
    }
}
