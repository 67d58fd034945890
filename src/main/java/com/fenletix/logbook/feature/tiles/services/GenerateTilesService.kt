/*
 * Runs one tile-generation job per start request and reports its progress in an ongoing
 * notification. onCreate injects and configures the persistence helper before any work is queued.
 * onStart wraps a GenerateTilesCallable in a single WorkItemRunnable: progress callbacks feed
 * updateProgress, and completion calls finish with the start id. buildNotification adds a cancel
 * action that sends an intent carrying a "cancel" extra back to this service, and onNotification
 * fills in the counts on each update.
 */
package com.fenletix.logbook.feature.tiles.services

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.services.LocalBinder
import com.fenletix.android.commons.tasks.CancellableRunnable
import com.fenletix.android.persistence.injection.ApplicationInjector
import com.fenletix.logbook.R
import com.fenletix.logbook.REQUEST_CODE_GENERATE_TILES_CANCEL
import com.fenletix.logbook.services.ItemProcessingService
import com.fenletix.logbook.services.WorkItemRunnable
import dagger.hilt.android.EntryPointAccessors
import com.fenletix.logbook.support.Action
import java.util.UUID
import javax.inject.Inject

class GenerateTilesService : ItemProcessingService() {
    @Inject
    protected lateinit var persistenceHelper: PersistenceHelper

    override var binder: IBinder = LocalBinder(this)

    override fun onCreate() {
        super.onCreate()
        component.inject(this@GenerateTilesService)
        // configure must follow inject, because reading the lateinit persistenceHelper before
        // injection throws.
        persistenceHelper.configure()
    }

    /**
     * Always returns exactly one runnable. The callable gets its persistence helper from the
     * application entry point rather than from the injected field. Negative progress values are
     * dropped, so only progress of zero or more reaches updateProgress. Completion passes the
     * cancelled flag and this startId to finish.
     */
    override fun onStart(intent: Intent?, startId: Int, uuid: UUID, restore: Boolean): List<CancellableRunnable> =
            listOf(WorkItemRunnable(GenerateTilesCallable(applicationContext,
                    EntryPointAccessors.fromApplication(applicationContext, ApplicationInjector::class.java).persistenceHelper(),
                    uuid,
                    { id, progress, total, _, _, _, _ -> if (progress >= 0) updateProgress(id, progress, total) },
                    { _, _, _ -> }),
                    { id, cancelled -> finish(startId, id, cancelled) }))

    override fun buildNotification(): NotificationCompat.Builder {
        val cancelIntent: PendingIntent = Intent(this, GenerateTilesService::class.java)
                .apply { putExtra("cancel", true) }
                .let { PendingIntent.getService(this, REQUEST_CODE_GENERATE_TILES_CANCEL, it, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE) }
        val cancelAction = NotificationCompat.Action(R.drawable.ic_menu_close, getString(android.R.string.cancel), cancelIntent)
        return NotificationCompat.Builder(this, "channel_task")
                .setSmallIcon(R.mipmap.ic_launcher_simple)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_flat))
                .setContentTitle(getString(R.string.tiles_generator_title))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setShowWhen(false)
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentIntent(Action.SHOW_MAP_OVERLAY_LIST.pendingIntent(this))
                .addAction(cancelAction)
    }

    override fun onNotification(notificationBuilder: NotificationCompat.Builder,
                                progress: Int,
                                count: Int,
                                displayCount: Int?,
                                progressUnits: String?,
                                countUnits: String?): Int {
        // For progress 3 and count 10, the plural form for 10 is chosen and both numbers are
        // formatted in. A count of 0 makes the bar indeterminate, since there is no total.
        notificationBuilder.setContentText(resources.getQuantityString(R.plurals.tiles_generator_text, count, progress, count))
                .setProgress(count, progress, (count == 0))
        return 4
    }
}
