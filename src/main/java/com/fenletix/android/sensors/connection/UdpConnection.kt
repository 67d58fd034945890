/*
 * Listens for UDP datagrams on the given local port and passes each non-blank line of each
 * datagram to the callback as an NMEA sentence. connect runs a blocking receive loop until
 * condition fails or disconnect clears the socket field. It then closes the socket and reports the
 * "udp" link as down.
 */
package com.fenletix.android.sensors.connection

import com.fenletix.android.sensors.data.DataSource
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.util.concurrent.atomic.AtomicBoolean

class UdpConnection(override val markAsConnected: (String, Boolean) -> Unit,
                    override val condition: () -> Boolean) : ProtocolConnection {
    companion object {
        private val LOG_TAG: String? = UdpConnection::class.simpleName
        private const val UDP_TYPE = "udp"
    }

    private var socket: DatagramSocket? = null
    private val isConnected = AtomicBoolean(false)
    /**
     * One buffer is reused for every packet, so a datagram longer than 1024 bytes is cut to the
     * buffer size.
     */
    private val buffer = ByteArray(1024)

    override suspend fun connect(host: String, port: Int,
                                 processNmeaMessage: suspend (sentence: String?, source: DataSource) -> Unit) {
        socket = DatagramSocket(port)
        markAsConnected(UDP_TYPE, true)
        isConnected.set(true)
        while (condition() && isConnected.get()) {
            // disconnect sets socket to null, which breaks the loop on the next pass.
            val openSocket = socket ?: break

            val packet = DatagramPacket(buffer, buffer.size)
            openSocket.receive(packet)
            // Only packet.length bytes belong to this datagram; the rest of the buffer may hold
            // bytes from earlier, longer packets.
            val data = packet.data?.copyOfRange(0, packet.length)
            val message = data?.let { String(it) }
            // Condition is re-checked because receive may have blocked for a long time.
            if (condition() && message != null) {
                message.lines().filter { it.isNotBlank() }.forEach { processNmeaMessage(it, DataSource.NMEA) }
            }
        }
        runSuppress(LOG_TAG) { socket?.close() }
        markAsConnected(UDP_TYPE, false)
        isConnected.set(false)
    }

    override suspend fun disconnect() {
        if (socket?.isClosed == false) {
            if (socket?.isConnected == true) {
                runSuppress(LOG_TAG) { socket?.disconnect() }
            }
            runSuppress(LOG_TAG) { socket?.close() }
        }
        socket = null
        markAsConnected(UDP_TYPE, false)
    }
}
