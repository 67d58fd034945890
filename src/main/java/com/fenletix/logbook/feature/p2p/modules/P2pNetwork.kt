/*
 * Advertises this device as a DNS-SD service through NsdManager, discovers peers of the same type,
 * and hands each resolved peer to P2pTransmission. onCreate builds the advertised NsdServiceInfo
 * and must run before onStart, which registers it and then starts discovery; onStop undoes both in
 * reverse order. Found peers go to one shared resolve listener, and isResolving keeps only one
 * resolution running at a time. A resolved peer is stored in transmission.discoveredDevices and
 * sent an IDD message with this device's metadata. serviceName is set by the registration
 * callbacks and lets discovery and resolution skip this device's own advertisement.
 */
package com.fenletix.logbook.feature.p2p.modules

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.jackson.toJson
import com.fenletix.android.support.AppRegistry.DEBUG
import com.fenletix.android.support.getAndroidName
import com.fenletix.android.support.getApplicationVersionCode
import com.fenletix.android.support.getApplicationVersionName
import com.fenletix.android.support.noop
import com.fenletix.logbook.feature.p2p.model.DeviceMetadata
import com.fenletix.logbook.feature.p2p.model.MessageType
import com.fenletix.logbook.feature.p2p.model.NearbyDevice
import com.fenletix.logbook.feature.p2p.parseDeviceUuid
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

/** Message of this throwable followed by its stack trace. */
private fun Throwable.getLoggingMessage(): String =
	(localizedMessage ?: message ?: javaClass.simpleName) + "\n" + Log.getStackTraceString(this)

@Singleton
class P2pNetwork @Inject internal constructor(
    @ApplicationContext private val context: Context,
    private val transmission: P2pTransmission,
    private val nsdManager: NsdManager,
    private val account: ApplicationAccount
) : P2pModule {

	companion object {
		protected val LOG_TAG = P2pNetwork::class.simpleName
	}

	// Built once in onCreate, taking the port from transmission.localPort at that moment;
	// registerNetworkService passes it to NsdManager as it stands.
	protected var serviceInfo: NsdServiceInfo? = null

	// The name reported by onServiceRegistered, which can differ from the one requested. It is
	// cleared when the service is unregistered and on any registration failure, and it is compared
	// with found and resolved names to ignore this device.
	protected var serviceName: String? = null

	// Set through compareAndSet in onServiceFound and cleared by both resolve callbacks. Services
	// found while it is set are only logged, not queued.
	protected val isResolving = AtomicBoolean(false)

	protected val resolveListener = object : NsdManager.ResolveListener {
		override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
			// No resolution for itself
			val deviceId = serviceInfo.parseDeviceUuid()
			if (serviceInfo.serviceName != serviceName) {
				info("RESOLUTION", serviceInfo, "SUCCESS")
				// A service whose info yields no device UUID is logged as resolved but is not
				// recorded.
				if (deviceId != null) {
					val device = transmission.discoveredDevices[deviceId.toString()]
					val host = serviceInfo.host.hostAddress
					// Records the peer and sends it IDD only when a host is known and the device is
					// new or its host or port changed; repeated
					// resolutions of an unchanged peer send nothing.
					if (host != null && (device == null || device.host != host || device.port != serviceInfo.port)) {
						val networkDevice = NearbyDevice.createNetworkDevice(deviceId.toString(), host, serviceInfo.port)
						transmission.discoveredDevices[deviceId.toString()] = networkDevice
						transmission.send(
							networkDevice, MessageType.IDD,
							DeviceMetadata.create(
								transmission.localPort,
								context.getApplicationVersionCode(),
								context.getApplicationVersionName(),
								context.getAndroidName()
							).toJson()
						)
					}
				}
			}

			// Cleared on every path, including the self and no-UUID cases, so that the next found
			// service can be resolved.
			isResolving.set(false)
		}

		override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
			err("RESOLUTION", serviceInfo, "FAILURE", "(error: $errorCode)")
			// Clearing the flag here as well keeps a failed resolution from blocking all later
			// ones.
			isResolving.set(false)
		}
	}

	private val registrationListener = object : NsdManager.RegistrationListener {
		override fun onServiceRegistered(serviceInfo: NsdServiceInfo) {
			info("REGISTER", serviceInfo, "SUCCESS")
			// Stores the granted name so later discovery and resolve callbacks recognise this
			// device's own service.
			serviceName = serviceInfo.serviceName
		}

		override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
			err("REGISTER", serviceInfo, "FAILURE", "(error: $errorCode)")
			serviceName = null
		}

		override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
			info("UNREGISTER", serviceInfo, "SUCCESS")
			serviceName = null
		}

		override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
			err("UNREGISTER", serviceInfo, "FAILURE", "(error: $errorCode)")
			serviceName = null
		}
	}

	private val discoveryListener = object : NsdManager.DiscoveryListener {
		override fun onDiscoveryStarted(regType: String) {
			if (DEBUG) Log.d(LOG_TAG, "[%10s] STARTED (type: %s, localPort: %s)".format("DISCOVERY", regType, transmission.localPort))
		}

		override fun onServiceFound(serviceInfo: NsdServiceInfo) {
			when {
				// The reported type carries a trailing dot that the type passed to registerService
				// and discoverServices lacks; any other type is only logged.
				serviceInfo.serviceType != "_sailexpert._tcp." -> err("DISCOVERY", serviceInfo, "FOUND", "Unknown service type")
				serviceInfo.serviceName == serviceName -> {}
				// If another resolution holds the flag, this service is dropped with a warning and
				// is resolved only if NsdManager reports it again.
				serviceInfo.serviceName.contains("SailExpert") -> if (isResolving.compareAndSet(false, true)) {
					info("DISCOVERY", serviceInfo, "FOUND", "Starting resolution...")
					nsdManager.resolveService(serviceInfo, resolveListener)
				} else warn("DISCOVERY", serviceInfo, "FOUND", "Already resolving")
				else -> warn("DISCOVERY", serviceInfo, "FOUND", "???")
			}
		}

		override fun onServiceLost(serviceInfo: NsdServiceInfo) {
			// Only logs the loss; the peer's entry in transmission.discoveredDevices is kept.
			if (serviceInfo.serviceName != serviceName) {
				err("DISCOVERY", serviceInfo, "LOST")
			}
		}

		override fun onDiscoveryStopped(serviceType: String) {
			if (DEBUG) Log.d(LOG_TAG, "[%10s] STOPPED (type: %s)".format("DISCOVERY", serviceType))
		}

		override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
			if (DEBUG) Log.e(LOG_TAG, "[%10s] START FAILED (type: %s, error: %s)".format("DISCOVERY", serviceType, errorCode))
			// A failed start or stop triggers a stop, sleep, start cycle that blocks this
			// callback's thread for a second.
			rediscoverNetworkServices()
		}

		override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
			if (DEBUG) Log.e(LOG_TAG, "[%10s] STOP FAILED (type: %s, error: %s)".format("DISCOVERY", serviceType, errorCode))
			rediscoverNetworkServices()
		}
	}

	override fun onCreate() {
		serviceInfo = NsdServiceInfo().apply {
			serviceName = "SailExpert(${account.deviceId})"
			serviceType = "_sailexpert._tcp"
			port = transmission.localPort
		}
	}

	override fun onStart() {
		// Registration comes first so that serviceName is usually set before discovery reports
		// this device back to itself.
		registerNetworkService()
		startNetworkServiceDiscovery()
	}

	override fun onStop() {
		stopNetworkServiceDiscovery()
		unregisterNetworkService()
	}

	override fun onDestroy() = Unit

	private fun registerNetworkService() {
		try {
			// Exceptions go to logcat in debug builds and to Crashlytics otherwise; nothing is
			// retried.
			nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener)
		} catch (t: Exception) {
			if (DEBUG) Log.e(LOG_TAG, t.getLoggingMessage())
			else FirebaseCrashlytics.getInstance().recordException(t)
		}
	}

	private fun unregisterNetworkService() {
		try {
			// NsdManager identifies the registration by this same listener instance that
			// registerService received.
			nsdManager.unregisterService(registrationListener)
		} catch (t: Exception) {
			if (DEBUG) Log.e(LOG_TAG, t.getLoggingMessage())
			else FirebaseCrashlytics.getInstance().recordException(t)
		}
	}

	private fun startNetworkServiceDiscovery() {
		try {
			if (DEBUG)
                Log.d(LOG_TAG, "[%10s] STARTING (localPort: %s)".format("SERVICE", transmission.localPort))
			nsdManager.discoverServices("_sailexpert._tcp", NsdManager.PROTOCOL_DNS_SD, discoveryListener)
		} catch (t: IllegalArgumentException) {
			if (DEBUG)
                Log.e(LOG_TAG, "${t::class.simpleName}: ${t.message}")
			noop()
		} catch (t: Exception) {
			if (DEBUG) Log.e(LOG_TAG, t.getLoggingMessage())
			else FirebaseCrashlytics.getInstance().recordException(t)
		}
	}

	private fun stopNetworkServiceDiscovery() {
		try {
			if (DEBUG)
                Log.d(LOG_TAG, "[%10s] STOPPING (localPort: %s)".format("SERVICE", transmission.localPort))
			nsdManager.stopServiceDiscovery(discoveryListener)
		} catch (t: IllegalArgumentException) {
			if (DEBUG)
                Log.e(LOG_TAG, "${t::class.simpleName}: ${t.message}")
			noop()
		} catch (t: Exception) {
			if (DEBUG) Log.e(LOG_TAG, t.getLoggingMessage())
			else FirebaseCrashlytics.getInstance().recordException(t)
		}
	}

	// Internal so that other code in the module can force a restart; the discovery listener also
	// calls it after a failed start or stop.
	internal fun rediscoverNetworkServices() {
		if (DEBUG) Log.d(LOG_TAG, "[%10s] REDISCOVERING (localPort: %s)".format("SERVICE", transmission.localPort))
		stopNetworkServiceDiscovery()
		// Give the stopped discovery a moment before starting again
		try {
			Thread.sleep(1000)
		} catch (t: Throwable) {
			if (DEBUG) Log.e(LOG_TAG, t.getLoggingMessage())
			else FirebaseCrashlytics.getInstance().recordException(t)
		}
		// Runs whether or not the stop above succeeded, since errors there are caught and only
		// logged.
		startNetworkServiceDiscovery()
	}

	// Logs only in debug builds, looking up the peer by the UUID parsed from the service so that
	// its name and id appear. Before resolution and recording these print as null, for example "[
	// DISCOVERY] null:0 (null <null>): FOUND Starting resolution...", with %10s padding the action
	// to ten characters.
	protected fun info(action: String, service: NsdServiceInfo?, result: String, message: String = "") {
		if (DEBUG) {
			val device = service?.parseDeviceUuid()?.let { transmission.discoveredDevices[it.toString()] }
            Log.i(LOG_TAG,
                "[%10s] %s:%d (%s <%s>): %s %s"
                    .format(action, service?.host?.hostAddress, service?.port, device?.name, device?.id, result, message))
		}
	}

	// Same format and lookup as info, at warning level.
	protected fun warn(action: String, service: NsdServiceInfo?, result: String, message: String = "") {
		if (DEBUG) {
			val device = service?.parseDeviceUuid()?.let { transmission.discoveredDevices[it.toString()] }
            Log.w(LOG_TAG,
                "[%10s] %s:%d (%s <%s>): %s %s"
                    .format(action, service?.host?.hostAddress, service?.port, device?.name, device?.id, result, message))
		}
	}

	// Same format and lookup as info, at error level; used for registration, resolution and
	// discovery failures and for lost services.
	protected fun err(action: String, service: NsdServiceInfo?, result: String, message: String = "") {
		if (DEBUG) {
			val device = service?.parseDeviceUuid()?.let { transmission.discoveredDevices[it.toString()] }
            Log.e(LOG_TAG,
                "[%10s] %s:%d (%s <%s>): %s %s"
                    .format(action, service?.host?.hostAddress, service?.port, device?.name, device?.id, result, message))
		}
	}
}
