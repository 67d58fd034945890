/*
 * Keeps the local Realm list of yachts in step with the GraphQL backend by plugging yacht-specific
 * mappings into the generic BackendSynchronization. The base class gets a paged fetch query and a
 * way to read its nodes and total count. Fetched nodes come back through mapToEntities, and local
 * yachts go out in batches through getMutation. The rows the server returns from that mutation are
 * turned back into Yacht objects by mergeSyncedWithLocalDatabase. Both inbound paths build Yacht
 * the same way, filling originId from the yacht's own id when the server sends none, so every
 * yacht produced here has an originId.
 */
package com.fenletix.logbook.feature.trips.synchronization

import android.content.Context

import com.apollographql.apollo3.api.Optional
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.synchronization.R
import com.fenletix.logbook.feature.synchronization.synchronization.BackendSynchronization
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.graphql.FetchNewYachtsQuery
import com.fenletix.logbook.graphql.SynchronizeYachtsMutation
import com.fenletix.logbook.graphql.type.YachtSync
import com.fenletix.logbook.graphql.type.YachtType

import io.realm.kotlin.Realm

/**
 * The constructor arguments configure the base class: the yacht_list string resource, the Yacht
 * entity class, a factory that builds FetchNewYachtsQuery from a since value, page limit and
 * offset, and a reader that returns the page's nodes paired with totalCount, or null when the
 * query result is missing. Progress defaults to a no-op callback, so callers that do not report
 * progress can leave it out.
 */
class YachtsSynchronization(
    context: Context,
    progress: suspend (message: String, current: Int, total: Int) -> Unit = { _, _, _ -> }
) : BackendSynchronization<Yacht, FetchNewYachtsQuery.Data, FetchNewYachtsQuery.Node, SynchronizeYachtsMutation.Data>(
    context,
    R.string.yacht_list,
    Yacht::class,
    { since, limit, offset -> FetchNewYachtsQuery(since, limit, offset) },
    { it.result?.let { result -> result.nodes to result.totalCount } },
    progress
) {
    // Converts each record in the mutation response into a new Yacht field by field, taking the
    // server's values, timestamps included, rather than the ones that were sent. Timestamps are
    // converted with toRealmInstant, and deletedAt stays null when the server sends none.
    override fun Realm.mergeSyncedWithLocalDatabase(result: SynchronizeYachtsMutation.Data): List<Yacht> =
        result.result.map {
            // A yacht without an origin is its own origin
            val originId = it.originId ?: it.id
            // _type stores the server enum's rawValue as a plain string; getMutation reverses this
            // by matching the local type's name against the YachtType raw values, so the two sets
            // of names must agree for a type to survive a round trip.
            Yacht(
                id = it.id.toRealmUUID(),
                name = it.name,
                _type = it.type.rawValue,
                brand = it.brand,
                regno = it.regno,
                port = it.port,
                imo = it.imo,
                owner = it.owner,
                operator = it.operator,
                hullType = it.hullType,
                maxLength = it.maxLength,
                waterLength = it.waterLength,
                maxBreadth = it.maxBreadth,
                beam = it.beam,
                maxDraft = it.maxDraft,
                maxHeight = it.maxHeight,
                engineBrand = it.engineBrand,
                engineModel = it.engineModel,
                engineType = it.engineType,
                engineCount = it.engineCount,
                engineCylinders = it.engineCylinders,
                enginePower = it.enginePower,
                engineDriveType = it.engineDriveType,
                engineFuelTankVolume = it.engineFuelTankVolume,
                waterTankTotalVolume = it.waterTankTotalVolume,
                waterTankCount = it.waterTankCount,
                displacement = it.displacement,
                keelWeight = it.keelWeight,
                maxPassengers = it.maxPassengers,
                totalSailArea = it.totalSailArea,
                createdAt = it.createdAt.toRealmInstant(),
                updatedAt = it.updatedAt.toRealmInstant(),
                deletedAt = it.deletedAt?.toRealmInstant(),
                originId = originId.toRealmUUID()
            )
        }

    // Builds one SynchronizeYachtsMutation for the whole batch. Yachts whose id is null are
    // dropped first, so the mutation can hold fewer entries than the batch: a batch of three with
    // one null id sends two. Optional.presentIfNotNull turns a null numeric field into
    // Optional.Absent, so that field is left out of the request rather than sent as an explicit
    // null, while string fields such as brand are passed as they are. The type is chosen by
    // comparing yacht.type.name with each YachtType rawValue; when nothing matches, the yacht is
    // sent as OTHER.
    override fun getMutation(batch: List<Yacht>): SynchronizeYachtsMutation =
        SynchronizeYachtsMutation(
            batch
                .mapNotNull { yacht -> yacht.id?.let { it to yacht } }
                .map { (id, yacht) ->
                    YachtSync(
                        id = id.toUUID(),
                        originId = Optional.presentIfNotNull(yacht.originId.toUUID()),
                        name = yacht.name,
                        type = YachtType.entries.firstOrNull { it.rawValue == yacht.type.name } ?: YachtType.OTHER,
                        brand = yacht.brand,
                        regno = yacht.regno,
                        port = yacht.port,
                        imo = yacht.imo,
                        owner = yacht.owner,
                        operator = yacht.operator,
                        hullType = yacht.hullType,
                        maxLength = Optional.presentIfNotNull(yacht.maxLength),
                        waterLength = Optional.presentIfNotNull(yacht.waterLength),
                        maxBreadth = Optional.presentIfNotNull(yacht.maxBreadth),
                        beam = Optional.presentIfNotNull(yacht.beam),
                        maxDraft = Optional.presentIfNotNull(yacht.maxDraft),
                        maxHeight = Optional.presentIfNotNull(yacht.maxHeight),
                        engineBrand = yacht.engineBrand,
                        engineModel = yacht.engineModel,
                        engineType = yacht.engineType,
                        engineCount = Optional.presentIfNotNull(yacht.engineCount),
                        engineCylinders = Optional.presentIfNotNull(yacht.engineCylinders),
                        enginePower = Optional.presentIfNotNull(yacht.enginePower),
                        engineDriveType = yacht.engineDriveType,
                        engineFuelTankVolume = Optional.presentIfNotNull(yacht.engineFuelTankVolume),
                        waterTankTotalVolume = Optional.presentIfNotNull(yacht.waterTankTotalVolume),
                        waterTankCount = Optional.presentIfNotNull(yacht.waterTankCount),
                        displacement = yacht.displacement,
                        keelWeight = Optional.presentIfNotNull(yacht.keelWeight),
                        maxPassengers = Optional.presentIfNotNull(yacht.maxPassengers),
                        totalSailArea = Optional.presentIfNotNull(yacht.totalSailArea),
                        createdAt = yacht.createdAt.toDate(),
                        updatedAt = yacht.updatedAt.toDate(),
                        deletedAt = Optional.presentIfNotNull(yacht.deletedAt?.toDate()),
                    )
                }
        )

    // Turns a fetched page into Yacht objects. The lambda given to the base helper picks each
    // node's onYacht fragment, and the result is destructured into node and fragment: the id comes
    // from the node, every other field from the fragment. The same originId fallback as in
    // mergeSyncedWithLocalDatabase applies, so a node with id A and no originId yields a yacht
    // whose originId is A, while one with originId B keeps B.
    override fun List<FetchNewYachtsQuery.Node>.mapToEntities(realm: Realm): List<Yacht> =
        mapToEntities { it.onYacht }
            .map { (node, onYacht) ->
                // A yacht without an origin is its own origin
                val originId = onYacht.originId ?: node.id
                // Timestamps are converted to RealmInstant here and back to dates in getMutation;
                // a missing deletedAt stays null rather than being given a value.
                Yacht(
                    id = node.id.toRealmUUID(),
                    name = onYacht.name,
                    _type = onYacht.type.rawValue,
                    brand = onYacht.brand,
                    regno = onYacht.regno,
                    port = onYacht.port,
                    imo = onYacht.imo,
                    owner = onYacht.owner,
                    operator = onYacht.operator,
                    hullType = onYacht.hullType,
                    maxLength = onYacht.maxLength,
                    waterLength = onYacht.waterLength,
                    maxBreadth = onYacht.maxBreadth,
                    beam = onYacht.beam,
                    maxDraft = onYacht.maxDraft,
                    maxHeight = onYacht.maxHeight,
                    engineBrand = onYacht.engineBrand,
                    engineModel = onYacht.engineModel,
                    engineType = onYacht.engineType,
                    engineCount = onYacht.engineCount,
                    engineCylinders = onYacht.engineCylinders,
                    enginePower = onYacht.enginePower,
                    engineDriveType = onYacht.engineDriveType,
                    engineFuelTankVolume = onYacht.engineFuelTankVolume,
                    waterTankTotalVolume = onYacht.waterTankTotalVolume,
                    waterTankCount = onYacht.waterTankCount,
                    displacement = onYacht.displacement,
                    keelWeight = onYacht.keelWeight,
                    maxPassengers = onYacht.maxPassengers,
                    totalSailArea = onYacht.totalSailArea,
                    createdAt = onYacht.createdAt.toRealmInstant(),
                    updatedAt = onYacht.updatedAt.toRealmInstant(),
                    deletedAt = onYacht.deletedAt?.toRealmInstant(),
                    originId = originId.toRealmUUID()
                )
            }
}
