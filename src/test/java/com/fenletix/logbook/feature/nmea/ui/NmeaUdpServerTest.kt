/*
 * Checks UDP input set in the settings dialog. A thread sends two NMEA sentences in one datagram
 * to a loopback port every half second. The dialog switches to UDP with that port, and the cockpit
 * must then show speed and course. Datagrams sent before the app binds the port are lost, so the
 * sender keeps repeating.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.DialogDraw
import com.fenletix.logbook.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.concurrent.thread
import com.fenletix.android.sensors.R as SensorsR

/** An NMEA device on loopback sends datagrams to the port set for UDP in the settings' server dialog: they feed the cockpit. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NmeaUdpServerTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun datagramsToThePortSetInTheDialogFeedTheCockpit(): Unit = with(run) {
        // Binds and closes a socket only to learn a free port number for the app to bind.
        val port = DatagramSocket(0).use { it.localPort }
        // The NMEA device: a fix and 6.4 kn over ground on 123° in each datagram, one sentence a line, every half
        // second, whether or not the app listens yet.
        thread(isDaemon = true) {
            // The sender's own socket takes any free port.
            DatagramSocket().use { device ->
                val burst = (nmea("GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,") +
                    nmea("GPRMC,123519,A,4807.038,N,01131.000,E,006.4,123.0,230394,003.1,W")).toByteArray()
                while (true) {
                    device.send(DatagramPacket(burst, burst.size, InetAddress.getLoopbackAddress(), port))
                    Thread.sleep(500)
                }
            }
        }
        start()
        openDrawerItem(app.getString(R.string.settings))
        click(app.getString(SensorsR.string.preferences_nmea_server_enabled_title))
        DialogDraw.use {
            click(app.getString(SensorsR.string.preferences_nmea_server_title))
            // UDP is chosen before the port is typed; no host is set for it.
            clickTag("PROTOCOL_UDP")
            typeInDialog("PORT", "$port")
            clickTag("BUTTON_SET")
        }
        waitForText(app.getString(SensorsR.string.listening_udp, "UDP", "$port"))

        back()
        instrument("SOG", "6.4")
        instrument("COG", "123")
    }
}
