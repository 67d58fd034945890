/*
 * Saves an edited check list by turning it into the trip preparation's text field and storing the
 * object inside a Realm write on the IO dispatcher.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.lifecycle.ViewModel
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.createOrUpdate
import com.fenletix.logbook.feature.trip_preparation.model.CheckListItem
import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation
import com.fenletix.logbook.feature.trip_preparation.realm.parsedCheckList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckListViewModel @Inject constructor(
    private val persistenceHelper: PersistenceHelper
) : ViewModel() {

    suspend fun save(
        tripPreparation: TripPreparation,
        checkList: List<CheckListItem>
    ): TripPreparation = withContext(Dispatchers.IO) {
        persistenceHelper.realm.write {
            // The setter joins the items with newlines into checkList, so it must run before
            // createOrUpdate for the stored object to include them.
            tripPreparation.parsedCheckList = checkList
            // This is the block's last expression, so its result is what save returns.
            createOrUpdate(tripPreparation)
        }
    }
}
