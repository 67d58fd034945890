/*
 * Checks P2P. After start, the P2P plugin must be among the registered plugins, and the devices
 * screen is opened. The test then acts as a peer: it connects straight to the app's transmission
 * port on loopback and sends one proposal as a zip stream. The app must show the proposal text
 * with the peer's name.
 */
package com.fenletix.logbook.feature.p2p

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.p2p.injection.ApplicationInjector
import com.fenletix.logbook.feature.p2p.model.MessageMetaData
import com.fenletix.logbook.feature.p2p.model.MessageType
import com.fenletix.logbook.feature.p2p.modules.P2pTransmission
import dagger.hilt.EntryPoints
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.Socket
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** P2P from the settings: the plugin is registered, and a trip proposed by a nearby device is offered for acceptance. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class P2pTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun isRegisteredAndShowsAnIncomingProposal() {
        run.start()
        assertTrue(AppRegistry.plugins.any { it is P2pPlugin })
        run.openP2pDevices()

        // The nearby device's part: it found this device's port (by DNS-SD) and sends its proposal as the app sends one.
        val communicator = EntryPoints.get(run.activity, ApplicationInjector::class.java).p2pCommunicator()
        // The transmission is a private field, read by reflection for its local port.
        val transmission = P2pCommunicator::class.java.getDeclaredField("transmission").apply { isAccessible = true }
            .get(communicator) as P2pTransmission
        Socket(InetAddress.getLoopbackAddress(), transmission.localPort).use { socket ->
            ZipOutputStream(socket.getOutputStream()).use { zip ->
                val meta = MessageMetaData(UUID.randomUUID(), UUID.randomUUID().toString(), "Peer phone", MessageType.PROPOSAL, true, 0, 1)
                // The entry path starts with the metadata's path prefix. The metadata string goes
                // into both the entry comment and its extra bytes.
                zip.putNextEntry(ZipEntry("${meta.toPathPrefix()}/proposal").apply {
                    comment = meta.toString()
                    extra = meta.toString().toByteArray()
                })
                zip.write("Sailing to Elba".toByteArray())
                zip.closeEntry()
            }
        }
        // The text combines the sender name from the metadata with the proposal content.
        run.waitForText(run.app.getString(R.string.p2p_push_proposal_text, "Peer phone", "Sailing to Elba"))
    }
}
