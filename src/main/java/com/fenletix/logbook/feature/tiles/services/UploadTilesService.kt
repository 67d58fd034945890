/*
 * Uploads a map overlay's tile file in the background while showing an ongoing, cancellable
 * progress notification. onCreate injects dependencies and configures persistence, which onStart
 * then uses to load the overlay for the given UUID. onStart wraps an UploadTilesCallable in a
 * WorkItemRunnable whose callbacks forward progress to updateProgress and completion to finish
 * with the start id. buildNotification creates the notification, and onNotification refreshes its
 * progress bar.
 */
package com.fenletix.logbook.feature.tiles.services

import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.net.AuthNetworkService
import com.fenletix.android.commons.services.LocalBinder
import com.fenletix.android.commons.tasks.CancellableRunnable
import com.fenletix.android.injection.ApplicationInjector
import com.fenletix.logbook.R
import com.fenletix.logbook.REQUEST_CODE_UPLOAD_TILES_CANCEL
import com.fenletix.logbook.feature.tiles.model.MapOverlay
import com.fenletix.logbook.feature.tiles.tilesFile
import com.fenletix.logbook.net.SynchronizationNetworkService
import com.fenletix.logbook.services.ItemProcessingService
import com.fenletix.logbook.services.WorkItemRunnable
import dagger.hilt.android.EntryPointAccessors
import com.fenletix.logbook.support.Action
import java.util.UUID
import javax.inject.Inject

class UploadTilesService : ItemProcessingService() {

    override var binder: IBinder = LocalBinder(this)

    @Inject
    protected lateinit var persistenceHelper: PersistenceHelper

    @set:Inject
    protected var synchronizationNetworkService: SynchronizationNetworkService? = null

    @set:Inject
    protected var authNetworkService: AuthNetworkService? = null

    override fun onCreate() {
        super.onCreate()
        // Injection must come first, because persistenceHelper is lateinit and reading it
        // uninitialised throws.
        component.inject(this)
        persistenceHelper.configure()
    }

    /**
     * Returns null below API 21, or when the overlay is missing, its uuid is null or its tile file
     * does not exist; otherwise it returns a one-element list.
     */
    override fun onStart(intent: Intent?, startId: Int, uuid: UUID, restore: Boolean): List<CancellableRunnable>? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The later non-null assertions cannot fail, because takeIf has already checked
                // both uuid and file.
                persistenceHelper.fetch(MapOverlay::class, uuid)
                        ?.let { mapOverlay -> mapOverlay.uuid to tilesFile(mapOverlay, applicationContext) }
                        ?.takeIf { (uuid, file) -> uuid != null && file?.exists() == true }
                        ?.let { (uuid, file) -> uuid!! to file!! }
                        ?.let { (uuid, file) ->
                            EntryPointAccessors.fromApplication(applicationContext, ApplicationInjector::class.java).synchronizationNetworkService().let { service ->
                                WorkItemRunnable(UploadTilesCallable(applicationContext, service, uuid, file,
                                        { id, progress, count, _, _, _, _ -> updateProgress(id, progress, count) },
                                        { _, _, _ -> }),
                                        { id, success -> finish(startId, id, success) })
                            }
                        }
                        ?.let { listOf(it) }
            } else null

    override fun buildNotification(): NotificationCompat.Builder {
        val intent: Intent = Intent(this, UploadTilesService::class.java).apply {
            // Tapping the cancel action sends this intent back to the service with the cancel
            // extra set to true.
            putExtra("cancel", true)
        }
        val cancelIntent: PendingIntent =
                PendingIntent.getService(this, REQUEST_CODE_UPLOAD_TILES_CANCEL, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val action: NotificationCompat.Action =
                NotificationCompat.Action(R.drawable.ic_menu_close, getString(android.R.string.cancel), cancelIntent)
        // On API 26 and later, the notification only appears if the "channel_task" channel exists.
        return NotificationCompat.Builder(this, "channel_task").run {
            setSmallIcon(R.mipmap.ic_launcher_simple)
            setLargeIcon(BitmapFactory.decodeResource(this@UploadTilesService.resources, R.mipmap.ic_launcher_flat))
            setContentTitle(getString(R.string.tiles_uploader_title))
            priority = NotificationCompat.PRIORITY_MIN
            setShowWhen(false)
            setAutoCancel(false)
            setOngoing(true)
            setContentIntent(Action.SHOW_MAP_OVERLAY_LIST.pendingIntent(this@UploadTilesService))
            addAction(action)
            // The bar stays indeterminate until the first progress update arrives.
            setProgress(0, 0, true)
        }
    }

    override fun onNotification(
        notificationBuilder: NotificationCompat.Builder,
        progress: Int,
        count: Int,
        displayCount: Int?,
        progressUnits: String?,
        countUnits: String?
    ): Int {
        // A count of zero means the total is unknown, so the bar is indeterminate; progress 3 of
        // count 10 shows as 30%.
        notificationBuilder.setProgress(progress, count, count == 0)
        return 5
    }

}
