/*
 * Drives the forecast feature end to end. It writes a two-message GRIB2 wind file into a temporary
 * folder served by a local server, sets the premium flag, and reports Wi-Fi and mounted storage.
 * It then lists, downloads and ticks the file from the drawer, and reads the wind on the map. Host
 * state and the file exist before the app starts, and named workers run only where the test calls
 * them, so each screen waits on the step before.
 */
package com.fenletix.logbook.feature.meteo

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.currentTimeZoneOffset
import com.fenletix.android.support.format
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.feature.billing.PremiumPreferences
import com.fenletix.logbook.feature.meteo.ui.MeteoMapViewModel
import com.fenletix.logbook.startServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.file.Files
import java.util.Calendar
import java.util.TimeZone

/**
 * The weather forecast from the drawer: the server lists a GRIB2 file of its folder (written here), the app downloads
 * it, and once ticked the map shows its forecast time, the wind read from the file by the GRIB reader.
 */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ForecastTest {
    /**
     * A fresh folder for each test instance, so only the file written below is in it.
     */
    private val gribDir = Files.createTempDirectory("grib")
    private val server = startServer(gribDir)

    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @After
    fun stopServer() = server.stop()

    @Test
    fun aForecastIsListedDownloadedAndShownOnTheMap() {
        // The current UTC hour with minutes, seconds and milliseconds cleared. Section 1 stores
        // the hour with zero minutes and seconds, so the time read back from the file equals this
        // value exactly.
        val referenceTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        Files.write(gribDir.resolve("baltic-wind.grib2"), grib2Wind(referenceTime, uMetresPerSecond = 6, vMetresPerSecond = 8))
        // The forecast is a paid feature: the purchase, as the app records it from Play.
        PremiumPreferences.Enabled.set(run.app, true)
        // The host: a phone on Wi-Fi, its shared storage mounted.
        val connectivity = run.app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The test work manager is set before start. Queued work then runs only when called here
        // by name: first the token update, later the item worker.
        run.useTestWorkManager()
        run.start()
        run.runWork("TokenUpdateWorker")

        run.openDrawerItem(run.app.getString(R.string.forecast))
        run.waitForText("baltic-wind")
        // Row buttons are found in the unmerged tree, after waiting until one exists. They are
        // clicked through their semantics action; the first row's second button, confirmed with
        // yes, leads to the item worker's run.
        run.waitFor { compose.onAllNodesWithTag("BUTTON_2", useUnmergedTree = true).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        compose.onAllNodesWithTag("BUTTON_2", useUnmergedTree = true)[0].performSemanticsAction(SemanticsActions.OnClick)
        run.click(run.app.getString(R.string.yes))
        run.runWork("ItemWorker")
        // Downloaded, the forecast is ticked for the map, its terms accepted.
        run.waitFor { compose.onAllNodesWithTag("CHECKBOX", useUnmergedTree = true).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        // onNode needs exactly one match, so only this forecast's checkbox may be shown here.
        compose.onNode(hasTestTag("CHECKBOX"), useUnmergedTree = true).performSemanticsAction(SemanticsActions.OnClick)
        run.click(run.app.getString(R.string.accept))

        run.mapsHost()
        run.openDrawerItem(run.app.getString(R.string.map))
        // The reference time as the map shows it: short date and time in the device's current
        // offset.
        run.waitForText(referenceTime.time.format(offset = currentTimeZoneOffset(), decoration = Decoration.DATE_TIME_SHORT))
        // The wind of every grid point as the file gives it: 6 m/s east and 8 m/s north, 10 m/s.
        val data = run.waitFor { ViewModelProvider(run.activity)[MeteoMapViewModel::class.java].data.value }
        assertEquals(9, data.size)
        // The first value of each pair is the speed: from 6 and 8 m/s, sqrt(36 + 64) = 10, within
        // 1e-3.
        data.forEach { assertEquals(10.0, it.value.first, 1e-3) }
    }

    /**
     * A GRIB2 file of two messages, wind U and V 10 m above ground on a 3 x 3 grid of one degree (56-54 N, 10-12 E),
     * simple packing of 8 bits, forecast for the reference time.
     */
    private fun grib2Wind(referenceTime: Calendar, uMetresPerSecond: Int, vMetresPerSecond: Int): ByteArray {
        val file = ByteArrayOutputStream()
        // The second value of each pair is the parameter number written in section 4: 2 for U, 3
        // for V.
        for ((number, value) in listOf(2 to uMetresPerSecond, 3 to vMetresPerSecond)) {
            // Sections 1 to 7 are buffered first, because the indicator section written after them
            // holds the message's total length.
            val sections = ByteArrayOutputStream()
            // Each section starts with its byte length and then its number, and each count matches
            // the bytes after it. For example, section 1 is 4 + 1 + 16 = 21, so a changed field
            // must change its count.
            DataOutputStream(sections).apply {
                // Section 1: identification, with the reference time.
                writeInt(21); writeByte(1); writeShort(7); writeShort(0); writeByte(2); writeByte(0); writeByte(1)
                // Calendar months count from 0, hence + 1.
                writeShort(referenceTime.get(Calendar.YEAR)); writeByte(referenceTime.get(Calendar.MONTH) + 1); writeByte(referenceTime.get(Calendar.DAY_OF_MONTH))
                writeByte(referenceTime.get(Calendar.HOUR_OF_DAY)); writeByte(0); writeByte(0); writeByte(0); writeByte(1)
                // Section 3: grid template 3.0, regular lat/lon in micro-degrees, scanning east then south.
                writeInt(72); writeByte(3); writeByte(0); writeInt(9); writeByte(0); writeByte(0); writeShort(0)
                writeByte(6); writeByte(0); writeInt(0); writeByte(0); writeInt(0); writeByte(0); writeInt(0)
                writeInt(3); writeInt(3); writeInt(0); writeInt(-1)
                writeInt(56_000_000); writeInt(10_000_000); writeByte(0x30); writeInt(54_000_000); writeInt(12_000_000)
                writeInt(1_000_000); writeInt(1_000_000); writeByte(0)
                // Section 4: product template 4.0, momentum (category 2) U or V, forecast hour 0, 10 m above ground.
                writeInt(34); writeByte(4); writeShort(0); writeShort(0); writeByte(2); writeByte(number); writeByte(2)
                writeByte(0); writeByte(0); writeShort(0); writeByte(0); writeByte(1); writeInt(0)
                writeByte(103); writeByte(0); writeInt(10); writeByte(255); writeByte(255); writeInt(-1)
                // Section 5: simple packing, reference 0, no scaling, 8 bits a value.
                writeInt(21); writeByte(5); writeInt(9); writeShort(0); writeFloat(0f); writeShort(0); writeShort(0)
                writeByte(8); writeByte(0)
                // Section 6: no bitmap. Section 7: the values.
                writeInt(6); writeByte(6); writeByte(255)
                // Section 7 is 4 length bytes, the number byte and one byte per point: 5 + 9 = 14.
                // With reference 0 and no scaling, each byte is the wind value itself.
                writeInt(5 + 9); writeByte(7); repeat(9) { writeByte(value) }
            }
            DataOutputStream(file).apply {
                // After "GRIB" come the reserved and discipline bytes, edition 2, and an 8-byte
                // total length. That length is 16 bytes of its own, plus the sections, plus the 4
                // bytes of "7777".
                writeBytes("GRIB"); writeShort(0); writeByte(0); writeByte(2); writeLong(16L + sections.size() + 4)
                write(sections.toByteArray()); writeBytes("7777")
            }
        }
        return file.toByteArray()
    }
}
