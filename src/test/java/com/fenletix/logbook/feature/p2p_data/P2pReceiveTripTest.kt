/*
 * Runs the app under Robolectric and plays the other device with a P2pPeer backed by a temporary
 * folder. The peer stores a trip with two entries in its own realm, finds this app, proposes the
 * trip by name, and streams it through a wrapped P2pTripDataSender once this app's accepted
 * response reaches its listener. The listener must be registered before the proposal goes out, or
 * that response would find no one to hear it. The test presses Accept in the dialog, then checks
 * that Trips shows the trip with its entry count and that the log list shows both comments.
 */
package com.fenletix.logbook.feature.p2p_data

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.fenletix.android.jackson.fromJsonOrNull
import com.fenletix.android.persistence.create
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.getAndroidName
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.LogbookApplication
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.p2p.api.P2pDataSender
import com.fenletix.logbook.feature.p2p.api.P2pMessageListener
import com.fenletix.logbook.feature.p2p.model.DataResponse
import com.fenletix.logbook.feature.p2p.model.MessageMetaData
import com.fenletix.logbook.feature.p2p.model.MessageType
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.createEntry
import com.fenletix.logbook.feature.trips.realm.ongoingTrip
import java.io.InputStream
import java.util.UUID
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * A trip sent by another device on the LAN (P2P devices list, Accept in its dialog) is pulled with all its entries: it
 * shows in drawer › Trips and in its log list.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class P2pReceiveTripTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val folder = TemporaryFolder()
    private val run = AppRun(compose)

    @Test
    fun acceptedTripShowsWithItsEntries() {
        run.start()
        run.openP2pDevices()

        val peer = P2pPeer(run, folder.root)
        // Each write is its own transaction, and the trip is written before its entries; the "(2
        // entries)" check below relies on both entries belonging to it.
        peer.realm.writeBlocking { create(Trip(name = "Split - Vis", openingPlace = "Split")) }
        peer.realm.writeBlocking { createEntry(LogEntry().apply { comment = "Cast off" }) }
        peer.realm.writeBlocking { createEntry(LogEntry().apply { comment = "Abeam Vis" }) }
        // The trip's id is what the sender below is built for; !! fails the test at once if no
        // ongoing trip is found.
        val trip = peer.realm.ongoingTrip()!!
        // Its sending side as P2pPushDataCallable's: once the proposal is accepted, the trip's data from P2pTripDataSender.
        // (That callable itself gives up 2 s after proposing, before a person, or the app's worker, has answered.) A boat's
        // Wi-Fi is slower than loopback, where all would come at once: the entries leave once this device has the trip.
        val stored = (run.app as LogbookApplication).exportTripsPlugin.persistenceHelper.realm
        peer.communicator.registerListener(object : P2pMessageListener {
            override suspend fun onMessageReceived(meta: MessageMetaData, content: String) {
                // Only an accepted RESPONSE starts the transfer. fromJsonOrNull gives null for
                // content that isn't a DataResponse, so the comparison with true is then false and
                // the message is ignored.
                if (meta.type == MessageType.RESPONSE && content.fromJsonOrNull<DataResponse>()?.isAccepted == true) peer.communicator.send(meta.senderId, {
                    val sender = P2pTripDataSender(peer.context, peer.store, trip.id!!.toUUID(), false)
                    // Delegation keeps every P2pDataSender member of the real sender and overrides
                    // only get, so the data sent is unchanged.
                    object : P2pDataSender by sender {
                        override fun get(index: Int): Triple<String, MessageType, InputStream>? {
                            val deadline = System.currentTimeMillis() + 60_000
                            // The first item goes out at once. Every later index waits in 100 ms
                            // steps until this app's realm holds a Trip, for at most 60 s, after
                            // which it is sent anyway and the test's own waits decide.
                            while (index > 0 && stored.query(Trip::class).count().find() == 0L && System.currentTimeMillis() < deadline) Thread.sleep(100)
                            return sender[index]
                        }
                    }
                })
            }
            // Left empty: the peer acts only on text responses here.
            override suspend fun onMessageReceived(meta: MessageMetaData, path: String, stream: InputStream) {}
            override suspend fun onMessageSent(messageId: UUID, success: Boolean) {}
            override suspend fun onTransmissionFinished(success: Boolean) {}
        })

        // discover returns the id under which the peer reaches this app; the proposal's text is
        // the trip name that the dialog shows.
        val appId = peer.discover()
        peer.communicator.send(appId, MessageType.PROPOSAL, "Split - Vis")
        // The expected dialog text is formatted from the same resource with the peer's device
        // name, so it matches whatever the resource's wording.
        run.waitForText(run.app.getString(R.string.p2p_push_proposal_text, peer.context.getAndroidName(), "Split - Vis"))
        run.click(run.app.getString(R.string.accept))

        run.openDrawerItem("Trips")
        run.waitForText("Split - Vis")
        run.waitForText("(2 entries)")
        // The peer's trip is under way: here too it is the ongoing trip, whose log list the drawer opens.
        run.openDrawerItem("Log list")
        run.waitForText("Cast off")
        run.waitForText("Abeam Vis")
    }
}
