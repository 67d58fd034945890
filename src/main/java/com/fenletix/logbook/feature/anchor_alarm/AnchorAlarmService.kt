/*
 * Runs anchor monitoring as a foreground intent service. A worker loop rereads the saved anchor
 * position and radius every two seconds until they are cleared. Meanwhile, NMEA location fixes
 * arrive on a private handler thread. Each fix is checked against the radius: a fix beyond it
 * starts an alarm ringtone and changes the ongoing notification text, and a fix inside stops it. A
 * preference listener refreshes the anchor between polls, so latLng and radius are written from
 * several threads.
 */
package com.fenletix.logbook.feature.anchor_alarm

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.support.distanceFrom
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.logbook.Notifications
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.export.ExportFormat
import com.fenletix.logbook.feature.export.ExportType
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.services.ComponentEnhancedIntentService
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.Action
import java.util.UUID
import javax.inject.Inject

class AnchorAlarmService: ComponentEnhancedIntentService(LOG_TAG), SharedPreferences.OnSharedPreferenceChangeListener, LocationListener {

    companion object {

        private val LOG_TAG = AnchorAlarmService::class.java.simpleName

        private const val ARG_TYPE = "type"

        private const val ARG_FORMAT = "format"

        private const val ARG_TRIP_ID = "tripId"

        private const val ARG_URI = "uri"

        fun start(context: Context, type: ExportType, format: ExportFormat, tripId: UUID?, uri: Uri) {
            ContextCompat.startForegroundService(context, Intent(context, AnchorAlarmService::class.java)
                    .putExtra(ARG_TYPE, type.name)
                    .putExtra(ARG_FORMAT, format.name)
                    .putExtra(ARG_TRIP_ID, tripId?.toString())
                    .putExtra(ARG_URI, uri))
        }
    }

    init {
        // With redelivery on, if the process dies during onHandleIntent, the system restarts the
        // service with the same intent and monitoring resumes.
        setIntentRedelivery(true)
    }

    /**
     * Set together with radius by updateAnchor; both are null when no anchor is set, which ends
     * the loop.
     */
    private var latLng: LatLng? = null

    private var radius: Double? = null

    @Inject
    protected lateinit var notificationManager: NotificationManager

    @Inject
    protected lateinit var nmeaService: NmeaService

    private lateinit var handlerThread: HandlerThread

    private lateinit var handler: Handler

    private lateinit var notificationBuilder: NotificationCompat.Builder

    /**
     * Created lazily by playRingtone and dropped by stopRingtone, so one instance serves
     * consecutive out-of-radius fixes.
     */
    private var ringtone: Ringtone? = null

    override fun onHandleIntent(intent: Intent?) {
        component.inject(this)

        notificationBuilder = NotificationCompat.Builder(this, "channel_notification")
                .setSmallIcon(R.mipmap.ic_launcher_simple)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_flat))
                .setContentTitle(getString(R.string.anchor_monitoring))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setShowWhen(false)
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentIntent(Action.SHOW_MAP.pendingIntent(this))

        val notification = notificationBuilder.build()
        // Must run before the loop so the foreground start request is met. Id ANCHOR_MONITOR_ID is reused by
        // notify() below, so status updates replace this same notification.
        startForeground(Notifications.ANCHOR_MONITOR_ID, notification)

        // Location callbacks need their own looper because the worker thread stays blocked in the
        // polling loop below.
        handlerThread = HandlerThread("AnchorAlarmService", Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread.start()
        handler = Handler(handlerThread.looper)

        nmeaService.registerListener(this, handler)
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)
        // Keep monitoring as long as an anchor position and radius are set
        do {
            updateAnchor()
            // The do-while reads the anchor at least once, so with no anchor the service stops
            // after a single two-second pause.
            Thread.sleep(2000)
        } while (latLng != null && radius != null)

        nmeaService.unregisterListener(this)
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
        // quitSafely, from API 18, delivers messages already due before stopping the looper; quit
        // drops pending callbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            handlerThread.quitSafely()
        } else {
            handlerThread.quit()
        }

        // Silences an alarm still sounding after the anchor is cleared, then removes the
        // foreground notification.
        stopRingtone()
        stopForeground(true)
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        when (key) {
            // Only the anchor key triggers a refresh; other keys are ignored.
            AnchorPreferences.Anchor.getKey(this) -> updateAnchor()
        }
    }

    override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
        // With no anchor the distance falls back to 0.0, so the fix counts as inside.
        val distance = latLng?.distanceFrom(location, LengthUnit.METER) ?: 0.0
        // Example: with a radius of 50 m, a fix 62 m away gives 62 > 50, so the alarm sounds and
        // the text reads out of range. At 40 m the ringtone stops and the text reverts. A null
        // radius always takes the else branch.
        if (radius != null && distance > radius ?: 0.0) {
            playRingtone(this)
            notificationManager.notify(Notifications.ANCHOR_MONITOR_ID, notificationBuilder.setContentText(getString(R.string.anchor_monitoring_out)).build())
        } else {
            stopRingtone()
            notificationManager.notify(Notifications.ANCHOR_MONITOR_ID, notificationBuilder.setContentText(getString(R.string.anchor_monitoring_ok)).build())
        }
    }

    override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {}

    override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {}

    override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {}

    private fun updateAnchor() {
        // A stored anchor that is not marked set is treated as no anchor.
        val anchor = AnchorPreferences.Anchor.get(this).takeIf { it.isSet }
        if (anchor != null) {
            latLng = anchor.latLng
            radius = anchor.radius
        } else {
            latLng = null
            radius = null
        }
    }

    private fun playRingtone(context: Context) {
        if (ringtone == null) {
            val value = ApplicationPreferences.Ringtone.get(context)
            ringtone = RingtoneManager.getRingtone(context,
                    Uri.parse(if (value.isEmpty()) "android.resource://${context.packageName}/${R.raw.alarm}" else value))
        }
        // Repeated out-of-radius fixes leave a playing ringtone running rather than restarting it.
        if (ringtone?.isPlaying != true) {
            ringtone?.play()
        }
    }

    private fun stopRingtone() {
        // Clearing the reference makes the next playRingtone reread the ringtone preference.
        ringtone?.stop()
        ringtone = null
    }
}
