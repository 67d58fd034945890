/*
 * Runs queued work items in the background under WorkManager and shows their progress in an
 * ongoing notification. Callers register, per item class, getters that turn an item into
 * callables, and queue items through schedule, which persists them in the Running preference list.
 * The work is enqueued as unique work that is kept if already pending. doWork takes items from the
 * head of that list and runs each item's callables in order, rewriting the list after every item.
 * A preference listener reloads the list when it changes from outside, so items queued while the
 * worker runs are picked up.
 */
package com.fenletix.android.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.interaction.createNotificationChannels
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.preferences.CollectionPreferences
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.KI_UNITS
import com.fenletix.android.ui.compose.navigation.NavigationAction
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Background worker processing [WorkItem]s. You can use [Companion.register] to register callables for any classes
 * implementing the [WorkItem] interface.
 *
 */
class ItemProcessingWorker @AssistedInject constructor(
    @Assisted context: Context, @Assisted params: WorkerParameters,
    private val notificationManager: NotificationManager,
    val persistenceHelper: PersistenceHelper,
    private val powerManager: PowerManager
) : CoroutineWorker(context, params), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Counts the worker's own writes to Running that the preference listener should ignore: doWork
     * adds one before each write, and each callback seen while it is above zero takes one off
     * instead of reloading the items.
     */
    private val skipUpdates = AtomicInteger(0)
    /**
     * One builder is reused for every progress update, so fields set in one update, such as the
     * content intent, stay in later notifications until they are replaced.
     */
    protected val notificationBuilder: NotificationCompat.Builder by lazy {
        NotificationCompat.Builder(context, "channel_task")
            .setSmallIcon(AppRegistry.ic_launcher_simple)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, AppRegistry.ic_launcher))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setShowWhen(false)
            .setAutoCancel(false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .addAction(android.R.drawable.ic_delete, context.getString(android.R.string.cancel),
                       WorkManager.getInstance(context).createCancelPendingIntent(this.id))
    }
    /**
     * In-memory copy of the queue: its head is the item being processed, and the listener may
     * replace it from preferences while doWork runs.
     */
    private var items: List<WorkItem> = listOf()
    /**
     * Remembered so that the title and ticker are only set again when they change.
     */
    private var lastTitle: String = ""
    private var lastActionId: NavigationAction? = null

    /** Incomplete callables that failed to run */
    object Incomplete : CollectionPreferences<UUID>(UUID::class, "incomplete", "|", sharedPreferences =
                                                    { ctx -> getSharedPreferences(ctx) })

    /**
     * Worker companion object
     */
    companion object {
        /**
         * Tag used to dispatch WorkManager work
         */
        const val TAG: String = "ItemProcessingWorker"
        private val LOG_TAG = ItemProcessingWorker::class.simpleName
        private val NOTIFICATION_ID = NotificationId.request(219201)
        // Getters are keyed by the exact runtime class, because lookup uses item::class, so an
        // item whose class is a subclass of a registered class finds no getters. Several getters
        // may share one class.
        private val callableGetter = mutableMapOf<KClass<out WorkItem>, MutableList<(ItemProcessingWorker, WorkItem) -> List<WorkItemCallable>?>>()

        /**
         * Register function to create all callables for the work item.
         *
         * @param type Class of the item to be processed by the function
         * @param getter Function to create callables for the given work item
         */
        fun <Item : WorkItem> register(
            type: KClass<Item>,
            getter: ItemProcessingWorker.(Item) -> List<WorkItemCallable>?
        ) {
            // The cast holds in practice because a getter is only ever called with items whose
            // runtime class is the key it was stored under.
            @Suppress("UNCHECKED_CAST")
            callableGetter.getOrPut(type) { mutableListOf() }
                .add(getter as ItemProcessingWorker.(WorkItem) -> List<WorkItemCallable>?)
        }

        /**
         * Schedules work manager to process all items
         *
         * @param context Context object
         * @param item Optional specific item to process
         */
        fun schedule(context: Context, item: WorkItem? = null) {
            // The item is stored before the request, so a worker that is already running can see
            // it through its preference listener, even though KEEP drops this new request.
            item?.let { Running.addIfNotExists(context, it) }
            // Linear backoff of 30 seconds applies if the worker is retried; if the expedited
            // quota is used up, the request runs as normal work.
            val workerRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<ItemProcessingWorker>()
                .addTag(TAG)
                .addTag("ProgressWorker")
                .setInputData(Data.Builder().build())
                .setInitialDelay(0, TimeUnit.SECONDS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
            // With KEEP and the fixed name "ItemWorker", at most one such request is pending or
            // running at a time.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("ItemWorker", ExistingWorkPolicy.KEEP, workerRequest)
        }

        /**
         * Schedules work manager to process all items (if there is any to process)
         *
         * @param context Context object
         */
        fun scheduleIfIncomplete(context: Context) {
            // Lets a caller resume processing of items that are still persisted, for example ones
            // left over when an earlier run was cut short.
            if (Running.isNotEmpty(context)) schedule(context)
        }

        // Running and Incomplete both live in this file, so any write Incomplete makes also
        // reaches onSharedPreferenceChanged.
        fun getSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("${ItemProcessingWorker::class.simpleName}_preferences", Context.MODE_PRIVATE)

    }

    /** Work items waiting to be processed */
    internal object Running : CollectionPreferences<WorkItem>(WorkItem::class, "running", "|", sharedPreferences =
                                                              { ctx -> getSharedPreferences(ctx) })

    /**
     * An empty queue returns success at once, before the listener and wake lock are set up, so the
     * finally cleanup is not needed on that path.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        items = Running.getAll(applicationContext)
            .ifEmpty { return@withContext Result.success() }
        getSharedPreferences(applicationContext).registerOnSharedPreferenceChangeListener(this@ItemProcessingWorker)
        val wakeLock = acquireWakeLock()
        try {
            // Each pass handles the current head. The head is removed from the list only after all
            // of its callables have run, so progressQueueIds still includes it while it is in
            // progress.
            while (isActive && items.isNotEmpty()) {
                val item = items.getOrNull(0) ?: break
                // An item with no registered getter gets an empty list and is simply dropped from
                // the queue.
                val callables = constructCallablesFor(item) ?: mutableListOf()
                // Callables run one after another. A cancelled coroutine stops before the next
                // callable, but the head is still removed and the list is still saved.
                while (isActive && callables.isNotEmpty()) callables.removeFirstOrNull()?.also { invoke(it) }
                items = items.subList(1, items.size)
                // Incremented just before the write, so the callback that this write triggers is
                // skipped and does not reload the list.
                skipUpdates.incrementAndGet()
                Running.set(applicationContext, items)
            }
        } finally {
            wakeLock?.release()
            getSharedPreferences(applicationContext).unregisterOnSharedPreferenceChangeListener(this@ItemProcessingWorker)
            // Int.MAX_VALUE is outside both the 0–100 percentages and the -1 that onProgress
            // reports, so observers can tell that the run has ended.
            setProgress(Data.Builder().put("progressPercent", Integer.MAX_VALUE).build())
            // Removes the ongoing notification, whether the loop finished, was cancelled or threw
            // an exception.
            notificationManager.cancel(NOTIFICATION_ID)
        }
        Result.success()
    }

    /**
     * Displays progress notification.
     *
     * @param uuid ID of the progress
     * @param progress Current work progress
     * @param count Total count for the work
     * @param isIEC Use ISO/IEC 80000 measurement units
     * @param title Progress notification title
     * @param message Progress notification message
     * @param action Action performed by the notification
     */
    suspend fun onProgress(uuid: UUID, progress: Long, count: Long,
                           isIEC: Boolean = false, title: String? = null, message: String? = null,
                           action: NavigationAction? = null) {
        // steps and countUnit describe the total on its own scale, while actualAll is scaled
        // together with the progress so that the percentage and the progress bar stay consistent.
        var steps = max(count, 0L)
        var actualProgress = progress
        var actualAll = max(count, 0L)
        var progressUnit = ""
        var countUnit = ""

        if (isIEC) {
            var progressUnitIndex = 0
            // Both values are divided by 1024 as long as the progress exceeds 1024, which keeps
            // them on the same unit. For example, progress 5,000,000 becomes 4882 and then 4, with
            // progressUnitIndex = 2.
            while (actualProgress > 1024 && progressUnitIndex < KI_UNITS.size) {
                actualProgress /= 1024
                actualAll /= 1024
                progressUnitIndex++
            }
            progressUnit = KI_UNITS[progressUnitIndex]
            var countUnitIndex = 0
            // The total gets its own unit, separate from the progress. For example, a total of
            // 3,000,000 becomes 2929 and then 2, with countUnitIndex = 2.
            while (steps > 1024 && countUnitIndex < KI_UNITS.size) {
                steps /= 1024
                countUnitIndex++
            }
            countUnit = KI_UNITS[countUnitIndex]
        } else {
            // Halves the progress and the total together until the total fits in an Int, keeping
            // their ratio. For example, a total of 5,000,000,000 becomes 2,500,000,000 and then
            // 1,250,000,000 after two shifts.
            while (actualAll > Int.MAX_VALUE) {
                actualProgress = actualProgress shr 1
                actualAll = actualAll shr 1
            }
            steps = actualAll
        }

        // A message from the caller replaces the generated text. Otherwise the text names the
        // queue size when more than one item is waiting.
        val text = message ?: if (items.size > 1) {
            applicationContext.resources.getQuantityString(R.plurals.download_text, items.size, items.size,
                                                           actualProgress, progressUnit, steps, countUnit)
        } else {
            // The plural form is chosen by the scaled total, which the Int conversion can take
            // because of the scaling above.
            applicationContext.resources.getQuantityString(R.plurals.progress_items, actualAll.toInt(),
                                                           actualProgress, progressUnit, actualAll, countUnit)
        }

        // Reports progress for WorkManager observers; the percentage is -1 when the total is
        // unknown (count of zero or less).
        setProgress(Data.Builder()
                        .put("progressId", uuid.toString())
                        .put("progressQueueIds", items.map { it.uuid }.joinToString(separator = ","))
                        .put("progressPercent", (if (count > 0) (100 * actualProgress / actualAll) else -1L).toInt())
                        .build())

        // Posting under NOTIFICATION_ID replaces the foreground notification, so progress shows in
        // the same notification.
        val notification = buildNotification(title, text, actualProgress, actualAll, action)
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * A null title, content or action leaves the builder's earlier value in place; only the
     * progress bar is set again on every call.
     */
    private fun buildNotification(title: String?, content: String? = null, progress: Long = 0L, total: Long = 0L,
                                  action: NavigationAction? = null): Notification =
        notificationBuilder.also { builder ->
            title?.takeIf { it != lastTitle }?.also {
                builder.setTicker(it)
                    .setContentTitle(it)
                lastTitle = it
            }
            content?.also { builder.setContentText(it) }
            action?.takeIf { it != lastActionId }
                ?.also {
                    builder.setContentIntent(it.pendingIntent(applicationContext))
                    lastActionId = action
                }
        }
            .setProgress(total.toInt(), progress.toInt(), total <= 0)
            .build()

    /**
     * Generates error notification
     *
     * @param notificationId Notification ID
     * @param title Notification title
     * @param message Notification message
     */
    fun onFailed(notificationId: Int, title: String, message: String? = null) {
        // Each failure gets a new, dismissable builder on the error channel under the caller's ID,
        // so it stays visible after the progress notification is cancelled.
        val builder = NotificationCompat.Builder(applicationContext, "channel_error")
            .setSmallIcon(AppRegistry.ic_launcher_simple)
            .setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, AppRegistry.ic_launcher))
        val notification = builder
            .setContentTitle(title)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setShowWhen(false)
            .setAutoCancel(true)
            .setOngoing(false)
            .build()
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Channels are created first, because the notification must be posted on a channel that
     * already exists; this one uses the same ID that progress updates replace.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        applicationContext.createNotificationChannels()
        return ForegroundInfo(NOTIFICATION_ID, buildNotification(applicationContext.getString(R.string.app_name)))
    }

    /**
     * When no skip is pending, a change made from outside, such as schedule adding an item,
     * replaces the in-memory queue with what is stored. That stored list still includes the item
     * being processed, since doWork saves the list only after an item finishes.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (skipUpdates.get() == 0) {
            items = Running.getAll(applicationContext)
        } else {
            skipUpdates.decrementAndGet()
        }
    }

    /**
     * Takes a partial wake lock with no timeout, which the finally block in doWork releases. If
     * acquiring it fails, the error is reported and null is returned, so processing continues
     * without a lock.
     */
    private fun acquireWakeLock(): PowerManager.WakeLock? =
        try {
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ItemProcessingWorker::class.java.name)
                .apply { acquire() }
        } catch (e: Exception) {
            if (AppRegistry.DEBUG)
                Log.e(LOG_TAG, (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e))
            else
                FirebaseCrashlytics.getInstance().recordException(e)
            null
        }

    /**
     * Each getter for the class is called in the order it was registered. Getters that return null
     * are skipped, and the remaining lists are joined into one mutable list, which doWork drains
     * from the front.
     */
    private fun constructCallablesFor(item: WorkItem): MutableList<WorkItemCallable>? = callableGetter[item::class]
        ?.mapNotNull { it.invoke(this@ItemProcessingWorker, item) }
        ?.flatten()
        ?.toMutableList()

    /**
     * A callable that completes has its UUID removed from Incomplete. Only exceptions other than
     * cancellation and interruption add the UUID. Cancellation is logged and caught here, so
     * doWork's isActive checks are what stop the loop.
     */
    private suspend fun invoke(callable: WorkItemCallable) {
        try {
            callable.run()
            Incomplete.removeIf(applicationContext) { it == callable.uuid }
        } catch (e: CancellationException) {
            if (AppRegistry.DEBUG)
                Log.e(LOG_TAG, (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e))
            else
                FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: InterruptedException) {
            if (AppRegistry.DEBUG)
                Log.e(LOG_TAG, (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e))
            else
                FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: Exception) {
            if (AppRegistry.DEBUG)
                Log.e(LOG_TAG, (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e))
            else
                FirebaseCrashlytics.getInstance().recordException(e)
            Incomplete.addIfNotExists(applicationContext, callable.uuid)
        }
    }

}
