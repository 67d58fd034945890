package com.fenletix.logbook.feature.p2p_data

import android.accounts.AccountManager
import android.content.ContextWrapper
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.jackson.fromJsonOrNull
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmMigrationCollection
import com.fenletix.android.persistence.create
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.support.getAndroidName
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.LogbookApplication
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.p2p.P2pCommunicator
import com.fenletix.logbook.feature.p2p.SERVICE_TYPE
import com.fenletix.logbook.feature.p2p.api.P2pDataSender
import com.fenletix.logbook.feature.p2p.api.P2pMessageListener
import com.fenletix.logbook.feature.p2p.model.DataResponse
import com.fenletix.logbook.feature.p2p.model.MessageMetaData
import com.fenletix.logbook.feature.p2p.model.MessageType
import com.fenletix.logbook.feature.p2p.modules.P2pNetwork
import com.fenletix.logbook.feature.p2p.modules.P2pTransmission
import com.fenletix.logbook.feature.p2p.modules.P2pWifi
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.createEntry
import com.fenletix.logbook.feature.trips.realm.ongoingTrip
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import java.io.InputStream
import java.net.InetAddress
import java.util.UUID
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNsdManager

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

        // The other device runs this app too, in this process: its own preferences (so its own device id) and its own
        // Realm (the app's schema and migration, in another directory), which its PersistenceHelper hands to the sender
        // (PersistenceHelper opens the one db.realm of this process's files otherwise).
        val peerContext = object : ContextWrapper(run.app) {
            override fun getApplicationContext() = this
            override fun getSharedPreferences(name: String?, mode: Int) = super.getSharedPreferences("peer_$name", mode)
        }
        val peerRealm = Realm.open(RealmConfiguration.Builder(PersistenceHelper.schemas).directory(folder.root.path)
            .schemaVersion(PersistenceHelper.version).migration(RealmMigrationCollection).build())
        peerRealm.writeBlocking { create(Trip(name = "Split - Vis", openingPlace = "Split")) }
        peerRealm.writeBlocking { createEntry(LogEntry().apply { comment = "Cast off" }) }
        peerRealm.writeBlocking { createEntry(LogEntry().apply { comment = "Abeam Vis" }) }
        val trip = peerRealm.ongoingTrip()!!
        val peerStore = PersistenceHelper(peerContext)
        PersistenceHelper::class.java.getDeclaredField("internalRealm").apply { isAccessible = true }.set(peerStore, peerRealm)
        val peerAccount = ApplicationAccount(peerContext, AccountManager.get(peerContext))
        val transmission = P2pTransmission(peerContext, peerAccount)
        val nsdManager = run.app.getSystemService(NsdManager::class.java)!!
        val peer = P2pCommunicator(peerContext, peerAccount, transmission,
            P2pNetwork(peerContext, transmission, nsdManager, peerAccount),
            P2pWifi(peerContext, Handler(Looper.getMainLooper()), peerAccount, run.app.getSystemService(WifiP2pManager::class.java)!!, transmission))
        // Its sending side as P2pPushDataCallable's: once the proposal is accepted, the trip's data from P2pTripDataSender.
        // (That callable itself gives up 2 s after proposing, before a person, or the app's worker, has answered.) A boat's
        // Wi-Fi is slower than loopback, where all would come at once: the entries leave once this device has the trip.
        val stored = (run.app as LogbookApplication).exportTripsPlugin.persistenceHelper.realm
        peer.registerListener(object : P2pMessageListener {
            override suspend fun onMessageReceived(meta: MessageMetaData, content: String) {
                if (meta.type == MessageType.RESPONSE && content.fromJsonOrNull<DataResponse>()?.isAccepted == true) peer.send(meta.senderId, {
                    val sender = P2pTripDataSender(peerContext, peerStore, trip.id!!.toUUID(), false)
                    object : P2pDataSender by sender {
                        override fun get(index: Int): Triple<String, MessageType, InputStream>? {
                            val deadline = System.currentTimeMillis() + 60_000
                            while (index > 0 && stored.query(Trip::class).count().find() == 0L && System.currentTimeMillis() < deadline) Thread.sleep(100)
                            return sender[index]
                        }
                    }
                })
            }
            override suspend fun onMessageReceived(meta: MessageMetaData, path: String, stream: InputStream) {}
            override suspend fun onMessageSent(messageId: UUID, success: Boolean) {}
            override suspend fun onTransmissionFinished(success: Boolean) {}
        })

        nsdHost(shadowOf(nsdManager))
        val appId = run.waitFor(30) { transmission.discoveredDevices.keys.firstOrNull() }
        peer.send(appId, MessageType.PROPOSAL, "Split - Vis")
        run.waitForText(run.app.getString(R.string.p2p_push_proposal_text, peerContext.getAndroidName(), "Split - Vis"))
        run.click(run.app.getString(R.string.accept))

        run.openDrawerItem("Trips")
        run.waitForText("Split - Vis")
        run.waitForText("(2 entries)")
        // The peer's trip is under way: here too it is the ongoing trip, whose log list the drawer opens.
        run.openDrawerItem("Log list")
        run.waitForText("Cast off")
        run.waitForText("Abeam Vis")
    }

    /**
     * The system's DNS-SD on the LAN (here loopback): every discovery finds each service registered, as NSD reports it
     * (its type with a trailing dot), and the service resolves to loopback at its port.
     */
    private fun nsdHost(nsd: ShadowNsdManager) {
        val registered = ShadowNsdManager::class.java.getDeclaredField("registeredListeners").apply { isAccessible = true }.get(null) as Map<*, *>
        for (service in registered.values.filterIsInstance<NsdServiceInfo>()) for (discovery in nsd.getDiscoveryListeners(SERVICE_TYPE)!!) {
            val found = NsdServiceInfo().apply { serviceName = service.serviceName; serviceType = "$SERVICE_TYPE." }
            discovery.onServiceFound(found)
            nsd.getResolveListeners(found)?.forEach { it.onServiceResolved(found.apply { host = InetAddress.getLoopbackAddress(); port = service.port }) }
        }
    }
}
