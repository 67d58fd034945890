/*
 * Checks on the IO dispatcher whether a different stored yacht already has this yacht's name after
 * trimming.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.ui.entity.EntityDetailViewModel
import com.fenletix.logbook.feature.trips.realm.Yacht

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YachtFormViewModel @Inject constructor(
    persistenceHelper: PersistenceHelper
) : EntityDetailViewModel<Yacht>(Yacht::class, persistenceHelper) {

    override suspend fun exists(entity: Yacht): Boolean = withContext(Dispatchers.IO) {
        // The id filter stops a saved yacht from matching itself; only this name is trimmed,
        // stored names compare as stored.
        persistenceHelper.realm.query(Yacht::class, "id != $0 AND name == $1", entity.id, entity.name.trim())
            .count()
            .find() > 0L
    }
}
