/*
 * Sends Wi-Fi Direct connection requests for nearby devices. Every request uses one channel, built
 * once and bound to the main handler's looper. connect records the outcome in the device's
 * isConnected flag, and only failures reach the optional listener.
 */
package com.fenletix.logbook.feature.p2p.modules

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pManager
import android.os.Handler
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.injection.MainHandler
import com.fenletix.logbook.feature.p2p.api.P2pInternalListener
import com.fenletix.logbook.feature.p2p.model.NearbyDevice
import com.fenletix.logbook.feature.p2p.model.NearbyDeviceType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Connects to Wi-Fi Direct peers; its callbacks arrive on the main handler's looper.
 */
@Singleton
class P2pWifi @Inject internal constructor(
    @ApplicationContext private val context: Context,
    @MainHandler private val mainHandler: Handler,
    private val account: ApplicationAccount,
    private val wifiP2pManager: WifiP2pManager,
    private val transmission: P2pTransmission
) {
    private var listener: P2pInternalListener? = null

    /**
     * Opened on first use, so nothing touches the Wi-Fi P2P framework until a connection is asked for.
     */
    private val channel: WifiP2pManager.Channel by lazy { wifiP2pManager.initialize(context, mainHandler.looper, null) }

    /**
     * Returns this, so setting the listener can be chained onto the injected instance. A later
     * call replaces the earlier listener.
     */
    internal fun setListener(listener: P2pInternalListener) = this.also { this.listener = listener }

    /**
     * Asks the peer with the device's MAC address to form a group. A failed request reports a
     * connection reset of the Wi-Fi P2P type.
     */
    @SuppressLint("MissingPermission")
    fun connect(device: NearbyDevice) {
        // The device's id becomes the peer address, and the rest of WifiP2pConfig keeps its
        // defaults.
        val config = WifiP2pConfig().apply { deviceAddress = device.id }
        wifiP2pManager.connect(channel, config, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                device.isConnected = true
            }

            override fun onFailure(reason: Int) {
                device.isConnected = false
                // The listener is read when the coroutine runs, not when the failure arrives. With
                // no listener set, the failure only clears isConnected, and the reason code is
                // never passed on.
                MainScope().launch { listener?.onConnectionReset(NearbyDeviceType.WIFI_P2P) }
            }
        })
    }
}
