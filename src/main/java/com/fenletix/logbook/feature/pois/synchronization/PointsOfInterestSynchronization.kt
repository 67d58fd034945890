/*
 * Converts points of interest between the local Realm model and the GraphQL sync types for the
 * generic BackendSynchronization base. The constructor supplies the fetch-query factory, a page
 * extractor and the display name. getMutation builds the upload from a local batch.
 * mergeSyncedWithLocalDatabase and mapToEntities rebuild PointOfInterest objects from the server's
 * reply and from fetched nodes, both falling back to the record id when no origin id is sent.
 */
package com.fenletix.logbook.feature.pois.synchronization

import android.content.Context
import com.apollographql.apollo3.api.Optional
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import com.fenletix.logbook.feature.pois.realm.icon
import com.fenletix.logbook.feature.synchronization.R
import com.fenletix.logbook.feature.synchronization.synchronization.BackendSynchronization
import com.fenletix.logbook.graphql.FetchNewPointsOfInterestQuery
import com.fenletix.logbook.graphql.SynchronizePointsOfInterestMutation
import com.fenletix.logbook.graphql.type.PointOfInterestSync
import io.realm.kotlin.Realm

/**
 * getQueryResult pairs the page's nodes with the total count, and a missing result becomes an
 * empty list with a count of 0. progress defaults to a no-op.
 */
class PointsOfInterestSynchronization(
	context: Context,
	progress: suspend (String, Int, Int) -> Unit = { _, _, _ -> },
) : BackendSynchronization<PointOfInterest, FetchNewPointsOfInterestQuery.Data,
		FetchNewPointsOfInterestQuery.Node, SynchronizePointsOfInterestMutation.Data>(
	context = context,
	model = PointOfInterest::class,
	newQuery = { timestamp, size, start -> FetchNewPointsOfInterestQuery(timestamp, size, start) },
	getQueryResult = { data -> data.result?.let { it.nodes to it.totalCount } ?: (emptyList<FetchNewPointsOfInterestQuery.Node>() to 0) },
	nameId = R.string.points_of_interests,
	progress = progress,
) {
	// Points without an id are dropped first, so the mutation can hold fewer items than the batch.
	// presentIfNotNull sends null fields as absent, so a live point carries no deletedAt.
	override fun getMutation(batch: List<PointOfInterest>) =
		SynchronizePointsOfInterestMutation(
			items = batch.mapNotNull { pointOfInterest -> pointOfInterest.id?.let { it to pointOfInterest } }
				.map { (id, pointOfInterest) ->
					PointOfInterestSync(
						id = id.toUUID(),
						originId = Optional.presentIfNotNull(pointOfInterest.originId.toUUID()),
						name = pointOfInterest.name,
						group = pointOfInterest.group,
						icon = pointOfInterest.icon.name,
						description = pointOfInterest.description,
						latitude = pointOfInterest.latitude,
						longitude = pointOfInterest.longitude,
						zoom = pointOfInterest.zoom,
						createdAt = pointOfInterest.createdAt.toDate(),
						updatedAt = pointOfInterest.updatedAt.toDate(),
						deletedAt = Optional.presentIfNotNull(pointOfInterest.deletedAt?.toDate()),
					)
				}
		)

	// The icon is sent by enum name but read back by rawValue into _icon. A missing originId
	// becomes the point's own id.
	override fun Realm.mergeSyncedWithLocalDatabase(
		result: SynchronizePointsOfInterestMutation.Data,
	): List<PointOfInterest> = result.result.map { pointOfInterest ->
		PointOfInterest(
			id = pointOfInterest.id.toRealmUUID(),
			originId = pointOfInterest.originId?.toRealmUUID() ?: pointOfInterest.id.toRealmUUID(),
			name = pointOfInterest.name,
			group = pointOfInterest.group,
			_icon = pointOfInterest.icon.rawValue,
			description = pointOfInterest.description,
			latitude = pointOfInterest.latitude,
			longitude = pointOfInterest.longitude,
			zoom = pointOfInterest.zoom,
			createdAt = pointOfInterest.createdAt.toRealmInstant(),
			updatedAt = pointOfInterest.updatedAt.toRealmInstant(),
			deletedAt = pointOfInterest.deletedAt?.toRealmInstant(),
		)
	}

	override fun List<FetchNewPointsOfInterestQuery.Node>.mapToEntities(
		realm: Realm,
	): List<PointOfInterest> {
		// Each pair from the inherited helper holds the node, which supplies the id, and its
		// onPointOfInterest part, which supplies every other field.
		return mapToEntities { it.onPointOfInterest }
			.map { (node, pointOfInterest) ->
				PointOfInterest(
					id = node.id.toRealmUUID(),
					originId = pointOfInterest.originId?.toRealmUUID() ?: node.id.toRealmUUID(),
					name = pointOfInterest.name,
					group = pointOfInterest.group,
					_icon = pointOfInterest.icon.rawValue,
					description = pointOfInterest.description,
					latitude = pointOfInterest.latitude,
					longitude = pointOfInterest.longitude,
					zoom = pointOfInterest.zoom,
					createdAt = pointOfInterest.createdAt.toRealmInstant(),
					updatedAt = pointOfInterest.updatedAt.toRealmInstant(),
					deletedAt = pointOfInterest.deletedAt?.toRealmInstant(),
				)
			}
	}
}
