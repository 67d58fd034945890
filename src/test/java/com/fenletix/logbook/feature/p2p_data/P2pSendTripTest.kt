/*
 * Drives the sending side of a P2P transfer. Premium is switched on, a trip with three entries is
 * written to this app's realm, and a P2pPeer listener records every proposal text and every
 * streamed item, answering each proposal with the current value of accept. From the trip's form,
 * one proposal is declined and a second one accepted. The log list's overflow menu then sends the
 * whole trip, whose proposal carries the group's display name. Before each new push the test waits
 * for the ItemWorker unique work to finish, because a push queued while that work runs is dropped.
 */
package com.fenletix.logbook.feature.p2p_data

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.work.WorkManager
import com.fenletix.android.jackson.fromJsonOrNull
import com.fenletix.android.persistence.create
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.getAndroidName
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.LogbookApplication
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.billing.PremiumPreferences
import com.fenletix.logbook.feature.p2p.api.P2pMessageListener
import com.fenletix.logbook.feature.p2p.model.DataResponse
import com.fenletix.logbook.feature.p2p.model.MessageMetaData
import com.fenletix.logbook.feature.p2p.model.MessageType
import com.fenletix.logbook.feature.p2p.model.NearbyDeviceType
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.createEntry
import com.fenletix.logbook.feature.trips.realm.ongoingTrip
import com.fenletix.logbook.feature.trips.realm.wholeTripDisplayName
import com.fenletix.logbook.feature.trips.support.displayName
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * A trip sent from its form to another device on the LAN (this app too, [P2pPeer]) is proposed under its display name;
 * a declined proposal sends nothing, an accepted one the trip with its entries.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class P2pSendTripTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val folder = TemporaryFolder()
    private val run = AppRun(compose)

    @Test
    fun aTripIsProposedUnderItsNameAndSentOnceAccepted() {
        // P2P is a paid feature: the purchase, as the app records it from Play.
        PremiumPreferences.Enabled.set(run.app, true)
        run.start()
        run.openP2pDevices()
        val realm = (run.app as LogbookApplication).exportTripsPlugin.persistenceHelper.realm
        realm.writeBlocking { create(Trip(name = "Fehmarn - Heiligenhafen", openingPlace = "Burgstaaken")) }
        val comments = listOf("Cast off", "Fehmarnsund bridge", "Moored in Heiligenhafen")
        for (comment in comments) realm.writeBlocking { createEntry(LogEntry().apply { this.comment = comment }) }
        val trip = realm.ongoingTrip()!!

        // The other device answers each proposal at once (the sender waits 2 s), and keeps what it is sent.
        val peer = P2pPeer(run, folder.root)
        // The listener reads this on its own thread at each proposal, so it is atomic; flipping it
        // between pushes decides the next answer.
        val accept = AtomicBoolean(false)
        // Thread-safe lists, because the listener appends while the test thread reads and compares
        // them.
        val proposals = CopyOnWriteArrayList<String>()
        val received = CopyOnWriteArrayList<Any>()
        peer.communicator.registerListener(object : P2pMessageListener {
            override suspend fun onMessageReceived(meta: MessageMetaData, content: String) {
                if (meta.type != MessageType.PROPOSAL) return
                proposals += content
                peer.communicator.send(meta.senderId, MessageType.RESPONSE, DataResponse(meta.messageId, accept.get()))
            }
            override suspend fun onMessageReceived(meta: MessageMetaData, path: String, stream: InputStream) {
                val json = stream.readBytes().toString(Charsets.UTF_8)
                // The first type that parses wins, LogEntry before Trip; anything that parses as
                // neither stays a String, so the size check below counts it too.
                received += json.fromJsonOrNull<LogEntry>() ?: json.fromJsonOrNull<Trip>() ?: json
            }
            override suspend fun onMessageSent(messageId: UUID, success: Boolean) {}
            override suspend fun onTransmissionFinished(success: Boolean) {}
        })
        // The returned id isn't needed here, because the peer only answers proposals.
        peer.discover()
        // The list takes a device in while it is shown: the trip's Send item is offered only with a device known.
        val type = run.app.getString(NearbyDeviceType.NETWORK_SERVICE.stringId)
        // Matches the first node whose text contains the device type in parentheses, the form the
        // list gives each device, as in device below.
        run.waitFor(30) { compose.onAllNodes(hasText("($type)", substring = true)).fetchSemanticsNodes().firstOrNull() }

        run.openDrawerItem("Trips")
        // useUnmergedTree is true so that the tag on an inner node matches; the clickable row
        // holding it is pressed, and 2 s of advance let the form open.
        compose.onAllNodes(hasClickAction() and hasAnyDescendant(hasTestTag("TRIP_${trip.id!!.toUUID()}")), true)[0]
            .performSemanticsAction(SemanticsActions.OnClick)
        run.advance(2_000)
        // A top bar's icon, pressed through its own click action: the icons move while the screen's items join the bar.
        fun pressIcon(description: String) {
            run.waitFor(30) { compose.onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().firstOrNull() }
            compose.onNode(hasContentDescription(description)).performSemanticsAction(SemanticsActions.OnClick)
            run.advance()
        }
        pressIcon(run.app.getString(R.string.p2p_send))
        val device = "${peer.context.getAndroidName()} ($type)"

        // Declined: nothing comes but the proposal, also once the sending work has ended (the transmission sends what is
        // queued every 500 ms).
        run.click(device)
        // The assert inside the wait fails at once if any data arrives, while the wait itself
        // lasts until the first proposal is recorded.
        run.waitFor(30) { assertEquals(emptyList<Any>(), received); proposals.firstOrNull() }
        // A push queued while the last one's work still runs is dropped with it: each waits for the work's end.
        fun workEnded() = run.waitFor(30) { WorkManager.getInstance(run.app).getWorkInfosForUniqueWork("ItemWorker").get().all { it.state.isFinished }.takeIf { it } }
        workEnded()
        // The sleep covers the transmission's 500 ms send cycle after the work ends, so a late
        // item would show in received.
        Thread.sleep(3_000)
        assertEquals(listOf(trip.displayName()), proposals)
        assertEquals(emptyList<Any>(), received)

        // Accepted: the trip and its three entries arrive.
        accept.set(true)
        run.click(device)
        // Four items are the trip plus its three entries; the size is asserted again after the
        // content so that nothing beyond them came.
        run.waitFor(60) { received.takeIf { it.size >= 4 } }
        // The first entry is the declined proposal; both carry the trip's display name.
        assertEquals(listOf(trip.displayName(), trip.displayName()), proposals)
        assertEquals(listOf("Fehmarn - Heiligenhafen"), received.filterIsInstance<Trip>().map { it.name })
        // Compared as sets: the order in which entries arrive is not checked.
        assertEquals(comments.toSet(), received.filterIsInstance<LogEntry>().map { it.comment }.toSet())
        assertEquals(4, received.size)

        // The whole trip, from its log list's overflow menu: proposed under its group's name.
        accept.set(false)
        // Declined again, so the third push only proposes; the wait lets the accepted push's work
        // end first, else this push would be dropped.
        workEnded()
        run.openDrawerItem(run.app.getString(R.string.log_list))
        pressIcon(run.app.getString(R.string.dropdown_menu))
        run.click(run.app.getString(R.string.p2p_send))
        run.click(device)
        // Null until the third proposal is recorded.
        run.waitFor(30) { proposals.getOrNull(2) }
        // The expected name is looked up from the realm by the trip's groupId.
        assertEquals(realm.wholeTripDisplayName(trip.groupId.toUUID()), proposals[2])
    }
}
