/*
 * Merges marine data from a TCP NMEA server with readings from the phone's location, pressure,
 * humidity and temperature sensors into one BehaviorSubject per quantity, each value tagged with
 * its DataSource. registerListener replays the latest values to a listener on its Handler, starts
 * a single worker thread running run, and starts the sensors the listener needs; unregistering the
 * last listener stops all of it. The worker reads lines from the socket and passes each to
 * processNmeaMessage, which converts units and calls the same on...Changed methods the sensors
 * call, and all of these publish through contribute. State shared across threads includes
 * isNmeaConnected, nmeaServerChanged and nmeaTimes, which let NMEA values hold back sensor values
 * for a minute while connected. Ongoing values reach callers only through the public subjects;
 * registered listeners receive only the replay and the connection callbacks.
 */
package com.fenletix.logbook.services

import android.content.Context
import android.content.SharedPreferences
import android.hardware.Sensor
import android.os.Handler
import android.util.SparseIntArray
import androidx.preference.PreferenceManager
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.DepthListener
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.HeadingListener
import com.fenletix.android.commons.api.HumidityListener
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.LogListener
import com.fenletix.android.commons.api.NmeaConnectionListener
import com.fenletix.android.commons.api.PressureListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.api.RpmListener
import com.fenletix.android.commons.api.SpeedListener
import com.fenletix.android.commons.api.TemperatureListener
import com.fenletix.android.commons.api.TemperatureReference
import com.fenletix.android.commons.api.Wind
import com.fenletix.android.commons.api.WindListener
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.android.commons.sensors.PressureSensor
import com.fenletix.android.commons.sensors.RelativeHumiditySensor
import com.fenletix.android.commons.sensors.TemperatureSensor
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.android.commons.units.PressureUnit
import com.fenletix.android.commons.units.SpeedUnit
import com.fenletix.android.commons.units.UnitInterface
import com.fenletix.android.commons.RuntimeConfig
import com.fenletix.logbook.R
import com.fenletix.android.sensors.NmeaPreferences
import com.fenletix.logbook.feature.pois.PoiIcon
import com.fenletix.logbook.model.realm.PointOfInterest
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.Socket
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.concurrent.read
import kotlin.concurrent.write
import net.sf.marineapi.nmea.parser.DataNotAvailableException
import net.sf.marineapi.nmea.parser.SentenceFactory
import net.sf.marineapi.nmea.sentence.DepthSentence
import net.sf.marineapi.nmea.sentence.GGASentence
import net.sf.marineapi.nmea.sentence.HeadingSentence
import net.sf.marineapi.nmea.sentence.MDASentence
import net.sf.marineapi.nmea.sentence.MHUSentence
import net.sf.marineapi.nmea.sentence.MMBSentence
import net.sf.marineapi.nmea.sentence.MTASentence
import net.sf.marineapi.nmea.sentence.MTWSentence
import net.sf.marineapi.nmea.sentence.MWDSentence
import net.sf.marineapi.nmea.sentence.MWVSentence
import net.sf.marineapi.nmea.sentence.PositionSentence
import net.sf.marineapi.nmea.sentence.RMBSentence
import net.sf.marineapi.nmea.sentence.RMCSentence
import net.sf.marineapi.nmea.sentence.RPMSentence
import net.sf.marineapi.nmea.sentence.RTESentence
import net.sf.marineapi.nmea.sentence.VBWSentence
import net.sf.marineapi.nmea.sentence.VHWSentence
import net.sf.marineapi.nmea.sentence.VLWSentence
import net.sf.marineapi.nmea.sentence.VTGSentence
import net.sf.marineapi.nmea.sentence.VWRSentence
import net.sf.marineapi.nmea.sentence.VWTSentence
import net.sf.marineapi.nmea.sentence.WPLSentence
import net.sf.marineapi.nmea.util.DataStatus
import net.sf.marineapi.nmea.util.Direction
import net.sf.marineapi.nmea.util.Units
import net.sf.marineapi.nmea.util.Waypoint

/**
 * Acts as both sink and source: it implements the listener interfaces, so the four injected
 * sensors and the NMEA parser report through the same on...Changed methods, and it exposes the
 * results as subjects. Under singleton injection, one worker thread, one listener map and one set
 * of subjects serve every caller.
 */
@Singleton
class NmeaService @Inject constructor(
    @Singleton private val context: Context,
    @Singleton private val locationSensor: LocationSensor,
    @Singleton private val pressureSensor: PressureSensor,
    @Singleton private val relativeHumiditySensor: RelativeHumiditySensor,
    @Singleton private val temperatureSensor: TemperatureSensor
) : Runnable,
    SharedPreferences.OnSharedPreferenceChangeListener,
    HeadingListener,
    DepthListener,
    HumidityListener,
    LocationListener,
    LogListener,
    PressureListener,
    RpmListener,
    SpeedListener,
    TemperatureListener,
    WindListener {

    companion object {
        private val LOG_TAG = NmeaService::class.simpleName

        const val DATA_UPDATE_INTERVAL = 1000L
    }

    /**
     * True while a socket stream is open and not yet judged idle. It is written by the worker
     * thread in run and read on other threads by contribute and registerListener; while it is
     * true, contribute holds back non-NMEA values.
     */
    private var isNmeaConnected = false
    /**
     * Set by onSharedPreferenceChanged when the enabled or server preference changes. The read
     * loops in run stop on it, and run clears it at the top of each pass before reading the host
     * and port again, so the next connection uses the new settings.
     */
    private var nmeaServerChanged = false

    /**
     * Single-thread executor whose one task is run. Each successful start creates a new one, and
     * stop ends it with shutdownNow, which interrupts the worker's sleeps.
     */
    private var executorService: ExecutorService? = null

    /**
     * Read from preferences on every access, so start and run see the current setting rather than
     * a cached one.
     */
    private val isNmeaEnabled: Boolean get() = NmeaPreferences.Enabled.get(context)

    // Server preference in "host:port" form, null when host is empty or port is not positive
    private val nmeaHostPort: Pair<String, Int>?
        get() = NmeaPreferences.Server.get(context).split(":", limit = 2).takeIf { it.size == 2 }?.let {
            // Only the first colon splits. A value without a colon gives one part and therefore
            // null, and in "h:1:2" the port text "1:2" fails toIntOrNull, becomes 0 and is
            // rejected by the positive-port check.
            it[0] to (it[1].toIntOrNull() ?: 0)
        }?.takeIf { it.first.isNotEmpty() && it.second > 0 }

    /**
     * Prevents a second worker from starting: start flips it with compareAndSet, stop clears it so
     * run's loops exit, and run clears it on leaving so a later start can launch again.
     */
    private val isRunning = AtomicBoolean(false)
    /**
     * Maps a contribute key to the wall-clock millis of the last NMEA value under that key;
     * contribute compares against it to decide whether a non-NMEA value may pass.
     */
    private val nmeaTimes = mutableMapOf<String, Long>()

    /**
     * Holds the latest position with its time in millis and optional accuracy, paired with its
     * source; NMEA positions always carry a null accuracy and the time of receipt. As with the
     * other BehaviorSubjects, the retained value is what triggerLastValues replays.
     */
    val locationSubject = BehaviorSubject.create<Pair<Triple<LatLng, Long, Double?>, DataSource>>()

    val altitudeSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    /**
     * Course over ground, fed by headings with Reference.POSITIONING from RMC and VTG courses; the
     * compass subjects below take Reference.WATER headings instead.
     */
    val cogTrueSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val cogMagneticSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val compassTrueSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val compassMagneticSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    /**
     * Speed over ground, fed by Reference.POSITIONING speeds from RMC, VTG and VBW ground speed;
     * speedSubject below takes speed through water.
     */
    val sogSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val speedSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    /**
     * NMEA log distances arrive here and in totalLogSubject already converted to nautical miles.
     */
    val tripLogSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val totalLogSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val relativeHumiditySubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val absoluteHumiditySubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val dewPointSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    /**
     * NMEA pressures arrive here converted to standard atmospheres, whichever unit the sentence
     * used.
     */
    val pressureSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val airTemperatureSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val waterTemperatureSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val trueWindDirectionTrueSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val trueWindDirectionMagneticSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val trueWindAngleSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val trueWindSpeedSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val apparentWindDirectionTrueSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val apparentWindDirectionMagneticSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val apparentWindAngleSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val apparentWindSpeedSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    /**
     * From NMEA, every emission carries the same enginesRpm instance, so a subscriber holding an
     * earlier pair sees later updates to it.
     */
    val rpmSubject = BehaviorSubject.create<Pair<SparseIntArray, DataSource>>()

    val depthSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    private val location = locationSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val altitude = altitudeSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val cogTrue = cogTrueSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val cogMagnetic = cogMagneticSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val compassTrue = compassTrueSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val compassMagnetic = compassMagneticSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val sog = sogSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val speed = speedSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val tripLog = tripLogSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val totalLog = totalLogSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val relativeHumidity = relativeHumiditySubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val absoluteHumidity = absoluteHumiditySubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val dewPoint = dewPointSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val pressure = pressureSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val airTemperature = airTemperatureSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val waterTemperature = waterTemperatureSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val trueWindDirectionTrue = trueWindDirectionTrueSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val trueWindDirectionMagnetic = trueWindDirectionMagneticSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val trueWindAngle = trueWindAngleSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val trueWindSpeed = trueWindSpeedSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val apparentWindDirectionTrue = apparentWindDirectionTrueSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val apparentWindDirectionMagnetic = apparentWindDirectionMagneticSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val apparentWindAngle = apparentWindAngleSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val apparentWindSpeed = apparentWindSpeedSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val rpm = rpmSubject.sample(1000L, TimeUnit.MILLISECONDS)
    private val depth = depthSubject.sample(1000L, TimeUnit.MILLISECONDS)

    /**
     * Guards listeners: register and unregister take the write lock, while trigger and
     * notifyConnection hold the read lock as they post.
     */
    private val listenersLock: ReentrantReadWriteLock = ReentrantReadWriteLock()
    /**
     * Each listener object maps to the Handler whose thread receives its callbacks; an object
     * implementing several listener interfaces still has a single entry.
     */
    private val listeners: MutableMap<Any, Handler> = mutableMapOf()

    //region Engines RPM
    private val enginesRpm = SparseIntArray()

    /**
     * Order matters. The replay is posted first but runs later on the handler thread, so it reads
     * the subjects' values at that time; start may then launch the worker; then the listener is
     * added and, if a connection already exists, connection listeners are told. The sensor starts
     * at the end depend on which listener interfaces the object implements.
     */
    fun registerListener(listener: Any, handler: Handler) {
        handler.triggerLastValues(listener)
        start()

        // A listener that is already present keeps its first handler; a second call with another
        // handler does not replace it.
        if (!listenersLock.read { listeners.containsKey(listener) }) {
            listenersLock.write {
                listeners[listener] = handler
            }
        }

        if (isNmeaConnected) {
            // Posts onNmeaConnected to every registered NmeaConnectionListener, including those
            // told before, so a newcomer learns that a connection already exists.
            trigger<NmeaConnectionListener> { onNmeaConnected() }
        }

        // Start only the sensors the listener needs
        if (listener is LocationListener) {
            // Sensor readings come back through this service's own on...Changed methods and pass
            // through contribute with the sensor's DataSource, where NMEA values take precedence.
            locationSensor.start(context, this,
                    5_000_000, 1_000_000)
        }

        if (listener is HumidityListener) {
            relativeHumiditySensor.start(context, this,
                    1_000_000, 1_000_000)
        }

        if (listener is PressureListener) {
            pressureSensor.start(context, this,
                    1_000_000, 1_000_000)
        }

        if (listener is TemperatureListener) {
            temperatureSensor.start(context, this,
                    1_000_000, 1_000_000)
        }
    }

    /**
     * Runs under the write lock; once the map is empty, the whole service stops, including the
     * worker and all four sensors. Removing an unknown listener changes nothing in the map, but
     * still stops the service if the map is empty.
     */
    fun unregisterListener(listener: Any) {
        listenersLock.write {
            listeners.remove(listener)
            if (listeners.isEmpty()) {
                stop()
            }
        }
    }

    /**
     * Keeps the listener registered only for the duration of body. Exceptions from registration or
     * from body are recorded and swallowed, not rethrown, and unregisterListener runs in every
     * case.
     */
    inline fun use(listener: Any, handler: Handler, body: () -> Unit) {
        try {
            registerListener(listener, handler)
            body()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            unregisterListener(listener)
        }
    }
    //</editor-fold>

    //<editor-fold desc="TCP connection">
    private fun start() {
        if (RuntimeConfig.nmeaServiceEnabled && isNmeaEnabled && nmeaHostPort != null)
            if (isRunning.compareAndSet(false, true)) {
                PreferenceManager.getDefaultSharedPreferences(context)
                        .registerOnSharedPreferenceChangeListener(this)
                executorService = Executors.newSingleThreadExecutor()
                executorService?.execute(this)
            }
    }

    /**
     * Either preference key calls start, which does nothing while the service is already running.
     * The flag makes a running worker leave its current connection and re-read the server; if NMEA
     * was disabled, the next pass of run's outer loop ends the worker.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == context.getString(R.string.preferences_nmea_server_enabled_key)
                || key == context.getString(R.string.preferences_nmea_server_key)) {
            start()
            nmeaServerChanged = true
        }
    }

	/**
	 * isRunning is cleared first so that run's loops see it, and all four sensors are stopped
	 * whether or not they were started. stop returns without waiting: the worker finishes its
	 * current step, and the interrupt from shutdownNow cuts a sleep short.
	 */
	private fun stop() {
		isRunning.set(false)
		PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this)
		locationSensor.stop(this)
		relativeHumiditySensor.stop(this)
		pressureSensor.stop(this)
		temperatureSensor.stop(this)
		executorService?.shutdownNow()
	}

	/**
	 * Uses the same posting pattern as trigger, but picks the callback from a runtime flag. It is
	 * called at every burst of data and after every connection attempt, so listeners can receive
	 * repeated connected or disconnected calls.
	 */
	private fun notifyConnection(isConnected: Boolean) {
		try {
			listenersLock.read {
				listeners.mapNotNull { (key, emitter) -> (key as? NmeaConnectionListener)?.let { it to emitter } }
						.forEach { (key, emitter) -> emitter.post { if (isConnected) key.onNmeaConnected() else key.onNmeaDisconnected() } }
			}
		} catch (ex: Exception) {
			FirebaseCrashlytics.getInstance().recordException(ex)
		}
	}

	// Keeps (re)connecting to the configured NMEA server while running and feeds every received line to the parser.
	override fun run() {
		// Declared outside the loop so the finally block can close it. After a failed connect it
		// still refers to the previous socket, which is already closed and so is skipped.
		var socket: Socket? = null
		while (isRunning.get()) {
			// Cleared before the server is read, so only a change made after this point ends the
			// coming connection.
			nmeaServerChanged = false
			val (host, port) = nmeaHostPort ?: (null to null)
			// Disabled or invalid settings end the worker; isRunning is then reset after the loop,
			// so start can launch the worker again.
			if (!isNmeaEnabled || host == null || port == null) break
			try {
				// Blocks while connecting; a refused connection throws ConnectException, which is
				// handled below like any other failure.
				socket = Socket(host, port)
				// The link is marked connected as soon as the stream opens, before any data
				// arrives; the polling below then decides whether data really flows.
				socket.getInputStream().use { stream ->
					isNmeaConnected = true
					BufferedReader(InputStreamReader(stream))
							.use { reader ->
								var repeatCounter = 0
								// Polls without blocking, since ready() only reports whether data
								// is buffered; the loop ends on stop, on a server change or on a
								// disconnect decision.
								while (isRunning.get() && isNmeaConnected && !nmeaServerChanged) {
									if (reader.ready()) {
										// Posted at the start of every burst of data, not only the
										// first.
										notifyConnection(true)
										isNmeaConnected = true
										var line = reader.readLine()
										// Drains lines until the stream ends, when readLine
										// returns null, or until stop or a server change; readLine
										// itself blocks while a line is incomplete.
										while (isRunning.get() && isNmeaConnected && !nmeaServerChanged && line != null) {
											processNmeaMessage(line)
											line = reader.readLine()
										}
										// Reached when the stream ended or the loop was told to
										// stop. Marking the link disconnected also ends the
										// polling loop above, so the socket is closed and, if the
										// service is still running, the worker reconnects.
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
				// Pauses one second before any retry, after failures and normal ends alike. An
				// interrupt arriving during the pause ends it early and is ignored, and the loop
				// condition then decides whether the worker continues.
				try {
					Thread.sleep(1000)
				} catch (ex: InterruptedException) {
				}
				isNmeaConnected = false
				// Sent after every attempt, including connects that never succeeded.
				notifyConnection(isNmeaConnected)
				try {
					// Only a socket that is still open is shut down and closed; exceptions while
					// closing are discarded so the loop can retry.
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
		// Reached on stop or on disabled or invalid settings; clearing the flag lets start's
		// compareAndSet succeed again.
		isRunning.set(false)
	}

    /**
     * Parses one line and routes each field to the matching on...Changed method with
     * DataSource.NMEA. A parser can implement several of the interfaces below, and every matching
     * block runs; forwardTo skips fields that are NaN. Parse and missing-data exceptions drop the
     * line silently, other exceptions are recorded, and any exception skips the remaining blocks
     * for that line.
     */
    private fun processNmeaMessage(message: String) {
        try {
            val parser = SentenceFactory.getInstance().createParser(message)
            if (parser.isValid) {
                if (parser is DepthSentence) {
                    // Depth is passed on without unit conversion.
                    onDepthChanged(parser.depth, DataSource.NMEA)
                }
                if (parser is GGASentence) {
                    // Only metres and feet map to a LengthUnit, and any other altitude unit yields
                    // null and no update; the value is converted to metres before
                    // onAltitudeChanged.
                    parser.altitude.forwardTo(parser.altitudeUnits, LengthUnit.METER,
                            { altitude: Double -> onAltitudeChanged(altitude, DataSource.NMEA) },
                            Units.METER to LengthUnit.METER, Units.FEET to LengthUnit.FOOT)
                }
                if (parser is HeadingSentence) {
                    // isTrue picks true or magnetic, and Reference.WATER sends the value to the
                    // compass subjects, not the COG ones.
                    parser.heading.forwardTo(
                            { heading: Double -> onHeadingChanged(heading, if (parser.isTrue) Heading.TRUE else Heading.MAGNETIC, Reference.WATER, DataSource.NMEA) })
                }
                // Each MDA field is forwarded on its own, so a sentence with only some fields
                // filled updates only those subjects.
                if (parser is MDASentence) {
                    parser.airTemperature.forwardTo(
                            { temp: Double -> onTemperatureChanged(temp, TemperatureReference.AIR, DataSource.NMEA) })
                    parser.waterTemperature.forwardTo(
                            { temp: Double -> onTemperatureChanged(temp, TemperatureReference.WATER, DataSource.NMEA) })
                    parser.relativeHumidity.forwardTo(
                            { h: Double -> onRelativeHumidityChange(h, DataSource.NMEA) })
                    parser.absoluteHumidity.forwardTo(
                            { h: Double -> onAbsoluteHumidityChange(h, DataSource.NMEA) })
                    parser.dewPoint.forwardTo(
                            { h: Double -> onDewPointChange(h, DataSource.NMEA) })
                    // The unit letter in the sentence selects the source unit from these pairs,
                    // and the value is converted to standard atmospheres before it reaches
                    // onPressureChanged. Inches of mercury are first scaled to millimetres of
                    // mercury, which the TORR unit matches.
                    (if (parser.primaryBarometricPressureUnit == 'I') parser.primaryBarometricPressure * 25.4 else parser.primaryBarometricPressure)
                            .forwardTo(parser.primaryBarometricPressureUnit, PressureUnit.STANDARD_ATMOSPHERE,
                            { pressure: Double -> onPressureChanged(pressure, DataSource.NMEA) },
                            'B' to PressureUnit.BAR, 'I' to PressureUnit.TORR, 'P' to PressureUnit.PASCAL)
                    // MDA wind directions are treated as true wind and split into true and
                    // magnetic references.
                    parser.trueWindDirection.forwardTo(
                            { heading: Double -> onWindDirectionChanged(heading, Heading.TRUE, Wind.TRUE, DataSource.NMEA) })
                    parser.magneticWindDirection.forwardTo(
                            { heading: Double -> onWindDirectionChanged(heading, Heading.MAGNETIC, Wind.TRUE, DataSource.NMEA) })
                    // Knots are preferred. Only when that field is NaN does forwardTo return null,
                    // and then the metres-per-second field is converted to knots.
                    parser.windSpeedKnots.forwardTo(
                            { speed: Double -> onWindSpeedChanged(speed, Wind.TRUE, DataSource.NMEA) })
                            ?: parser.windSpeed.forwardTo(SpeedUnit.METER_PER_SECOND, SpeedUnit.KNOTS,
                            { speed: Double -> onWindSpeedChanged(speed, Wind.TRUE, DataSource.NMEA) })
                }
                if (parser is MHUSentence) {
                    parser.relativeHumidity.forwardTo(
                            { h: Double -> onRelativeHumidityChange(h, DataSource.NMEA) })
                    parser.absoluteHumidity.forwardTo(
                            { h: Double -> onAbsoluteHumidityChange(h, DataSource.NMEA) })
                    parser.dewPoint.forwardTo(
                            { h: Double -> onDewPointChange(h, DataSource.NMEA) })
                }
                // Worked example of the fallback: with bars NaN and 29.92 inches, 29.92 × 25.4 =
                // 759.968 is converted from TORR to standard atmospheres.
                if (parser is MMBSentence) {
                    // Bars are preferred. Inches of mercury are read only when the bars forwardTo
                    // returns null, and they are scaled to millimetres of mercury and converted
                    // with the TORR unit.
                    parser.bars.forwardTo(PressureUnit.BAR, PressureUnit.STANDARD_ATMOSPHERE,
                            { pressure: Double -> onPressureChanged(pressure, DataSource.NMEA) })
                            ?: (parser.inchesOfMercury * 25.4).forwardTo(PressureUnit.TORR, PressureUnit.STANDARD_ATMOSPHERE,
                            { pressure: Double -> onPressureChanged(pressure, DataSource.NMEA) })
                }
                // MTA reports air temperature, passed on without conversion.
                if (parser is MTASentence) {
                    parser.temperature.forwardTo(
                            { temp: Double -> onTemperatureChanged(temp, TemperatureReference.AIR, DataSource.NMEA) })
                }
                // MTW temperature goes to water temperature.
                if (parser is MTWSentence) {
                    parser.temperature.forwardTo(
                            { temp: Double -> onTemperatureChanged(temp, TemperatureReference.WATER, DataSource.NMEA) })
                }
                // Same wind handling as the MDA block: directions count as true wind, and knots
                // are preferred over metres per second.
                if (parser is MWDSentence) {
                    parser.trueWindDirection.forwardTo(
                            { heading: Double -> onWindDirectionChanged(heading, Heading.TRUE, Wind.TRUE, DataSource.NMEA) })
                    parser.magneticWindDirection.forwardTo(
                            { heading: Double -> onWindDirectionChanged(heading, Heading.MAGNETIC, Wind.TRUE, DataSource.NMEA) })
                    parser.windSpeedKnots.forwardTo(
                            { speed: Double -> onWindSpeedChanged(speed, Wind.TRUE, DataSource.NMEA) })
                            ?: parser.windSpeed.forwardTo(SpeedUnit.METER_PER_SECOND, SpeedUnit.KNOTS,
                            { speed: Double -> onWindSpeedChanged(speed, Wind.TRUE, DataSource.NMEA) })
                }
                // Only ACTIVE sentences count. The speed unit maps kilometres to km/h, nautical
                // miles to knots and metres to m/s before conversion to knots, and any other unit
                // yields no speed update. isTrue sends the value to true or apparent wind.
                if (parser is MWVSentence && parser.status == DataStatus.ACTIVE) {
                    parser.speed.forwardTo(parser.speedUnit, SpeedUnit.KNOTS,
                            { speed: Double -> onWindSpeedChanged(speed, if (parser.isTrue) Wind.TRUE else Wind.APPARENT, DataSource.NMEA) },
                            Units.KILOMETERS to SpeedUnit.KILOMETER_PER_HOUR, Units.NAUTICAL_MILES to SpeedUnit.KNOTS, Units.METER to SpeedUnit.METER_PER_SECOND)
                    // Both true-wind and apparent angles are reported as angles relative to the
                    // boat. Both are read from the same field, and isTrue alone decides whether
                    // it is passed on as true or apparent wind.
                    parser.angle.forwardTo(
                            { angle: Double -> if (parser.isTrue) onWindAngleChanged(angle, Wind.TRUE, DataSource.NMEA) else onWindAngleChanged(angle, Wind.APPARENT, DataSource.NMEA) })
                }
                // Any sentence carrying a position updates location. It is stamped with the time
                // of receipt rather than a time from the sentence, and has no accuracy.
                if (parser is PositionSentence) {
                    val coords = parser.position
                    onLocationChanged(
                            LatLng(coords.latitude, coords.longitude),
                            System.currentTimeMillis(),
                            null,
                            DataSource.NMEA)
                }
                // Only ACTIVE sentences count; arrived is true when the arrival status is ACTIVE,
                // and the destination waypoint becomes a point of interest through toPoi.
                if (parser is RMBSentence && parser.status == DataStatus.ACTIVE) {
                    onDestinationChanged(
                            poi = parser.destination.toPoi(),
                            bearing = parser.bearing,
                            range = parser.range,
                            velocity = parser.velocity,
                            steerTo = parser.steerTo,
                            arrived = parser.arrivalStatus == DataStatus.ACTIVE
                    )
                }
                // RMC course feeds true COG and its speed feeds speed over ground, both without a
                // status check.
                if (parser is RMCSentence) {
                    parser.course.forwardTo(
                            { heading: Double -> onHeadingChanged(heading, Heading.TRUE, Reference.POSITIONING, DataSource.NMEA) })
                    parser.speed.forwardTo(
                            { speed: Double -> onSpeedChanged(speed, Reference.POSITIONING, DataSource.NMEA) })
                }
                // Only ACTIVE engine readings count. The RPM is truncated to a whole number by
                // toInt, stored under the engine id, and then the whole map is emitted, so one
                // sentence reports all known engines.
                if (parser is RPMSentence && parser.status == DataStatus.ACTIVE) {
                    if (parser.isEngine) {
                        enginesRpm.put(parser.id, parser.rpm.toInt())
                        parser.rpm.forwardTo(
                                { rpm: Double -> onRpmChanged(enginesRpm, DataSource.NMEA) })
                    }
                }
                // A route may span several sentences; total and index tell which part this one is,
                // and first and last mark the ends.
                if (parser is RTESentence) {
                    onRouteChanged(
                            name = parser.routeId,
                            total = parser.sentenceCount,
                            index = parser.sentenceIndex,
                            waypoints = parser.waypointIds.toList(),
                            active = parser.isActiveRoute,
                            displayed = parser.isWorkingRoute,
                            first = parser.isFirst,
                            last = parser.isLast
                    )
                }
                // Each speed is used only when its own status is ACTIVE: ground speed goes to
                // speed over ground, and water speed goes to speed through water.
                if (parser is VBWSentence) {
                    if (parser.sternGroundSpeedStatus == DataStatus.ACTIVE) {
                        parser.sternGroundSpeed.forwardTo(
                                { speed: Double -> onSpeedChanged(speed, Reference.POSITIONING, DataSource.NMEA) })
                    }
                    if (parser.sternWaterSpeedStatus == DataStatus.ACTIVE) {
                        parser.sternWaterSpeed.forwardTo(
                                { speed: Double -> onSpeedChanged(speed, Reference.WATER, DataSource.NMEA) })
                    }
                }
                // Knots are preferred; if they are NaN, km/h is converted to knots. Both paths
                // report speed through water.
                if (parser is VHWSentence) {
                    parser.speedKnots.forwardTo(
                            { speed: Double -> onSpeedChanged(speed, Reference.WATER, DataSource.NMEA) })
                            ?: parser.speedKmh.forwardTo(SpeedUnit.KILOMETER_PER_HOUR, SpeedUnit.KNOTS,
                            { speed: Double -> onSpeedChanged(speed, Reference.WATER, DataSource.NMEA) })
                }
                // The unit letter picks the source unit, K for kilometres or N for nautical miles,
                // and both logs arrive in nautical miles; any other letter skips that log.
                if (parser is VLWSentence) {
                    parser.trip.forwardTo(parser.tripUnits, LengthUnit.NAUTICAL_MILE,
                            { speed: Double -> onTripLogChanged(speed, DataSource.NMEA) },
                            'K' to LengthUnit.KILOMETER, 'N' to LengthUnit.NAUTICAL_MILE)
                    parser.total.forwardTo(parser.totalUnits, LengthUnit.NAUTICAL_MILE,
                            { speed: Double -> onTotalLogChanged(speed, DataSource.NMEA) },
                            'K' to LengthUnit.KILOMETER, 'N' to LengthUnit.NAUTICAL_MILE)
                }
                // Both courses feed the COG subjects, as true and as magnetic; speed falls back to
                // km/h only when knots are NaN.
                if (parser is VTGSentence) {
                    parser.speedKnots.forwardTo(
                            { speed: Double -> onSpeedChanged(speed, Reference.POSITIONING, DataSource.NMEA) })
                            ?: parser.speedKmh.forwardTo(SpeedUnit.KILOMETER_PER_HOUR, SpeedUnit.PRIMARY,
                            { speed: Double -> onSpeedChanged(speed, Reference.POSITIONING, DataSource.NMEA) })
                    parser.trueCourse.forwardTo(
                            { heading: Double -> onHeadingChanged(heading, Heading.TRUE, Reference.POSITIONING, DataSource.NMEA) })
                    parser.magneticCourse.forwardTo(
                            { heading: Double -> onHeadingChanged(heading, Heading.MAGNETIC, Reference.POSITIONING, DataSource.NMEA) })
                }
                // A LEFT angle is made negative and then taken modulo 360: LEFT 30 gives -30,
                // RIGHT 30 gives 30, and LEFT 370 gives -370 % 360 = -10. This is apparent wind,
                // and speed prefers knots over km/h.
                if (parser is VWRSentence) {
                    parser.let {
                        val angle = it.windAngle
                        ((if ((it.directionLeftRight == Direction.LEFT) && (angle > 0)) -1 * angle else angle) % 360.0)
                                .forwardTo { heading: Double -> onWindAngleChanged(heading, Wind.APPARENT, DataSource.NMEA) }
                    }
                    parser.speedKnots.forwardTo(
                            { speed: Double -> onWindSpeedChanged(speed, Wind.APPARENT, DataSource.NMEA) })
                            ?: parser.speedKmh.forwardTo(SpeedUnit.KILOMETER_PER_HOUR, SpeedUnit.KNOTS,
                            { speed: Double -> onWindSpeedChanged(speed, Wind.APPARENT, DataSource.NMEA) })
                }
                // Same angle sign rule as VWR, but reported as true wind; for example, LEFT 45
                // gives -45.
                if (parser is VWTSentence) {
                    parser.let {
                        val angle = it.windAngle
                        ((if ((it.directionLeftRight == Direction.LEFT) && (angle > 0)) -1 * angle else angle) % 360.0)
                                .forwardTo { heading: Double -> onWindAngleChanged(heading, Wind.TRUE, DataSource.NMEA) }
                    }
                    parser.speedKnots.forwardTo(
                            { speed: Double -> onWindSpeedChanged(speed, Wind.TRUE, DataSource.NMEA) })
                            ?: parser.speedKmh.forwardTo(SpeedUnit.KILOMETER_PER_HOUR, SpeedUnit.KNOTS,
                            { speed: Double -> onWindSpeedChanged(speed, Wind.TRUE, DataSource.NMEA) })
                }
                // Each waypoint sentence becomes a point of interest through toPoi.
                if (parser is WPLSentence) {
                    onDestinationChanged(
                            poi = parser.waypoint.toPoi()
                    )
                }
            }
        } catch (e: IllegalArgumentException) {
            // Malformed or incomplete sentences are ignored
        } catch (e: IllegalStateException) {
        } catch (e: DataNotAvailableException) {
        } catch (e: Exception) {
            // Other unexpected failures are recorded; the line is still dropped, and reading
            // continues with the next one.
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    /**
     * Also called by the location sensor. NMEA and sensor positions share the key location, so
     * while connected, a recent NMEA position holds back sensor positions.
     */
    override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) =
        contribute("location", Triple(location, time, accuracy), dataSource, locationSubject)

    override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) =
        contribute("alt", altitude, dataSource, altitudeSubject)

    /**
     * The key combines both enum values, so nmeaTimes times true and magnetic headings, and water
     * and positioning headings, separately.
     */
    override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) =
        contribute(
            "heading-${to}-${reference}",
            heading,
            dataSource,
            when (reference) {
                // POSITIONING headings go to the COG subjects and WATER headings to the compass
                // subjects, each split into true and magnetic.
                Reference.POSITIONING -> when (to) {
                    Heading.TRUE -> cogTrueSubject
                    Heading.MAGNETIC -> cogMagneticSubject
                }
                Reference.WATER -> when (to) {
                    Heading.TRUE -> compassTrueSubject
                    Heading.MAGNETIC -> compassMagneticSubject
                }
            }
        )

    /**
     * One key per reference, so NMEA ground speed does not hold back a non-NMEA speed through
     * water.
     */
    override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) =
        contribute("speed-$reference", speed, dataSource, when (reference) {
            Reference.POSITIONING -> sogSubject
            Reference.WATER -> speedSubject
        })

    override fun onTripLogChanged(log: Double, dataSource: DataSource) =
        contribute("tripLog", log, dataSource, tripLogSubject)

    override fun onTotalLogChanged(log: Double, dataSource: DataSource) =
        contribute("totalLog", log, dataSource, totalLogSubject)

    override fun onRelativeHumidityChange(relativeHumidity: Double, dataSource: DataSource) =
        contribute("relativeHumidity", relativeHumidity, dataSource, relativeHumiditySubject)

    override fun onAbsoluteHumidityChange(absoluteHumidity: Double, dataSource: DataSource) =
        contribute("absoluteHumidity", absoluteHumidity, dataSource, absoluteHumiditySubject)

    override fun onDewPointChange(dewPoint: Double, dataSource: DataSource) =
        contribute("dewPoint", dewPoint, dataSource, dewPointSubject)

    /**
     * Also called by the pressure sensor, whose readings compete with NMEA pressure under the
     * shared key.
     */
    override fun onPressureChanged(pressure: Double, dataSource: DataSource) =
        contribute("pressure", pressure, dataSource, pressureSubject)

    /**
     * One key per reference, so air and water temperatures are given priority independently.
     */
    override fun onTemperatureChanged(temperature: Double, reference: TemperatureReference, dataSource: DataSource) =
        contribute("temperature-$reference", temperature, dataSource, when (reference) {
            TemperatureReference.AIR -> airTemperatureSubject
            TemperatureReference.WATER -> waterTemperatureSubject
        })

    /**
     * The key is built from both the heading and the wind reference, and each of the four
     * combinations maps to its own subject.
     */
    override fun onWindDirectionChanged(direction: Double, heading: Heading, reference: Wind, dataSource: DataSource) =
        contribute("windDirection-$heading-$reference", direction, dataSource, when (reference) {
            Wind.TRUE -> when(heading) {
                Heading.TRUE -> trueWindDirectionTrueSubject
                Heading.MAGNETIC -> trueWindDirectionMagneticSubject
            }
            Wind.APPARENT -> when(heading) {
                Heading.TRUE -> apparentWindDirectionTrueSubject
                Heading.MAGNETIC -> apparentWindDirectionMagneticSubject
            }
        })

    /**
     * True and apparent angles go to separate subjects, chosen by the wind reference alone.
     */
    override fun onWindAngleChanged(angle: Double, reference: Wind, dataSource: DataSource) =
        contribute("windAngle", angle, dataSource, when (reference) {
            Wind.TRUE -> trueWindAngleSubject
            Wind.APPARENT -> apparentWindAngleSubject
        })

    override fun onWindSpeedChanged(speed: Double, reference: Wind, dataSource: DataSource) =
        contribute("windSpeed-$reference", speed, dataSource, when (reference) {
            Wind.TRUE -> trueWindSpeedSubject
            Wind.APPARENT -> apparentWindSpeedSubject
        })

    override fun onRpmChanged(enginesRpm: SparseIntArray, dataSource: DataSource) =
        contribute("rpm", enginesRpm, dataSource, rpmSubject)

    override fun onDepthChanged(depth: Double, dataSource: DataSource) =
        contribute("depth", depth, dataSource, depthSubject)

    /**
     * Sensor accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    /**
     * Every NMEA waypoint becomes a harbour-marker point in group NMEA with zoom 10, named by its
     * description and keyed by its waypoint id.
     */
    private fun Waypoint.toPoi() = PointOfInterest(
        id = id,
        name = description,
        group = "NMEA",
        _icon = PoiIcon.POI_MARKER_HARBOR.name,
        latitude = latitude,
        longitude = longitude,
        zoom = 10.0
    )

    fun onDestinationChanged(
        poi: PointOfInterest,
        bearing: Double? = null,
        range: Double? = null,
        velocity: Double? = null,
        steerTo: Direction? = null,
        arrived: Boolean? = null
    ) {
    }

    fun onRouteChanged(
        name: String,
        total: Int,
        index: Int,
        waypoints: List<String>,
        active: Boolean,
        displayed: Boolean,
        first: Boolean,
        last: Boolean
    ) {
    }


    /**
     * Turns NaN into null: the consumer runs only for real numbers, and the returned value lets
     * callers chain a fallback field with ?:.
     */
    private fun Double.forwardTo(consumer: (Double) -> Unit): Double? {
        val value = if (this.isNaN()) null else this
        value?.let { consumer(it) }
        return value?.let { it }
    }

    /**
     * Converts from units to primaryUnit before calling consumer and returns the converted value;
     * NaN gives null and no call.
     */
    private inline fun <reified U : UnitInterface<U>> Double.forwardTo(units: U, primaryUnit: U, consumer: (Double) -> Unit): Double? {
        val value = if (this.isNaN()) null else this
        val primary = value?.let { units.convertTo(primaryUnit, it) }
        primary?.let { consumer(it) }
        return primary
    }

    /**
     * Looks up the sentence's own unit code in unitsMap to find its UnitInterface; an unknown
     * code, like NaN, gives null and no consumer call. Example: a VLW trip of 10 with 'K' maps to
     * KILOMETER and is converted to nautical miles. If unitsMap has duplicate keys, toMap keeps
     * the last pair.
     */
    private inline fun <reified U, reified PU : UnitInterface<PU>> Double.forwardTo(units: U, primaryUnits: PU, consumer: (Double) -> Unit, vararg unitsMap: Pair<U, PU>): Double? {
        val value = if (this.isNaN()) null else this
        val primary = value?.let { unitsMap.toMap()[units]?.convertTo(primaryUnits, it) }
        primary?.let { consumer(it) }
        return primary
    }

    // While NMEA is connected, other sources only get through when NMEA has not sent the same value for a minute
    private fun <D> contribute(name: String, value: D, dataSource: DataSource, subject: Subject<Pair<D, DataSource>>) {
        // NMEA values always pass. Other values pass when not connected, or when NMEA last sent
        // this key more than 60000 ms ago; an absent key counts as time 0. Example: after NMEA
        // pressure at 10000 ms, a sensor reading at 40000 ms is dropped (30000 ms), and one at
        // 75000 ms passes (65000 ms).
        if (dataSource == DataSource.NMEA || !isNmeaConnected
                || System.currentTimeMillis() - (nmeaTimes[name] ?: 0L) > 60000L) {
            subject.onNext(value to dataSource)
        }

        // Only NMEA values refresh the timestamp, and an empty key is never recorded.
        if (dataSource == DataSource.NMEA && name != "") {
            nmeaTimes[name] = System.currentTimeMillis()
        }
    }

    // Posts the action to every registered listener of type L on that listener's handler.
    private inline fun <reified L> trigger(noinline action: L.() -> Unit) {
        // The type is checked twice, by filterKeys and by the cast. post moves each call onto the
        // listener's own thread, where the other trigger overload catches its exceptions, and
        // exceptions while posting are recorded here.
        try {
            listenersLock.read {
                listeners
                    .filterKeys { it is L }
                    .mapNotNull { (listener, handler) -> (listener as? L)?.let { it to handler } }
                    .forEach { (listener, handler) ->
                        handler.post { trigger<L>(listener, action) }
                    }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Runs action on the listener if it is an L; null or another type does nothing, and an
     * exception thrown by the action is recorded instead of escaping the handler.
     */
    private inline fun <reified L> trigger(listener: Any?, action: L.() -> Any?) {
        try {
            (listener as? L)?.action()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /** Runs one action on this listener; an exception is recorded as in [trigger]. */
    private inline fun <L> L.safeCall(action: (L) -> Unit) {
        try {
            action(this)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /** Replays the latest known value of every subject to the given listener on this handler. */
    private fun Handler.triggerLastValues(target: Any) = post {
        // A subject with no value yet replays nothing. Each value goes only to a target
        // implementing the matching interface, with its stored source, and location is replayed
        // with its original time and accuracy.
        locationSubject.value?.let { (location, source) ->
            (target as? LocationListener)?.safeCall {
                it.onLocationChanged(
                    location.first,
                    location.second, location.third, source
                )
            }
        }
        // Altitude is replayed to LocationListener, the same interface that reports it.
        altitudeSubject.value?.let { (value, source) ->
            (target as? LocationListener)?.safeCall { it.onAltitudeChanged(value, source) }
        }

        // The COG subjects replay as Reference.POSITIONING headings, true first and then magnetic.
        cogTrueSubject.value?.let { (value, source) ->
            (target as? HeadingListener)?.safeCall {
                it.onHeadingChanged(
                    value, Heading.TRUE,
                    Reference.POSITIONING, source
                )
            }
        }
        cogMagneticSubject.value?.let { (value, source) ->
            (target as? HeadingListener)?.safeCall {
                it.onHeadingChanged(
                    value, Heading.MAGNETIC,
                    Reference.POSITIONING, source
                )
            }
        }

        // The compass subjects replay as Reference.WATER headings.
        compassTrueSubject.value?.let { (value, source) ->
            (target as? HeadingListener)?.safeCall {
                it.onHeadingChanged(value, Heading.TRUE, Reference.WATER, source)
            }
        }
        compassMagneticSubject.value?.let { (value, source) ->
            (target as? HeadingListener)?.safeCall {
                it.onHeadingChanged(value, Heading.MAGNETIC, Reference.WATER, source)
            }
        }

        // Ground speed replays as POSITIONING, and speed through water as WATER.
        sogSubject.value?.let { (value, source) ->
            (target as? SpeedListener)?.safeCall {
                it.onSpeedChanged(
                    value,
                    Reference.POSITIONING, source
                )
            }
        }
        speedSubject.value?.let { (value, source) ->
            (target as? SpeedListener)?.safeCall { it.onSpeedChanged(value, Reference.WATER, source) }
        }
        // Both logs go to a LogListener.
        tripLogSubject.value?.let { (value, source) ->
            (target as? LogListener)?.safeCall { it.onTripLogChanged(value, source) }
        }
        totalLogSubject.value?.let { (value, source) ->
            (target as? LogListener)?.safeCall { it.onTotalLogChanged(value, source) }
        }

        // Relative humidity, absolute humidity and dew point all go to a HumidityListener.
        relativeHumiditySubject.value?.let { (value, source) ->
            (target as? HumidityListener)?.safeCall { it.onRelativeHumidityChange(value, source) }
        }
        absoluteHumiditySubject.value?.let { (value, source) ->
            (target as? HumidityListener)?.safeCall { it.onAbsoluteHumidityChange(value, source) }
        }
        dewPointSubject.value?.let { (value, source) ->
            (target as? HumidityListener)?.safeCall { it.onDewPointChange(value, source) }
        }

        pressureSubject.value?.let { (value, source) ->
            (target as? PressureListener)?.safeCall { it.onPressureChanged(value, source) }
        }

        // Temperatures replay with their AIR or WATER reference.
        airTemperatureSubject.value?.let { (value, source) ->
            (target as? TemperatureListener)?.safeCall {
                it.onTemperatureChanged(
                    value,
                    TemperatureReference.AIR, source
                )
            }
        }
        waterTemperatureSubject.value?.let { (value, source) ->
            (target as? TemperatureListener)?.safeCall {
                it.onTemperatureChanged(
                    value, TemperatureReference.WATER,
                    source
                )
            }
        }

        // True wind replays direction in both references, then angle and speed.
        trueWindDirectionTrueSubject.value?.let { (value, source) ->
            (target as? WindListener)?.safeCall {
                it.onWindDirectionChanged(value, Heading.TRUE, Wind.TRUE, source)
            }
        }
        trueWindDirectionMagneticSubject.value?.let { (value, source) ->
            (target as? WindListener)?.safeCall {
                it.onWindDirectionChanged(value, Heading.MAGNETIC, Wind.TRUE, source)
            }
        }
        trueWindAngleSubject.value?.let { (value, source) ->
            (target as? WindListener)?.safeCall { it.onWindAngleChanged(value, Wind.TRUE, source) }
        }
        trueWindSpeedSubject.value?.let { (value, source) ->
            (target as? WindListener)?.safeCall { it.onWindSpeedChanged(value, Wind.TRUE, source) }
        }

        // Apparent wind replays in the same order as true wind.
        apparentWindDirectionTrueSubject.value?.let { (value, source) ->
            (target as? WindListener)?.safeCall {
                it.onWindDirectionChanged(value, Heading.TRUE, Wind.APPARENT, source)
            }
        }
        apparentWindDirectionMagneticSubject.value?.let { (value, source) ->
            (target as? WindListener)?.safeCall {
                it.onWindDirectionChanged(value, Heading.MAGNETIC, Wind.APPARENT, source)
            }
        }
        apparentWindAngleSubject.value?.let { (value, source) ->
            (target as? WindListener)?.safeCall { it.onWindAngleChanged(value, Wind.APPARENT, source) }
        }
        apparentWindSpeedSubject.value?.let { (value, source) ->
            (target as? WindListener)?.safeCall { it.onWindSpeedChanged(value, Wind.APPARENT, source) }
        }

        // RPM replays the stored engine map.
        rpmSubject.value?.let { (rpm, source) ->
            (target as? RpmListener)?.safeCall { it.onRpmChanged(rpm, source) }
        }

        // Depth is replayed last.
        depthSubject.value?.let { (value, source) ->
            (target as? DepthListener)?.safeCall { it.onDepthChanged(value, source) }
        }
    }
}
