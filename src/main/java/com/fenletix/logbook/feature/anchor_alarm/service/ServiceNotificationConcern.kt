/*
 * Drives the ongoing anchor-monitoring notification and its alarm sound. build creates a
 * minimum-priority, non-dismissable notification and keeps its builder, so update can later swap
 * only the content text and re-post it under the same id; update must follow build for the text to
 * change. update also plays a bundled bell ringtone while the message differs from the ok string,
 * and stops it on the first return to ok.
 */
package com.fenletix.logbook.feature.anchor_alarm.service

import android.app.Notification
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.util.Log

import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.concerns.ServiceConcern
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.anchor_alarm.SHOW_MAP_ACTION
import com.fenletix.logbook.feature.anchor_alarm.R

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class ServiceNotificationConcern @Inject constructor(
	@ApplicationContext private val context: Context,
	private val notificationManager: NotificationManager
) : ServiceConcern {

	/**
	 * Created lazily on the first alert and reset to null on stop, so each alert after a stop
	 * builds a new Ringtone.
	 */
	private var ringtone: Ringtone? = null

	private var notificationBuilder: NotificationCompat.Builder? = null

	/**
	 * Null until the first update, so that call always posts its text; later calls re-post only
	 * when the message changes.
	 */
	private var lastMessageId: Int? = null

	private var alarm: Boolean? = null

	fun build(@StringRes titleStringId: Int): Notification =
		NotificationCompat.Builder(context, "channel_notification")
			.setSmallIcon(AppRegistry.ic_launcher_simple)
			.setLargeIcon(BitmapFactory.decodeResource(context.resources, AppRegistry.ic_launcher))
			.setContentTitle(context.getString(titleStringId))
			.setPriority(NotificationCompat.PRIORITY_MIN)
			.setShowWhen(false)
			.setAutoCancel(false)
			.setOngoing(true)
			.setContentIntent(SHOW_MAP_ACTION.pendingIntent(context))
			.also { notificationBuilder = it }
			.build()

	fun update(isAlerting: Boolean) {
		update(R.string.anchor_monitoring_out.takeIf { isAlerting } ?: R.string.anchor_monitoring_ok)
	}

	fun update(@StringRes messageId: Int) {
		// Compares resource entry names, not ids; any message other than the ok string counts as
		// an alarm, not just the out message.
		val isSafeAnchor = context.resources.getResourceEntryName(messageId) == context.resources.getResourceEntryName(R.string.anchor_monitoring_ok)

		if (lastMessageId != messageId) {
			updateNotification(messageId)
			lastMessageId = messageId
		}

		if (!isSafeAnchor) {
			playRingtone()
			alarm = true
		} else if (alarm != false) {
			stopRingtone()
			alarm = false
		}
	}

	private fun updateNotification(@StringRes messageId: Int) {
		notificationBuilder
			?.setContentText(context.getString(messageId))
			?.build()
			?.let { notificationManager.notify(NOTIFICATION_ANCHOR_MONITOR_ID, it) }
	}

	private fun playRingtone() {
		if (ringtone == null) {
			ringtone = RingtoneManager.getRingtone(
				context.applicationContext,
				Uri.parse(
					ContentResolver.SCHEME_ANDROID_RESOURCE
						+ "://" + context.applicationContext.packageName + "/" + R.raw.ship_bells
				)
			)
		}
		if (ringtone == null || ringtone?.isPlaying != true) ringtone?.play()
	}

	private fun stopRingtone() {
		try {
			ringtone?.stop()
		} catch (e: NullPointerException) {
			// A NullPointerException from stop is logged with its stack trace in debug builds and
			// sent to Crashlytics otherwise, so it never reaches update.
			if (AppRegistry.DEBUG) Log.e(LOG_TAG, "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}")
			else FirebaseCrashlytics.getInstance().recordException(e)
		} finally {
			// Cleared even when stop throws, so the next alert gets a fresh Ringtone.
			ringtone = null
		}
	}

	companion object {
		private val LOG_TAG = ServiceNotificationConcern::class.simpleName

		internal val NOTIFICATION_ANCHOR_MONITOR_ID: Int = NotificationId.request(101101)
	}

}
