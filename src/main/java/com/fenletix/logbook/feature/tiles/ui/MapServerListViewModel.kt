/*
 * Backs a grouped list of stored map servers. The query handed to the base class sorts by order
 * and matches the search text case-insensitively in name, url and attribution. This class splits
 * the results into groups by attribution, and itemsFor narrows them to one tile server type.
 * toggleDisplayed flips a server's displayed flag inside a write transaction. delete and
 * deleteCache remove the on-disk tile files of servers, and each cache deletion is published
 * through the shared update flow.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.Context
import com.apollographql.apollo3.ApolloClient
import com.fenletix.android.download.DownloadWorkItem
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.android.ui.entity.GroupedEntityListViewModel
import com.fenletix.logbook.feature.tiles.TilesPlugin
import com.fenletix.logbook.feature.tiles.realm.MapServer
import com.fenletix.logbook.feature.tiles.realm.TileServerType
import com.fenletix.logbook.feature.tiles.realm.tilesFile
import com.fenletix.logbook.feature.tiles.realm.tilesJournalFile
import com.fenletix.logbook.feature.tiles.realm.type
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.ext.copyFromRealm
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.Sort
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Map servers of one [TileServerType] (set by [itemsFor]), grouped by attribution. Only one base
 * map is displayed at a time; other types can be displayed together.
 */
class MapServerListViewModel @Inject constructor(
	@ApplicationContext private val context: Context,
	private val apolloClient: ApolloClient,
	persistenceHelper: PersistenceHelper
) : GroupedEntityListViewModel<String, MapServer>(
	model = MapServer::class,
	persistenceHelper = persistenceHelper,
	sortedBy = "order" to Sort.ASCENDING,
	search = { query("(name CONTAINS[c] $0 OR url CONTAINS[c] $0 OR attribution CONTAINS[c] $0)", it) }
) {
	// Because the flow lives in the companion, every instance of this view model shares it, so a
	// cache deleted through one instance is seen by all collectors.
	companion object {
		private val _update = MutableStateFlow<MapServer?>(null)

		/** The server last changed here, so its list item reloads. */
		val update: StateFlow<MapServer?> = _update.asStateFlow()
	}

	// Groups keep their first-appearance order from the results sorted by order. For example,
	// attributions A, B, A give the groups A, B.
	override fun RealmResults<MapServer>.groups(): List<String> =
		map { it.attribution }.distinct()

	override fun RealmResults<MapServer>.children(group: String, groups: List<String>): List<MapServer> =
		filter { it.attribution == group }

	// System servers come from the server and are removed there, not by the user
	override suspend fun canDelete(entity: MapServer): Boolean = !entity.system

	fun itemsFor(type: TileServerType) {
		additionalQuery.value = { query("_type == $0", type.name) }
	}

	// System servers keep their tile files. The files are removed first, while each server object
	// can still be read to derive its paths, and only then does super.delete run.
	override suspend fun delete(entities: List<MapServer>) {
		withContext(Dispatchers.IO) {
			entities.filter { !it.system }.forEach { deleteCache(it) }
		}
		super.delete(entities)
	}

	/** A base map replaces the displayed one; other types are switched on or off. */
	fun toggleDisplayed(server: MapServer) {
		viewModelScope.launch(Dispatchers.IO) {
			persistenceHelper.realm.write {
				// Turning a base map on first clears displayed on every base server, so at most
				// one stays on. Turning a displayed base map off skips this step and leaves none
				// on.
				if (server.type == TileServerType.BASE && !server.displayed)
					query(MapServer::class, "_type == $0 AND displayed == true", TileServerType.BASE.name).find()
						.forEach { it.displayed = false }
				// The server is looked up again by id inside the transaction, so the flip uses the
				// live value. An id with no row changes nothing.
				query(MapServer::class, "id == $0", server.id).first().find()?.let { it.displayed = !it.displayed }
			}
		}
	}

	fun scheduleDownloadTiles(uuid: UUID) {
		ItemProcessingWorker.schedule(context, DownloadWorkItem(TilesPlugin.DOWNLOAD_TYPE_TILES, uuid))
	}

	fun deleteCache(server: MapServer) {
		server.tilesJournalFile(context)?.takeIf { it.exists() }?.delete()
		server.tilesFile(context)?.takeIf { it.exists() }?.delete()
		_update.value = server
	}

	/** An unmanaged copy of [server], to be edited outside a write transaction. */
	suspend fun detach(server: MapServer): MapServer = withContext(Dispatchers.IO) {
		// A server with no stored row for its id is returned as it was passed in.
		persistenceHelper.realm.query(MapServer::class, "id == $0", server.id).first().find()?.copyFromRealm() ?: server
	}
}
