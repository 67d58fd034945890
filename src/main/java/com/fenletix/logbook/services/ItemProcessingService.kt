/*
 * Runs work items as per-UUID queues of CancellableRunnable on a background HandlerThread while
 * holding a foreground notification that shows their progress. onStartCommand passes each id to
 * the subclass's onStart, queues and posts the returned runnables, and records the id in this
 * service's SharedPreferences so a sticky restart with no extras can resume it. Runnables report
 * back through updateProgress and finish. Both post to the main thread, so the progress and
 * runnables maps and the observers are only changed there. When the last id finishes, the
 * persisted list is removed and the service stops.
 */
package com.fenletix.logbook.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Process
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import com.fenletix.android.commons.KI_UNITS
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.commons.tasks.CancellableRunnable
import com.fenletix.logbook.api.ProgressObserver
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import kotlin.concurrent.withLock
import kotlin.concurrent.write

abstract class ItemProcessingService : ComponentEnhancedService() {

    protected var handler: Handler? = null
        private set

    private var handlerThread: HandlerThread? = null

    private lateinit var mainHandler: Handler

    @Inject
    protected lateinit var notificationManager: NotificationManager

    private var notificationBuilder: NotificationCompat.Builder? = null

    /**
     * Maps each id to (progress, count). Entries are added only while the id still has a queue in
     * runnables.
     */
    val progress: MutableMap<UUID, Pair<Long, Long>> = mutableMapOf()

    /**
     * Sums both halves over all ids. For example, a=(1,4) and b=(2,6) give (3,10). The takeIf is
     * needed because reduce throws on an empty collection, so no ids gives (0,0).
     */
    val totalProgress: Pair<Long, Long>
        get() = progress.values.takeIf { it.isNotEmpty() }?.reduce { (pal, pai), (pbl, pbi) -> pal + pbl to pai + pbi }
                ?: 0L to 0L

    /**
     * Counts the runnables still queued across all ids, not the number of ids.
     */
    val itemCount: Int
        get() = runnables.values.flatten().size

    val inProgress: Collection<UUID>
        get() = progress.keys

    /**
     * Each queue holds the id's runnables in posting order. A normal finish polls one off the
     * head, and the id is dropped once its queue is empty.
     */
    private val runnables: MutableMap<UUID, LinkedBlockingQueue<CancellableRunnable>> = mutableMapOf()


    private val observers: MutableList<ProgressObserver<in UUID>> = mutableListOf()


    /**
     * Guards only the preference reads and writes. The maps rely on being touched from the main
     * thread.
     */
    private val lock = ReentrantReadWriteLock()

    /**
     * The file is named after the concrete subclass, so each subclass keeps its own running list.
     * The getter fetches the preferences on every access.
     */
    private val sharedPreferences: SharedPreferences
        get() = component.applicationContext()
            .getSharedPreferences("${this::class.simpleName}_preferences", Context.MODE_PRIVATE)

    protected fun getSharedPreferences(name: String, default: String = ""): String = lock.readLock().withLock {
        sharedPreferences.getString(name, default).orEmpty()
    }

    protected fun setSharedPreferences(name: String, value: String) = lock.write {
        sharedPreferences.edit { putString(name, value) }
    }

    protected fun removeSharedPreferences(name: String) = lock.write {
        sharedPreferences.edit { remove(name) }
    }

    override fun onCreate() {
        super.onCreate()
        component.inject(this)
        mainHandler = Handler(mainLooper)
        // Runnables posted to this handler run one at a time on the background thread. The handler
        // stays null if the thread has no looper.
        handlerThread = HandlerThread(this::class.simpleName, Process.THREAD_PRIORITY_BACKGROUND).also {
            it.start()
            handler = it.looper?.let { looper -> Handler(looper) }
        }
    }

    protected abstract var binder: IBinder

    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs before any branch, so the service enters the foreground even when it is about to
        // stop. The first call uses startForeground.
        updateNotification(0, 0)
        when {
            // Restarted by the system: resume the items persisted as running
            intent?.extras == null -> getSharedPreferences(PREF_RUNNING).ifEmpty { null }?.split(PREF_SEPARATOR)
                ?.mapNotNull { it.toUuidOrNull() }?.forEach { start(intent, startId, it, true) }
                ?: run {
                    stopForeground(true)
                    stopSelf()
                }
            // The finish calls are only posted here, so stopSelf runs before their bookkeeping
            // does.
            intent?.getBooleanExtra(ARG_CANCEL, false) == true -> {
                runnables.values.flatten().forEach { it.isCancelled = true }
                inProgress.forEach { finish(startId, it, true) }
                stopForeground(true)
                stopSelf()
            }
            else -> intent?.getStringExtra(ARG_ID)?.toUuidOrNull()?.let { start(intent, startId, it, false) }
        }
        // A sticky restart can deliver a null intent, which the first branch treats like missing
        // extras.
        return START_STICKY
    }

    abstract fun onStart(intent: Intent?, startId: Int, uuid: UUID, restore: Boolean): List<CancellableRunnable>?

    private fun start(intent: Intent?, startId: Int, id: UUID, restore: Boolean) {
        // A null or empty list falls through to finish(startId, id, false), which may stop the
        // service if nothing else is running.
        onStart(intent, startId, id, restore)?.takeIf { it.isNotEmpty() }?.also { list ->
            updateProgress(id, 0L, 0L)
            observers.forEach { observer -> observer.onStarted(id) }
            // A set keeps ids unique. Starting a again with "a;b" stored still writes "a;b".
            val running = getSharedPreferences(PREF_RUNNING).ifEmpty { null }?.split(PREF_SEPARATOR)?.toMutableSet()
                ?: mutableSetOf()
            running.add(id.toString())
            setSharedPreferences(PREF_RUNNING, running.joinToString(PREF_SEPARATOR))
            if (!runnables.containsKey(id)) {
                runnables[id] = LinkedBlockingQueue()
            }
            // The queue is unbounded, so offer succeeds and every runnable is posted.
            list.forEach { executor -> if (runnables[id]?.offer(executor) == true) handler?.post(executor) }
        } ?: finish(startId, id, false)
    }

    fun registerObserver(observer: ProgressObserver<in UUID>) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun unregisterObserver(observer: ProgressObserver<in UUID>) {
        observers.remove(observer)
    }

    /**
     * Updates that arrive after the id has been removed are ignored, so a late report cannot
     * recreate its progress entry.
     */
    fun updateProgress(uuid: UUID, progress: Long, count: Long, iec: Boolean = false) {
        mainHandler.post(object : Runnable {
            override fun run() {
                if (runnables.containsKey(uuid)) {
                    this@ItemProcessingService.progress[uuid] = progress to count
                    observers.forEach { observer -> observer.onChange(uuid, progress, count) }
                    updateNotification(progress, count, iec)
                }
            }

        })
    }

    /**
     * A cancel clears the whole queue, while a normal finish removes one runnable. With "a;b"
     * stored, finishing a writes "b". Finishing b then leaves an empty list, so the preference is
     * removed and the service stops.
     */
    fun finish(startId: Int, uuid: UUID, cancelled: Boolean) {
        mainHandler.post(object : Runnable {
            override fun run() {
                observers.forEach { observer -> observer.onFinish(uuid) }
                if (cancelled) {
                    runnables[uuid]?.clear()
                } else {
                    runnables[uuid]?.poll()
                }
                if (onFinish(startId, uuid, cancelled)) {
                    if (runnables[uuid]?.isEmpty() != false) {
                        runnables.remove(uuid)
                        progress.remove(uuid)
                        getSharedPreferences(PREF_RUNNING).ifEmpty { null }?.split(PREF_SEPARATOR)
                            ?.filter { it != uuid.toString() }?.takeIf { it.isNotEmpty() }
                            ?.also { setSharedPreferences(PREF_RUNNING, it.joinToString(PREF_SEPARATOR)) }
                            ?: kotlin.run {
                                removeSharedPreferences(PREF_RUNNING)
                                stopForeground(true)
                                stopSelf()
                            }
                    }

                }
            }
        })
    }

    /**
     * Returning false keeps the id's queue, progress entry and persisted record.
     */
    open fun onFinish(startId: Int, uuid: UUID, cancelled: Boolean): Boolean = true

    /**
     * quitSafely lets messages already due run before the looper exits, whereas quit discards all
     * pending messages.
     */
    final override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            handlerThread?.quitSafely()
        } else {
            handlerThread?.quit()
        }
        stopForeground(true)
    }

    abstract fun buildNotification(): NotificationCompat.Builder

    /**
     * Fills in the builder and returns the notification id that is used for startForeground or
     * notify.
     */
    abstract fun onNotification(
        notificationBuilder: NotificationCompat.Builder,
        progress: Int,
        count: Int,
        displayCount: Int? = null,
        progressUnits: String? = null,
        countUnits: String? = null
    ): Int

    /**
     * The builder is created lazily on the first call, which marks that call as the one that
     * starts the foreground.
     */
    private fun updateNotification(progress: Long, count: Long, iec: Boolean = false) {
        val new = notificationBuilder == null
        val notificationId = if (iec) {
            // Progress and count are both scaled to the unit of the progress
            var progressUnit = 0
            var scaledProgress = progress
            var scaledCount = count
            // Dividing scaledProgress and scaledCount by the same factor keeps their ratio, so the
            // progress bar is unchanged. Only values above 1024 are scaled, so exactly 1024 stays in
            // the base unit. Example: 3,000,000 of 5,000,000 with the loop stopping at
            // scaledProgress=2 gives 2 of 4 in KI_UNITS[2].
            while (scaledProgress > 1024 && progressUnit < KI_UNITS.size) {
                scaledProgress /= 1024
                scaledCount /= 1024
                progressUnit++
            }
            // The displayed count is scaled to its own unit
            var countUnit = 0
            var displayCount = count
            // The count is scaled on its own because it can need a larger unit than the progress.
            // Example: count 5,000,000 gives displayCount=4 in KI_UNITS[2], while progress 500 stays
            // at 500 in KI_UNITS[0].
            while (displayCount > 1024 && countUnit < KI_UNITS.size) {
                displayCount /= 1024
                countUnit++
            }
            onNotification(
                notificationBuilder ?: buildNotification().also { notificationBuilder = it },
                scaledProgress.toInt(),
                scaledCount.toInt(),
                displayCount.toInt(),
                KI_UNITS[progressUnit],
                KI_UNITS[countUnit]
            )
        } else {
            var scaledProgress = progress
            var scaledCount = count
            // Halve both values until the count fits into an Int
            while (scaledCount > Int.MAX_VALUE) {
                scaledProgress = scaledProgress shr 1
                scaledCount = scaledCount shr 1
            }
            onNotification(
                notificationBuilder ?: buildNotification().also { notificationBuilder = it },
                scaledProgress.toInt(),
                scaledCount.toInt()
            )
        }

        if (new) startForeground(notificationId, notificationBuilder?.build())
        else notificationManager.notify(notificationId, notificationBuilder?.build())
    }

    /**
     * Every bind returns the subclass's binder.
     */
    final override fun onBind(intent: Intent): IBinder = binder

    companion object {
        const val ARG_ID = "id"

        const val ARG_CANCEL = "cancel"

        /**
         * Key for the ids of running items, joined with PREF_SEPARATOR.
         */
        const val PREF_RUNNING = "running"

        const val PREF_SEPARATOR = ";"
    }
}
