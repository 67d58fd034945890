/*
 * Relays live boat sensor readings from the phone to paired Wear OS watches and keeps the watch
 * companion app in step with the activity lifecycle. Sensor callbacks store the latest value per
 * instrument in a shared cache, and a coroutine started in onCreate sends the whole cache as one
 * urgent data item about once a second while the activity is started. onResume registers the view
 * model for watch events and sends an open command, and onPause sends a close command and removes
 * those listeners. Any Wearable ApiException clears a shared availability flag, which stops later
 * sends and commands and reports the watch as disconnected.
 */
package com.fenletix.android.feature.wearos

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenletix.android.injection.ActivityLifecycle
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.concerns.ActivityConcern
import com.fenletix.android.concerns.LifecycleAwareConcern
import com.fenletix.android.exchange.CommandMessage
import com.fenletix.android.exchange.MessageType
import com.fenletix.android.exchange.toByteArray
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.feature.instruments.data.InstrumentMessage
import com.fenletix.android.feature.instruments.data.InstrumentValue
import com.fenletix.android.feature.instruments.data.toByteArray
import com.fenletix.android.feature.wearos.Queue.connectionSubject
import com.fenletix.android.feature.wearos.Queue.supportedSubject
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.SensorListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.support.AppRegistry.DEBUG
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class WearOsActivityConcern @Inject constructor(
	@ApplicationContext private val context: Context,
	private val nmeaService: NmeaService,
	@ActivityLifecycle private val lifecycleOwner: LifecycleOwner,
	private val activity: ComponentActivity,
) : ActivityConcern, SensorListener, LifecycleAwareConcern {

	companion object {
		private val LOG_TAG = WearOsActivityConcern::class.simpleName
		/**
		 * Base wait in milliseconds between instrument sends.
		 */
		private const val RESEND_INTERVAL = 1000L
	}

	/**
	 * The Wearable clients are created on first use and bound to the activity.
	 */
	private val dataClient by lazy { Wearable.getDataClient(activity) }
	internal val messageClient by lazy { Wearable.getMessageClient(activity) }
	private val capabilityClient by lazy { Wearable.getCapabilityClient(activity) }
	private val nodeClient by lazy { Wearable.getNodeClient(activity) }
	/**
	 * Holds only the latest value per instrument, sized for every Instrument entry; a concurrent
	 * map lets the send loop iterate while sensor callbacks write.
	 */
	protected val instrumentCache = ConcurrentHashMap<Instrument, Double>(Instrument.entries
		.size)
	/**
	 * This view model is the listener passed to the data, message and capability clients on
	 * resume.
	 */
	private val clientDataViewModel by activity.viewModels<ClientDataViewModel>()
	/**
	 * Starts true and is set false on any ApiException; nothing in this class sets it back, so one
	 * failure disables every later send and command.
	 */
	internal val isWearableApiAvailable = AtomicBoolean(true)

	@Inject
	override fun onAttach(@ActivityLifecycle lifecycleOwner: LifecycleOwner) {
		super<LifecycleAwareConcern>.onAttach(lifecycleOwner)
	}

	override fun onCreate(owner: LifecycleOwner) {
		super<LifecycleAwareConcern>.onCreate(owner)
		// checkCapability runs once before the loop, so a failed check clears the flag and the
		// loop below never starts.
		lifecycleOwner.lifecycleScope.launch {
			checkCapability()
			// The block is cancelled when the activity stops and restarted on each start, with a
			// fresh lastSent.
			lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
				var lastSent = System.currentTimeMillis()
				while (isActive && isWearableApiAvailable.get()) {
					delay(abs(System.currentTimeMillis() - lastSent + RESEND_INTERVAL))
					lastSent = System.currentTimeMillis()
					sendInstruments()
				}
			}
		}
		// The listener is registered after the coroutine is launched; values that arrive before
		// the first send are simply cached.
		nmeaService.registerListener(this)
	}

	override fun onDestroy(owner: LifecycleOwner) {
		nmeaService.unregisterListener(this)
		super<LifecycleAwareConcern>.onDestroy(owner)
	}

	override fun onResume(owner: LifecycleOwner) {
		super<LifecycleAwareConcern>.onResume(owner)
		// The view model is registered before the open command so that watch replies to it can be
		// received.
		dataClient.addListener(clientDataViewModel)
		messageClient.addListener(clientDataViewModel)
		capabilityClient.addListener(clientDataViewModel, Uri.parse("wear://"), 1)
		sendCommand(CommandMessage.OPEN_COMPANION_APP)
	}

	override fun onPause(owner: LifecycleOwner) {
		// The close command is queued before listeners are removed; sendCommand only launches a
		// coroutine, so the message goes out asynchronously.
		sendCommand(CommandMessage.CLOSE_COMPANION_APP)
		dataClient.removeListener(clientDataViewModel)
		messageClient.removeListener(clientDataViewModel)
		capabilityClient.removeListener(clientDataViewModel)
		super<LifecycleAwareConcern>.onPause(owner)
	}

	override suspend fun onSensorChanged(sensor: Sensor, values: DoubleArray, dataSource: DataSource) {
		// Empty arrays are ignored, and sensor names with no matching branch change nothing.
		values.firstOrNull()?.also { value ->
			when (sensor.name) {
				Sensor.ACC.name -> instrumentCache[Instrument.ACC] = value
				Sensor.AH.name -> instrumentCache[Instrument.AH] = value
				Sensor.AIR.name -> instrumentCache[Instrument.AIR] = value
				Sensor.AWA.name -> instrumentCache[Instrument.AWA] = value
				Sensor.AWD_TRUE.name -> instrumentCache[Instrument.AWD] = value
				Sensor.AWS.name -> instrumentCache[Instrument.AWS] = value
				Sensor.BAR.name -> instrumentCache[Instrument.BAR] = value
				Sensor.COG_TRUE.name -> instrumentCache[Instrument.COG] = value
				Sensor.HDG_TRUE.name -> instrumentCache[Instrument.HDG] = value
				Sensor.DPT.name -> instrumentCache[Instrument.DPT] = value
				Sensor.DP.name -> instrumentCache[Instrument.DP] = value
				Sensor.LAT.name -> instrumentCache[Instrument.LAT] = value
				Sensor.LNG.name -> instrumentCache[Instrument.LNG] = value
				Sensor.RH.name -> instrumentCache[Instrument.RH] = value
				// RPM keeps the largest finite value in the array, not the first: for [NaN,
				// 1200.0, 1500.0] it stores 1500.0, and 0.0 when no value is finite.
				Sensor.RPM.name -> instrumentCache[Instrument.RPM] = values.filterNot { it.isInfinite() || it.isNaN() }.maxOrNull() ?: 0.0
				Sensor.SOG.name -> instrumentCache[Instrument.SOG] = value
				Sensor.STW.name -> instrumentCache[Instrument.STW] = value
				Sensor.TWA.name -> instrumentCache[Instrument.TWA] = value
				Sensor.TWS.name -> instrumentCache[Instrument.TWS] = value
				Sensor.TWD_TRUE.name -> instrumentCache[Instrument.TWD] = value
				Sensor.VAR.name -> instrumentCache[Instrument.VAR] = value
				Sensor.SST.name -> instrumentCache[Instrument.SST] = value
				"DST" -> instrumentCache[Instrument.DST] = value
				"ETA" -> instrumentCache[Instrument.ETA] = value / 1000
				"VMG" -> instrumentCache[Instrument.VMG] = value
				"AVG" -> instrumentCache[Instrument.AVG] = value
				"LOG" -> instrumentCache[Instrument.LOG] = value
				"MAX" -> instrumentCache[Instrument.MAX] = value
				"CND" -> instrumentCache[Instrument.CND] = value
				"TTB" -> instrumentCache[Instrument.TTB] = value / 1000
			}
		}
	}

	private suspend fun checkCapability() {
		try {
			// Asks only for reachable nodes that advertise the instrument_sink capability.
			val capabilityInfo = capabilityClient.getCapability("instrument_sink", CapabilityClient.FILTER_REACHABLE).await()
			// Connected means at least one of those nodes is nearby; a successful call still marks
			// the API as supported even if the list is empty.
			val result = capabilityInfo.nodes.any { it.isNearby }
			if (DEBUG) Log.d(LOG_TAG, "Capability: ${capabilityInfo.nodes.joinToString()}} > $result")
			connectionSubject.onNext(result)
			supportedSubject.onNext(true)
		} catch (e: ApiException) {
			isWearableApiAvailable.set(false)
			connectionSubject.onNext(false)
			supportedSubject.onNext(false)
		}
	}

	suspend fun sendInstruments() {
		if (isWearableApiAvailable.get()) {
			// Takes a snapshot of every cached instrument, so each send carries all values seen so
			// far, not only the changed ones.
			val values = instrumentCache.entries.map { (instrument, value) -> InstrumentValue(instrument, value) }
			if (values.isNotEmpty()) {
				try {
					// The encoded message goes under the "data" key at the instrument path;
					// setUrgent asks for delivery without the usual batching delay.
					val dataPutRequest = PutDataMapRequest.create(MessageType.INSTRUMENT.path).apply { dataMap.putByteArray("data", InstrumentMessage(values).toByteArray(context)) }.asPutDataRequest().setUrgent()
					val dataItem = dataClient.putDataItem(dataPutRequest).await()
					if (DEBUG) Log.d(LOG_TAG, "DataItem saved: $dataItem")
				} catch (e: ApiException) {
					isWearableApiAvailable.set(false)
					connectionSubject.onNext(false)
				} catch (e: CancellationException) {
					logError(e)
				} catch (e: Exception) {
					logError(e)
				}
			}
		}
	}

	private fun sendCommand(message: CommandMessage) {
		if (isWearableApiAvailable.get()) {
			lifecycleOwner.lifecycleScope.launch {
				try {
					// Sends the command to every connected node in parallel; awaitAll throws on
					// the first failed send, which lands in the catches below.
					nodeClient.connectedNodes.await().map { node ->
						async {
							messageClient.sendMessage(node.id, MessageType.COMMAND.path, message.toByteArray()).await()
						}
					}.awaitAll()
					if (DEBUG) Log.d(LOG_TAG, "Command sent successfully")
				} catch (e: ApiException) {
					isWearableApiAvailable.set(false)
					connectionSubject.onNext(false)
				} catch (e: CancellationException) {
					logError(e)
				} catch (e: Exception) {
					logError(e)
				}
			}
		}
	}

	/**
	 * Handling the exception as non-fatal for Firebase (if available)
	 */
	private fun logError(e: Throwable) {
		// In debug builds the message falls back from the localized message to the plain message
		// to the class name, followed by the stack trace.
		if (DEBUG) Log.println(Log.ERROR,
							   LOG_TAG,
							   (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e))
		else FirebaseCrashlytics.getInstance().recordException(e)
	}


}
