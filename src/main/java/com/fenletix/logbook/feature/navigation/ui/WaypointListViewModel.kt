/*
 * Lists waypoints in ascending order through the shared EntityListViewModel, narrowing them to one
 * route on demand and writing a new order back. itemsFor scopes the observed query to a route, and
 * reorder persists list positions in a background Realm write.
 */
package com.fenletix.logbook.feature.navigation.ui

import androidx.lifecycle.viewModelScope

import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.ui.entity.EntityListViewModel
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.realm.WayPoint

import io.realm.kotlin.query.Sort

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WaypointListViewModel @Inject constructor(
    persistenceHelper: PersistenceHelper
) : EntityListViewModel<WayPoint>(
    WayPoint::class,
    persistenceHelper,
    false,
    sortedBy = WayPoint::order.name to Sort.ASCENDING,
    search = { this }
) {
    fun itemsFor(route: Route) {
        // The filter is set before observeItems so the new observation uses it; route.id is bound
        // to $0 instead of being spliced into the query text.
        additionalQuery.value = { query("route.id == $0", route.id) }
        observeItems()
    }

    // Stores each waypoint's position in the given list as its order
    fun reorder(items: List<WayPoint>) {
        viewModelScope.launch(Dispatchers.IO) {
            // All order updates happen in one write transaction, so they are committed together.
            persistenceHelper.realm.write {
                // A list [C, A, B] gives C order 0, A order 1 and B order 2; an item whose id is
                // no longer found is skipped by the null-safe call.
                items.forEachIndexed { i, item ->
                    query(WayPoint::class, "id = $0", item.id).first().find()?.also { it.order = i }
                }
            }
        }
    }
}
