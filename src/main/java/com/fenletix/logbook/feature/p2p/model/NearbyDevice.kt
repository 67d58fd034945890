/*
 * Represents a discovered peer reached either as a network service or over Wi-Fi P2P, built only
 * through the companion factories. Its port, version code, version and name can be read or
 * replaced together through metadata.
 */
package com.fenletix.logbook.feature.p2p.model

data class NearbyDevice protected constructor(
        val id: String,
        val type: NearbyDeviceType,
        val host: String,
        var port: Int,
        var name: String = "",
        var versionCode: Int = 0,
        var version: String = "",
        var isConfirmed: Boolean = false,
        var isConnected: Boolean = false) {
    companion object {
        internal fun createNetworkDevice(id: String, host: String, port: Int) =
                NearbyDevice(id, NearbyDeviceType.NETWORK_SERVICE, host, port, isConnected = true)

        /**
         * Wi-Fi P2P devices start with an empty host, port 0 and not connected until other code
         * updates them.
         */
        internal fun createWifiP2pDevice(macAddress: String, name: String) =
                NearbyDevice(macAddress, NearbyDeviceType.WIFI_P2P, "", 0, name)
    }

    /**
     * Setting this overwrites all four fields at once; reading it builds a new snapshot.
     */
    var metadata: DeviceMetadata
        get() = DeviceMetadata(
                port,
                versionCode,
                version,
                name)
        set(value) {
            port = value.port
            versionCode = value.versionCode
            version = value.version
            name = value.deviceName
        }
}
