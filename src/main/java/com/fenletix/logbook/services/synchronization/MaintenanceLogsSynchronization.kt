/*
 * Converts maintenance logs between local Realm MaintenanceLog objects and the GraphQL sync types
 * for the generic Synchronization base, tying each log to a yacht. Uploads identify the yacht by
 * its uuid, while incoming records are linked by looking up a local Yacht whose id equals the
 * received yachtId as a string. Incoming logs whose yacht cannot be found in the realm are
 * discarded, so a log is kept only if its yacht is already stored locally when the merge runs. The
 * Realm passed in serves those lookups, so the merge methods must run on the thread that owns that
 * Realm instance.
 */
package com.fenletix.logbook.services.synchronization

import android.content.Context
import android.content.SyncResult
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.fenletix.logbook.FetchNewMaintenanceLogsQuery
import com.fenletix.logbook.SYNCHRONIZE_BATCH_SIZE
import com.fenletix.logbook.SynchronizeMaintenanceLogsMutation
import com.fenletix.logbook.model.realm.MaintenanceLog
import com.fenletix.logbook.model.realm.Yacht
import com.fenletix.logbook.type.MaintenanceLogSync
import io.realm.Realm
import java.util.Date

/**
 * syncResult defaults to a fresh SyncResult and progress to a no-op, so callers outside a sync
 * adapter can omit both. The query factory forwards since, first and offset straight into
 * FetchNewMaintenanceLogsQuery. The extractor returns the page's nodes paired with totalCount, or
 * null when data.result is null. Batch size is fixed by SYNCHRONIZE_BATCH_SIZE rather than taken
 * as a constructor parameter, and context, realm, apolloClient and synchronizationTimestamp are
 * handed to the base unchanged.
 */
class MaintenanceLogsSynchronization(
        context: Context,
        realm: Realm,
        apolloClient: ApolloClient,
        synchronizationTimestamp: Date,
        syncResult: SyncResult = SyncResult(),
        progress: (current: Int, max: Int) -> Unit = { _, _ -> }
) : Synchronization<MaintenanceLog, FetchNewMaintenanceLogsQuery.Data, FetchNewMaintenanceLogsQuery.Node, SynchronizeMaintenanceLogsMutation.Data>(
        context, realm, MaintenanceLog::class, apolloClient,
        { since, first, offset -> FetchNewMaintenanceLogsQuery(since, first, offset) },
        { data -> data.result?.let { it.nodes to it.totalCount } },
        synchronizationTimestamp, batchSize = SYNCHRONIZE_BATCH_SIZE, progress = progress, syncResult = syncResult
) {
    // Each log needs an id, a yacht with a non-null uuid, a createdAt and an updatedAt. If any of
    // these is null, the nested lets yield null and mapNotNull silently drops that log. For a
    // batch of four logs where one has no yacht and another has a null createdAt, the mutation
    // carries two MaintenanceLogSync entries. If every log is dropped, the mutation is still
    // built, with an empty list. All other fields, including the nullable readings and notes, are
    // copied unchanged, and deletedAt is wrapped with Input.optional.
    override fun getMutation(batch: List<MaintenanceLog>): SynchronizeMaintenanceLogsMutation =
            batch.mapNotNull { maintenanceLog -> maintenanceLog.id?.let { it to maintenanceLog } }.mapNotNull { (id, maintenanceLog) ->
                maintenanceLog.yacht?.uuid?.let { yachtId ->
                    maintenanceLog.createdAt?.let { createdAt ->
                        maintenanceLog.updatedAt?.let { updatedAt ->
                            MaintenanceLogSync(
                                    id = id,
                                    yachtId = yachtId,
                                    place = maintenanceLog.place,
                                    date = maintenanceLog.date,
                                    dateOffset = maintenanceLog.dateOffset,
                                    engineHours = maintenanceLog.engineHours,
                                    fuelLevel = maintenanceLog.fuelLevel,
                                    fuelAdded = maintenanceLog.fuelAdded,
                                    fuelAdditive = maintenanceLog.fuelAdditive,
                                    fuelFilterCheck = maintenanceLog.fuelFilterCheck,
                                    fuelFilterChanged = maintenanceLog.fuelFilterChanged,
                                    oilLevel = maintenanceLog.oilLevel,
                                    oilAdded = maintenanceLog.oilAdded,
                                    oilChange = maintenanceLog.oilChange,
                                    oilFilterChange = maintenanceLog.oilFilterChange,
                                    transmissionFluidLevel = maintenanceLog.transmissionFluidLevel,
                                    transmissionFluidAdded = maintenanceLog.transmissionFluidAdded,
                                    bilgeWaterLevel = maintenanceLog.bilgeWaterLevel,
                                    bilgeWaterPumped = maintenanceLog.bilgeWaterPumped,
                                    holdingTankLevel = maintenanceLog.holdingTankLevel,
                                    holdingTankPumped = maintenanceLog.holdingTankPumped,
                                    holdingTankAdditive = maintenanceLog.holdingTankAdditive,
                                    freshWaterTank1 = maintenanceLog.freshWaterTank1,
                                    freshWaterTank2 = maintenanceLog.freshWaterTank2,
                                    freshWaterAdded = maintenanceLog.freshWaterAdded,
                                    stuffingBoxChecked = maintenanceLog.stuffingBoxChecked,
                                    stuffingBoxDrips = maintenanceLog.stuffingBoxDrips,
                                    coolantLevel = maintenanceLog.coolantLevel,
                                    coolantAdded = maintenanceLog.coolantAdded,
                                    impellerChecked = maintenanceLog.impellerChecked,
                                    racorFilterChecked = maintenanceLog.racorFilterChecked,
                                    epirbTest = maintenanceLog.epirbTest,
                                    other = maintenanceLog.other,
                                    notes = maintenanceLog.notes,
                                    createdAt = createdAt,
                                    updatedAt = updatedAt,
                                    deletedAt = Input.optional(maintenanceLog.deletedAt)
                            )
                        }
                    }
                }
            }.let { SynchronizeMaintenanceLogsMutation(it) }

    // Rebuilds a MaintenanceLog for each record in the mutation reply. Each one is linked to the
    // Yacht that findFirst returns when the id field is matched against yachtId converted to a
    // string. A reply record whose yacht is not in the local realm is dropped, so the returned
    // list can be shorter than result.result: a reply of three logs where one names an unknown
    // yacht gives two. One Realm query runs per record, so a batch of N logs makes N lookups.
    // Timestamps, including deletedAt, come from the reply rather than from the local copy.
    override fun mergeSyncedWithLocalDatabase(result: SynchronizeMaintenanceLogsMutation.Data): List<MaintenanceLog> =
            result.result.mapNotNull { maintenanceLog ->
                realm.where(Yacht::class.java).equalTo("id", maintenanceLog.yachtId.toString()).findFirst()?.let { yacht ->
                    MaintenanceLog(
                            id = maintenanceLog.id,
                            yacht = yacht,
                            place = maintenanceLog.place,
                            date = maintenanceLog.date,
                            dateOffset = maintenanceLog.dateOffset,
                            engineHours = maintenanceLog.engineHours,
                            fuelLevel = maintenanceLog.fuelLevel,
                            fuelAdded = maintenanceLog.fuelAdded,
                            fuelAdditive = maintenanceLog.fuelAdditive,
                            fuelFilterCheck = maintenanceLog.fuelFilterCheck,
                            fuelFilterChanged = maintenanceLog.fuelFilterChanged,
                            oilLevel = maintenanceLog.oilLevel,
                            oilAdded = maintenanceLog.oilAdded,
                            oilChange = maintenanceLog.oilChange,
                            oilFilterChange = maintenanceLog.oilFilterChange,
                            transmissionFluidLevel = maintenanceLog.transmissionFluidLevel,
                            transmissionFluidAdded = maintenanceLog.transmissionFluidAdded,
                            bilgeWaterLevel = maintenanceLog.bilgeWaterLevel,
                            bilgeWaterPumped = maintenanceLog.bilgeWaterPumped,
                            holdingTankLevel = maintenanceLog.holdingTankLevel,
                            holdingTankPumped = maintenanceLog.holdingTankPumped,
                            holdingTankAdditive = maintenanceLog.holdingTankAdditive,
                            freshWaterTank1 = maintenanceLog.freshWaterTank1,
                            freshWaterTank2 = maintenanceLog.freshWaterTank2,
                            freshWaterAdded = maintenanceLog.freshWaterAdded,
                            stuffingBoxChecked = maintenanceLog.stuffingBoxChecked,
                            stuffingBoxDrips = maintenanceLog.stuffingBoxDrips,
                            coolantLevel = maintenanceLog.coolantLevel,
                            coolantAdded = maintenanceLog.coolantAdded,
                            impellerChecked = maintenanceLog.impellerChecked,
                            racorFilterChecked = maintenanceLog.racorFilterChecked,
                            epirbTest = maintenanceLog.epirbTest,
                            other = maintenanceLog.other,
                            notes = maintenanceLog.notes,
                            createdAt = maintenanceLog.createdAt,
                            updatedAt = maintenanceLog.updatedAt,
                            deletedAt = maintenanceLog.deletedAt
                    )
                }
            }

    // Rebuilds MaintenanceLog objects from one fetched page. It uses the same per-record Yacht
    // lookup as mergeSyncedWithLocalDatabase, running one query against the constructor's realm
    // for each node that survives the first filter. All fields, including createdAt, updatedAt and
    // deletedAt, are copied from the fetched node.
    override fun mergeFetchedWithLocalDatabase(items: List<FetchNewMaintenanceLogsQuery.Node?>): List<MaintenanceLog> {
        // Filtering happens in two stages. First, null nodes and nodes whose asMaintenanceLog view
        // is null are removed. Then any log whose yachtId has no matching local Yacht is removed.
        // A page of five nodes, with one null entry and one log naming a yacht absent from the
        // realm, yields three MaintenanceLog objects. Nothing here signals which logs were skipped
        // for a missing yacht, so the returned count is the only sign that a page lost records.
        return items.mapNotNull { it?.asMaintenanceLog }
                .mapNotNull { maintenanceLog ->
                    realm.where(Yacht::class.java).equalTo("id", maintenanceLog.yachtId.toString()).findFirst()?.let { yacht ->
                        MaintenanceLog(
                                id = maintenanceLog.id,
                                yacht = yacht,
                                place = maintenanceLog.place,
                                date = maintenanceLog.date,
                                dateOffset = maintenanceLog.dateOffset,
                                engineHours = maintenanceLog.engineHours,
                                fuelLevel = maintenanceLog.fuelLevel,
                                fuelAdded = maintenanceLog.fuelAdded,
                                fuelAdditive = maintenanceLog.fuelAdditive,
                                fuelFilterCheck = maintenanceLog.fuelFilterCheck,
                                fuelFilterChanged = maintenanceLog.fuelFilterChanged,
                                oilLevel = maintenanceLog.oilLevel,
                                oilAdded = maintenanceLog.oilAdded,
                                oilChange = maintenanceLog.oilChange,
                                oilFilterChange = maintenanceLog.oilFilterChange,
                                transmissionFluidLevel = maintenanceLog.transmissionFluidLevel,
                                transmissionFluidAdded = maintenanceLog.transmissionFluidAdded,
                                bilgeWaterLevel = maintenanceLog.bilgeWaterLevel,
                                bilgeWaterPumped = maintenanceLog.bilgeWaterPumped,
                                holdingTankLevel = maintenanceLog.holdingTankLevel,
                                holdingTankPumped = maintenanceLog.holdingTankPumped,
                                holdingTankAdditive = maintenanceLog.holdingTankAdditive,
                                freshWaterTank1 = maintenanceLog.freshWaterTank1,
                                freshWaterTank2 = maintenanceLog.freshWaterTank2,
                                freshWaterAdded = maintenanceLog.freshWaterAdded,
                                stuffingBoxChecked = maintenanceLog.stuffingBoxChecked,
                                stuffingBoxDrips = maintenanceLog.stuffingBoxDrips,
                                coolantLevel = maintenanceLog.coolantLevel,
                                coolantAdded = maintenanceLog.coolantAdded,
                                impellerChecked = maintenanceLog.impellerChecked,
                                racorFilterChecked = maintenanceLog.racorFilterChecked,
                                epirbTest = maintenanceLog.epirbTest,
                                other = maintenanceLog.other,
                                notes = maintenanceLog.notes,
                                createdAt = maintenanceLog.createdAt,
                                updatedAt = maintenanceLog.updatedAt,
                                deletedAt = maintenanceLog.deletedAt
                        )
                    }
                }

    }
}
