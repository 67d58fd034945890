/*
 * Runs ItemProcessingWorker.doWork over three QueuedItems stored through Running.set, then checks
 * which items Running still holds. What the worker does with each item comes from onItem, which
 * each test assigns before running the worker. One test makes every item throw and expects the
 * whole queue to be kept. The other cancels the worker from inside the first item and expects only
 * that item to be removed.
 */
package com.fenletix.android.services

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.PowerManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fenletix.android.jackson.AndroidObjectMapper
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.support.AppRegistry
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application hosts the test, so the app's own start-up (its plugins, Realm) doesn't run.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemProcessingWorkerTest {

    /**
     * The type name is written into the JSON so the mapper can read QueuedItem back from storage;
     * queueItems registers it as a subtype.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY)
    data class QueuedItem(override val uuid: UUID = UUID(0, 0)) : WorkItem

    companion object {
        // What the worker does with each item; the getter is registered once for the whole run.
        private var onItem: ItemProcessingWorker.(QueuedItem) -> List<WorkItemCallable>? = { null }
        /**
         * Lazy, so registration happens once however many tests run. The lambda reads onItem at
         * call time, so each test's reassignment takes effect.
         */
        private val registered by lazy { ItemProcessingWorker.register(QueuedItem::class) { onItem(this, it) } }
    }

    private val context: Context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Random ids per test instance, so each test has its own three items.
     */
    private val queue = listOf(QueuedItem(UUID.randomUUID()), QueuedItem(UUID.randomUUID()), QueuedItem(UUID.randomUUID()))

    @Before
    fun queueItems() {
        // Debug mode keeps Crashlytics (not configured here) out.
        AppRegistry.init(0, 0, "test", context.packageName, 1, Activity::class, true)
        AndroidObjectMapper.registerSubtypes(QueuedItem::class.java)
        // Reading the lazy value registers the getter before the queue is stored.
        registered
        // Every test starts from the same three queued items.
        ItemProcessingWorker.Running.set(context, queue)
    }

    private fun worker(): ItemProcessingWorker {
        // This one thread serves as both the background executor and the task executor.
        val executor = Executors.newSingleThreadExecutor()
        // A future that has already completed, so progress and foreground updates finish at once.
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        // These are the id, empty input, tags, runtime extras, attempt count, generation,
        // executors, coroutine dispatcher, task executor and a factory that builds nothing.
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, listOf(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Default, WorkManagerTaskExecutor(executor),
            object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String,
                                          workerParameters: WorkerParameters): ListenableWorker? = null
            },
            { _, _, _ -> done() }, { _, _, _ -> done() })
        // Built directly with system services and a fresh PersistenceHelper, outside WorkManager.
        return ItemProcessingWorker(context, parameters, context.getSystemService(NotificationManager::class.java)!!,
            PersistenceHelper(context), context.getSystemService(PowerManager::class.java)!!)
    }

    @Test
    fun aFailingItemLeavesItselfAndTheRestQueued() {
        // Every item throws.
        onItem = { throw IllegalStateException("no callables") }
        // doWork may rethrow; runCatching ignores that, since only the queue is checked.
        runCatching { runBlocking { worker().doWork() } }
        assertEquals(queue, ItemProcessingWorker.Running.getAll(context))
    }

    @Test
    fun cancellingMidQueueKeepsTheItemsNotYetStarted() {
        val job = CompletableDeferred<Job>()
        // The first item waits for the Deferred holding the worker's own Job, cancels it and
        // returns no callables.
        onItem = { runBlocking { job.await() }.cancel(); null }
        runBlocking {
            // Run on Default rather than on runBlocking's thread. On that thread, the item's
            // blocking wait would stop job.complete below from ever running.
            val work = async(Dispatchers.Default) { worker().doWork() }
            job.complete(work)
            // Cancellation makes await throw, which runCatching swallows.
            runCatching { work.await() }
        }
        // Only the first item, already started when cancelled, is gone.
        assertEquals(queue.drop(1), ItemProcessingWorker.Running.getAll(context))
    }
}
