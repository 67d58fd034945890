package com.fenletix.logbook.feature.p2p.ui

import kotlinx.serialization.Serializable

/**
 * A reference to the nearby devices list screen
 */
@Serializable
object P2pNearbyListReference
