/*
 * Maps points of interest between the local Realm PointOfInterest model and the generated GraphQL
 * types, and supplies the type-specific pieces of the generic Synchronization base. The
 * constructor passes a factory for paged fetch queries and an extractor that returns the nodes and
 * total count of a response. getMutation packs a local batch into one mutation, and the two merge
 * overrides rebuild PointOfInterest objects from fetched nodes and from the items the mutation
 * returned.
 */
package com.fenletix.logbook.services.synchronization

import android.content.Context
import android.content.SyncResult
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.fenletix.logbook.FetchNewPointsOfInterestQuery
import com.fenletix.logbook.SYNCHRONIZE_BATCH_SIZE
import com.fenletix.logbook.SynchronizePointsOfInterestMutation
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.type.PointOfInterestSync
import io.realm.Realm
import java.util.Date

/**
 * All arguments go unchanged to the base class along with SYNCHRONIZE_BATCH_SIZE. syncResult
 * defaults to a new SyncResult, and progress defaults to a callback that ignores its two counts.
 */
class PointsOfInterestSynchronization(
	context: Context,
	realm: Realm,
	apolloClient: ApolloClient,
	synchronizationTimestamp: Date,
	syncResult: SyncResult = SyncResult(),
	progress: (Int, Int) -> Unit = { _, _ -> }
) : Synchronization<PointOfInterest, FetchNewPointsOfInterestQuery.Data, FetchNewPointsOfInterestQuery.Node, SynchronizePointsOfInterestMutation.Data>(
		context,
		realm,
		PointOfInterest::class,
		apolloClient,
		{ since, limit, offset -> FetchNewPointsOfInterestQuery(since, limit, offset) },
		{ data -> data.result?.let { it.nodes to it.totalCount } },
		synchronizationTimestamp,
		SYNCHRONIZE_BATCH_SIZE,
		syncResult,
		progress
	) {


	// Points of interest without an id or without timestamps are left out of the mutation
	override fun getMutation(batch: List<PointOfInterest>): SynchronizePointsOfInterestMutation =
		SynchronizePointsOfInterestMutation(batch.mapNotNull { realmPointOfInterest -> realmPointOfInterest.id?.let { it to realmPointOfInterest } }
				                                    .mapNotNull { (id, realmPointOfInterest) ->
					                                    val createdAt = realmPointOfInterest.createdAt
					                                    // Reading both timestamps into local vals lets the
					                                    // check below smart-cast them for
					                                    // PointOfInterestSync, which takes them as non-null
					                                    // values.
					                                    val updatedAt = realmPointOfInterest.updatedAt
					                                    // A point missing either timestamp maps to null and
					                                    // is dropped by mapNotNull, so the mutation can hold
					                                    // fewer items than the batch.
					                                    if (createdAt != null && updatedAt != null) {
						                                    // The icon goes out as the local enum's name,
						                                    // whereas the merges below store the API enum's
						                                    // rawValue in _icon. deletedAt is the only field
						                                    // wrapped with Input.optional.
						                                    PointOfInterestSync(id = id,
						                                                        name = realmPointOfInterest.name,
						                                                        group = realmPointOfInterest.group,
						                                                        icon = realmPointOfInterest.icon.name,
						                                                        description = realmPointOfInterest.description,
						                                                        latitude = realmPointOfInterest.latitude,
						                                                        longitude = realmPointOfInterest.longitude,
						                                                        zoom = realmPointOfInterest.zoom,
						                                                        createdAt = createdAt,
						                                                        updatedAt = updatedAt,
						                                                        deletedAt = Input.optional(realmPointOfInterest.deletedAt))
					                                    } else
						                                    null
				                                    })

	// Null nodes, and nodes whose asPointOfInterest is null, are skipped, so the result can be
	// shorter than items. Each remaining field is copied as received, with no fallback values.
	override fun mergeFetchedWithLocalDatabase(items: List<FetchNewPointsOfInterestQuery.Node?>): List<PointOfInterest> =
		items.mapNotNull { it?.asPointOfInterest }
				.map { poi ->
					PointOfInterest(id = poi.id,
					                name = poi.name,
					                group = poi.group,
					                _icon = poi.icon.rawValue,
					                description = poi.description,
					                latitude = poi.latitude,
					                longitude = poi.longitude,
					                zoom = poi.zoom,
					                createdAt = poi.createdAt,
					                updatedAt = poi.updatedAt,
					                deletedAt = poi.deletedAt)
				}

	// Builds exactly one local object per item the mutation returned, with none filtered out,
	// using the same field mapping as the fetch path.
	override fun mergeSyncedWithLocalDatabase(result: SynchronizePointsOfInterestMutation.Data): List<PointOfInterest> =
		result.result.map { poi ->
			PointOfInterest(id = poi.id,
			                name = poi.name,
			                group = poi.group,
			                _icon = poi.icon.rawValue,
			                description = poi.description,
			                latitude = poi.latitude,
			                longitude = poi.longitude,
			                zoom = poi.zoom,
			                createdAt = poi.createdAt,
			                updatedAt = poi.updatedAt,
			                deletedAt = poi.deletedAt)
		}
}
