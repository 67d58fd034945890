/*
 * Checks TCP input set in the settings dialog. A device on loopback writes the same RMC sentence
 * every half second to each connection. The dialog is filled with its address and port, and the
 * cockpit must then show the sentence's speed and course. Opening the dialog again must show the
 * stored host and port.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.DialogDraw
import com.fenletix.logbook.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import com.fenletix.android.sensors.R as SensorsR

/** An NMEA device on loopback, set as the source through the settings' server dialog, feeds the cockpit. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NmeaServerDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun serverSetInTheDialogFeedsTheCockpit(): Unit = with(run) {
        // The NMEA device: 6.4 kn over ground on 123°, every half second, to each client.
        val device = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
        // Daemon threads, one accepting and one per client, so none keep the test JVM running.
        thread(isDaemon = true) {
            while (true) {
                val client = device.accept()
                thread(isDaemon = true) {
                    // A write that fails once the app closes the connection ends only that
                    // client's thread.
                    runCatching {
                        client.getOutputStream().bufferedWriter().use { out ->
                            while (true) {
                                // The sentence carries 006.4 kn over ground and course 123.0.
                                out.write(nmea("GPRMC,123519,A,4807.038,N,01131.000,E,006.4,123.0,230394,003.1,W"))
                                out.flush()
                                Thread.sleep(500)
                            }
                        }
                    }
                }
            }
        }
        start()
        openDrawerItem(app.getString(R.string.settings))
        click(app.getString(SensorsR.string.preferences_nmea_server_enabled_title))
        val server = app.getString(SensorsR.string.preferences_nmea_server_title)
        DialogDraw.use {
            click(server)
            typeInDialog("HOST_IP", "127.0.0.1")
            typeInDialog("PORT", "${device.localPort}")
            clickTag("BUTTON_SET")
        }
        // The status text names protocol, host and port once the app listens.
        waitForText(app.getString(SensorsR.string.listening_tcp, "TCP", "127.0.0.1", "${device.localPort}"))

        back()
        instrument("SOG", "6.4")
        instrument("COG", "123")

        // Settings opened again read the stored server: the dialog shows it.
        openDrawerItem(app.getString(R.string.settings))
        DialogDraw.use {
            click(server)
            waitFor(30) { compose.onAllNodes(field("HOST_IP") and hasText("127.0.0.1")).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
            waitFor(30) { compose.onAllNodes(field("PORT") and hasText("${device.localPort}")).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
            // Cancel leaves the stored server unchanged.
            clickTag("BUTTON_CANCEL")
        }
    }
}
