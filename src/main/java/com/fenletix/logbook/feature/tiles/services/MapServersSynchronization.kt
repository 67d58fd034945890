/*
 * Synchronizes map servers whose system flag is false between the local Realm database and a
 * GraphQL backend through the generic Synchronization base class. Local records are selected,
 * packed into a batch mutation, and the server's reply is merged into detached copies of the
 * matching local records. Remote records fetched by timestamp are merged the same way. After
 * deletions, tile files of soft-deleted servers are removed, and any that cannot be deleted are
 * reported to Crashlytics.
 */
package com.fenletix.logbook.feature.tiles.services

import android.content.Context
import android.content.SyncResult

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.logbook.FetchNewMapServersQuery
import com.fenletix.logbook.SynchronizeMapServersMutation
import com.fenletix.logbook.feature.tiles.tilesFile
import com.fenletix.logbook.feature.tiles.model.MapServer
import com.fenletix.logbook.net.SynchronizationNetworkService
import com.fenletix.logbook.services.synchronization.Synchronization
import com.fenletix.logbook.type.MapServerSync
import com.fenletix.logbook.type.TileServerType

import io.realm.Realm
import io.realm.RealmResults

import java.util.Date

/**
 * Supplies the base class with a query factory taking since, offset and limit, plus an extractor
 * that turns a query result into its nodes paired with the total count, or null when the result is
 * missing.
 */
class MapServersSynchronization(
		context: Context,
		realm: Realm,
		apolloClient: ApolloClient,
		private val synchronizationNetworkService: SynchronizationNetworkService,
		synchronizationTimestamp: Date,
		syncResult: SyncResult = SyncResult(),
		progress: ((count: Int, total: Int) -> Unit) = { _, _ -> }
) : Synchronization<MapServer, FetchNewMapServersQuery.Data, FetchNewMapServersQuery.Node, SynchronizeMapServersMutation.Data>(
		context,
		realm,
		MapServer::class,
		apolloClient,
		{ since, offset, limit -> FetchNewMapServersQuery(since, offset, limit) },
		{ it.result?.let { data -> data.nodes to data.totalCount } },
		synchronizationTimestamp,
		1000,
		syncResult,
		progress) {


	companion object {

		private val LOG_TAG = MapServersSynchronization::class.simpleName
	}


	// Records with system set to true are never selected here, so they are not uploaded by this
	// class.
	override fun findAllToSynchronize(): RealmResults<MapServer> =
			realm.where(MapServer::class.java)
					.equalTo("system", false)
					.findAll()


	// Entries lacking an id, createdAt or updatedAt are silently dropped, so a batch of three with
	// one null updatedAt yields a mutation with two items.
	override fun getMutation(batch: List<MapServer>) = batch
			.mapNotNull {
				when (val id = it.id) {
					null -> null
					else -> id to it
				}
			}
			.mapNotNull {
				when (val createdAt = it.second.createdAt) {
					null -> null
					else -> when (val updatedAt = it.second.updatedAt) {
						null -> null
						else -> MapServerSync(
								id = it.first,
								name = it.second.name,
								url = it.second.url,
								order = it.second.order,
								type = TileServerType.values().find { t -> t.rawValue == it.second.type.name } ?: TileServerType.BASE,
								isPublic = false,
								zoomMin = Input.optional(it.second.zoomMin),
								zoomMax = Input.optional(it.second.zoomMax),
								downloadable = it.second.downloadable,
								downloadUrl = Input.optional(it.second.downloadUrl),
								mirrors = it.second.mirrors.filter { u -> u.isNotBlank() }.joinToString(";"),
								retina = it.second.retina,
								attribution = it.second.attribution,
								createdAt = createdAt,
								updatedAt = updatedAt,
								deletedAt = Input.optional(it.second.deletedAt)
						)
					}
				}
			}
			.let { SynchronizeMapServersMutation(items = it) }


	// Each returned item is matched to a local record by id and copied out of Realm, or a new
	// MapServer is created, so the returned objects are unmanaged and can be edited outside a
	// write transaction. Every server field, deletedAt included, overwrites the local value.
	override fun mergeSyncedWithLocalDatabase(result: SynchronizeMapServersMutation.Data): List<MapServer> =
			result.result.map { synced ->
				(realm.where(MapServer::class.java)
						.equalTo("id", synced.id)
						.findFirst()?.let { realm.copyFromRealm(it) } ?: MapServer(id = synced.id))
						.apply {
							this.name = synced.name
							this.url = synced.url
							this.order = synced.order
							this._type = synced.type.rawValue
							this.zoomMin = synced.zoomMin
							this.zoomMax = synced.zoomMax
							this.downloadable = synced.downloadable
							this.downloadUrl = synced.downloadUrl
							this._mirrors = synced.mirrors
							this.retina = synced.retina
							this.attribution = synced.attribution
							this.createdAt = synced.createdAt
							this.updatedAt = synced.updatedAt
							this.deletedAt = synced.deletedAt
						}
			}


	// Null nodes and nodes whose asMapServer is null are skipped; the rest are merged exactly like
	// mutation results.
	override fun mergeFetchedWithLocalDatabase(items: List<FetchNewMapServersQuery.Node?>) = items
			.mapNotNull { it?.asMapServer }
			.map { synced ->
				(realm.where(MapServer::class.java)
						.equalTo("id", synced.id)
						.findFirst()?.let { realm.copyFromRealm(it) } ?: MapServer(id = synced.id))
						.apply {
							this.name = synced.name
							this.url = synced.url
							this.order = synced.order
							this._type = synced.type.rawValue
							this.zoomMin = synced.zoomMin
							this.zoomMax = synced.zoomMax
							this.downloadable = synced.downloadable
							this.downloadUrl = synced.downloadUrl
							this._mirrors = synced.mirrors
							this.retina = synced.retina
							this.attribution = synced.attribution
							this.createdAt = synced.createdAt
							this.updatedAt = synced.updatedAt
							this.deletedAt = synced.deletedAt
						}
			}


	// Removes the tile files of deleted servers and reports files that could not be deleted
	override fun onAfterDelete(entities: Collection<MapServer>) {
		// Only servers with deletedAt set are handled, and servers without a tiles file are
		// skipped. A file is reported only when it exists and delete() returns false, so files
		// that are already missing are ignored.
		entities
				.filter { it.deletedAt != null }
				.mapNotNull { it.tilesFile(context) }
				.filter { it.exists() && !it.delete() }
				.map { RuntimeException("Cannot delete ${it.absolutePath}!") }
				.forEach { FirebaseCrashlytics.getInstance().recordException(it) }
	}
}
