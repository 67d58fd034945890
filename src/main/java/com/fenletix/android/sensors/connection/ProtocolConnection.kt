/*
 * Contract for a network source that streams NMEA sentences to a callback and reports its link
 * state.
 */
package com.fenletix.android.sensors.connection

import com.fenletix.android.sensors.data.DataSource

interface ProtocolConnection {
    val markAsConnected: (String, Boolean) -> Unit
    val condition: () -> Boolean

    suspend fun connect(host: String, port: Int, processNmeaMessage: suspend (String?, DataSource) -> Unit)
    suspend fun disconnect()
}
