/*
 * Ways a peer device can be found, each paired with a string resource naming it.
 */
package com.fenletix.logbook.feature.p2p.model

import androidx.annotation.StringRes

import com.fenletix.logbook.feature.p2p.R

enum class NearbyDeviceType(@StringRes val stringId: Int) {
    NETWORK_SERVICE(R.string.p2p_type_network),
    WIFI_P2P(R.string.p2p_type_wifi_direct)
}
