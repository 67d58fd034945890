/*
 * Synchronizes one Realm entity type with a GraphQL backend through Apollo. A pull downloads pages
 * of nodes, maps them to entities and merges them into Realm. A push uploads local entities as
 * batched mutations and merges what the server returns. synchronize runs the pull first and pushes
 * only when the pull returned true. Upload progress is kept per model class name in shared
 * preferences so a later run can skip batches, and synchronizationTimestamp is stamped into
 * synchronizedAt of merged entities.
 */
package com.fenletix.logbook.feature.synchronization.synchronization

import android.content.Context
import android.util.Log
import androidx.annotation.StringRes
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.injection.ApplicationInjector
import com.fenletix.android.network.executeLoggingErrors
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.SynchronizableEntity
import com.fenletix.android.persistence.filterAllToSynchronize
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.batch
import com.fenletix.logbook.feature.synchronization.R
import com.fenletix.logbook.feature.synchronization.exceptions.SynchronizationDownloadException
import dagger.hilt.android.EntryPointAccessors
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import kotlin.reflect.KClass

/**
 * newQuery receives the since date, an offset and a page size. getQueryResult extracts the page's
 * nodes and the server's total count, or returns null to signal a failed page.
 */
abstract class BackendSynchronization<Entity, FetchNewData : Query.Data, FetchNewNode, MutationData : Mutation.Data>(
        context: Context,
        @StringRes nameId: Int,
        override val model: KClass<Entity>,
        protected val newQuery: (Date, Int, Int) -> Query<FetchNewData>,
        private val getQueryResult: (FetchNewData) -> Pair<List<FetchNewNode>, Int>?,
        progress: suspend (String, Int, Int) -> Unit) :
        AbstractSynchronization<Entity>(context, nameId, progress) where Entity : SynchronizableEntity, Entity : RealmObject {

    /**
     * Resolved once at construction through the Hilt entry point on the application context.
     */
    private val apolloClient: ApolloClient = EntryPointAccessors.fromApplication(context, ApplicationInjector::class.java).apolloClient()

    /**
     * pull copies this into synchronizationTimestamp, so with this default, pulled entities get a
     * null synchronizedAt.
     */
    override val lastSynchronizationTimestamp: Date? = null

    /**
     * Called with the entities removed locally, including an empty list when nothing was removed.
     */
    protected open val onAfterDelete: ((List<Entity>) -> Unit)? = null

    protected open val onAfterUpdate: ((List<Entity>) -> Unit)? = null

    /**
     * Callback invoked for each pushed entity which was not returned by the server and is not deleted.
     * Parameters are the local entity and a callback [suspend () -> Unit] reporting the upload progress.
     */
    protected open val onNewerOnDevice: (suspend (Entity, suspend () -> Unit) -> Unit)? = null

    /**
     * Must be assigned before any push or pull, since every path reads its realm.
     */
    lateinit var persistenceHelper: PersistenceHelper

    /**
     * Written into synchronizedAt of every entity merged, upserted or marked as synchronized; null
     * leaves synchronizedAt null.
     */
    private var synchronizationTimestamp: Date? = null

    /**
     * Together with transmittedCount, lets the wait loop in pullInternal know that downloading
     * began and that every requested page was merged.
     */
    private val processingStarted = AtomicBoolean()

    /**
     * Incremented per page requested and decremented after that page is merged.
     */
    private val transmittedCount = AtomicInteger()

    /**
     * Sorting by createdAt keeps the batch order the same across runs, which the stored resume
     * index depends on.
     */
    protected open fun Realm.findAllToSynchronize(): RealmQuery<Entity> = this.query(model).sort("createdAt", Sort.ASCENDING)

    override suspend fun synchronize(since: Date) {
        if (pullInternal(since)) {
            push(since)
        }
    }

    /**
     * Entities the since filter excludes are stamped as synchronized without upload; only the
     * filtered ones are sent.
     */
    suspend fun push(since: Date) {
        withContext(Dispatchers.IO) {
            val all = persistenceHelper.realm.findAllToSynchronize()
            val allToSynchronize = all.filterAllToSynchronize(since)
            val ids = allToSynchronize.find().mapNotNull { it.id }
            // Entities not matching the synchronization filter are marked as synchronized
            val notSynchronized = all.query("id != ALL $0", ids)
            persistenceHelper.realm.write {
                notSynchronized.find().forEach { it: Entity ->
                    findLatest(it)?.apply { synchronizedAt = synchronizationTimestamp?.toRealmInstant() }
                }
            }
            pushInternal(persistenceHelper.realm, allToSynchronize)
        }
    }

    override suspend fun push(ids: Collection<UUID>) {
        withContext(Dispatchers.IO) {
            val realm = persistenceHelper.realm
            // The stored batch index belongs to a full push, so it is cleared before pushing an
            // explicit id set.
            context.sharedPreferences(SYNC_PREF_SUFFIX).edit().remove(model.simpleName).apply()
            pushInternal(realm, realm.findAllToSynchronize().query("id IN $0", ids.map { RealmUUID.from(it.toString()) }))
        }
    }

    private suspend fun pushInternal(realm: Realm, allToSynchronize: RealmQuery<Entity>) {
        try {
            val sequence = allToSynchronize.find().asSequence()
            // Nothing to upload ends the push through the InterruptedException handler below,
            // without progress updates or clearing the resume key.
            if (!sequence.iterator().hasNext()) throw InterruptedException("Empty sequence")
            updateProgress(R.string.uploading, 0, 0)
            val size = sequence.count()
            val key = model.simpleName
            // The stored index is the number of leading batches skipped by drop.
            val resumeBatch = context.sharedPreferences(SYNC_PREF_SUFFIX).getInt(key, 0)
            sequence
                    .batch(SYNCHRONIZE_BATCH_SIZE)
                    .drop(resumeBatch)
                    .forEachIndexed { index, entities ->
                        checkIfCanceled()
                        // With 1200 entities the batches hold 500, 500 and 200; at index 2 this
                        // reports min(1500, 1200) = 1200. When onNewerOnDevice is set, only
                        // completed batches are counted here, because per-entity progress is
                        // reported during the batch.
                        updateProgress(R.string.uploading, min((if (onNewerOnDevice == null) index + 1 else index) * SYNCHRONIZE_BATCH_SIZE, size), size)
                        // Saved before the mutation is sent, so an interruption during this batch
                        // leaves its index stored.
                        context.sharedPreferences(SYNC_PREF_SUFFIX).edit().putInt(key, index).apply()
                        val mutation = getMutation(entities)
                        // A response without data skips processing of this batch and continues
                        // with the next one.
                        apolloClient.mutation(mutation)
                                .executeLoggingErrors()
                                ?.data
                                ?.let { data -> processPushedDataChangedOnServer(realm, index, size, entities, data) }

                        if (onNewerOnDevice != null) updateProgress(R.string.uploading, min((index + 1) * SYNCHRONIZE_BATCH_SIZE, size), size)
                    }
            updateProgress(R.string.uploading, 0, 0)
            // Reached only after all batches ran, so the next push starts from the first batch.
            context.sharedPreferences(SYNC_PREF_SUFFIX).edit().remove(model.simpleName).apply()
        } catch (e: InterruptedException) {
        }
    }

    /**
     * Batch entities missing from the server's result are split by deletedAt. Deleted ones pass
     * through onBeforeDelete and are removed locally. Live ones are stamped as synchronized and
     * handed to onNewerOnDevice for re-upload.
     */
    private suspend fun processPushedDataChangedOnServer(realm: Realm, index: Int, size: Int, entities: List<Entity>, data: MutationData) {
        checkIfCanceled()
        val received = realm.mergeSyncedWithLocalDatabase(data)
        val notFound = entities .filter { entity :Entity ->  ! received.map{  fresh -> fresh.id}.contains(entity.id) }
        val softDeleteFromServer = notFound.filter { fresh -> fresh.deletedAt == null }
        val deletedFromServer = notFound.filter { fresh -> fresh.deletedAt != null }
                .mapNotNull { b: Entity -> onBeforeDelete(b) }

        // For detected locally deleted items, delete them and don't synchronize
        realm.write {
            // Runs in its own transaction before the synchronizedAt update; onAfterDelete is
            // called outside any write.
            delete(query(this@BackendSynchronization.model, "id IN $0", deletedFromServer.map{ localDeleted -> localDeleted.id }))
        }
        onAfterDelete?.invoke(deletedFromServer)

        // Mark items not returned by the server as synchronized
        realm.write {
            softDeleteFromServer.mapNotNull { b: Entity -> findLatest(b) }.forEach { it.synchronizedAt = synchronizationTimestamp?.toRealmInstant() }
        }

        // Process items that are newer on device than on server (need to be overwritten by uploading)
        onNewerOnDevice?.let { callback ->
            softDeleteFromServer.forEachIndexed { newestIndex, entity ->
                checkIfCanceled()
                callback.invoke(entity) {
                    // For batch index 1 and the tenth entity, reports min(500 + 9 + 1, size) =
                    // 510.
                    updateProgress(R.string.uploading, min(index * SYNCHRONIZE_BATCH_SIZE + newestIndex + 1, size), size)
                }
            }
        }

        // Push received data to local realm
        mergeWithLocalDatabase(realm, received, synchronizationTimestamp)
    }

    /**
     * Overwrites any value set through synchronizationTimestamp(...) before downloading.
     */
    override suspend fun pull(since: Date) {
        synchronizationTimestamp = lastSynchronizationTimestamp
        pullInternal(since)
    }

    /**
     * Returns true only when the download finished. An InterruptedException yields false silently.
     * Other exceptions are logged to Logcat in debug builds, or recorded in Crashlytics otherwise,
     * and also yield false.
     */
    suspend fun pullInternal(since: Date) : Boolean = withContext(Dispatchers.IO) {
        try {
            pullInternal(persistenceHelper.realm, since)
            true
        } catch (ex: InterruptedException) {
            false
        } catch (ex: Exception) {
            // Falls back to the class name when the exception carries no message.
            val message = ex.localizedMessage ?: ex.message ?: ex.javaClass.simpleName
            if (AppRegistry.DEBUG) Log.e(LOG_TAG, message + "\n" + Log.getStackTraceString(ex))
            else FirebaseCrashlytics.getInstance().recordException(ex)
            false
        }
    }

    private suspend fun pullInternal(realm: Realm, since: Date) {
        // Reset on every pull so counts from an earlier or failed run do not keep the wait loop
        // below going.
        processingStarted.set(false)
        transmittedCount.set(0)
        downloadData(realm, since)
        // Waits until downloadData has started at least one page and every page it counted has
        // been processed.
        while (!processingStarted.get() || transmittedCount.get() > 0) {
            // Polling every 100 ms while checking for cancellation.
            checkIfCanceled()
            delay(100)
        }
    }

    /**
     * Pages by offset. With a total of 1200, requests start at 0, 500 and 1000, and the loop stops
     * once current reaches 1200. The total is taken from the first page that reports a nonzero
     * count.
     */
    private suspend fun downloadData(realm: Realm, since: Date) {
        updateProgress(R.string.download_title, 0, 0)
        var current = 0
        var total = 0
        do {
            checkIfCanceled()
            // Counted before the request. A failed page throws before the matching decrement; the
            // next pull's reset clears this.
            transmittedCount.incrementAndGet()
            processingStarted.set(true)
            val query = newQuery(since, current, SYNCHRONIZE_BATCH_SIZE)
            val result = apolloClient.query(query)
                    .executeLoggingErrors()
                    ?.data
                    ?.let { getQueryResult(it) }
            if (result != null) {
                if (total == 0) total = result.second
                processPulledData(realm, result.first)
                current += result.first.size
                // An empty page stops the loop even if the server's total has not been reached.
                if (result.first.isEmpty()) break
            } else {
                // A failed response ends the pull as a failure.
                throw SynchronizationDownloadException("${model.simpleName} page at $current failed")
            }
            updateProgress(R.string.download_title, current, total)
        } while (current < total)
        updateProgress(R.string.download_title, 0, 0)
    }

    private suspend fun processPulledData(realm: Realm, data: List<FetchNewNode>) {
        checkIfCanceled()
        data.mapToEntities(realm)
                .apply { mergeWithLocalDatabase(realm, this, synchronizationTimestamp) }
        // Decremented only after the merge, so the wait loop cannot finish while a page is still
        // being written.
        transmittedCount.decrementAndGet()
    }

    /**
     * onBeforeDelete or onBeforeUpdate returning null drops an entity. Deletions happen by id in
     * one query, and the survivors are upserted with UpdatePolicy.ALL. Both after-callbacks run
     * inside the write transaction.
     */
    private suspend fun mergeWithLocalDatabase(realm: Realm, entities: List<Entity>, synchronizationTimestamp: Date?) {
        // Mapping entities: null => do not process this entity; not null => process
        val toDelete = entities.filter { entity -> entity.deletedAt != null }.mapNotNull { deleted -> onBeforeDelete(deleted) }
        val toUpdate = entities.filter { entity -> entity.deletedAt == null }.mapNotNull { entity -> onBeforeUpdate(entity) }
                .map { entity: Entity -> entity.synchronizedAt = synchronizationTimestamp?.toRealmInstant(); entity }
        realm.write {
            if (toDelete.isNotEmpty()) {
                delete(query(this@BackendSynchronization.model, "id IN $0", toDelete.map { it.id }))
            }
            onAfterDelete?.invoke(toDelete)
            toUpdate.forEach { copyToRealm(it, UpdatePolicy.ALL) }
            onAfterUpdate?.invoke(toUpdate)
        }
    }

    /**
     * Pairs each item with its mapped value and drops items mapped to null, e.g. [a, b] with b
     * mapped to null gives [(a, a')].
     */
    protected fun <N, O : Any> List<N>.mapToEntities(on: (N) -> O?): List<Pair<N, O>> =
            mapNotNull { n -> on(n)?.let { o -> n to o } }

    /**
     * Builds one mutation for a batch of at most SYNCHRONIZE_BATCH_SIZE entities.
     */
    protected abstract fun getMutation(batch: List<Entity>): Mutation<MutationData>

    protected abstract fun List<FetchNewNode>.mapToEntities(realm: Realm): List<Entity>

    protected open suspend fun onBeforeDelete(entity: Entity): Entity? = entity

    /**
     * The returned entities' ids decide which pushed entities count as not found on the server.
     */
    protected abstract fun Realm.mergeSyncedWithLocalDatabase(result: MutationData): List<Entity>

    open suspend fun onBeforeUpdate(entity: Entity): Entity? = entity

    /**
     * Fluent setter returning this. A later pull replaces the value.
     */
    fun synchronizationTimestamp(timestamp: Date) = this.apply { this.synchronizationTimestamp = timestamp }

    companion object {
        private val LOG_TAG: String? = BackendSynchronization::class.simpleName

        /**
         * Serves as both the download page size and the upload batch size, and appears in all
         * progress arithmetic.
         */
        const val SYNCHRONIZE_BATCH_SIZE = 500

        /**
         * Shared preferences file holding the resume batch index, keyed by the model's simple
         * class name.
         */
        private const val SYNC_PREF_SUFFIX = "backend_synchronization_progress"
    }
}
