/*
 * Joins message and peer callbacks and adds a suspending connection-reset notice per device type.
 */
package com.fenletix.logbook.feature.p2p.api

import com.fenletix.logbook.feature.p2p.model.NearbyDeviceType

interface P2pInternalListener : P2pMessageListener, P2pPeerListener {
    suspend fun onConnectionReset(type: NearbyDeviceType)
}
