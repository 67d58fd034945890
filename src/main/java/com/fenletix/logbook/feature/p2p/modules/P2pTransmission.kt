/*
 * Moves messages between devices on the local network as zip streams over plain TCP sockets. A
 * server socket on an OS-chosen port feeds a receiver loop that accepts one connection at a time.
 * It decodes each zip entry into metadata and a path, then either updates the discovered-device
 * table (IDD announcements) or hands the entry to the listener. A sender loop drains a bounded
 * queue, batching consecutive messages for the same host and port into one connection, and after
 * enough idle ticks it broadcasts an IDD announcement carrying the local port. onCreate must run
 * before onStart so the socket and port exist; onStop cancels both loops and onDestroy closes the
 * socket.
 */
package com.fenletix.logbook.feature.p2p.modules

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.jackson.fromJsonOrNull
import com.fenletix.android.jackson.toJson
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.crashlyticsContext
import com.fenletix.android.support.getAndroidName
import com.fenletix.android.support.getApplicationVersionCode
import com.fenletix.android.support.getApplicationVersionName
import com.fenletix.logbook.feature.p2p.api.P2pInternalListener
import com.fenletix.logbook.feature.p2p.model.DeviceMetadata
import com.fenletix.logbook.feature.p2p.model.Message
import com.fenletix.logbook.feature.p2p.model.MessageMetaData
import com.fenletix.logbook.feature.p2p.model.MessageType
import com.fenletix.logbook.feature.p2p.model.NearbyDevice
import com.fenletix.logbook.feature.p2p.model.NearbyDeviceType
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.nio.charset.Charset
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
internal class P2pTransmission @Inject constructor(
    @ApplicationContext private val context: Context,
    private val account: ApplicationAccount
) : P2pModule {
    /**
     * Key-value context written by both loops as they progress (current entry, its metadata,
     * content size, queue size). It is passed to crashlyticsContext before an exception from
     * readMessages is recorded.
     */
    private val firebaseContext = mutableMapOf<String, Any?>()
    /**
     * Stays 0 until onCreate binds the server socket; it is advertised to peers inside IDD
     * metadata so they know where to connect back.
     */
    internal var localPort: Int = 0

    protected var serverSocket: ServerSocket? = null

    private var receiverJob: Job? = null
    private var senderJob: Job? = null
    private var listener: P2pInternalListener? = null

    /**
     * Keyed by the sender id taken from IDD metadata; the sender side searches it by host and port
     * to confirm or lose a device.
     */
    internal val discoveredDevices = ConcurrentHashMap<String, NearbyDevice>()

    /**
     * Holds at most 100 messages in fair order; add throws IllegalStateException when full, which
     * send turns into a null UUID.
     */
    protected val senderQueue = ArrayBlockingQueue<Message>(100, true)
    /**
     * Counts idle sender ticks since the last traffic; any written batch or received file entry
     * resets it to 0, and reaching 20 triggers an IDD broadcast.
     */
    protected var noopOperations: AtomicInteger = AtomicInteger()

    /**
     * accept blocks until a peer connects, so cancellation is only seen after it returns or
     * throws. While serverSocket is null the loop just waits 500 ms per pass. Every exception is
     * logged or recorded and the loop keeps running.
     */
    private suspend fun receiverLoop() = withContext(Dispatchers.IO) {
        while (isActive) {
            try {
                firebaseContext["localPort"] = localPort
                serverSocket
                    ?.accept()
                    ?.use { socket -> readMessages(socket) }

                delay(500)
            } catch (e: SocketException) {
                if (AppRegistry.DEBUG) Log.e(LOG_TAG, "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}")
                else FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: IOException) {
                if (AppRegistry.DEBUG) Log.e(LOG_TAG, "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}")
                else FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Throwable) {
                if (AppRegistry.DEBUG) Log.e(LOG_TAG, "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}")
                else FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Reads entries in stream order until nextEntry returns null. success becomes true only if the
     * whole stream was read, and the listener is told the outcome in every case. Exceptions not
     * caught here still report false before propagating to receiverLoop.
     */
    private suspend fun readMessages(socket: Socket) {
        var success = false
        try {
            ZipInputStream(socket.inputStream).use { zin ->
                var entry =
                    zin.nextEntry
                while (entry != null) {
                    processZipEntry(socket, zin, entry)
                    entry = zin.nextEntry
                }
            }

            success = true
        } catch (e: NullPointerException) {
            if (AppRegistry.DEBUG) Log.e(LOG_TAG, "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}")
            else {
                firebaseContext.crashlyticsContext()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } catch (e: IllegalArgumentException) {
            if (AppRegistry.DEBUG) Log.e(LOG_TAG, "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}")
            else {
                firebaseContext.crashlyticsContext()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } catch (e: SocketException) {
            if (AppRegistry.DEBUG) Log.e(LOG_TAG, "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}")
            else {
                firebaseContext.crashlyticsContext()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } catch (e: IOException) {
            if (AppRegistry.DEBUG) Log.e(LOG_TAG, "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}")
            else {
                firebaseContext.crashlyticsContext()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } finally {
            listener?.onTransmissionFinished(success)
        }
    }

    /**
     * Resetting the idle counter here keeps IDD broadcasts from firing while data is arriving.
     * Directory entries are skipped entirely.
     */
    private suspend fun processZipEntry(
        socket: Socket,
        zin: ZipInputStream,
        entry: ZipEntry
    ) {
        noopOperations.set(0)
        if (!entry.isDirectory) {
            if (AppRegistry.DEBUG)
                Log.d(
                    LOG_TAG,
                    "%11s> %s (size: %d, comment: %s)".format(
                        "ZIP ENTRY",
                        entry.name,
                        entry.size,
                        entry.comment
                    )
                )
            // Metadata is taken from the entry comment first, then from the extra field decoded as
            // UTF-8, then from the path. ZipInputStream reads only local headers, which carry the
            // extra field but not the comment, so in practice the extra field usually supplies it.
            val (metaFromPath, path) = MessageMetaData.fromPath(entry.name)
            val meta = MessageMetaData.fromString(entry.comment)
                ?: MessageMetaData.fromString(entry.extra.toString(Charset.forName("UTF-8")))
                ?: metaFromPath

            firebaseContext["entry"] = "${entry.name}(${entry.size}B)"
            firebaseContext["meta"] = "[type=${meta?.type}, ${meta?.index}/${meta?.count}]"

            // An entry without usable metadata is dropped; its bytes are skipped by the next
            // nextEntry call.
            if (meta != null) { // Read message contents only if plain, otherwise it is passed on as a stream
                // Plain entries are read fully into a UTF-8 string. Other entries are left unread
                // so the listener receives the stream positioned at the entry's data.
                val content = if (meta.isPlain) ByteArrayOutputStream().use { out ->
                    zin.copyTo(out)
                    out.toString("UTF-8")
                } else null
                firebaseContext["content.size"] = content?.length
                if (AppRegistry.DEBUG)
                    Log.i(
                        LOG_TAG,
                        "%11s> %s:%d (%s <%s>) -> %s:%d [%s] (%d/%d) %s: %s".format(
                            "RECEIVED",
                            socket.inetAddress.hostAddress,
                            socket.port,
                            meta.senderName,
                            meta.senderId,
                            socket.localAddress.hostAddress,
                            socket.localPort,
                            meta.type,
                            meta.index + 1,
                            meta.count,
                            path,
                            content ?: "STREAM"
                        )
                    )
                processMessage(socket, zin, path, meta, content)
            }
        }
    }

    /**
     * IDD messages only update the device table and are never forwarded; every other type goes to
     * the listener.
     */
    private suspend fun processMessage(
        socket: Socket,
        zin: ZipInputStream,
        path: String,
        meta: MessageMetaData,
        content: String?
    ) {
        when (meta.type) {
            MessageType.IDD -> {
                val oldDiscoveredPort = discoveredDevices[meta.senderId]?.port
                val inetAddress = socket.inetAddress?.hostAddress
                val metadata = content?.fromJsonOrNull<DeviceMetadata>()
                val port = metadata?.port
                // A record is created when the sender is first seen (old port null) or replaced
                // when its advertised port changes. Example: a first IDD with port 5000 creates a
                // record; a later one with port 5001 replaces it.
                if (inetAddress != null && port != null && oldDiscoveredPort != port) {
                    discoveredDevices[meta.senderId] = NearbyDevice.createNetworkDevice(meta.senderId, inetAddress, port)
                }
                if (metadata != null) {
                    // Metadata is refreshed on every IDD, even when the port is unchanged and no
                    // new record was made.
                    discoveredDevices[meta.senderId]?.apply { this.metadata = metadata }
                }

                // Only a port change on a known device is reported here. A first sighting is
                // reported later by sendMessages, once a connection to it succeeds and it becomes
                // confirmed.
                if (oldDiscoveredPort != null && port != null && oldDiscoveredPort != port) {
                    val device = discoveredDevices[meta.senderId]
                    if (device != null) {
                        listener?.onDiscovered(device)
                    }
                }
            }
            else -> {
                // A null content means a streamed entry. The listener must consume zin before
                // returning, because the next entry is read from the same stream afterwards.
                if (content == null) listener?.onMessageReceived(meta, path, zin)
                else listener?.onMessageReceived(meta, content)
            }
        }
    }

    /**
     * Called on each idle tick. compareAndSet(20, 0) fires only when the count is exactly 20 and
     * also restarts it. With the 500 ms delay, an announcement goes out roughly every 20 idle
     * ticks. The broadcast's own sends reset the counter again.
     */
    private fun sendIddMessage() {
        noopOperations.incrementAndGet()
        if (senderQueue.isEmpty() && noopOperations.compareAndSet(20, 0)) {
            broadcast(
                MessageType.IDD, DeviceMetadata.create(
                    localPort,
                    context.getApplicationVersionCode(),
                    context.getApplicationVersionName(),
                    context.getAndroidName()
                ).toJson()
            )
        }
    }

    /**
     * Each tick sends at most one batch (one destination) or counts an idle tick, then waits 500
     * ms. Exceptions are logged or recorded and never stop the loop.
     */
    private suspend fun senderLoop() = withContext(Dispatchers.IO) {
        while (isActive) {
            try {
                if (!senderQueue.isEmpty()) sendMessages()
                else sendIddMessage()
                delay(500)
            } catch (e: Exception) {
                if (AppRegistry.DEBUG) Log.e(LOG_TAG, "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}")
                else FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Throwable) {
                if (AppRegistry.DEBUG) Log.e(LOG_TAG, "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}")
                else FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    private suspend fun sendMessages() = withContext(Dispatchers.IO) {
        // poll is used rather than take so this never blocks the loop.
        val message = senderQueue.poll() ?: return@withContext // This should never happen
        firebaseContext["senderQueue.size"] = senderQueue.size
        // A message without a destination is discarded without any onMessageSent callback.
        val (host, port) = message.to ?: return@withContext

        var index = 0
        var currentMessage: Message? = message

        noopOperations.set(0)
        try {
            val socket = Socket(host, port)
            socket.soTimeout = 1000
            // Consecutive queued messages for the same host and port share this connection and zip
            // stream, with index continuing across them. Example: queue A(h:1), B(h:1), C(h:2)
            // writes A and B now; C waits for the next tick.
            ZipOutputStream(socket.outputStream).use { zipStream ->
                while (currentMessage != null) {
                    index = writeMessage(zipStream, currentMessage, index)
                    currentMessage = if (senderQueue.peek()?.to?.let { it.first == host && it.second == port } == true) {
                        senderQueue.poll()
                    } else null
                    firebaseContext["senderQueue.size"] = senderQueue.size
                }
            }

            // A batch written without error marks the matching device confirmed and reports it as
            // discovered once.
            discoveredDevices.values
                .find { it.host == host && it.port == port }
                ?.also { device ->
                    if (!device.isConfirmed) {
                        device.isConfirmed = true
                        listener?.onDiscovered(device)
                    }
                }
        } catch (e: SocketException) {
            // Messages already written in this batch were reported as sent; only the message in
            // progress is reported failed, and later queued ones stay queued. onLost and
            // onConnectionReset fire only for a device that was confirmed, so repeated failures
            // report once.
            if (AppRegistry.DEBUG) Log.e(LOG_TAG, "${e::class.simpleName}: ${e.message}")
            currentMessage?.let { listener?.onMessageSent(it.uuid, false) }
            discoveredDevices.values
                .find { it.host == host && it.port == port }
                ?.also { device ->
                    if (device.isConfirmed) {
                        device.isConfirmed = false
                        listener?.onLost(device)
                        listener?.onConnectionReset(device.type)
                    }
                }
        } catch (e: IOException) {
            // Other I/O failures fail only the current message and leave the device's confirmed
            // state unchanged.
            currentMessage?.let { listener?.onMessageSent(it.uuid, false) }
            if (AppRegistry.DEBUG) Log.e(LOG_TAG, "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}")
            else FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Each provider item becomes one zip entry named by the metadata path prefix plus the item
     * name. Null items write nothing but still count toward the total. The callback gets progress
     * i of count before each item and count of count at the end. The returned index is the running
     * entry position for the next message in the batch.
     */
    @Throws(IOException::class)
    private suspend fun writeMessage(
        zipStream: ZipOutputStream,
        message: Message?,
        index: Int
    ): Int {
        if (message == null) return index

        val provider = message.provider()

        try {
            for (i in 0 until provider.getCount()) {

                message.callback(i, provider.getCount())

                provider[i]?.let { (name, type, stream) ->
                    val meta = MessageMetaData.fromMessage(
                        i,
                        type,
                        provider.getCount(),
                        message
                    )
                    val entry = ZipEntry("${meta.toPathPrefix()}/$name")
                    // The same metadata string goes into both the comment and the extra field,
                    // because the receiver reads the extra field when the comment is not available
                    // from a stream.
                    entry.comment = meta.toString()
                    entry.extra = meta.toString().toByteArray(Charset.forName("UTF-8"))
                    zipStream.putNextEntry(entry)
                    stream.copyTo(zipStream)
                    zipStream.closeEntry()

                    if (AppRegistry.DEBUG) {
                        val targetDevice = discoveredDevices.values.find {
                            it.host == message.to.first && it.port == message.to.second
                        }
                        Log.d(
                            LOG_TAG,
                            "%11s> %s:%d (%s <%s>) [%s]:%s".format(
                                "SENT",
                                message.to.first,
                                message.to.second,
                                targetDevice?.name,
                                targetDevice?.id,
                                "$type, path: $name, index: ${index + i}",
                                message.content ?: "STREAM"
                            )
                        )
                    }
                }
            }

            message.callback(provider.getCount(), provider.getCount())
            listener?.onMessageSent(message.uuid, true)
            return index + provider.getCount()
        } finally {
            // The provider is destroyed whether writing succeeds or throws.
            provider.destroy()
        }
    }

    /**
     * Returns this so the setter can be chained.
     */
    internal fun setListener(listener: P2pInternalListener) = this.also { this.listener = listener }

    override fun onCreate() {
        // Port 0 lets the OS pick a free port; the chosen number is read back into localPort for
        // IDD announcements.
        serverSocket = ServerSocket(0).also { this.localPort = it.localPort }
    }

    override fun onStart() {
        // The null checks keep repeated onStart calls from launching duplicate loops.
        if (receiverJob == null) receiverJob = MainScope().launch(Dispatchers.IO) { receiverLoop() }

        if (senderJob == null) senderJob = MainScope().launch(Dispatchers.IO) { senderLoop() }
    }

    override fun onStop() {
        receiverJob?.cancel()
        // Clearing the job references lets a later onStart launch fresh loops.
        receiverJob = null

        senderJob?.cancel()
        senderJob = null
    }

    override fun onDestroy() {
        serverSocket?.close()
        serverSocket = null
    }

    /**
     * Only NETWORK_SERVICE devices receive the message. The result holds the UUIDs of messages
     * actually queued, so devices whose enqueue failed are absent.
     */
    protected fun broadcast(type: MessageType, content: String): Collection<UUID> = discoveredDevices.values
        .filter { it.type == NearbyDeviceType.NETWORK_SERVICE }
        .mapNotNull { send(it, type, content) }

    /**
     * Blank content queues nothing and returns null. The sender pair is this account's device id
     * and the Android name.
     */
    internal fun send(nearbyDevice: NearbyDevice, type: MessageType, content: String): UUID? =
        if (content.isBlank()) null
        else send(
            Message(
                account.deviceId.toString() to context.getAndroidName(),
                nearbyDevice.host to nearbyDevice.port,
                type,
                content
            )
        )

    internal fun send(message: Message): UUID? =
        try {
            if (AppRegistry.DEBUG) Log.d(
                LOG_TAG,
                "%11s> %s:%d: %s".format("PUSH", message.to.first, message.to.second, message.content ?: "STREAM")
            )
            // add throws IllegalStateException once 100 messages are waiting; the catch below then
            // returns null.
            senderQueue.add(message)
            firebaseContext["senderQueue.size"] = senderQueue.size
            message.uuid
        } catch (e: IllegalStateException) {
            if (AppRegistry.DEBUG) Log.e(LOG_TAG, "${e.localizedMessage ?: e.message ?: e.javaClass.simpleName}\n${Log.getStackTraceString(e)}")
            else FirebaseCrashlytics.getInstance().recordException(e)
            null
        }

    companion object {
        protected val LOG_TAG = P2pTransmission::class.simpleName
    }
}
