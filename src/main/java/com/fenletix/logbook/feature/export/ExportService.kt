/*
 * Runs an export of trips, log entries and points of interest to a caller-supplied URI as CSV or
 * GPX, as a foreground intent service. start packs the type, format, optional trip id and URI into
 * an intent. onHandleIntent injects dependencies, posts the progress notification, resolves the
 * trip and checks storage, trip presence and the feature flag. export then streams everything
 * through an ExportInterface and hands the URI to ExportNotificationService. The notification
 * builder is kept between calls so the first notify starts the foreground state and later calls
 * only update it.
 */
package com.fenletix.logbook.feature.export

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.exceptions.SDCardException
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.WeakApplicationContext
import com.fenletix.logbook.Notifications
import com.fenletix.logbook.R
import com.fenletix.logbook.REQUEST_CODE_EXPORT_OPEN_APP
import com.fenletix.logbook.activities.MainActivity
import com.fenletix.logbook.model.enums.Feature
import com.fenletix.logbook.model.helpers.countToExport
import com.fenletix.logbook.model.helpers.fetchTripsToExport
import com.fenletix.logbook.model.helpers.logEntries
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.services.ComponentEnhancedIntentService
import com.fenletix.logbook.support.Action
import java.io.IOException
import java.util.UUID
import javax.inject.Inject

class ExportService : ComponentEnhancedIntentService(ExportService::class.java.simpleName) {

    companion object {
        private val LOG_TAG = ExportService::class.java.simpleName

        /**
         * Type and format travel as enum names and are matched back by name in onHandleIntent. A
         * null tripId leaves the extra empty, so no trip is fetched.
         */
        fun start(context: Context, type: ExportType, format: ExportFormat, tripId: UUID?, uri: Uri) = ContextCompat.startForegroundService(
                context, Intent(context, ExportService::class.java)
                .putExtra(ARG_TYPE, type.name)
                .putExtra(ARG_FORMAT, format.name)
                .putExtra(ARG_TRIP_ID, tripId?.toString())
                .putExtra(ARG_URI, uri))

        private const val ARG_TYPE = "type"

        private const val ARG_FORMAT = "format"

        private const val ARG_URI = "uri"

        private const val ARG_TRIP_ID = "tripId"

    }

    /**
     * Cached by the notificationManager getter on first access.
     */
    private var _notificationManager: NotificationManager? = null

    /**
     * Stays null until the first notify call. That null is how notify detects its first call.
     */
    private var builder: NotificationCompat.Builder? = null

    private val notificationManager: NotificationManager
        get() = _notificationManager ?: (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .also { _notificationManager = it }

    // === MODEL =======================================================================================================

    @Inject
    protected lateinit var persistenceHelper: PersistenceHelper

    /**
     * Set per intent and read by export for the trip and group UUIDs.
     */
    private var tripToExport: Trip? = null

    @Inject
    protected lateinit var applicationContext: WeakApplicationContext

    // === ACTIONS =====================================================================================================

    override fun onHandleIntent(intent: Intent?) {
        // Injecting dependencies
        component.inject(this)

        // Notification: Show notification
        notify()

        // Resolving what trip to export
        tripToExport = intent?.getStringExtra(ARG_TRIP_ID)?.let {
            // The helper is only configured here, when a trip id is present, before the fetch.
            persistenceHelper.configure()
            persistenceHelper.fetch(Trip::class, it)
        }

        // Getting export format and type
        val format = intent?.getStringExtra(ARG_FORMAT)?.let { f -> ExportFormat.values().firstOrNull { it.name == f } } ?: ExportFormat.GPX
        // A missing or unrecognised type name falls back to ALL, just as the format falls back to
        // GPX.
        val type = intent?.getStringExtra(ARG_TYPE)?.let { t -> ExportType.values().firstOrNull { it.name == t } } ?: ExportType.ALL

        // Getting "send" URI
        val uri = intent?.getParcelableExtra<Uri?>(ARG_URI)

        // Getting Feature Flag feature
        val feature = when (format) {

            // Each format is gated by its own feature flag.
            ExportFormat.CSV -> Feature.CSV_EXPORT
            ExportFormat.GPX -> Feature.GPX_EXPORT
            ExportFormat.PDF -> Feature.PDF_EXPORT
        }

        // TASK: Export
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState())
            // Requires mounted external storage before any other check.
            notifyError(R.string.error_sdcard_not_mounted)
        else if ((type == ExportType.SINGLE || type == ExportType.ENTIRE) && tripToExport == null)
            // SINGLE and ENTIRE need a trip, whether the id was missing or the fetch found none.
            notifyError(R.string.export_task_no_trip_selected)
        else if (ApplicationPreferences.UserFeatures.has(this, feature) && uri != null)
            // If the feature is not granted or the URI is absent, no branch runs and no error
            // notification is posted.
            try {
                export(uri, type, format)
            } catch (e: SDCardException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                // SDCardException supplies its own message string resource.
                notifyError(e.messageId)
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                notifyError(R.string.error_unexpected)
            }
    }

    private fun export(uri: Uri, type: ExportType, format: ExportFormat) {
        try {
            // PDF has no implementation, so the function returns here without writing or
            // notifying.
            val exportInstance = getExportInstance(format) ?: return
            var count = 0
            val countPois = persistenceHelper.count(PointOfInterest::class)
            // count only advances per log entry, so the point-of-interest part of total is never
            // added to the progress.
            val total = countPois + persistenceHelper.countToExport(type = type, tripIdToExport = tripToExport?.uuid, tripGroupIdToExport = tripToExport?.groupUUID)
            // init runs before any append call.
            exportInstance.init()
            persistenceHelper.fetchTripsToExport(type = type, tripIdToExport = tripToExport?.uuid, tripGroupIdToExport = tripToExport?.groupUUID)
                    .forEach { trip ->
                        exportInstance.appendTrip(trip)
                        persistenceHelper.logEntries(trip).forEach { logEntry ->
                            exportInstance.appendLogEntry(logEntry)
                            // Each log entry updates the notification with the running count
                            // against total.
                            notify(++count, total.toInt())
                        }
                    }
            // All points of interest are appended, whatever the export type.
            persistenceHelper.fetchAll(PointOfInterest::class).forEach {
                exportInstance.appendPoi(it)
            }

            // use closes the output stream after the export writes to it.
            contentResolver.openOutputStream(uri)?.use {
                exportInstance.export(it)
            }

            // Passes the written URI and the implementation's MIME type on for the completion
            // step.
            ExportNotificationService.start(this, uri, exportInstance.mimeType())
        } catch (e: VerifyError) {
            FirebaseCrashlytics.getInstance().recordException(e)
            notifyError(R.string.error_unexpected)
        } catch (e: RuntimeException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            notifyError(R.string.error_unexpected)
        }
    }

    /**
     * Only CSV and GPX map to an implementation; anything else yields null.
     */
    private fun getExportInstance(format: ExportFormat): ExportInterface? = when (format) {

        ExportFormat.CSV -> ExportCSV(this, persistenceHelper)
        ExportFormat.GPX -> ExportGPX(this, persistenceHelper)
        else -> null
    }

    private fun notify(progress: Int = 0, total: Int = 0) {
        // True only on the first call, before builder is created.
        val sticky = builder == null
        builder = builder ?: NotificationCompat.Builder(this, "channel_task")
                .setSmallIcon(R.mipmap.ic_launcher_simple)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_flat))
                .setContentTitle(getString(R.string.export_progress_text))
                .setPriority(Notification.PRIORITY_MIN)
                .setShowWhen(false)
                .setAutoCancel(false)
                .setOngoing(false)
        // A total of 0 makes the bar indeterminate, which is what the initial notify() with
        // defaults shows.
        builder?.setProgress(total, progress, total == 0)
                ?.setContentIntent(PendingIntent.getActivity(
                        this,
                        REQUEST_CODE_EXPORT_OPEN_APP,
                        Intent(this, MainActivity::class.java),
                        PendingIntent.FLAG_CANCEL_CURRENT))

        // The first call promotes the service to foreground. Later calls post under the same id so
        // they update that notification.
        if (sticky) startForeground(Notifications.EXPORT_ID, builder?.build())
        else notificationManager.notify(Notifications.EXPORT_ID, builder?.build())
    }

    private fun notifyError(@StringRes messageId: Int) {
        // Built fresh each time on the error channel, auto-cancelling and opening the app when
        // tapped.
        val notification = NotificationCompat.Builder(this, "channel_error")
                .setSmallIcon(R.mipmap.ic_launcher_simple)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_flat))
                .setContentTitle(getString(messageId))
                .setTicker(getString(messageId))
                .setPriority(Notification.PRIORITY_HIGH)
                .setShowWhen(true)
                .setAutoCancel(true)
                .setOngoing(false)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(Action.SHOW_APPLICATION.pendingIntent(this))
                .build()
        // Uses the same id EXPORT_ID as the progress notification, so the error replaces it.
        notificationManager.notify(Notifications.EXPORT_ID, notification)
        // Passing false keeps the error notification visible after leaving the foreground state.
        stopForeground(false)
    }
}
