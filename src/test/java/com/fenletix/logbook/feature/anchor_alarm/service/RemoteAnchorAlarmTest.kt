/*
 * Runs against a server started for each test instance and stopped after it. The anchoring side
 * posts its anchor and boat state through GraphQL; the watching app registers the anchor from its
 * QR URI, starts its remote alarm service and is judged only by the text of the anchor monitor
 * notification. One token ties the posted anchor to the registered URI.
 */
package com.fenletix.logbook.feature.anchor_alarm.service

import android.app.NotificationManager
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.fenletix.android.support.generateToken
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.OtherVessel
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.anchor_alarm.registerRemoteAnchor
import com.fenletix.logbook.graphql.SynchronizeAnchorMutation
import com.fenletix.logbook.startServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Instant
import java.util.UUID

/**
 * The remote anchor alarm through the server replacement. The anchoring vessel, played by the test, makes the token of
 * its QR code and sends its anchor and its boat's position as its anchor alarm does; the app, watching, is handed the
 * scanned URI as its scanner would, polls the anchor and raises its alarm when the boat drifts out of the radius.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class RemoteAnchorAlarmTest {
    /**
     * Started as the test instance is constructed, before the app, so server.url() is ready for
     * both sides.
     */
    private val server = startServer()

    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @After
    fun stopServer() = server.stop()

    @Test
    fun watchingDeviceRaisesTheAlarmWhenTheBoatDrifts() {
        run.useTestWorkManager()
        run.start()
        // Runs after useTestWorkManager has installed the test WorkManager that this call works
        // with.
        run.runWork("TokenUpdateWorker")
        val anchoring = OtherVessel(server.url())
        val token = generateToken()
        val now = Instant.now().toString()
        val anchor = mapOf("id" to UUID.randomUUID().toString(), "latitude" to 54.32, "longitude" to 10.14, "radius" to 30.0,
            "coordinates" to emptyList<Double>(), "isActive" to true, "token" to token, "createdAt" to now, "updatedAt" to now)
        // Each call posts the whole anchor again with one boat state at the given latitude, the
        // longitude fixed at 10.14, stamped with the time of the call.
        fun boatAt(latitude: Double) = anchoring.graphql(SynchronizeAnchorMutation.OPERATION_DOCUMENT, mapOf("anchor" to anchor,
            "points" to emptyList<Any>(), "state" to mapOf("boatName" to "", "latitude" to latitude, "longitude" to 10.14,
                "timestamp" to Instant.ofEpochMilli(System.currentTimeMillis()).toString())))
        // The first report puts the boat 0.0001° north of the anchor, about 11 m, inside the 30 m
        // radius.
        boatAt(54.3201)

        runBlocking { run.app.registerRemoteAnchor(Uri.parse("${server.url()}/qrcode/anchor/$token")) }
        run.startService(RemoteAnchorAlarmService::class.java)
        val notifications = shadowOf(run.app.getSystemService(NotificationManager::class.java))
        // Returns the monitor notification's text only when it equals the expected string, else
        // null, so each waitFor keeps polling, and each poll reports the boat again. At 54.3210
        // the boat is 0.001° × 111 km ≈ 111 m from the anchor.
        fun alarm(text: Int) = notifications.getNotification(ServiceNotificationConcern.NOTIFICATION_ANCHOR_MONITOR_ID)
            ?.extras?.getCharSequence("android.text")?.toString()?.takeIf { it == run.app.getString(text) }
        // The anchoring vessel keeps sending its position, the app polls it every 2 s.
        run.waitFor(20) { boatAt(54.3201); alarm(R.string.anchor_monitoring_ok) }
        // 110 m north of the anchor, out of its 30 m radius.
        run.waitFor(20) { boatAt(54.3210); alarm(R.string.anchor_monitoring_out) }
    }
}
