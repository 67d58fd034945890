/*
 * Suspending callbacks raised when a nearby device appears or disappears.
 */
package com.fenletix.logbook.feature.p2p.api

import com.fenletix.logbook.feature.p2p.model.NearbyDevice

interface P2pPeerListener : P2pListener {
    suspend fun onDiscovered(device: NearbyDevice)
    suspend fun onLost(device: NearbyDevice)
}
