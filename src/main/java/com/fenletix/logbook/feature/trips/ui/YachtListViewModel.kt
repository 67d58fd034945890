/*
 * Supplies yachts to a grouped list, sorted by name ascending and grouped by port.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.ui.entity.GroupedEntityListViewModel
import com.fenletix.logbook.feature.trips.realm.Yacht
import dagger.hilt.android.lifecycle.HiltViewModel
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.Sort
import javax.inject.Inject

@HiltViewModel
class YachtListViewModel @Inject constructor(
    persistenceHelper: PersistenceHelper
) : GroupedEntityListViewModel<String, Yacht>(
    model = Yacht::class,
    persistenceHelper = persistenceHelper,
    sortedBy = "name" to Sort.ASCENDING,
    search = {
        query(
            "(name CONTAINS[c] $0 OR port CONTAINS[c] $0 OR owner CONTAINS[c] $0 OR operator CONTAINS[c] $0)",
            it
        )
    }
) {

    override fun RealmResults<Yacht>.groups(): List<String> {
        // Group keys are the distinct port values in ascending order; for example, ports B, A, B
        // give [A, B].
        return asSequence().distinctBy { it.port }.map { it.port }.sorted().toList()
    }

    override fun RealmResults<Yacht>.children(group: String, groups: List<String>): List<Yacht> {
        // Each group's yachts are queried again from these results by an exact port match.
        return query("port == $0", group).find()
    }

}
