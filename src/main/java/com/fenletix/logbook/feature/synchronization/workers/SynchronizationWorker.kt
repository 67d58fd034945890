/*
 * Runs the app's data synchronization as a WorkManager job and schedules that job. The companion
 * object enqueues either a periodic full sync or a one-time request of a chosen SyncType under a
 * single unique name, and every one-time scheduling call first cancels the periodic request. When
 * a one-time run ends, the periodic request is scheduled again. doWork checks its preconditions,
 * resolves the sync type from input data and the stored state, runs each registry cleanup, then
 * synchronizes the ordered definitions one by one. Errors are counted per definition, and any
 * count above zero records FAILED and asks WorkManager to retry.
 */
package com.fenletix.logbook.feature.synchronization.workers

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.interaction.createNotificationChannels
import com.fenletix.android.network.NetworkPreference
import com.fenletix.android.persistence.Entity
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.preferences.CommonPreferences
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.getApplicationVersionCode
import com.fenletix.android.support.log
import com.fenletix.android.support.toIsoLocalDateTimeString
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.support.exceptions.UserException
import com.fenletix.android.ui.compose.navigation.NavigationAction
import com.fenletix.logbook.feature.synchronization.R
import com.fenletix.logbook.feature.synchronization.SynchronizationPreferences
import com.fenletix.logbook.feature.synchronization.SynchronizationRegistry
import com.fenletix.logbook.feature.synchronization.synchronization.SyncType
import com.fenletix.logbook.feature.synchronization.synchronization.SynchronizationDefinition
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * The assisted context and params come from WorkManager, and the other dependencies come from
 * Hilt. notificationManager posts progress, applicationAccount gates the run on sign-in, and
 * persistenceHelper supplies the realm handed to each cleanup.
 */
@HiltWorker
@Deprecated("Replace with Google Drive")
class SynchronizationWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val notificationManager: NotificationManager,
    private val applicationAccount: ApplicationAccount,
    private val persistenceHelper: PersistenceHelper
) : CoroutineWorker(context, params) {

    companion object {

        private val LOG_TAG = SynchronizationWorker::class.java.simpleName

        /**
         * The input key holding the SyncType name; doWork parses it back by comparing it with each
         * entry's name.
         */
        private const val PARAM_TYPE = "type"

        /**
         * A Boolean input flag that marks a push carrying per-model id lists, which are stored
         * under each model class's simple name.
         */
        private const val PARAM_CHANGES = "changes"

        /**
         * Every request carries this tag, so cancelAll can reach periodic and one-time requests
         * alike.
         */
        private const val TAG = "SynchronizationWorker"

        private const val TAG_PERIODIC = "$TAG.Periodic"

        private const val TAG_ONE_TIME = "$TAG.OneTime"

        /**
         * The same id is used for the foreground info, progress updates and cancellation, so they
         * all act on one notification.
         */
        private val NOTIFICATION_SYNCHRONIZATION_ID = NotificationId.request(119801)

        /**
         * With a 6-hour interval and a 5-hour flex, each run may start anywhere in the last 5
         * hours of its period, from hour 1 to hour 6. The default KEEP leaves an already enqueued
         * periodic request untouched. Linear backoff waits 30, 60, 90 minutes and so on between
         * retries.
         */
        fun schedulePeriodic(context: Context, existingPolicy: ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP) {
            val workLock = PeriodicWorkRequestBuilder<SynchronizationWorker>(
                repeatInterval = 6L, repeatIntervalTimeUnit = TimeUnit.HOURS,
                flexTimeInterval = 5L, flexTimeIntervalUnit = TimeUnit.HOURS
            )
                .addTag(TAG)
                .addTag(TAG_PERIODIC)
                .setInputData(
                    Data.Builder()
                        .put(PARAM_TYPE, SyncType.FULL.name)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30L, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(getNetworkType(context))
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                .build()
            WorkManager
                .getInstance(context)
                // A name of its own: one-time requests, under "SynchronizationWork", schedule it while
                // they still run.
                .enqueueUniquePeriodicWork(TAG_PERIODIC, existingPolicy, workLock)
        }

        /**
         * Cancels by tag and by the one-time unique name, so nothing scheduled by this class stays
         * queued.
         */
        fun cancelAll(context: Context) {
            WorkManager.getInstance(context).cancelAllWorkByTag(TAG)
            // The tag covers the periodic request too; the one-time requests share the unique name
            // "SynchronizationWork".
            WorkManager.getInstance(context).cancelUniqueWork("SynchronizationWork")
        }

        fun cancelPeriodic(context: Context) {
            // Cancels only the periodic request and leaves any one-time request running.
            WorkManager.getInstance(context).cancelAllWorkByTag(TAG_PERIODIC)
        }

        /**
         * The network constraint is read when the request is built, so a change to the preference
         * only affects requests enqueued after it.
         */
        private fun getNetworkType(context: Context) =
            if (NetworkPreference.LargeDataWithoutWifi.get(context.applicationContext))
                NetworkType.CONNECTED
            else
                NetworkType.UNMETERED

        /**
         * RESYNC syncs every definition from the epoch. A FULL request can still become RESYNC in
         * doWork when the last stored state was not SUCCESS.
         */
        fun scheduleSynchronization(context: Context, isExpedited: Boolean, resync: Boolean) {
            cancelPeriodic(context)
            oneTimeRequest(context, if (resync) SyncType.RESYNC else SyncType.FULL, isExpedited)
        }

        /**
         * Changes are grouped by entity class, and each class's simple name becomes a key whose
         * value is its ids joined by ";". Example: two changes of X (a, b) and one of Y (c) give
         * "X"→"a;b", "Y"→"c" and "changes"→true. Classes without a simple name are dropped. A push
         * is always expedited.
         */
        fun schedulePush(context: Context, changes: List<Pair<KClass<out Entity>, UUID>>? = null) {
            cancelPeriodic(context)
            oneTimeRequest(
                context,
                SyncType.PUSH,
                true,
                changes?.groupBy({ it.first }, { it.second })
                    ?.asSequence()
                    ?.mapNotNull { entry -> entry.key.simpleName?.let { it to entry.value } }
                    ?.map { (it.first to it.second.joinToString(";") { uuid -> uuid.toString() }) }
                    ?.plus(PARAM_CHANGES to true)
            )
        }

        fun schedulePull(context: Context, isExpedited: Boolean = false) {
            cancelPeriodic(context)
            oneTimeRequest(context, SyncType.PULL, isExpedited)
        }

        /**
         * With no pairs, this passes an empty map, so only the type reaches the input data.
         */
        @Suppress("SameParameterValue")
        private fun oneTimeRequest(context: Context, type: SyncType, isExpedited: Boolean, vararg params: Pair<String, Any?>) =
            oneTimeRequest(context, type, isExpedited, params.toMap())

        /**
         * A null sequence stays null, and the map overload then adds no extra input keys.
         */
        private fun oneTimeRequest(context: Context, type: SyncType, isExpedited: Boolean, params: Sequence<Pair<String, Any?>>?) =
            oneTimeRequest(context, type, isExpedited, params?.toMap())

        @Suppress("MemberVisibilityCanBePrivate")
        private fun oneTimeRequest(context: Context, type: SyncType, isExpedited: Boolean, params: Map<String, Any?>?) {
            WorkManager
                .getInstance(context.applicationContext)
                .enqueueUniqueWork(
                    "SynchronizationWork",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(SynchronizationWorker::class.java)
                        .addTag(TAG)
                        .addTag(TAG_ONE_TIME)
                        .setInputData(
                            Data.Builder()
                                .putString(PARAM_TYPE, type.name)
                                .let { params?.let { p -> it.putAll(p) } ?: it }
                                .build()
                        )
                        .setInitialDelay(0L, TimeUnit.SECONDS)
                        .let { if (isExpedited) it.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST) else it }
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 30L, TimeUnit.SECONDS)
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(getNetworkType(context))
                                .let { if (isExpedited) it else it.setRequiresBatteryNotLow(true) }
                                .build()
                        )
                        .build()
                )
        }
    }

    private var subscription: Disposable? = null

    /**
     * Counts the definitions that failed in this run with anything other than
     * InterruptedException. Zero means the run succeeded.
     */
    private var numExceptions: Long = 0L

    /**
     * Built once per worker and mutated by every buildNotification call, so each call overwrites
     * the title, text and progress of the previous one. The cancel action uses WorkManager's
     * cancel intent for this work id.
     */
    private val builder by lazy {
        NotificationCompat.Builder(context, "channel_task")
            .setOnlyAlertOnce(true)
            .setSmallIcon(AppRegistry.ic_launcher_simple)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, AppRegistry.ic_launcher))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setShowWhen(false)
            .setAutoCancel(false)
            .setOngoing(true)
            .setContentIntent(NavigationAction.OPEN_APPLICATION_ACTION.pendingIntent(applicationContext))
            .addAction(
                android.R.drawable.ic_delete,
                context.getString(android.R.string.cancel),
                WorkManager.getInstance(context).createCancelPendingIntent(id)
            )
    }

    // Orders the definitions so that each one comes after the models it depends on
    private val definitions by lazy {
        // Registry entries whose getter returns null are skipped, and each getter receives
        // progress as its callback. Each round takes the first remaining entry whose dependencies
        // are empty or already among the placed models. Example: A depends on B and B has none, so
        // round one places B and round two places A. If no entry qualifies, indexOfFirst gives -1
        // and removeAt throws. Because the list is lazy, this runs on first use inside doWork,
        // where measureWithResult catches the exception.
        with(
            SynchronizationRegistry.synchronizations
                .mapNotNull { it.definitionGetter(context, this::progress)?.to(it.dependencies) }
                .toMutableList()
        ) {
            mutableListOf<SynchronizationDefinition<*>>().also { definitions ->
                repeat(size) { _ ->
                    definitions.add(removeAt(indexOfFirst { it.second.isNullOrEmpty() || definitions.map { d -> d.model }.containsAll(it.second.orEmpty()) }).first)
                }
                if (isNotEmpty())
                    throw RuntimeException("Not all definitions are used! Remaining: ${joinToString(",") { it.first::class.simpleName.toString() }}")
            }
        }
    }

    /**
     * Runs on the IO dispatcher. The finally block removes the notification even when an exception
     * escapes.
     */
    override suspend fun doWork(): Result = withContext<Result>(Dispatchers.IO) {
        try {
            if (!guard()) {
                return@withContext Result.success()
            } else {
                // Any stored state other than SUCCESS forces a resync, including STARTED left
                // behind by a run that never finished.
                val doResync = SynchronizationPreferences.State.get(applicationContext) != SynchronizationPreferences.State.Value.SUCCESS
                // An unknown or missing type name falls back to FULL or RESYNC. FULL is upgraded
                // to RESYNC when doResync is set, while PUSH and PULL are kept. Example: a
                // periodic FULL request after a FAILED run becomes RESYNC.
                val type = inputData.getString(PARAM_TYPE)
                    ?.let { t -> SyncType.entries.firstOrNull { e -> e.name == t }?.let { if (it == SyncType.FULL && doResync) SyncType.RESYNC else it } }
                    ?: if (doResync) SyncType.RESYNC else SyncType.FULL
                val result = measureWithResult {
                    // Writing STARTED first means a run killed midway leaves a non-SUCCESS state,
                    // so the next run resyncs.
                    SynchronizationPreferences.State.set(applicationContext, SynchronizationPreferences.State.Value.STARTED)
                    // Runs every registry cleanup, including entries whose definition getter
                    // returns null, before the definitions are built and synchronized.
                    SynchronizationRegistry.synchronizations.forEach { it.cleanup?.invoke(persistenceHelper.realm, this@SynchronizationWorker::progress) }
                    synchronize(definitions, type)
                    (numExceptions == 0L).also { success ->
                        SynchronizationPreferences.State.set(
                            applicationContext,
                            if (success) SynchronizationPreferences.State.Value.SUCCESS else SynchronizationPreferences.State.Value.FAILED
                        )
                    }
                }
                // A retry follows the backoff criteria of the request that ran.
                return@withContext if (result) Result.success() else Result.retry()
            }
        } finally {
            cancelNotification()
        }
    }

    /**
     * WorkManager asks for this when it runs an expedited request as a foreground service. The
     * channels are created first so the notification has a channel to post to.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        applicationContext.createNotificationChannels()
        return ForegroundInfo(
            NOTIFICATION_SYNCHRONIZATION_ID,
            buildNotification(applicationContext.getString(R.string.synchronize_notification_prepare_text))
        )
    }

    /**
     * A false result makes doWork report success, so a skipped run is not retried. A signed-out
     * account also cancels the periodic request.
     */
    private fun guard(): Boolean = when {
        !SynchronizationPreferences.Enabled.get(applicationContext) -> false
        !hasRequiredVersionInstalled() -> false
        !applicationAccount.isSignedIn -> cancelPeriodic(applicationContext).let { false }
        else -> true
    }

    /**
     * An InterruptedException, which synchronize throws when syncing is disabled mid-run, counts
     * as failure without being reported. Other exceptions are logged in debug builds and reported
     * to Crashlytics otherwise. The finally block always records the state and the timing event.
     */
    private suspend fun measureWithResult(body: suspend () -> Boolean): Boolean {
        val startTime = Date()
        fun finishWithSuccess(success: Boolean) {
            SynchronizationPreferences.State.set(
                applicationContext,
                if (success) SynchronizationPreferences.State.Value.SUCCESS else SynchronizationPreferences.State.Value.FAILED
            )
            // Logs start and end timestamps along with success as 1 or 0.
            applicationContext.log(
                "synchronize", mapOf(
                    "start_date" to startTime.toIsoLocalDateTimeString(),
                    "end_date" to Date().toIsoLocalDateTimeString(),
                    "success" to if (success) 1L else 0L
                )
            )
            subscription?.dispose()
            subscription = null
            // Scheduling a one-time request cancels the periodic one, so a finished one-time run
            // restores it with KEEP.
            if (tags.contains(TAG_ONE_TIME))
                schedulePeriodic(applicationContext)
        }
        var success = true
        try {
            success = body()
        } catch (ex: InterruptedException) {
            success = false
        } catch (ex: Exception) {
            if (AppRegistry.DEBUG)
                Log.e(LOG_TAG, ex.let { it.localizedMessage ?: it.message ?: it::class.java.simpleName }, ex)
            else
                FirebaseCrashlytics.getInstance().recordException(ex)
            success = false
        } finally {
            cancelNotification()
            finishWithSuccess(success)
        }
        return success
    }

    /**
     * Blocks syncing when the installed version code lies in the range from 2 up to, but not
     * including, the required version. Example: with 50 required, version 49 is blocked and 50
     * runs. Version codes 0 and 1 are never blocked.
     */
    private fun hasRequiredVersionInstalled(): Boolean =
        CommonPreferences.VersionRequired.get(applicationContext)
            .let {
                if (applicationContext.getApplicationVersionCode() in 2 until it) {
                    if (AppRegistry.DEBUG)
                        Log.w(LOG_TAG, String.format("Skipping Performing synchronization version: %d, required %d", applicationContext.getApplicationVersionCode(), it))
                    false
                } else
                    true
            }

    /**
     * The enabled setting is checked again before each definition, so turning syncing off stops
     * the remaining ones. A UserException or any other exception is counted, and the loop moves on
     * to the next definition.
     */
    private suspend fun synchronize(definitions: List<SynchronizationDefinition<*>>, type: SyncType) {
        definitions.forEach { definition ->
            try {
                notify(applicationContext.getString(R.string.synchronize_notification_text))
                if (!SynchronizationPreferences.Enabled.get(applicationContext)) {
                    throw InterruptedException("Synchronization disabled")
                } else {
                    synchronizeDefinition(definition, type)
                }
            } catch (ex: InterruptedException) {
                // Rethrown so the rest of the run stops and measureWithResult records it as a
                // failure.
                throw ex
            } catch (ex: UserException) {
                if (AppRegistry.DEBUG)
                    Log.e(LOG_TAG, ex.let { it.localizedMessage ?: it.message ?: it::class.java.simpleName }, ex)
                else
                    FirebaseCrashlytics.getInstance().recordException(ex)
                numExceptions += 1
            } catch (ex: Exception) {
                if (AppRegistry.DEBUG)
                    Log.e(LOG_TAG, ex.let { it.localizedMessage ?: it.message ?: it::class.java.simpleName }, ex)
                else
                    FirebaseCrashlytics.getInstance().recordException(ex)
                numExceptions += 1
            }
        }
    }

    private suspend fun synchronizeDefinition(definition: SynchronizationDefinition<*>, syncType: SyncType) {
        // Throws CancellationException once WorkManager has stopped this work.
        coroutineContext.ensureActive()
        if (AppRegistry.DEBUG) Log.d(LOG_TAG, "Performing synchronization of ${definition.model}...")
        // Only schedulePush with a non-null list sets this key; without one PUSH pushes nothing.
        val doChanged = inputData.getBoolean(PARAM_CHANGES, false)
        // FULL resumes from the definition's last timestamp, or from the epoch if it has never
        // synced. PULL and RESYNC always start from the epoch. For PUSH, "a;;b" becomes a and b
        // once blanks and unparseable ids are dropped, and an empty result pushes nothing.
        when (syncType) {
            SyncType.FULL -> definition.synchronize(definition.lastSynchronizationTimestamp ?: Date(0))
            SyncType.PUSH -> if (doChanged) {
                definition
                    .model.simpleName?.let { key ->
                        inputData.getString(key)
                    }?.split(";")
                    ?.filter { s -> s.isNotBlank() }
                    ?.mapNotNull { id -> id.toUuidOrNull() }
                    ?.ifEmpty { null }
                    ?.let {
                        definition.push(it)
                    }
            }

            SyncType.PULL -> definition.pull(Date(0))
            SyncType.RESYNC -> definition.synchronize(Date(0))
        }
    }

    /**
     * The percent uses integer division, so 3 of 8 gives 37. A total of 0 publishes -1 and shows
     * an indeterminate bar.
     */
    private fun notify(title: String? = null, progress: Int = 0, total: Int = 0, content: String? = null) {
        val notification = buildNotification(title, progress, total, content)
        notificationManager.notify(NOTIFICATION_SYNCHRONIZATION_ID, notification)
        setProgressAsync(
            Data.Builder()
                .put("progressPercent", if (total > 0) progress * 100 / total else -1)
                .put("progressMessage", content)
                .build()
        )
    }

    @Suppress("MemberVisibilityCanBePrivate")
    private fun progress(content: String, progress: Int, total: Int) {
        notify(content = content, progress = progress, total = total)
    }

    /**
     * A total of 0 makes the progress bar indeterminate, and a null title falls back to the
     * generic synchronize text.
     */
    private fun buildNotification(title: String? = null, progress: Int = 0, total: Int = 0, content: String? = null): Notification =
        builder
            .setContentTitle(title ?: applicationContext.getString(R.string.synchronize_notification_text))
            .setContentText(content)
            .setProgress(total, progress, total == 0)
            .build()

    @Suppress("MemberVisibilityCanBePrivate")
    private suspend fun cancelNotification() {
        setProgressAsync(
            Data.Builder()
                .put("progressPercent", Int.MAX_VALUE)
                .build()
        )
        NotificationManagerCompat.from(applicationContext).cancel(NOTIFICATION_SYNCHRONIZATION_ID)
    }

}
