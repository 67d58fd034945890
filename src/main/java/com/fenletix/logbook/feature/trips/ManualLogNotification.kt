/*
 * Posts or clears a reminder that asks for a manual log entry. send() evaluates shouldNotify,
 * which reads the trip state, the reminder interval and LastReminded from preferences, and the
 * newest manual entry from the Realm through persistenceHelper. A posted reminder stores its own
 * time in LastReminded, which delays the next reminder by a full interval.
 */
package com.fenletix.logbook.feature.trips

import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationCompat
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.getTime
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.trips.enums.LogEntryAuto
import com.fenletix.logbook.feature.trips.enums.OngoingTripState
import com.fenletix.logbook.feature.trips.realm.lastEntry
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ManualLogNotification @Inject constructor(
	@ApplicationContext private val context: Context,
	private val persistenceHelper: PersistenceHelper,
	private val notificationManager: NotificationManager
) {

	/**
	 * True only while the trip is RUNNING, the interval is at least 15 minutes and the due time
	 * has passed; a null anywhere in the chain yields false.
	 */
	private val shouldNotify: Boolean
		get() =
			OngoingTripPreferences.State.get(context)
				.takeIf { it == OngoingTripState.RUNNING }
				?.let { ManualLogPreferences.ReminderInterval.get(context) }
				// Reminder intervals below 15 minutes disable the reminder
				?.takeIf { it >= 15 }
				?.let { it * 60_000L }
				?.let { interval ->
					val lastEntryTime: Long? = persistenceHelper.realm
						.lastEntry(auto = LogEntryAuto.ONLY_MANUAL)
						?.timestamp
						?.getTime()
					val now = System.currentTimeMillis()
					val lastReminded = ManualLogPreferences.LastReminded.get(context)
					// Due time is the later of the last manual entry and the last reminder, plus
					// the interval. Example: an interval of 30 gives 1,800,000 ms. With no entry
					// and LastReminded at its Long.MIN_VALUE default, the sum stays hugely
					// negative, so the reminder fires at once.
					val reminderTime: Long = (lastEntryTime ?: Long.MIN_VALUE)
						.coerceAtLeast(lastReminded)
						.plus(interval)
					if (AppRegistry.DEBUG) Log.d(
						LOG_TAG,
						"Last=$lastReminded, next=$reminderTime, now=$now, remind=${reminderTime < now}"
					)
					reminderTime < now
				}
				?: false

	/**
	 * Safe to call repeatedly; when no reminder is due it cancels any reminder already shown.
	 */
	fun send() {
		val alarmSound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ship_bells)

		when {
			// LastReminded is written only after notify, so the next check counts from this send.
			shouldNotify -> NotificationCompat.Builder(context, "channel_alert")
				.setSmallIcon(AppRegistry.ic_launcher_simple)
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), AppRegistry.ic_launcher))
				.setContentTitle(context.getString(R.string.log_reminder_title))
				.setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setShowWhen(true)
				.setAutoCancel(true)
				.setOngoing(false)
				.setSound(alarmSound)
				.setWhen(System.currentTimeMillis())
				.setContentText(context.getString(R.string.log_reminder_message))
				.setDefaults(NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
				.setContentIntent(CREATE_LOG_ENTRY_ACTION.pendingIntent(context))
				.let { notificationManager.notify(NOTIFICATION_MANUAL_LOG_REMINDER_ID, it.build()) }
				.also { ManualLogPreferences.LastReminded.set(context, System.currentTimeMillis()) }
			else -> cancel()
		}
	}

	/**
	 * Removes the reminder by its id; send() calls this whenever shouldNotify is false.
	 */
	fun cancel() {
		notificationManager.cancel(NOTIFICATION_MANUAL_LOG_REMINDER_ID)
	}

	companion object {
		private val LOG_TAG = ManualLogNotification::class.simpleName
		/**
		 * notify and cancel share this one id, so a new reminder replaces the previous one.
		 */
		private val NOTIFICATION_MANUAL_LOG_REMINDER_ID = NotificationId.request(120301)
	}
}
