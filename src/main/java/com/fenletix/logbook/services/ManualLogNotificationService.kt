/*
 * Posts a reminder to add a manual log entry while a trip is running, and removes it on request.
 * Each start command takes one of three paths: a stop extra cancels the notification and stops the
 * service, a due reminder is posted and its time saved, otherwise the service stops itself. A
 * reminder is due once the configured interval has passed since the later of the last reminder and
 * the last manual entry. The notification's delete intent and the companion stop function both
 * restart this service with the stop extra. Dependencies are injected in onCreate, which runs
 * before any start command reads them.
 */
package com.fenletix.logbook.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.net.toUriOrNull
import com.fenletix.android.commons.services.LocalBinder
import com.fenletix.logbook.Notifications
import com.fenletix.logbook.REQUEST_CODE_MANUAL_LOG_NOTIFICATION_STOP
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.LogEntryAuto
import com.fenletix.logbook.model.enums.OngoingTripState
import com.fenletix.logbook.model.helpers.lastEntry
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.preferences.ManualLogPreferences
import com.fenletix.logbook.preferences.OngoingTripPreferences
import com.fenletix.logbook.support.Action
import javax.inject.Inject

class ManualLogNotificationService : ComponentEnhancedService() {

    @Inject
    protected lateinit var notificationManager: NotificationManager

    @Inject
    protected lateinit var persistenceHelper: PersistenceHelper

    override fun onCreate() {
        super.onCreate()
        // Fills the lateinit fields; reading them before this throws
        // UninitializedPropertyAccessException.
        component.inject(this)
    }

    override fun onBind(intent: Intent?): IBinder {
        return LocalBinder(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when {
            (intent?.extras?.containsKey(ARG_STOP) == true) -> {
                // The key's presence alone selects this branch, so a false value skips the
                // reminder check and leaves the service running.
                if (intent.extras?.getBoolean(ARG_STOP, false) == true) {
                    cancelNotification()
                    this.stopSelf()
                }
            }
            shouldNotify() -> {
                sendNotification()
                // Saved after posting so the next check measures the interval from this reminder.
                ManualLogPreferences.LastReminded.set(this, System.currentTimeMillis())
            }
            else -> this.stopSelf()
        }
        // The system will not recreate the service after a process kill; only a new start intent
        // runs it again.
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun shouldNotify(): Boolean {
        val state = OngoingTripPreferences.State.get(this)
        return when {
            state != OngoingTripState.RUNNING -> false
            else -> {
                val lastEntry = persistenceHelper.lastEntry(auto = LogEntryAuto.ONLY_MANUAL)
                val now = System.currentTimeMillis()
                // Reminder intervals below 15 minutes disable the reminder
                ManualLogPreferences.ReminderInterval.get(this).toLong()
                    .takeIf { it >= 15 }
                    ?.let { it * 60_000L }
                    ?.let {
                        // Example: an interval of 30 gives 1,800,000 ms; last reminded at 10:00
                        // and last manual entry at 10:20 gives a threshold of 10:50, so this is
                        // true at 10:51. With no manual entry, Long.MIN_VALUE makes only
                        // LastReminded count.
                        now > maxOf(ManualLogPreferences.LastReminded.get(this),
                                    lastEntry?.timestamp?.time ?: Long.MIN_VALUE) + it
                    }
                    ?: false
            }
        }
    }

    private fun sendNotification() {
        // Falls back to the bundled gong sound when the preference is null, blank or not a valid
        // URI.
        val ringtone = ApplicationPreferences.Ringtone.get(this)
            ?.takeIf { it.isNotBlank() }
            ?.toUriOrNull() ?: Uri.parse("android.resource://$packageName/${R.raw.notification_bright_gong}")
        val intent = Intent(this, ManualLogNotificationService::class.java)
        intent.putExtra(ARG_STOP, true)
        // The delete intent sends the stop extra back to this service, so swiping the reminder
        // away cancels it and stops the service. FLAG_CANCEL_CURRENT replaces any earlier pending
        // intent with REQUEST_CODE_MANUAL_LOG_NOTIFICATION_STOP.
        val contentIntent = PendingIntent.getService(this, REQUEST_CODE_MANUAL_LOG_NOTIFICATION_STOP, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        val builder = NotificationCompat
            .Builder(this, "channel_alert")
            .setSmallIcon(R.mipmap.ic_launcher_simple)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_flat))
            .setContentTitle(getString(R.string.log_reminder_title))
            .setPriority(Notification.PRIORITY_DEFAULT)
            .setShowWhen(true)
            .setAutoCancel(true)
            .setOngoing(false)
            .setSound(ringtone)
            .setWhen(System.currentTimeMillis())
            .setContentText(getString(R.string.log_reminder_message))
            .setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_VIBRATE)
            .setContentIntent(Action.NEW_ENTRY.pendingIntent(this))
            .setDeleteIntent(contentIntent)
        // Notification id MANUAL_LOG_REMINDER_ID is shared with cancelNotification, so a new reminder replaces the
        // previous one.
        notificationManager.notify(Notifications.MANUAL_LOG_REMINDER_ID, builder.build())
    }

    private fun cancelNotification() {
        // Uses the same id as sendNotification, so it removes whichever reminder is showing.
        notificationManager.cancel(Notifications.MANUAL_LOG_REMINDER_ID)
    }

    companion object {
        private const val LOG_TAG = "ManualLogNotificationService"

        const val ARG_STOP = "stop"

        /**
         * Delivers the stop extra through startService; if the service is not running, it is
         * started only to cancel and stop.
         */
        fun stop(context: Context) {
            val intent = Intent(context, ManualLogNotificationService::class.java)
            intent.putExtra(ARG_STOP, true)
            context.startService(intent)
        }
    }
}
