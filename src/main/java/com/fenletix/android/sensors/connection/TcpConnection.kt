/*
 * Reads newline-terminated NMEA sentences from a TCP server and passes each line to the caller's
 * callback. It reports link state through markAsConnected with the "tcp" tag. connect polls the
 * reader until data is ready, then tryConnect reads lines until the stream ends or condition turns
 * false. Both loops share the isConnected flag.
 */
package com.fenletix.android.sensors.connection

import android.util.Log
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.support.AppRegistry
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.Socket
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay

class TcpConnection(override val markAsConnected: (String, Boolean) -> Unit,
                    override val condition: () -> Boolean) : ProtocolConnection {
    companion object {
        private val LOG_TAG: String? = TcpConnection::class.simpleName
        private const val TCP_TYPE = "tcp"

    }

    private var socket: Socket? = null
    /**
     * Cleared by tryConnect when reading ends, or by the idle timeout in connect; either one stops
     * the polling loop in connect.
     */
    private val isConnected = AtomicBoolean(false)

    override suspend fun connect(host: String, port: Int,
                                 processNmeaMessage: suspend (sentence: String?, source: DataSource) -> Unit) {
        val socket = Socket(host, port)
        this.socket = socket
        socket.getInputStream().use { inputStream ->
            markAsConnected(TCP_TYPE, true)
            isConnected.set(true)
            // Counts consecutive idle polls. With nothing ready, five one-second delays pass
            // (counter 0 to 4), and the sixth idle check, at counter 5, marks the link down and
            // ends the loop.
            var counter = 0
            BufferedReader(InputStreamReader(inputStream)).use { reader ->
                while (condition() && isConnected.get()) {
                    if (reader.ready()) {
                        counter = 0
                        tryConnect(reader, processNmeaMessage)
                    } else if (counter++ < 5) {
                        delay(1000L)
                    } else {
                        markAsConnected(TCP_TYPE, false)
                        isConnected.set(false)
                    }
                }
            }
        }
    }

    private suspend fun tryConnect(reader: BufferedReader,
                                   processNmeaMessage: suspend (sentence: String?, source: DataSource) -> Unit) {
        if (AppRegistry.DEBUG) Log.d(LOG_TAG,
                                     "Connected to ${socket?.inetAddress}:${socket?.port} (${Thread.currentThread().id})")
        markAsConnected(TCP_TYPE, true)
        isConnected.set(true)
        var line: String? = reader.readLine()
        // Condition is re-checked after each blocking `reader.readLine()`
        while (condition() && isConnected.get() && line != null) {
            processNmeaMessage(line, DataSource.NMEA)
            line = reader.readLine()
        }
        if (AppRegistry.DEBUG) Log.d(LOG_TAG,
                                     "Done on ${socket?.inetAddress}:${socket?.port} (${Thread.currentThread().id})")
        // Reached at end of stream or when condition fails; clearing isConnected here also ends
        // the polling loop in connect, so lines are read only once per connect.
        markAsConnected(TCP_TYPE, false)
        isConnected.set(false)
    }

    override suspend fun disconnect() {
        if (socket?.isClosed == false) {
            // Input is shut down before the socket is closed, so a readLine blocked in tryConnect
            // returns null and its loop ends.
            runSuppress(LOG_TAG) { socket?.shutdownInput() }
            runSuppress(LOG_TAG) { socket?.close() }
        }
        socket = null
        markAsConnected(TCP_TYPE, false)
    }
}
