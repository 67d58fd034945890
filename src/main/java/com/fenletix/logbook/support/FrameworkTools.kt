/*
 * Registers the app's notification channels with the system on Android 8.0 and newer, and does
 * nothing on older versions. One function builds six channels that differ in importance, lights,
 * vibration and lock-screen visibility. It then submits them all in a single
 * createNotificationChannels call. Re-creating an existing channel ID does not change that
 * channel's sound, lights or vibration, so edits to those settings here reach only devices where
 * the ID is new.
 */
package com.fenletix.logbook.support

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import com.fenletix.logbook.R

fun Context.createNotificationChannels() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes any channel registered under channel_ongoing, so that only the
        // channel_ongoing_trip entry is listed for ongoing notifications.
        notificationManager.deleteNotificationChannel("channel_ongoing")
        // Minimum importance together with disabled lights and vibration keeps this channel quiet,
        // and setSound(null, null) clears the sound explicitly.
        val ongoingChannel = NotificationChannel(
                "channel_ongoing_trip",
                getString(R.string.channel_ongoing_name),
                NotificationManager.IMPORTANCE_MIN)
        ongoingChannel.description = getString(R.string.channel_ongoing_description)
        ongoingChannel.enableLights(false)
        ongoingChannel.enableVibration(false)
        ongoingChannel.setSound(null, null)
        ongoingChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

        val taskChannel = NotificationChannel(
                "channel_task",
                getString(R.string.channel_task_name),
                NotificationManager.IMPORTANCE_MIN)
        taskChannel.description = getString(R.string.channel_task_description)
        taskChannel.enableLights(false)
        taskChannel.enableVibration(false)
        taskChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

        // The alert sound is a raw resource addressed by an android.resource URI built from the
        // package name and resource ID, and the attributes mark it as notification audio.
        val alertSound = Uri.parse("android.resource://$packageName/${R.raw.sound_alert}")
        val alertAudioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        val alertChannel = NotificationChannel(
                "channel_alert",
                getString(R.string.channel_alert_name),
                NotificationManager.IMPORTANCE_HIGH)
        alertChannel.description = getString(R.string.channel_alert_description)
        alertChannel.enableLights(true)
        // 0xFFFFFF00 is too large for Int, so Kotlin types the literal as Long. toInt() keeps its
        // low 32 bits, giving the ARGB value with full alpha that lightColor expects.
        alertChannel.lightColor = 0xFFFFFF00.toInt()
        alertChannel.enableVibration(true)
        // Durations are in milliseconds and alternate pause and vibration, starting with a pause:
        // wait 250, vibrate 250, wait 250.
        alertChannel.vibrationPattern = longArrayOf(250, 250, 250)
        alertChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        alertChannel.setSound(alertSound, alertAudioAttributes)

        // Default importance lets this channel make sound without the heads-up display that the
        // high-importance alert and error channels get.
        val notificationChannel = NotificationChannel(
                "channel_notification",
                getString(R.string.channel_notification_name),
                NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.description = getString(R.string.channel_notification_description)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = 0xFFFFFF00.toInt()
        notificationChannel.enableVibration(true)
        notificationChannel.vibrationPattern = longArrayOf(250, 250, 250)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

        val errorChannel = NotificationChannel(
                "channel_error",
                getString(R.string.channel_error_name),
                NotificationManager.IMPORTANCE_HIGH)
        errorChannel.description = getString(R.string.channel_error_description)
        errorChannel.enableLights(true)
        errorChannel.lightColor = Color.RED
        errorChannel.enableVibration(true)
        // Wait 250, vibrate 125, wait 250, vibrate 125, wait 250: two short buzzes, with a red
        // light to set errors apart.
        errorChannel.vibrationPattern = longArrayOf(250, 125, 250, 125, 250)
        errorChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

        val messageChannel = NotificationChannel(
                "channel_message",
                getString(R.string.channel_message_name),
                NotificationManager.IMPORTANCE_DEFAULT)
        messageChannel.setShowBadge(true)
        messageChannel.description = getString(R.string.channel_message_description)
        messageChannel.enableLights(true)
        messageChannel.lightColor = Color.BLUE
        messageChannel.enableVibration(true)
        messageChannel.vibrationPattern = longArrayOf(250, 125, 250)
        // Unlike every other channel here, which is public, message content appears only in
        // redacted form on a secure lock screen.
        messageChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

        notificationManager.createNotificationChannels(
                listOf(
                        ongoingChannel,
                        taskChannel,
                        alertChannel,
                        notificationChannel,
                        errorChannel,
                        messageChannel))
    }
}
