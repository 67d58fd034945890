/*
 * Lists routes not marked deleted, sorted by name ascending; a search term matches
 * case-insensitively anywhere in the name or description, through the generic entity list view
 * model.
 */
package com.fenletix.logbook.feature.navigation.ui

import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.ui.entity.EntityListViewModel
import com.fenletix.logbook.feature.navigation.realm.Route
import io.realm.kotlin.query.Sort
import javax.inject.Inject

class RouteListViewModel @Inject constructor(
    persistenceHelper: PersistenceHelper
) : EntityListViewModel<Route>(
    Route::class,
    persistenceHelper,
    filter = { query("deletedAt == nil") },
    sortedBy = "name" to Sort.ASCENDING,
    search = {
        query("(name CONTAINS[c] $0 OR description CONTAINS[c] $0)", it)
    }
)
