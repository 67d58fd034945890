/*
 * Exposes a P2pCommunicator to activity-level code through one accessor.
 */
package com.fenletix.logbook.feature.p2p.injection

import com.fenletix.logbook.feature.p2p.P2pCommunicator

interface ActivityInjector {
    fun p2pCommunicator(): P2pCommunicator
}
