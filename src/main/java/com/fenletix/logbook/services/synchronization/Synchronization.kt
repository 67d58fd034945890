/*
 * Keeps one Realm entity type in step with a GraphQL server through Apollo, first pulling pages of
 * server changes and then pushing local changes as batches of mutations. synchronize runs pull and
 * calls push only when every page was fetched and merged; both block on each network call and
 * report through the progress callback. Subclasses define how query nodes and mutation results
 * become entities and how a batch becomes a mutation. mergeWithLocalDatabase is the shared step
 * that applies server deletions and updates in one transaction and stamps synchronizedAt, while
 * overridable hooks let a subclass drop or react to entities as they are deleted, updated or found
 * newer on the device.
 */
package com.fenletix.logbook.services.synchronization

import android.content.Context
import android.content.SyncResult
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.rx2.Rx2Apollo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.model.realm.SynchronizableEntity
import com.fenletix.android.commons.model.realm.fetchAllByIds
import com.fenletix.android.commons.model.realm.filterAllToSynchronize
import com.fenletix.android.commons.support.batch
import com.fenletix.logbook.SYNCHRONIZE_BATCH_SIZE
import com.fenletix.logbook.net.blockingSingleLoggingErrors
import io.realm.Realm
import io.realm.RealmResults
import java.io.FileNotFoundException
import java.util.Date
import java.util.UUID
import kotlin.jvm.Throws
import kotlin.math.min
import kotlin.reflect.KClass

/**
 * synchronizationTimestamp is the value written to synchronizedAt for every entity settled in this
 * run; getQueryResult turns a page into its nodes plus the server's total count, or returns null
 * to mark the page as failed.
 */
abstract class Synchronization<Entity : SynchronizableEntity, FetchNewData : Operation.Data, FetchNewNode, MutationData : Operation.Data>(
        protected val context: Context,
        protected val realm: Realm,
        val model: KClass<Entity>,
        protected val apolloClient: ApolloClient,
        protected val newQuery: (lastSynchronization: Date, currentPage: Int, batchSize: Int) -> Query<FetchNewData, FetchNewData, Operation.Variables>,
        private val getQueryResult: (result: FetchNewData) -> Pair<List<FetchNewNode?>, Int>?,
        protected val synchronizationTimestamp: Date,
        protected val batchSize: Int,
        protected val syncResult: SyncResult,
        protected val progress: (current: Int, total: Int) -> Unit
) {
    companion object {
        private val LOG_TAG = Synchronization::class.simpleName
    }

    /**
     * since is the lower bound in both directions, and push receives synchronizationTimestamp as
     * its upper bound.
     */
    open fun synchronize(since: Date) {
        if (pull(since))
            push(since, synchronizationTimestamp)
    }

    /**
     * By default every stored entity of the model is a candidate; overriding this narrows what
     * push considers.
     */
    open fun findAllToSynchronize(): RealmResults<Entity> = realm.where(model.java).findAll()

    /**
     * Candidates that filterAllToSynchronize selects are pushed, and the rest are only stamped as
     * synchronized. The upper bound is dropped when till is null or since is at or before the
     * epoch, so a first run with since at time 0 filters with no upper bound.
     */
    open fun push(since: Date, till: Date?): Boolean = findAllToSynchronize()
            .let { allToSynchronize ->
                allToSynchronize.filterAllToSynchronize(since,
                        if (till != null && since.time > 0) till else null)
                        .let { toSynchronize ->
                            val unchangedIds = toSynchronize.map { it.id }
                            // unchangedIds holds the ids selected for pushing, so the pair is (not
                            // selected, selected).
                            allToSynchronize.filter { it.id !in unchangedIds } to toSynchronize
                        }
            }
            .let { (inquireList, pushList) ->
                realm.executeTransaction { r ->
                    inquireList.forEach { entity -> entity.synchronizedAt = synchronizationTimestamp }
                }
                pushList
            }
            .let {
                pushInternal(it.asSequence())
            }

    /**
     * Pushes the given entities whatever their timestamps, and unlike the timestamp variant it
     * returns no result.
     */
    open fun push(ids: Collection<UUID>) {
        pushInternal(realm.fetchAllByIds(model, ids).asSequence())
    }

    /**
     * Returns true for an empty sequence. Otherwise it sends one blocking mutation per batch of
     * batchSize entities and returns true only if every batch got data back. The sequence is
     * walked more than once (counted, then batched), so it must be re-iterable, as the list-backed
     * sequences passed in are.
     */
    private fun pushInternal(sequence: Sequence<Entity>): Boolean = sequence.count()
            .let { entityToPushCount ->
                if (entityToPushCount > 0) {
                    sequence.count().let { total ->
                        sequence.batch(batchSize)
                                .mapIndexed { i, batch ->
                                    try {
                                        // If the response has no data, the whole also block is
                                        // skipped and this batch counts as false.
                                        Rx2Apollo.from(apolloClient.mutate(getMutation(batch)))
                                                .blockingSingleLoggingErrors()
                                                ?.data()
                                                ?.also { syncData ->
                                                    mergeSyncedWithLocalDatabase(syncData).let { changedFromSyncedServerData ->
                                                        // Update sync timestamp to all realm models that did not change after successfull sync
                                                        val changed = changedFromSyncedServerData.map { entity -> entity.id }.toMutableList()
                                                        // Entities that the server response did not return
                                                        // are treated as accepted as sent: live ones are
                                                        // stamped and deleted ones are purged locally.
                                                        val inquireList = batch.filter { it.id !in changed && it.deletedAt == null }
                                                        // Copies are taken because deleting the managed
                                                        // objects below invalidates them, while
                                                        // onAfterDelete still reads these entities. An
                                                        // entity for which onBeforeDelete returns null is
                                                        // not purged.
                                                        val purgeList = batch.filter { it.id !in changed && it.deletedAt != null }.map { realm.copyFromRealm(it) }.mapNotNull { onBeforeDelete(it) }
                                                        realm.executeTransaction { _ ->
                                                            purgeList.mapNotNull { it.id }
                                                                    .takeIf { ids -> ids.isNotEmpty() }
                                                                    ?.let { ids ->
                                                                        realm.where(model.java)
                                                                                .`in`("id", ids.toTypedArray())
                                                                                .findAll()
                                                                                .deleteAllFromRealm()
                                                                    }
                                                        }
                                                        onAfterDelete(purgeList)

                                                        realm.executeTransaction { _ -> inquireList.forEach { it.synchronizedAt = synchronizationTimestamp } }
                                                        onNewerOnDevice(inquireList)
                                                        // Entities that the server returned as changed go
                                                        // through the same delete and update merge as pulled
                                                        // data.
                                                        mergeWithLocalDatabase(changedFromSyncedServerData)
                                                    }
                                                } != null
                                    } catch (exception: Exception) {
                                        // Any failure, including one thrown by a hook, marks only
                                        // this batch false, and later batches still run.
                                        FirebaseCrashlytics.getInstance().recordException(exception)
                                        false
                                    } finally {
                                        // Reports the offset where this batch started. For
                                        // example, 250 entities with batchSize 100 report 0, 100
                                        // and 200, then the final call reports 250 of 250.
                                        progress(min(i * batchSize, total), total)
                                    }
                                }
                                // Every batch gets pushed; the result is true only if all of them succeeded
                                .reduce { acc, result -> acc && result }
                                .also { progress(total, total) }
                    }
                } else
                    true
            }

    /**
     * Returns false if any page fails. Pages merged before the failure stay in Realm, because each
     * mergeWithLocalDatabase call commits its own transaction.
     */
    open fun pull(since: Date): Boolean = try {
        var total = 0
        var current = 0
        do {
            // The page size comes from SYNCHRONIZE_BATCH_SIZE, not batchSize, and the second
            // argument is the count of items fetched so far. With a total of 45 and a size of 20,
            // requests go out at 0, 20 and 40, and the loop stops once current reaches 45.
            Rx2Apollo.from(apolloClient.query(newQuery(since, current, SYNCHRONIZE_BATCH_SIZE)))
                    .blockingSingleLoggingErrors()
                    ?.data()
                    ?.let { getQueryResult(it) }
                    ?.let {
                        // The total is taken from the first response only, so later pages can
                        // only end the loop early by returning no items. A total of 0 from the
                        // first page ends the loop after one pass.
                        if (total == 0)
                            total = it.second

                        // An empty page sets total to current, so the while check fails and the
                        // loop ends even if the server reported a higher total.
                        if (it.first.isEmpty())
                            total = current
                        current += it.first.size
                        // mergeWithLocalDatabase returns Unit, so the exception below is thrown
                        // only when the data or the getQueryResult result is null.
                        mergeFetchedWithLocalDatabase(it.first)
                    }
                    ?.let { mergeWithLocalDatabase(it) }
                    ?: throw IllegalStateException("page at $current failed")
            progress(current, total)
        } while (current < total)

        true
    } catch (exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
        false
    }

    @Suppress("unused", "SameParameterValue")
    private fun Realm.purgeDeleted() {
        executeTransaction { realm ->
            realm.where(model.java)
                    .isNotNull("deletedAt")
                    .findAll()
                    .let { old ->
                        old.deleteAllFromRealm()
                    }
        }
    }

    /**
     * Deletes entities that where marked as deleted from the server database
     * and updates all other entities with their servers values assuming that we have no local
     * modification afterwards
     */
    internal fun mergeWithLocalDatabase(entities: Collection<Entity>) {
        // Deletions and updates share one transaction, so both commit or neither does, and every
        // hook runs inside it.
        realm.executeTransaction { r ->
            // Metadaten löschen
            entities.filter { it.deletedAt != null }
                    .mapNotNull { onBeforeDelete(it) }
                    .also { deleted ->
                        deleted.mapNotNull { it.id }
                                .takeIf { it.isNotEmpty() }
                                ?.let { ids ->
                                    r.where(model.java)
                                            .`in`("id", ids.toTypedArray())
                                            .findAll()
                                            .deleteAllFromRealm()
                                }

                        // deleted holds only the entities kept by onBeforeDelete, and those are
                        // the ones counted as deletes below.
                        onAfterDelete(deleted)
                    }
                    .also { deleted ->
                        // Metadaten updaten
                        entities.filter { it.deletedAt == null }
                                .mapNotNull { onBeforeUpdate(it) }
                                .map { entity -> entity.also { it.synchronizedAt = synchronizationTimestamp } }
                                .also { updated ->
                                    updated.takeIf { it.isNotEmpty() }
                                            ?.let { r.insertOrUpdate(it) }
                                    onAfterUpdate(updated)

                                    // Stats accumulate across calls into the shared SyncResult,
                                    // and each entity kept by a hook adds one to numEntries.
                                    syncResult.stats.numDeletes += deleted.size
                                    syncResult.stats.numUpdates += updated.size
                                    syncResult.stats.numEntries += deleted.size + updated.size
                                }
                    }
        }
    }

    /**
     * Turns one page of query nodes into entities, and the returned collection goes straight to
     * mergeWithLocalDatabase.
     */
    abstract fun mergeFetchedWithLocalDatabase(items: List<FetchNewNode?>): Collection<Entity>

    /**
     * Builds the single mutation that sends one batch of at most batchSize entities.
     */
    abstract fun getMutation(batch: List<Entity>): Mutation<MutationData, MutationData, Operation.Variables>

    /**
     * Returns the entities whose server state differs from what was sent; every other entity in
     * the batch is treated as synced as it was.
     */
    abstract fun mergeSyncedWithLocalDatabase(result: MutationData): Collection<Entity>

    /**
     * Returning null keeps the entity out of the deletion and out of onAfterDelete.
     */
    open fun onBeforeDelete(entity: Entity): Entity? = entity

    open fun onAfterDelete(entities: Collection<Entity>) {}

    /**
     * Returning null skips storing the entity and leaves it out of the update count.
     */
    open fun onBeforeUpdate(entity: Entity): Entity? = entity

    open fun onAfterUpdate(entities: Collection<Entity>) {}

    /**
     * Called during push with the entities of a batch that were just stamped as synchronized.
     */
    @Throws(FileNotFoundException::class)
    open fun onNewerOnDevice(entities: Collection<Entity>): Collection<Entity> = entities
}
