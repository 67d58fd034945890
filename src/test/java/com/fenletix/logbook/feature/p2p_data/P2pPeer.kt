/*
 * Builds a second app instance in this process for P2P tests. It has a context with separate
 * preferences, and a Realm in its own folder placed into its PersistenceHelper. Its communicator
 * is wired from its own transmission, network and Wi-Fi parts. discover plays DNS-SD by passing
 * the services registered on the shadow NSD manager to the peer's discovery and resolve listeners.
 */
package com.fenletix.logbook.feature.p2p_data

import android.accounts.AccountManager
import android.content.Context
import android.content.ContextWrapper
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Handler
import android.os.Looper
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmMigrationCollection
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.feature.p2p.P2pCommunicator
import com.fenletix.logbook.feature.p2p.SERVICE_TYPE
import com.fenletix.logbook.feature.p2p.modules.P2pNetwork
import com.fenletix.logbook.feature.p2p.modules.P2pTransmission
import com.fenletix.logbook.feature.p2p.modules.P2pWifi
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import java.io.File
import java.net.InetAddress
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNsdManager

/**
 * Another device on the LAN running this app too, in this process: its own preferences (so its own device id) and its
 * own Realm (the app's schema and migration, in [folder]), which its PersistenceHelper hands to the sender
 * (PersistenceHelper opens the one db.realm of this process's files otherwise). The test plays NSD ([discover]).
 */
class P2pPeer(private val run: AppRun, folder: File) {
    val context: Context = object : ContextWrapper(run.app) {
        // Returns the wrapper itself, so code asking for the application context still gets the
        // peer_ preferences.
        override fun getApplicationContext() = this
        // Every preference file name gets a peer_ prefix, keeping the peer's files apart from the
        // app's.
        override fun getSharedPreferences(name: String?, mode: Int) = super.getSharedPreferences("peer_$name", mode)
    }
    /**
     * The same schema, version and migration as the app, in a separate directory.
     */
    val realm: Realm = Realm.open(RealmConfiguration.Builder(PersistenceHelper.schemas).directory(folder.path)
        .schemaVersion(PersistenceHelper.version).migration(RealmMigrationCollection).build())
    val store: PersistenceHelper = PersistenceHelper(context).also {
        // Reflection puts the peer's Realm into the helper's internalRealm field.
        PersistenceHelper::class.java.getDeclaredField("internalRealm").apply { isAccessible = true }.set(it, realm)
    }
    private val account = ApplicationAccount(context, AccountManager.get(context))
    internal val transmission: P2pTransmission = P2pTransmission(context, account)
    /**
     * The app's NsdManager, so the peer's discovery and resolve listeners land on the shadow that
     * discover reads.
     */
    private val nsdManager = run.app.getSystemService(NsdManager::class.java)!!
    /**
     * One transmission is shared by the communicator, the network and the Wi-Fi parts.
     */
    val communicator: P2pCommunicator = P2pCommunicator(context, account, transmission,
        P2pNetwork(context, transmission, nsdManager, account),
        P2pWifi(context, Handler(Looper.getMainLooper()), account, run.app.getSystemService(WifiP2pManager::class.java)!!, transmission))

    /**
     * The system's DNS-SD on the LAN (here loopback): every discovery finds each service registered, as NSD reports it
     * (its type with a trailing dot), and the service resolves to loopback at its port. Then waits until this device has
     * discovered the app, and returns the app's device id.
     */
    fun discover(): String {
        val nsd = shadowOf(nsdManager)
        // The registered services live in a static field of the shadow, hence get(null); only
        // NsdServiceInfo values are used.
        val registered = ShadowNsdManager::class.java.getDeclaredField("registeredListeners").apply { isAccessible = true }.get(null) as Map<*, *>
        // The !! fails if the peer has not started a discovery for SERVICE_TYPE.
        for (service in registered.values.filterIsInstance<NsdServiceInfo>()) for (discovery in nsd.getDiscoveryListeners(SERVICE_TYPE)!!) {
            val found = NsdServiceInfo().apply { serviceName = service.serviceName; serviceType = "$SERVICE_TYPE." }
            discovery.onServiceFound(found)
            // Resolve listeners for the found service, if any, receive it with the loopback host
            // and the registered port.
            nsd.getResolveListeners(found)?.forEach { it.onServiceResolved(found.apply { host = InetAddress.getLoopbackAddress(); port = service.port }) }
        }
        // Waits for the first device the transmission has discovered and returns its key.
        return run.waitFor(30) { transmission.discoveredDevices.keys.firstOrNull() }
    }
}
