package com.fenletix.logbook.services

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import androidx.preference.PreferenceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.api.DepthListener
import com.fenletix.android.commons.api.HeadingListener
import com.fenletix.android.commons.api.HumidityListener
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.LogListener
import com.fenletix.android.commons.api.NmeaConnectionListener
import com.fenletix.android.commons.api.PressureListener
import com.fenletix.android.commons.api.RpmListener
import com.fenletix.android.commons.api.SpeedListener
import com.fenletix.android.commons.api.TemperatureListener
import com.fenletix.android.commons.api.WindListener
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.android.commons.sensors.PressureSensor
import com.fenletix.android.commons.sensors.RelativeHumiditySensor
import com.fenletix.android.commons.sensors.TemperatureSensor
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.Socket
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.concurrent.read

@Singleton
class NmeaService
@Inject constructor(
	private val context: Context,
	private val temperatureSensor: TemperatureSensor,
	private val pressureSensor: PressureSensor,
	private val relativeHumiditySensor: RelativeHumiditySensor,
	private val locationSensor: LocationSensor
) : Runnable, SharedPreferences.OnSharedPreferenceChangeListener,
		TemperatureListener, WindListener, SpeedListener, LogListener, DepthListener, PressureListener, HumidityListener, HeadingListener, LocationListener, RpmListener {

	private val isRunning = AtomicBoolean(false)
	// Keys are the listeners themselves and values are the Handlers their callbacks are posted on.
	private val listeners = mutableMapOf<Any, Handler>()
	private val listenersLock = ReentrantReadWriteLock()

	private var executorService: ExecutorService? = null

	private var nmeaServerChanged: Boolean = false
	private var isNmeaConnected: Boolean = false

	private fun stop() {
		isRunning.set(false)
		PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this)
		locationSensor.stop(this)
		relativeHumiditySensor.stop(this)
		pressureSensor.stop(this)
		temperatureSensor.stop(this)
		executorService?.shutdownNow()
	}

	private fun notifyConnection(isConnected: Boolean) {
		try {
			// The read lock lets notifications run alongside each other; each listener gets the
			// callback on its own Handler, not on this thread.
			listenersLock.read {
				listeners.mapNotNull { (key, emitter) -> (key as? NmeaConnectionListener)?.let { it to emitter } }
						.forEach { (key, emitter) -> emitter.post { key.onNmeaConnectionChanged(isConnected) } }
			}
		} catch (ex: Exception) {
			// A failed notification is recorded and never interrupts the reading loop.
			FirebaseCrashlytics.getInstance().recordException(ex)
		}
	}

	// Keeps (re)connecting to the configured NMEA server while running and feeds every received line to the parser.
	override fun run() {
		var socket: Socket? = null
		while (isRunning.get()) {
			// Cleared before each connection attempt, so a settings change made during the
			// previous session does not immediately end the next one.
			nmeaServerChanged = false
			// A missing host/port pair becomes two nulls, so the check below ends the loop instead
			// of throwing.
			val (host, port) = getNmeaHostPort() ?: (null to null)
			if (!isNmeaEnabled() || host == null || port == null) break
			try {
				socket = Socket(host, port)
				socket.getInputStream().use { stream ->
					isNmeaConnected = true
					BufferedReader(InputStreamReader(stream))
							.use { reader ->
								var repeatCounter = 0
								while (isRunning.get() && isNmeaConnected && !nmeaServerChanged) {
									if (reader.ready()) {
										notifyConnection(true)
										isNmeaConnected = true
										var line = reader.readLine()
										// Lines are drained until the stream ends (readLine
										// returns null) or the service stops or the server setting
										// changes; after that the connection counts as lost.
										while (isRunning.get() && isNmeaConnected && !nmeaServerChanged && line != null) {
											processNmeaMessage(line)
											line = reader.readLine()
										}
										isNmeaConnected = false
										notifyConnection(isNmeaConnected)
										repeatCounter = 0
									} else if (repeatCounter++ < 5) {
										Thread.sleep(1000)
									} else {
										// No data for several seconds: treat as disconnected
										isNmeaConnected = false
									}
								}
							}
				}
			} catch (ex: ConnectException) {
				// Retried after the pause below
			} catch (ex: Exception) {
				// Retried after the pause below
			} finally {
				try {
					// This pause runs after every session, whether it failed or ended, so
					// reconnect attempts happen at most about once a second.
					Thread.sleep(1000)
				} catch (ex: InterruptedException) {
				}
				isNmeaConnected = false
				notifyConnection(isNmeaConnected)
				try {
					if (socket?.isClosed == false) {
						try {
							socket.shutdownInput()
						} catch (ex: Exception) {
						}
						try {
							socket.shutdownInput()
						} catch (ex: Exception) {
						}
						socket.close()
					}
				} catch (ex: Exception) {
				}
			}
		}
		// Cleared here as well so a loop that ended because NMEA was disabled or unconfigured
		// reports itself as no longer running.
		isRunning.set(false)
	}

}
