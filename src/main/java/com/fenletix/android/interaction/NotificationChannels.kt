/*
 * Defines the app's notification channel ids and registers one channel per id with the system
 * notification manager, after deleting the channel under the old ongoing id. Each private builder
 * fixes one channel's importance, lights, vibration, sound and lock-screen visibility.
 * createNotificationChannels collects them into one batch call.
 */
package com.fenletix.android.interaction

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi

const val NOTIFICATION_CHANNEL_ONGOING_OLD = "channel_ongoing"

const val NOTIFICATION_CHANNEL_ONGOING = "channel_ongoing_trip"
const val NOTIFICATION_CHANNEL_TASK = "channel_task"
const val NOTIFICATION_CHANNEL_ALERT = "channel_alert"
const val NOTIFICATION_CHANNEL_NOTIFICATION = "channel_notification"
const val NOTIFICATION_CHANNEL_ERROR = "channel_error"
const val NOTIFICATION_CHANNEL_MESSAGE = "channel_message"

const val NOTIFICATION_GROUP_MESSAGES = "group_messages"


/**
 * Channels exist only from API 26, so callers must check the SDK level first. Once a channel id
 * exists on a device, the system keeps its importance, lights, vibration and sound as first set,
 * and recreating it only updates name and description, so a behavior change needs a new id.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun Context.createNotificationChannels() =
    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).run {
        // Always delete the old ongoing trip notification channel
        deleteNotificationChannel(NOTIFICATION_CHANNEL_ONGOING_OLD)

        listOf(
            createOngoingChannel(),
            createTaskChannel(),
            createAlertChannel(),
            createNotificationChannel(),
            createErrorChannel(),
            createMessageChannel()
        ).let { createNotificationChannels(it) }
    }

/**
 * Minimum importance keeps this channel silent and out of the status bar; the sound is also
 * cleared explicitly.
 */
@RequiresApi(Build.VERSION_CODES.O)
private fun Context.createOngoingChannel(): NotificationChannel =
    NotificationChannel(
        NOTIFICATION_CHANNEL_ONGOING,
        getString(R.string.channel_ongoing_name),
        NotificationManager.IMPORTANCE_MIN
    ).apply {
        description = getString(R.string.channel_ongoing_description)
        enableLights(false)
        enableVibration(false)
        setSound(null, null)
        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }

/**
 * Same minimum importance as the ongoing channel, but the sound is left as is.
 */
@RequiresApi(Build.VERSION_CODES.O)
private fun Context.createTaskChannel(): NotificationChannel =
    NotificationChannel(
        NOTIFICATION_CHANNEL_TASK,
        getString(R.string.channel_task_name),
        NotificationManager.IMPORTANCE_MIN
    ).apply {
        description = getString(R.string.channel_task_description)
        enableLights(false)
        enableVibration(false)
        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }

@RequiresApi(Build.VERSION_CODES.O)
private fun Context.createAlertChannel(): NotificationChannel =
    NotificationChannel(
        NOTIFICATION_CHANNEL_ALERT,
        getString(R.string.channel_alert_name),
        NotificationManager.IMPORTANCE_HIGH
    ).apply {
        description = getString(R.string.channel_alert_description)
        enableLights(true)
        lightColor = Color.YELLOW
        enableVibration(true)
        // The pattern alternates off and on in milliseconds: wait 250, vibrate 250, pause 250,
        // which gives one pulse.
        vibrationPattern = longArrayOf(250, 250, 250)
        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        // The sound is the raw ship_bells resource, addressed by package name and numeric resource
        // id, and played with notification usage.
        setSound(
            Uri.parse("android.resource://$packageName/${R.raw.ship_bells}"),
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
        )
    }

@RequiresApi(Build.VERSION_CODES.O)
private fun Context.createNotificationChannel(): NotificationChannel =
    NotificationChannel(
        NOTIFICATION_CHANNEL_NOTIFICATION,
        getString(R.string.channel_notification_name),
        NotificationManager.IMPORTANCE_DEFAULT
    ).apply {
        description = getString(R.string.channel_notification_description)
        enableLights(true)
        lightColor = Color.YELLOW
        enableVibration(true)
        vibrationPattern = longArrayOf(250, 250, 250)
        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }

//IMPORTANCE_HIGH
@RequiresApi(Build.VERSION_CODES.O)
private fun Context.createErrorChannel(): NotificationChannel =
    NotificationChannel(
        NOTIFICATION_CHANNEL_ERROR,
        getString(R.string.channel_error_name),
        NotificationManager.IMPORTANCE_HIGH
    ).apply {
        description = getString(R.string.channel_error_description)
        enableLights(true)
        lightColor = Color.RED
        enableVibration(true)
        // Wait 250, vibrate 125, pause 250, vibrate 125, pause 250: two short pulses, where the
        // alert, notification and message channels give one.
        vibrationPattern = longArrayOf(250, 125, 250, 125, 250)
        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }

@RequiresApi(Build.VERSION_CODES.O)
private fun Context.createMessageChannel(): NotificationChannel =
    NotificationChannel(
        NOTIFICATION_CHANNEL_MESSAGE,
        getString(R.string.channel_message_name),
        NotificationManager.IMPORTANCE_DEFAULT
    ).apply {
        setShowBadge(true)
        description = getString(R.string.channel_message_description)
        enableLights(true)
        lightColor = Color.BLUE
        enableVibration(true)
        vibrationPattern = longArrayOf(250, 125, 250)
        // Private visibility shows only a redacted form on a secure lock screen, while every other
        // channel here shows full content.
        lockscreenVisibility = Notification.VISIBILITY_PRIVATE
    }
