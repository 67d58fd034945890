/*
 * Checks that the running app learns a true-wind profile from an NMEA device on a loopback socket.
 * A daemon thread writes a position sentence and a wind sentence every half second. The server
 * address and the enabled flag are set before start, and the test then waits until a profile with
 * the expected angle and speed is stored.
 */
package com.fenletix.logbook.feature.wind

import com.fenletix.android.persistence.injection.ApplicationInjector
import com.fenletix.android.sensors.NmeaPreferences
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.feature.wind.realm.WindProfile
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

/** Wind profile learning (on by default) from NMEA data: an NMEA device on loopback sends position and true wind. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class WindProfileTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun learnsAWindProfileFromNmeaData() {
        // The NMEA device: 6 kn over ground and a true wind of 12 kn at 45°, every half second.
        val device = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread(isDaemon = true) {
            // The loop writes only to the first connection the app makes.
            device.accept().getOutputStream().bufferedWriter().use { out ->
                while (true) {
                    listOf("GPRMC,123519,A,4807.038,N,01131.000,E,006.0,090.0,230394,003.1,W", "WIMWV,045.0,T,12.0,N,A")
                        .forEach { out.write(nmea(it)) }
                    out.flush()
                    Thread.sleep(500)
                }
            }
        }
        NmeaPreferences.Server.set(run.app, "127.0.0.1:${device.localPort}")
        NmeaPreferences.Enabled.set(run.app, true)
        run.start()

        val realm = EntryPoints.get(run.app, ApplicationInjector::class.java).persistenceHelper().realm
        // waitFor retries the query, with a limit of 60, until a profile with a TRUE wind
        // reference is stored.
        val profile = run.waitFor(60) { realm.query(WindProfile::class, "windReference == 'TRUE'").first().find() }
        assertEquals(45, profile.windAngle)
        assertEquals(12.0, profile.windSpeed, 0.01)
    }

    /**
     * The checksum is the XOR of every character of the body, written as two upper-case hex
     * digits. For the body AB, 0x41 xor 0x42 gives $AB*03 followed by CRLF.
     */
    private fun nmea(body: String) = "\$$body*%02X\r\n".format(body.fold(0) { sum, c -> sum xor c.code })
}
