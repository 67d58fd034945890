/*
 * Realm queries that load map overlays, map files and map servers on Dispatchers.IO. Each one
 * builds a base query and adds a displayed filter only when displayed is non-null, so null returns
 * both shown and hidden rows. It then sorts where a sort is given and runs find. Overlays and
 * servers skip rows whose deletedAt is set, while map files have neither that filter nor a sort.
 */
package com.fenletix.logbook.feature.tiles

import com.fenletix.logbook.feature.tiles.realm.MapFile
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import com.fenletix.logbook.feature.tiles.realm.MapServer
import com.fenletix.logbook.feature.tiles.realm.TileServerType
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.Sort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Realm.fetchMapOverlays(displayed: Boolean? = null): RealmResults<MapOverlay> = withContext(Dispatchers.IO) {
	query<MapOverlay>("deletedAt == nil")
		.let { query -> displayed?.let { query.query("displayed == $0", displayed) } ?: query }
		.sort("name", Sort.ASCENDING)
		.find()
}

suspend fun Realm.fetchMapFiles(displayed: Boolean? = null): RealmResults<MapFile> = withContext(Dispatchers.IO) {
	query<MapFile>()
		.let { query -> displayed?.let { query.query("displayed == $0", displayed) } ?: query }
		.find()
}

suspend fun Realm.fetchMapServers(type: TileServerType, displayed: Boolean? = null): RealmResults<MapServer> = withContext(Dispatchers.IO) {
	// _type is matched against the enum constant's name string.
	query<MapServer>("_type == $0 AND deletedAt == nil", type.name)
		.let { query -> displayed?.let { query.query("displayed == $0", displayed) } ?: query }
		.sort("order", Sort.ASCENDING)
		.find()
}

/**
 * Returns servers of every type, ordered first by _type and then by order within each type.
 */
suspend fun Realm.fetchMapServers(displayed: Boolean? = null): RealmResults<MapServer> = withContext(Dispatchers.IO) {
	query<MapServer>("deletedAt == nil")
		.let { query -> displayed?.let { query.query("displayed == $0", displayed) } ?: query }
		.sort(
			"_type" to Sort.ASCENDING,
			"order" to Sort.ASCENDING,
		)
		.find()
}
