/*
 * Converts maintenance logs between the local Realm store and the backend GraphQL API for the
 * shared BackendSynchronization flow. The constructor hands the base class a factory for the paged
 * FetchNewMaintenanceLogsQuery and an extractor for its nodes and total count. The three overrides
 * cover the conversions. Fetched nodes become MaintenanceLog objects in mapToEntities, getMutation
 * packs local logs into a SynchronizeMaintenanceLogsMutation, and mergeSyncedWithLocalDatabase
 * turns the records the mutation returns back into MaintenanceLog objects. Both inbound
 * conversions drop any log whose Yacht is not found in the Realm, so a yacht must exist locally
 * before its logs can be kept.
 */
package com.fenletix.logbook.feature.maintenance_log.synchronization

import android.content.Context
import com.apollographql.apollo3.api.Optional
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.maintenance_log.realm.MaintenanceLog
import com.fenletix.logbook.feature.synchronization.R
import com.fenletix.logbook.feature.synchronization.synchronization.BackendSynchronization
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.graphql.FetchNewMaintenanceLogsQuery
import com.fenletix.logbook.graphql.SynchronizeMaintenanceLogsMutation
import com.fenletix.logbook.graphql.type.MaintenanceLogSync
import io.realm.kotlin.Realm

/**
 * The extractor returns null when the response has no result, and otherwise a pair of the page's
 * nodes and the server's totalCount. The query factory passes since, offset and limit to the query
 * unchanged. progress takes a String and two Ints and defaults to a no-op, so callers that do not
 * report progress can leave it out.
 */
class MaintenanceLogsSynchronization(
	context: Context,
	progress: suspend (String, Int, Int) -> Unit = { _, _, _ -> },
) : BackendSynchronization<MaintenanceLog, FetchNewMaintenanceLogsQuery.Data, FetchNewMaintenanceLogsQuery.Node, SynchronizeMaintenanceLogsMutation.Data>(
	context,
	R.string.maintenance,
	MaintenanceLog::class,
	{ since, offset, limit -> FetchNewMaintenanceLogsQuery(since, offset, limit) },
	{ data -> data.result?.let { it.nodes to it.totalCount } },
	progress
) {

	// Builds one MaintenanceLog for each record returned by the mutation, reading the Realm it is
	// called on. The yacht lookup acts as a filter: when no Yacht with that id exists, mapNotNull
	// drops the record, so sending 5 logs for a yacht missing locally yields an empty list. A null
	// originId from the server falls back to the record's own id, so a log with id A and no origin
	// comes back with originId A. The objects are only built here, not written to the Realm.
	override fun Realm.mergeSyncedWithLocalDatabase(
		result: SynchronizeMaintenanceLogsMutation.Data
	): List<MaintenanceLog> = result.result.mapNotNull { synced ->
		query(Yacht::class, "id == $0", synced.yachtId.toRealmUUID()).first().find()?.let { copyFromRealm(it) }
			?.let { yacht ->
				MaintenanceLog(
					id = synced.id.toRealmUUID(),
					originId = (synced.originId ?: synced.id).toRealmUUID(),
					yachtId = yacht.id,
					place = synced.place,
					date = synced.date.toRealmInstant(),
					dateOffset = synced.dateOffset,
					engineHours = synced.engineHours,
					fuelLevel = synced.fuelLevel,
					fuelAdded = synced.fuelAdded,
					fuelAdditive = synced.fuelAdditive,
					fuelFilterCheck = synced.fuelFilterCheck,
					fuelFilterChanged = synced.fuelFilterChanged,
					oilLevel = synced.oilLevel,
					oilAdded = synced.oilAdded,
					oilChange = synced.oilChange,
					oilFilterChange = synced.oilFilterChange,
					transmissionFluidLevel = synced.transmissionFluidLevel,
					transmissionFluidAdded = synced.transmissionFluidAdded,
					bilgeWaterLevel = synced.bilgeWaterLevel,
					bilgeWaterPumped = synced.bilgeWaterPumped,
					holdingTankLevel = synced.holdingTankLevel,
					holdingTankPumped = synced.holdingTankPumped,
					holdingTankAdditive = synced.holdingTankAdditive,
					freshWaterTank1 = synced.freshWaterTank1,
					freshWaterTank2 = synced.freshWaterTank2,
					freshWaterAdded = synced.freshWaterAdded,
					stuffingBoxChecked = synced.stuffingBoxChecked,
					stuffingBoxDrips = synced.stuffingBoxDrips,
					coolantLevel = synced.coolantLevel,
					coolantAdded = synced.coolantAdded,
					impellerChecked = synced.impellerChecked,
					racorFilterChecked = synced.racorFilterChecked,
					epirbTest = synced.epirbTest,
					other = synced.other,
					notes = synced.notes,
					createdAt = synced.createdAt.toRealmInstant(),
					updatedAt = synced.updatedAt.toRealmInstant(),
					deletedAt = synced.deletedAt?.toRealmInstant(),
				)
			}
	}

	// Mirrors mergeSyncedWithLocalDatabase for fetched pages. The inherited mapToEntities pairs
	// each node with its onMaintenanceLog fragment. The id comes from the node, while every other
	// field, including originId, comes from the fragment. Nodes whose yacht is not in the given
	// realm are skipped.
	override fun List<FetchNewMaintenanceLogsQuery.Node>.mapToEntities(realm: Realm): List<MaintenanceLog> =
		mapToEntities { it.onMaintenanceLog }.mapNotNull { (node, entity) ->
			realm.query(Yacht::class, "id == $0", entity.yachtId.toRealmUUID()).first().find()
				?.let { realm.copyFromRealm(it) }
				?.let { yacht ->
					MaintenanceLog(
						id = node.id.toRealmUUID(),
						originId = (entity.originId ?: node.id).toRealmUUID(),
						yachtId = yacht.id,
						place = entity.place,
						date = entity.date.toRealmInstant(),
						dateOffset = entity.dateOffset,
						engineHours = entity.engineHours,
						fuelLevel = entity.fuelLevel,
						fuelAdded = entity.fuelAdded,
						fuelAdditive = entity.fuelAdditive,
						fuelFilterCheck = entity.fuelFilterCheck,
						fuelFilterChanged = entity.fuelFilterChanged,
						oilLevel = entity.oilLevel,
						oilAdded = entity.oilAdded,
						oilChange = entity.oilChange,
						oilFilterChange = entity.oilFilterChange,
						transmissionFluidLevel = entity.transmissionFluidLevel,
						transmissionFluidAdded = entity.transmissionFluidAdded,
						bilgeWaterLevel = entity.bilgeWaterLevel,
						bilgeWaterPumped = entity.bilgeWaterPumped,
						holdingTankLevel = entity.holdingTankLevel,
						holdingTankPumped = entity.holdingTankPumped,
						holdingTankAdditive = entity.holdingTankAdditive,
						freshWaterTank1 = entity.freshWaterTank1,
						freshWaterTank2 = entity.freshWaterTank2,
						freshWaterAdded = entity.freshWaterAdded,
						stuffingBoxChecked = entity.stuffingBoxChecked,
						stuffingBoxDrips = entity.stuffingBoxDrips,
						coolantLevel = entity.coolantLevel,
						coolantAdded = entity.coolantAdded,
						impellerChecked = entity.impellerChecked,
						racorFilterChecked = entity.racorFilterChecked,
						epirbTest = entity.epirbTest,
						other = entity.other,
						notes = entity.notes,
						createdAt = entity.createdAt.toRealmInstant(),
						updatedAt = entity.updatedAt.toRealmInstant(),
						deletedAt = entity.deletedAt?.toRealmInstant(),
					)
				}

		}

	// Two mapNotNull passes drop logs with a null id and then logs with a null yachtId, without
	// any error. For a batch of 3 where one log lacks an id and another lacks a yacht, the
	// mutation carries 1 MaintenanceLogSync. deletedAt is wrapped with Optional.presentIfNotNull,
	// so a log that is not deleted sends the field as absent rather than as an explicit null;
	// originId is wrapped the same way.
	override fun getMutation(batch: List<MaintenanceLog>): SynchronizeMaintenanceLogsMutation =
		SynchronizeMaintenanceLogsMutation(batch
			.mapNotNull { log -> log.id?.let { id -> id to log } }
			.mapNotNull { (id, log) ->
				log.yachtId?.let { yachtId ->
					MaintenanceLogSync(
						id = id.toUUID(),
						originId = Optional.presentIfNotNull(log.originId.toUUID()),
						yachtId = yachtId.toUUID(),
						place = log.place,
						date = log.date.toDate(),
						dateOffset = log.dateOffset,
						engineHours = log.engineHours,
						fuelLevel = log.fuelLevel,
						fuelAdded = log.fuelAdded,
						fuelAdditive = log.fuelAdditive,
						fuelFilterCheck = log.fuelFilterCheck,
						fuelFilterChanged = log.fuelFilterChanged,
						oilLevel = log.oilLevel,
						oilAdded = log.oilAdded,
						oilChange = log.oilChange,
						oilFilterChange = log.oilFilterChange,
						transmissionFluidLevel = log.transmissionFluidLevel,
						transmissionFluidAdded = log.transmissionFluidAdded,
						bilgeWaterLevel = log.bilgeWaterLevel,
						bilgeWaterPumped = log.bilgeWaterPumped,
						holdingTankLevel = log.holdingTankLevel,
						holdingTankPumped = log.holdingTankPumped,
						holdingTankAdditive = log.holdingTankAdditive,
						freshWaterTank1 = log.freshWaterTank1,
						freshWaterTank2 = log.freshWaterTank2,
						freshWaterAdded = log.freshWaterAdded,
						stuffingBoxChecked = log.stuffingBoxChecked,
						stuffingBoxDrips = log.stuffingBoxDrips,
						coolantLevel = log.coolantLevel,
						coolantAdded = log.coolantAdded,
						impellerChecked = log.impellerChecked,
						racorFilterChecked = log.racorFilterChecked,
						epirbTest = log.epirbTest,
						other = log.other,
						notes = log.notes,
						createdAt = log.createdAt.toDate(),
						updatedAt = log.updatedAt.toDate(),
						deletedAt = Optional.presentIfNotNull(log.deletedAt?.toDate()),
					)
				}
			})

}
