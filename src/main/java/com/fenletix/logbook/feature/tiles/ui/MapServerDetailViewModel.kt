/*
 * Binds the generic entity detail view model to MapServer, taking an injected PersistenceHelper
 * and passing it on with the MapServer class.
 */
package com.fenletix.logbook.feature.tiles.ui

import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.ui.entity.EntityDetailViewModel
import com.fenletix.logbook.feature.tiles.realm.MapServer
import javax.inject.Inject

class MapServerDetailViewModel @Inject constructor(
    persistenceHelper: PersistenceHelper
) : EntityDetailViewModel<MapServer>(MapServer::class, persistenceHelper)
