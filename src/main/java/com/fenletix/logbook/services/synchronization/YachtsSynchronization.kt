/*
 * Yacht-specific binding for the generic Synchronization base, which receives the Realm, Apollo
 * client, timestamp, batch size, sync result and progress callback. It supplies the fetch query
 * factory, the extraction of nodes and total count from a query response, the mutation built from
 * a batch of local yachts, and the conversion of fetched or mutation-returned yachts into Yacht
 * objects. Both conversion methods copy the same set of fields; a field added to Yacht has to be
 * added to all three mappings.
 */
package com.fenletix.logbook.services.synchronization

import android.content.Context
import android.content.SyncResult

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.fenletix.logbook.FetchNewYachtsQuery
import com.fenletix.logbook.SYNCHRONIZE_BATCH_SIZE
import com.fenletix.logbook.SynchronizeYachtsMutation
import com.fenletix.logbook.model.realm.Yacht
import com.fenletix.logbook.type.YachtSync
import com.fenletix.logbook.type.YachtType

import io.realm.Realm

import java.util.Date

/**
 * The syncResult default is a fresh SyncResult and the progress default ignores its arguments.
 * getQueryResult yields null when the response has no result, otherwise a pair of nodes and
 * totalCount.
 */
class YachtsSynchronization(
		context: Context,
		realm: Realm,
		apolloClient: ApolloClient,
		synchronizationTimestamp: Date,
		syncResult: SyncResult = SyncResult(),
		progress: (current: Int, total: Int) -> Unit = { _, _ -> }
) : Synchronization<Yacht, FetchNewYachtsQuery.Data, FetchNewYachtsQuery.Node, SynchronizeYachtsMutation.Data>(
		context = context,
		realm = realm,
		model = Yacht::class,
		apolloClient = apolloClient,
		newQuery = { last, offset, limit -> FetchNewYachtsQuery(last, offset, limit) },
		getQueryResult = { data -> data.result?.let { it.nodes to it.totalCount } },
		synchronizationTimestamp = synchronizationTimestamp,
		batchSize = SYNCHRONIZE_BATCH_SIZE,
		syncResult = syncResult,
		progress = progress
) {

	// Builds one mutation for the whole batch. Yachts lacking an id, createdAt or updatedAt are
	// left out, so the mutation can hold fewer entries than the batch. For example, a batch of
	// three with one null id and one null updatedAt sends a single YachtSync. An empty batch gives
	// a mutation with an empty list.
	override fun getMutation(batch: List<Yacht>): SynchronizeYachtsMutation {
		// The first pass pairs each yacht with its non-null id and drops yachts without one.
		val syncs = batch
				.mapNotNull { yacht -> yacht.id?.let { it to yacht } }
				.mapNotNull { (id, yacht) ->
					val createdAt = yacht.createdAt
					// createdAt and updatedAt are read into locals so Kotlin can smart-cast them
					// to non-null for the YachtSync constructor.
					val updatedAt = yacht.updatedAt
					if (createdAt != null && updatedAt != null) {
						// The type is matched by comparing each YachtType rawValue with the local
						// type's enum name. A name with no match is sent as YachtType.OTHER
						// instead of failing.
						YachtSync(
								id = id,
								name = yacht.name,
								type = YachtType.values().firstOrNull { it.rawValue == yacht.type.name } ?: YachtType.OTHER,
								brand = yacht.brand,
								regno = yacht.regno,
								port = yacht.port,
								imo = yacht.imo,
								owner = yacht.owner,
								operator = yacht.operator,
								hullType = yacht.hullType,
								maxLength = Input.optional(yacht.maxLength),
								waterLength = Input.optional(yacht.waterLength),
								maxBreadth = Input.optional(yacht.maxBreadth),
								beam = Input.optional(yacht.beam),
								maxDraft = Input.optional(yacht.maxDraft),
								maxHeight = Input.optional(yacht.maxHeight),
								engineBrand = yacht.engineBrand,
								engineModel = yacht.engineModel,
								engineType = yacht.engineType,
								engineCount = Input.optional(yacht.engineCount),
								engineCylinders = Input.optional(yacht.engineCylinders),
								enginePower = Input.optional(yacht.enginePower),
								engineDriveType = yacht.engineDriveType,
								engineFuelTankVolume = Input.optional(yacht.engineFuelTankVolume),
								waterTankTotalVolume = Input.optional(yacht.waterTankTotalVolume),
								waterTankCount = Input.optional(yacht.waterTankCount),
								displacement = yacht.displacement,
								keelWeight = Input.optional(yacht.keelWeight),
								maxPassengers = Input.optional(yacht.maxPassengers),
								totalSailArea = Input.optional(yacht.totalSailArea),
								createdAt = createdAt,
								updatedAt = updatedAt,
								deletedAt = Input.optional(yacht.deletedAt)
						)
					} else {
						// Returning null removes this yacht through the surrounding mapNotNull.
						null
					}
				}
		return SynchronizeYachtsMutation(syncs)
	}

	// Turns each yacht in the mutation response into a new Yacht, storing the GraphQL type's
	// rawValue in _type. The output keeps the response order. Nothing here writes to the Realm;
	// the base class receives the returned list.
	override fun mergeSyncedWithLocalDatabase(result: SynchronizeYachtsMutation.Data): List<Yacht> {
		// result.result is read without a null check, so this conversion expects the mutation
		// response to carry a result list.
		return result.result.map { yacht ->
			Yacht(
					id = yacht.id,
					name = yacht.name,
					_type = yacht.type.rawValue,
					brand = yacht.brand,
					regno = yacht.regno,
					port = yacht.port,
					imo = yacht.imo,
					owner = yacht.owner,
					operator = yacht.operator,
					hullType = yacht.hullType,
					maxLength = yacht.maxLength,
					waterLength = yacht.waterLength,
					maxBreadth = yacht.maxBreadth,
					beam = yacht.beam,
					maxDraft = yacht.maxDraft,
					maxHeight = yacht.maxHeight,
					engineBrand = yacht.engineBrand,
					engineModel = yacht.engineModel,
					engineType = yacht.engineType,
					engineCount = yacht.engineCount,
					engineCylinders = yacht.engineCylinders,
					enginePower = yacht.enginePower,
					engineDriveType = yacht.engineDriveType,
					engineFuelTankVolume = yacht.engineFuelTankVolume,
					waterTankTotalVolume = yacht.waterTankTotalVolume,
					waterTankCount = yacht.waterTankCount,
					displacement = yacht.displacement,
					keelWeight = yacht.keelWeight,
					maxPassengers = yacht.maxPassengers,
					totalSailArea = yacht.totalSailArea,
					createdAt = yacht.createdAt,
					updatedAt = yacht.updatedAt,
					deletedAt = yacht.deletedAt
			)
		}
	}

	// Null nodes and nodes whose asYacht is null are skipped. The rest are copied field by field
	// into new Yacht objects, the same way as mutation results.
	override fun mergeFetchedWithLocalDatabase(items: List<FetchNewYachtsQuery.Node?>) = items
			.mapNotNull { node -> node?.asYacht }
			.map { node ->
				Yacht(
						id = node.id,
						name = node.name,
						_type = node.type.rawValue,
						brand = node.brand,
						regno = node.regno,
						port = node.port,
						imo = node.imo,
						owner = node.owner,
						operator = node.operator,
						hullType = node.hullType,
						maxLength = node.maxLength,
						waterLength = node.waterLength,
						maxBreadth = node.maxBreadth,
						beam = node.beam,
						maxDraft = node.maxDraft,
						maxHeight = node.maxHeight,
						engineBrand = node.engineBrand,
						engineModel = node.engineModel,
						engineType = node.engineType,
						engineCount = node.engineCount,
						engineCylinders = node.engineCylinders,
						enginePower = node.enginePower,
						engineDriveType = node.engineDriveType,
						engineFuelTankVolume = node.engineFuelTankVolume,
						waterTankTotalVolume = node.waterTankTotalVolume,
						waterTankCount = node.waterTankCount,
						displacement = node.displacement,
						keelWeight = node.keelWeight,
						maxPassengers = node.maxPassengers,
						totalSailArea = node.totalSailArea,
						createdAt = node.createdAt,
						updatedAt = node.updatedAt,
						deletedAt = node.deletedAt
				)
			}
}
