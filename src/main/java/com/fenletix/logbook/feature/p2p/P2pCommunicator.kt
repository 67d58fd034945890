package com.fenletix.logbook.feature.p2p

import android.content.Context
import android.util.Log
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.jackson.toJson
import com.fenletix.android.persistence.JsonTypedEntity
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.getAndroidName
import com.fenletix.android.support.noop
import com.fenletix.logbook.feature.p2p.api.P2pDataSender
import com.fenletix.logbook.feature.p2p.api.P2pInternalListener
import com.fenletix.logbook.feature.p2p.api.P2pListener
import com.fenletix.logbook.feature.p2p.api.P2pMessageListener
import com.fenletix.logbook.feature.p2p.api.P2pPeerListener
import com.fenletix.logbook.feature.p2p.model.Message
import com.fenletix.logbook.feature.p2p.model.MessageMetaData
import com.fenletix.logbook.feature.p2p.model.MessageType
import com.fenletix.logbook.feature.p2p.model.NearbyDevice
import com.fenletix.logbook.feature.p2p.model.NearbyDeviceType
import com.fenletix.logbook.feature.p2p.modules.P2pModule
import com.fenletix.logbook.feature.p2p.modules.P2pNetwork
import com.fenletix.logbook.feature.p2p.modules.P2pTransmission
import com.fenletix.logbook.feature.p2p.modules.P2pWifi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.InputStream
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * P2pCommunicator is the main access point to all P2P related functions.
 * In fact it just collect dependencies to all P2P modules, registers them
 * to receive callbacks and offers an option to send messages
 * from anywhere in the application.
 */
@Singleton
class P2pCommunicator @Inject internal constructor(
		@ApplicationContext private val context: Context,
		private val account: ApplicationAccount,
		private val transmission: P2pTransmission,
		private val network: P2pNetwork,
		internal val wifi: P2pWifi
) {
	companion object {
		private val LOG_TAG = P2pCommunicator::class.simpleName
	}

	/**
	 * List of receivers for P2P callbacks. Enabling P2P functions calling modules [P2pModule.onStart] and disabling
	 * P2P functions calling [P2pModule.onStop] completely depends on this list.
	 */
	protected val listeners = mutableListOf<P2pListener>()

	/**
	 * Internal listener that gets registered in the transmission and wifi modules and relays information
	 * from modules to the registered receivers.
	 */
	private val internalListener = object : P2pInternalListener {
		override suspend fun onMessageReceived(meta: MessageMetaData, content: String) {
			// Each callback is delivered only to listeners implementing the matching
			// sub-interface. Listeners are notified in registration order, and each one is awaited
			// before the next.
			listeners.filterIsInstance<P2pMessageListener>().forEach { it.onMessageReceived(meta, content) }
		}

		override suspend fun onMessageReceived(meta: MessageMetaData, path: String, stream: InputStream) {
			// All message listeners receive the same stream instance. Whatever the first listener
			// reads is no longer available to those after it.
			listeners.filterIsInstance<P2pMessageListener>().forEach { it.onMessageReceived(meta, path, stream) }
		}

		override suspend fun onMessageSent(messageId: UUID, success: Boolean) {
			listeners.filterIsInstance<P2pMessageListener>().forEach { it.onMessageSent(messageId, success) }
		}

		override suspend fun onTransmissionFinished(success: Boolean) {
			listeners.filterIsInstance<P2pMessageListener>().forEach { it.onTransmissionFinished(success) }
		}

		override suspend fun onDiscovered(device: NearbyDevice) {
			listeners.filterIsInstance<P2pPeerListener>().forEach { it.onDiscovered(device) }
		}

		override suspend fun onLost(device: NearbyDevice) {
			listeners.filterIsInstance<P2pPeerListener>().forEach { it.onLost(device) }
		}

		override suspend fun onConnectionReset(type: NearbyDeviceType) {
			when (type) {
				NearbyDeviceType.WIFI_P2P -> noop()
				// Only network services are rediscovered after a connection reset. A Wi-Fi P2P
				// reset is deliberately ignored here.
				NearbyDeviceType.NETWORK_SERVICE -> network.rediscoverNetworkServices()
			}
		}
	}

	/**
	 * P2P Modules that can be started or stopped with all the P2P functionality belonging to them.
	 */
	private val modules = setOf(transmission, network)

	init {
		/* Setting listeners for the modules */
		transmission.setListener(internalListener)
		// The wifi module reports through the same relay as transmission, but it is not in
		// modules. Its lifecycle is therefore not driven by listener registration.
		wifi.setListener(internalListener)
	}

	/**
	 * Retrieve currently discovered and confirmed devices (see [NearbyDevice.isConfirmed]).
	 * @return discovered devices
	 */
	fun getNearbyDevices(): Collection<NearbyDevice> {
		// Devices that are discovered but not yet confirmed are left out. A device may therefore
		// be addressable by send yet absent from this list.
		return transmission.discoveredDevices.values.filter { it.isConfirmed }
	}

	/**
	 * Register given [listener] in the application. If no listener was registered before, this call will also
	 * call [P2pModule.onCreate] and [P2pModule.onStart] of all P2P modules.
	 * @param listener listener to be registered
	 */
	fun registerListener(listener: P2pListener) {
		// Modules are created and started only on the transition from zero listeners to one. This
		// check runs before the add, so a first listener that is already present cannot skip
		// startup.
		if (listeners.isEmpty()) {
			if (AppRegistry.DEBUG) Log.i(LOG_TAG, String.format("[%10s] %s", "ADD", "STARTING"))
			modules.forEach { it.onCreate() }
			modules.forEach { it.onStart() }
		}
		// Registering the same listener twice keeps a single entry. One unregister call is then
		// enough to remove it and trigger shutdown.
		if (!listeners.contains(listener)) listeners.add(listener)
		if (AppRegistry.DEBUG) Log.i(LOG_TAG, String.format("[%10s] %s", "ADD", "Listeners count: ${listeners.size}"))
	}


	/**
	 * Unregister given [listener] in the application. If no listener remains registered, this call will also
	 * call [P2pModule.onStop] and [P2pModule.onDestroy] of all P2P modules.
	 * @param listener listener to be unregistered
	 */
	fun unregisterListener(listener: P2pListener) {
		listeners.remove(listener)
		if (AppRegistry.DEBUG) Log.i(LOG_TAG, String.format("[%10s] %s", "REMOVE", "Listeners count: ${listeners.size}"))

		// Modules are stopped and destroyed when the list becomes empty. This also happens when
		// the removed listener was never registered and the list was already empty, so each module
		// must tolerate onStop and onDestroy without a matching onStart.
		if (listeners.isEmpty()) {
			if (AppRegistry.DEBUG) Log.i(LOG_TAG, String.format("[%10s] %s", "REMOVE", "STOPPING"))
			// Every module is stopped before any is destroyed. This mirrors the startup order,
			// where all modules are created before any is started.
			modules.forEach { it.onStop() }
			modules.forEach { it.onDestroy() }
		}
	}

	/**
	 * Send a [content] of [type] to device specified by [destinationId]. The message will be discarded if
	 * [destinationId] does not match any of the currently discovered [NearbyDevice].
	 *
	 * This function is used for smaller textual messages.
	 * @param destinationId id of the receiving device
	 * @param type type of the sent message
	 * @param content content (body) of the message
	 * @return the UUID of generated message if the message was valid and null if it was discarded
	 */
	fun send(destinationId: String, type: MessageType, content: String): UUID? =
			transmission.discoveredDevices[destinationId]?.let {
				// The lookup is by device id in the discovered map, without the confirmation
				// filter used by getNearbyDevices. An unknown id returns null and nothing is sent.
				transmission.send(it, type, content)
			}

	/**
	 * Send an object [entity] of [type] to device specified by [destinationId]. The message will be discarded if
	 * [destinationId] does not match any of the currently discovered [NearbyDevice].
	 *
	 * [entity] will be serialized into JSON that is then sent as the content of the message.
	 *
	 * This function is used for smaller textual messages.
	 *
	 * @param destinationId id of the receiving device
	 * @param type type of the sent message
	 * @param entity content (body) of the message
	 * @return the UUID of generated message if the message was valid and null if it was discarded
	 */
	fun send(destinationId: String, type: MessageType, entity: JsonTypedEntity): UUID? =
			send(destinationId, type, entity.toJson())

	/**
	 * Send data produced by [provider] to device specified by [destinationId]. The message will be discarded if
	 * [destinationId] does not match any of the currently discovered [NearbyDevice].
	 *
	 * This function is used for sending binary data and allows for tracking the progress
	 * of the transfer using [callback].
	 * @param destinationId id of the receiving device
	 * @param provider provider of the stream (producer) that gives the bytes to transfer
	 * @param callback transfer progress callback receiving two int values
	 * @return the UUID of generated message if the message was valid and null if it was discarded
	 */
	fun send(
			destinationId: String,
			provider: () -> P2pDataSender,
			callback: (Int, Int) -> Unit = { _, _ -> }
	): UUID? =
			transmission.discoveredDevices[destinationId]?.let {
				// The sender is identified by the account device id paired with the Android device
				// name. The receiver is addressed by the discovered device's host and port.
				Message(
						from = account.deviceId.toString() to context.getAndroidName(),
						to = it.host to it.port,
						provider = provider,
						callback = callback
				).let { transmission.send(it) }

			}

}
