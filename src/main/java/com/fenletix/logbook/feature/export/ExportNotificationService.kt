/*
 * Shows a notification once an export has finished and handles the taps on it. A caller uses start
 * with the exported file's uri and mime type, and onStartCommand then posts the notification. Its
 * content intent comes back to this same service with the open flag, and its delete intent comes
 * back with the stop flag. The open path offers the uri to other apps and stops the service, while
 * the stop path cancels the notification and stops it. The notification manager is injected in
 * onCreate, which Android runs before any onStartCommand.
 */
package com.fenletix.logbook.feature.export

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.IBinder
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.fenletix.android.commons.services.LocalBinder
import com.fenletix.logbook.Notifications
import com.fenletix.logbook.R
import com.fenletix.logbook.REQUEST_CODE_EXPORT_DISMISS
import com.fenletix.logbook.REQUEST_CODE_EXPORT_OPEN
import com.fenletix.logbook.services.ComponentEnhancedService
import com.fenletix.logbook.support.openUriWith
import javax.inject.Inject

class ExportNotificationService : ComponentEnhancedService() {

	companion object {
		private val LOG_TAG = ExportNotificationService::class.simpleName

		private const val ARG_MIME_TYPE = "mimeType"
		private const val ARG_URI = "file"
		private const val ARG_OPEN = "open"
		private const val ARG_STOP = "stop"

		/**
		 * Sends no open or stop flag, so the service reads both as false and takes the notify
		 * branch.
		 */
		fun start(context: Context, uri: Uri, mimeType: String) {
			context.startService(Intent(context, ExportNotificationService::class.java)
					.putExtra(ARG_URI, uri)
					.putExtra(ARG_MIME_TYPE, mimeType))
		}
	}

	@Inject
	protected lateinit var notificationManager: NotificationManager

	override fun onCreate() {
		super.onCreate()
		component.inject(this)
	}

	override fun onBind(intent: Intent?): IBinder = LocalBinder(this)

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		// A null intent makes every extra null or false, so none of the branches below runs.
		val uri: Uri? = intent?.getParcelableExtra(ARG_URI)
		val mimeType = intent?.getStringExtra(ARG_MIME_TYPE)
		val open = intent?.getBooleanExtra(ARG_OPEN, false) ?: false
		val stop = intent?.getBooleanExtra(ARG_STOP, false) ?: false
		// An intent from openPendingIntent carries the uri, the mime type and open=true, so it
		// lands here; one from start has open=false and reaches notify.
		if (uri != null && mimeType != null && open) {
			if (!openUriWith(getString(R.string.export_chooser_title, getString(R.string.app_name)), uri))
				// When openUriWith returns false, the file path is shown in a toast instead.
				Toast.makeText(applicationContext, uri.path, Toast.LENGTH_LONG).show()
			stopSelf()
		} else if (uri != null && mimeType != null && !open)
			notify(uri, mimeType)
		else if (stop) {
			// EXPORT_FINISHED_ID must match the id used in notify, or the notification stays visible.
			notificationManager.cancel(Notifications.EXPORT_FINISHED_ID)
			stopSelf()
		}

		// After the system kills the service, it is not recreated with a null intent.
		return START_NOT_STICKY
	}

	private fun notify(uri: Uri, mimeType: String) {
		// Request codes REQUEST_CODE_EXPORT_OPEN and REQUEST_CODE_EXPORT_DISMISS keep the open and stop intents as separate pending
		// intents; FLAG_CANCEL_CURRENT replaces an earlier one so the newest uri is used.
		val openPendingIntent = PendingIntent.getService(this, REQUEST_CODE_EXPORT_OPEN, Intent(this, ExportNotificationService::class.java)
				.putExtra(ARG_URI, uri)
				.putExtra(ARG_MIME_TYPE, mimeType)
				.putExtra(ARG_OPEN, true)
				, PendingIntent.FLAG_CANCEL_CURRENT)
		// Carries no uri, so a dismissal reaches only the stop branch.
		val stopPendingIntent = PendingIntent.getService(this, REQUEST_CODE_EXPORT_DISMISS, Intent(this, ExportNotificationService::class.java)
				.putExtra(ARG_STOP, true)
				, PendingIntent.FLAG_CANCEL_CURRENT)

		// Auto-cancel removes the notification when it is tapped; the delete intent fires when the
		// user dismisses it instead.
		val notification = NotificationCompat.Builder(this, "channel_notification")
				.setSmallIcon(R.mipmap.ic_launcher_simple)
				.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_flat))
				.setContentTitle(getString(R.string.export_finished_title))
				.setTicker(getString(R.string.export_finished_title))
				.setContentText(getString(R.string.export_finished_text))
				.setStyle(NotificationCompat.BigTextStyle().bigText(getString(R.string.export_finished_text)))
				.setPriority(Notification.PRIORITY_DEFAULT)
				.setShowWhen(true)
				.setAutoCancel(true)
				.setOngoing(false)
				.setWhen(System.currentTimeMillis())
				.setContentIntent(openPendingIntent)
				.setDeleteIntent(stopPendingIntent)
				.build()
		notificationManager.notify(Notifications.EXPORT_FINISHED_ID, notification)
	}

}
