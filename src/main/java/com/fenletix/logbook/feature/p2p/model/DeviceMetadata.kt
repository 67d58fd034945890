/*
 * Holds a peer's port, version data and name, and converts them to and from a string map whose
 * keys match the field names, so toMap output passed to fromMap rebuilds the same values.
 */
package com.fenletix.logbook.feature.p2p.model

import com.fenletix.android.persistence.JsonTypedEntity

data class DeviceMetadata(
        var port: Int = 0,
        var versionCode: Int = 0,
        var version: String = "",
        var deviceName: String = ""
) : JsonTypedEntity {
    /**
     * fromMap falls back to 0 for a missing or non-numeric number and to an empty string for
     * missing text, so a map holding port "abc" yields port 0.
     */
    companion object {
        /**
         * Factory method
         *
         * @param port Port number
         * @param deviceName Devices name
         */
        internal fun create(port: Int, versionCode: Int, version: String, deviceName: String): DeviceMetadata = DeviceMetadata(
                port = port,
                versionCode = versionCode,
                version = version,
                deviceName = deviceName
        )

        /**
         * Factory method
         */
        internal fun fromMap(map: Map<String, String>): DeviceMetadata = DeviceMetadata(
                port = map["port"]?.toIntOrNull() ?: 0,
                versionCode = map["versionCode"]?.toIntOrNull() ?: 0,
                version = map["version"] ?: "",
                deviceName = map["deviceName"] ?: ""
        )
    }

    /**
     * Numbers become decimal strings, so port 8080 is stored as "8080" and read back by fromMap.
     */
    internal fun toMap() = mapOf(
            "port" to port.toString(),
            "versionCode" to versionCode.toString(),
            "version" to version,
            "deviceName" to deviceName
    )
}
