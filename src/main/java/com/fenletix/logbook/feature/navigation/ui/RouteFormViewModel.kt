/*
 * Form view model for editing routes, built on the generic entity detail view model for the Route
 * type.
 */
package com.fenletix.logbook.feature.navigation.ui

import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.ui.entity.EntityDetailViewModel
import com.fenletix.logbook.feature.navigation.realm.Route
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RouteFormViewModel @Inject constructor(
    persistenceHelper: PersistenceHelper,
) : EntityDetailViewModel<Route>(Route::class, persistenceHelper) {

    /**
     * Switches to the IO dispatcher and reports false for every route.
     */
    override suspend fun exists(entity: Route): Boolean {
        return withContext(Dispatchers.IO) {
            false
        }
    }
}
