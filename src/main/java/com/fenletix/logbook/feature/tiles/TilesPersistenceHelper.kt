package com.fenletix.logbook.feature.tiles

import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.feature.tiles.model.MapFile
import com.fenletix.logbook.feature.tiles.model.MapOverlay
import com.fenletix.logbook.feature.tiles.model.MapServer
import com.fenletix.logbook.feature.tiles.model.TileServerType
import io.realm.Sort

/**
 * Not soft-deleted overlays sorted by name; with displayed null no displayed filter is applied.
 * The result is detached, so it stays usable after the realm is closed.
 */
fun fetchMapOverlays(persistenceHelper: PersistenceHelper, displayed: Boolean? = null): List<MapOverlay> =
        persistenceHelper.use { realm ->
            realm.where(MapOverlay::class.java)
                    .isNull("deletedAt")
                    .let { query -> displayed?.let { query.equalTo("displayed", it) } ?: query }
                    .sort("name", Sort.ASCENDING)
                    .findAll()
                    .let { realm.copyFromRealm(it) }
        }

/**
 * Map files carry no deletedAt, so only the displayed filter applies.
 */
fun fetchMapFiles(persistenceHelper: PersistenceHelper, displayed: Boolean? = null): List<MapFile> =
        persistenceHelper.use { realm ->
            realm.where(MapFile::class.java)
                    .let { query -> displayed?.let { query.equalTo("displayed", it) } ?: query }
                    .findAll()
                    .let { realm.copyFromRealm(it) }
        }

/**
 * Not soft-deleted servers of the given type in their layer order.
 */
fun fetchMapServers(persistenceHelper: PersistenceHelper, type: TileServerType, displayed: Boolean? = null): List<MapServer> =
        persistenceHelper.use { realm ->
            realm.where(MapServer::class.java)
                    .equalTo("_type", type.name)
                    .isNull("deletedAt")
                    .let { query -> displayed?.let { query.equalTo("displayed", it) } ?: query }
                    .sort("order", Sort.ASCENDING)
                    .findAll()
                    .let { realm.copyFromRealm(it) }
        }
