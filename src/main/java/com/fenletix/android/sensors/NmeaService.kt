/*
 * Collects sensor readings from an NMEA network feed, from plugins and from registered
 * calculations, and publishes them as RxJava streams. The reader loop in run opens a TCP or UDP
 * connection chosen from preferences, and each message it receives passes through
 * processNmeaMessage. Parsed sentences are stored in nmeaSentences and pushed to sentencesSubject,
 * and valid ones go to sentenceProcessor, which reports values through contribute. contribute
 * pushes SensorData into inputSubject and queues the sensor on calculationQueue; the loop started
 * in init drains that queue through calculateOtherSensors, whose results come back through
 * contribute. composedObservable keeps the latest reading per sensor and source in lastValues
 * under lastValuesLock, which getLast reads. The connection is started by registerListener and
 * stopped when the last listener leaves.
 */
package com.fenletix.android.sensors

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.firebase.FirebaseApp
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.api.SensorPluginInterface
import com.fenletix.android.sensors.connection.ProtocolConnection
import com.fenletix.android.sensors.connection.TcpConnection
import com.fenletix.android.sensors.connection.UdpConnection
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.data.SensorData
import com.fenletix.android.sensors.nmea.NmeaListeners
import com.fenletix.android.sensors.nmea.NmeaObservable
import com.fenletix.android.sensors.nmea.NmeaSentenceProcessor
import com.fenletix.android.sensors.sensors.LocationSensor
import com.fenletix.android.sensors.sensors.PressureSensor
import com.fenletix.android.sensors.sensors.RelativeHumiditySensor
import com.fenletix.android.sensors.sensors.TemperatureSensor
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.ConcurrentLinkedUniQueue
import com.fenletix.android.support.RuntimeConfig
import com.fenletix.android.support.log
import com.fenletix.android.units.UnitInterface
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sf.marineapi.nmea.parser.DataNotAvailableException
import net.sf.marineapi.nmea.parser.SentenceFactory
import net.sf.marineapi.nmea.parser.UnsupportedSentenceException
import net.sf.marineapi.nmea.sentence.Sentence

/** NMEA client service class. */
@Suppress("MemberVisibilityCanBePrivate")
@Singleton
class NmeaService @Inject constructor(
        @ApplicationContext private val context: Context,
        locationSensor: LocationSensor,
        pressureSensor: PressureSensor,
        relativeHumiditySensor: RelativeHumiditySensor,
        temperatureSensor: TemperatureSensor,
) : SharedPreferences.OnSharedPreferenceChangeListener, SensorPluginInterface {


////////////////////////
////
//// Properties
////
////////////////////////

    companion object {
        private val LOG_TAG = NmeaService::class.simpleName
        private const val CALC_LOG_TAG = "NmeaCalc"
        /**
         * Connection type key that run marks as disconnected after every connection attempt ends,
         * whichever protocol was used.
         */
        private const val TCP_TYPE = "tcp"
        /**
         * Sampling period in milliseconds for sentencesObservable and composedObservable, so their
         * subscribers get at most one emission per second.
         */
        const val DATA_UPDATE_INTERVAL = 1000L

        /**
         * Read only when an instance initializes sensorScheduler, so it must be set before the
         * singleton is created to have any effect.
         */
        var testScheduler: Scheduler? = null
    }

    /**
     * Chooses how getLast picks one reading among several; in getLast, LATEST and ALL both return
     * the newest reading by timestamp.
     */
    enum class Select {
        SENSOR_PRIORITY,
        LATEST,
        ALL
    }

    /** Protocol connection implementation */
    private var connectionInternal: ProtocolConnection? = null

    /** NMEA reader job */
    private var job: Job? = null

    /** Has the NMEA server changed */
    private var nmeaServerChanged = false

    /** NMEA sentence factory */
    private val sentenceFactory: SentenceFactory = SentenceFactory.getInstance()

    /** Scheduler used for RX Observables */
    private val sensorScheduler: Scheduler = testScheduler ?: Schedulers.computation()

    /** NMEA sentence list */
    private val nmeaSentences: MutableMap<String, Pair<net.sf.marineapi.nmea.sentence.Sentence, Long>> = mutableMapOf()

    /** Calculation queue */
    private val calculationQueue = ConcurrentLinkedUniQueue<Sensor>()


    /** Customer providers */
    private val providers: MutableMap<Sensor, MutableSet<Triple<Int, List<Sensor>, suspend (List<SensorData>) -> SensorData?>>> = LinkedHashMap()

    /** Customer providers using only values */
    private val calcProvider: MutableMap<Sensor, MutableSet<Triple<Int, List<Sensor>, suspend (List<Double>) -> Double?>>> = LinkedHashMap()

    /** Trigger sensors map */
    private val sensorTriggers: MutableMap<Sensor, MutableSet<Sensor>> = LinkedHashMap()


    /** Connection status subject */
    private val connectionSubject: BehaviorSubject<Pair<String, Boolean>> = BehaviorSubject.create()

    /** Connection status observable */
    private val connectedObservable: Observable<Boolean> = connectionSubject
            .map { mutableMapOf(it) }
            .scan { merged, update ->
                merged.putAll(update)
                // Each update is a one-entry map of connection type to state, and scan merges it
                // into the running map so the newest state per type wins. For example, ("tcp",
                // true) followed by ("udp", false) gives {tcp=true, udp=false}, which maps to true
                // because any connected type counts.
                merged
            }.map { it.values.any { connected -> connected } }
            .distinctUntilChanged()


    /** Ignore NMEA winds subject */
    private val ignoreNmeaTrueWindSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** Ignore NMEA winds observable */
    private val ignoreNmeaTrueWindObservable = ignoreNmeaTrueWindSubject.distinctUntilChanged()


    /** NMEA sentences input subject */
    private val sentencesSubject: BehaviorSubject<Map<String, Pair<Sentence, Long>>>
            = BehaviorSubject.create()

    /** NMEA sentences output observable */
    private val sentencesObservable: Observable<Map<String, Sentence>> = sentencesSubject
            .map { it.mapValues { e -> e.value.first } }
            .sample(DATA_UPDATE_INTERVAL, TimeUnit.MILLISECONDS, sensorScheduler)
            .map { it.values.groupBy { sentence -> sentence.talkerId.name + "/" + sentence.sentenceId }.mapValues { entry -> entry.value.firstOrNull() }.filterValues { sentence -> sentence != null }.mapValues { entry -> entry.value!! } }


    /** Lock for [lastValues] */
    private val lastValuesLock = ReentrantReadWriteLock()

    /** Latest sensor values */
    val lastValues: MutableMap<String, SensorData> = LinkedHashMap()

    /** Sensor data input */
    val inputSubject: BehaviorSubject<SensorData> = BehaviorSubject.create()

    /** Composed sensor data output */
    private val composedObservable: Observable<Collection<SensorData>> = inputSubject
            .subscribeOn(sensorScheduler) // subscribe on sensor scheduler
            .observeOn(sensorScheduler) // propagate results on sensor scheduler
            .filter { true }
            .map { mutableMapOf(it.sensor.toString() + "/" + it.source to it) }
            .scan { merged, update ->
                merged.putAll(update)
                // Keys are "sensor/source", so one reading is kept per sensor per source. A new
                // TEMPERATURE/NMEA reading replaces the older TEMPERATURE/NMEA one, while a
                // TEMPERATURE/SENSOR reading stays as a separate entry.
                merged
            }
            .map<Collection<SensorData>> { it.values.toList() }
            .doOnNext { latest ->
                lastValuesLock.write {
                    // Runs before sample, so lastValues reflects every input rather than only the
                    // sampled ones. Being inside an Rx chain, it runs once for each subscription
                    // to composedObservable.
                    lastValues.putAll(latest.associateBy { "${it.sensor}/${it.source}" })
                }
            }
            .sample(DATA_UPDATE_INTERVAL, TimeUnit.MILLISECONDS, sensorScheduler)

    /** Location listeners */
    private val listeners = NmeaListeners(locationSensor, pressureSensor, relativeHumiditySensor, temperatureSensor, ::contribute)

    /** Observable provider configured with listeners */
    private val observable = NmeaObservable(connectedObservable, sentencesObservable, composedObservable, ignoreNmeaTrueWindObservable)

    /** NMEA sentence processor */
    private val sentenceProcessor = NmeaSentenceProcessor(::contribute)

    /** Calculation job */
    private var calculationJob: Job? = null


////////////////////////
////
//// Initializers
////
////////////////////////

    init {
        // Firebase is initialized only when no app exists yet. A NullPointerException is logged
        // only in debug builds and construction continues without Firebase.
        if (FirebaseApp.getApps(context).isEmpty()) {
            try {
                FirebaseApp.initializeApp(context)
            } catch (e: NullPointerException) {
                if (AppRegistry.DEBUG) Log.wtf(LOG_TAG, e.message, e)
            }
        }

        // Background loop that lives as long as the service. It handles one queued sensor per pass
        // and sleeps 100 ms when the queue is empty, so derived sensors can lag a contribution by
        // up to about 100 ms.
        calculationJob = MainScope().launch(Dispatchers.Default) {
            while (isActive) {
                if (calculationQueue.isNotEmpty()) {
                    if (AppRegistry.DEBUG) Log.d(
                        CALC_LOG_TAG,
                        "CalcQueue[${calculationQueue.size}]: ${calculationQueue.joinToString(", ")}"
                    )
                    // poll can still return null, hence the safe call. Calculated results go back
                    // through contribute, which queues their sensor again, so chains of derived
                    // sensors are computed one step per pass.
                    calculationQueue.poll()?.also { calculateOtherSensors(it) }
                } else {
                    delay(100L)
                }
            }
        }
    }

////////////////////////
////
//// Methods
////
////////////////////////

    /** Check if NMEA server connection should be on (depending on settings) */
    private fun isNmeaEnabled() = NmeaPreferences.Enabled.get(context)

    /** Retrieve NMEA server host and port from the preferences */
    private fun getNmeaHostPort(): Pair<String, Int>? = NmeaPreferences.Server.get(context)
            .split(":", limit = 2)
            .let {
                when {
                    it.size == 2 -> it[1].toIntOrNull()?.let { port -> it[0] to port }
                    else -> null
                }
            }
            ?.takeIf { it.second > 0 }


    /** Close current connection and set a new one. */
    private suspend fun reconnect(newConnection: ProtocolConnection?): ProtocolConnection? {
        // The old connection is disconnected before it is replaced. Passing null only tears the
        // connection down, and the new connection is returned so callers can chain connect on it.
        connectionInternal?.disconnect()
        connectionInternal = newConnection
        return newConnection
    }

    /** Get last sensor value of the given sources (any source if none given). */
    fun getLast(sensor: Sensor, select: Select = Select.SENSOR_PRIORITY, vararg sources: DataSource): SensorData? {
        // Under the read lock, readings are filtered by sensor, by the given sources (an empty
        // vararg means any source) and by age below DATA_TTL. If nothing remains the result is
        // null.
        return lastValuesLock.read {
            val now = System.currentTimeMillis()
            lastValues.values
                    .filter { it.sensor == sensor }
                    .filter { sources.isEmpty() || it.source in sources }
                    .filter { now - it.timestamp < DATA_TTL }
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        when (select) {
                            // The lowest priority value wins. Priority is evaluated with the
                            // current ignore-true-wind flag, so toggling that preference can
                            // change which source is chosen.
                            Select.SENSOR_PRIORITY -> it
                                .minByOrNull { reading -> reading.priority(ignoreNmeaTrueWindSubject.value ?: false) }
                            Select.LATEST, Select.ALL -> it.maxByOrNull { reading -> reading.timestamp }
                        }
                    }
        }
    }

    /** Callback for preference changes listener */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // A null key matches no branch and is ignored.
        when (key) {
            // start only launches a reader if none is active. Setting nmeaServerChanged makes the
            // running connection's condition false, so run loops back and reads the host and port
            // again; the flag is cleared at the top of each pass.
            NmeaPreferences.Enabled.key, NmeaPreferences.Server.key -> {
                start()
                nmeaServerChanged = true
            }
            NmeaPreferences.IgnoreNmeaTrueWind.key ->
                ignoreNmeaTrueWindSubject.onNext(NmeaPreferences.IgnoreNmeaTrueWind.get(context))
        }
    }

    /** Register customer sensor for triggers (instead of NMEA) */
    fun registerSensor(sensor: Sensor,
                       triggers: Array<Sensor>,
                       priority: Int = -1,
                       provider: suspend (List<SensorData>) -> SensorData? = { null }) {
        // A non-positive priority becomes providers.size + 100. getOrPut runs first, so a new
        // sensor is already counted: the first sensor registered into an empty map gets 101. Lower
        // values are tried first in calculateOtherSensors.
        synchronized(providers) {
            providers.getOrPut(sensor) { mutableSetOf() }
                    .add(Triple((priority.takeIf { it > 0 } ?: (providers.size + 100)), triggers.toList(), provider))
            // sensorTriggers maps each trigger to the sensors derived from it.
            // calculateOtherSensors looks dependents up here when a trigger is contributed.
            triggers.forEach { sensorTriggers.getOrPut(it) { mutableSetOf() }.add(sensor) }
        }
    }

    /** Register customer sensor for triggers (instead of NMEA) */
    fun registerCalc(sensor: Sensor,
                     triggers: Array<Sensor>,
                     priority: Int = -1,
                     provider: suspend (List<Double>) -> Double? = { null }) {
        // Uses the providers monitor as the one lock for providers, calcProvider and
        // sensorTriggers. The automatic priority counts calcProvider entries the same way
        // registerSensor counts providers.
        synchronized(providers) {
            calcProvider.getOrPut(sensor) { mutableSetOf() }
                    .add(Triple(priority.takeIf { it > 0 } ?: (calcProvider.size + 100), triggers.toList(), provider))
            triggers.forEach { sensorTriggers.getOrPut(it) { mutableSetOf() }.add(sensor) }
        }
    }

    /** Clear sensor subjects */
    fun clearSubjects() {
        // Pushes an empty CALCULATED reading for every known sensor. This replaces only the
        // CALCULATED entry per sensor in the merged map and lastValues, and queues no calculation.
        Sensor.sensors.forEach { sensor ->
            inputSubject.onNext(SensorData(sensor, doubleArrayOf(), System.currentTimeMillis(), DataSource.CALCULATED))
        }
    }

    /** Set data listener.
     * This will also make sure the service is running (in case of old install or killed by system). */
    fun registerListener(listener: Any, select: Select = Select.SENSOR_PRIORITY) {
        // Starts first so the connection and plugins are up before the listener is attached to
        // NmeaListeners and NmeaObservable.
        start()
        listeners.registerListener(context, listener)
        observable.register(listener, select)
    }

    /** Unset data listener.
     * In case of last listener the connection is taken down. */
    fun unregisterListener(listener: Any) {
        observable.unregister(listener)
        listeners.unregisterListener(listener)
        // Stops only when neither NmeaListeners nor NmeaObservable holds any listener.
        if (!(listeners.hasRegisteredListeners() || observable.hasRegisteredListeners())) {
            stop()
        }
    }

    /** Use latest values from this sensor service call [body] with given [listener] and then unregister the listener again */
    fun use(listener: Any, select: Select = Select.SENSOR_PRIORITY, body: () -> Unit) {
        // Exceptions from registering or from body are logged, not rethrown. Unregistering always
        // runs, and it may stop the service if this was the last listener.
        try {
            registerListener(listener, select)
            body()
        } catch (e: Exception) {
            e.log(LOG_TAG)
        } finally {
            unregisterListener(listener)
        }
    }

    /** Make sure the NMEA server connection is running */
    private fun start() {
        // The reader is launched only outside tests, with NMEA enabled, with a valid host:port and
        // with no active job. The preference listener is registered here, so preference changes
        // are observed only after a reader has been started.
        if (!RuntimeConfig.testing && isNmeaEnabled() && (getNmeaHostPort() != null)) {
            if (job == null || !job!!.isActive) {
                context.sharedPreferences().registerOnSharedPreferenceChangeListener(this)
                // Registering the change listener does not report the current value, so the flag
                // is read once here.
                ignoreNmeaTrueWindSubject.onNext(NmeaPreferences.IgnoreNmeaTrueWind.get(context))
                // Launched on MainScope; run moves its own work to the IO dispatcher.
                job = MainScope().launch { run() }
            }
        }

        // Runs on every start call, even when the reader is already running or was not launched,
        // so plugins get parsers registered and onSensorsStart again on each registerListener.
        SensorsPlugins.plugins.forEach { plugin ->
            plugin.nmeaParsers.forEach { sentenceFactory.registerParser(it.key, it.value.java) }
            plugin.onSensorsStart(context.applicationContext, this)
        }
    }

    /** Make sure the NMEA server connection is stopped */
    private fun stop() {
        // Mirrors start. Parsers are unregistered and plugins notified, the reader job is
        // cancelled, and the disconnect runs in a separate IO coroutine so the caller does not
        // wait for it.
        SensorsPlugins.plugins.forEach { plugin ->
            plugin.nmeaParsers.forEach { sentenceFactory.unregisterParser(it.value.java) }
            plugin.onSensorsStop(context.applicationContext)
        }


        job?.also { it.cancel() }.also { job = null }
        CoroutineScope(Dispatchers.IO)
                .launch { reconnect(null) }
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(this)
    }

    /** NMEA reader job */
    private suspend fun run() {
        // Each pass clears nmeaServerChanged and reads host and port. If they are missing, or NMEA
        // has been disabled, the loop ends and with it the job; otherwise connect blocks while
        // messages are read.
        withContext(Dispatchers.IO) {
            while (isActive) {
                nmeaServerChanged = false
                getNmeaHostPort()?.also { (host, port) ->
                    if (!isNmeaEnabled()) return@withContext
                    try {
                        connect(host, port)
                    } catch (e: SocketException) {
                        // Socket and unknown-host failures are logged with useFirebase = false;
                        // other exceptions are logged with the default setting.
                        e.log(LOG_TAG, useFirebase = false, context = mapOf("host" to host, "port" to port))
                    } catch (e: UnknownHostException) {
                        e.log(LOG_TAG, useFirebase = false, context = mapOf("host" to host, "port" to port))
                    } catch (e: Exception) {
                        e.log(LOG_TAG, context = mapOf("host" to host, "port" to port))
                    } finally {
                        // After each attempt, failed or ended, the loop waits a second, marks the
                        // connection down and drops it before retrying. This keeps a failing
                        // server from being retried without pause.
                        delay(1000L)
                        markAsConnected(TCP_TYPE, false)
                        reconnect(null)
                    }
                } ?: return@withContext
            }
        }
    }

    /**
     * Runs connectSocket on the IO dispatcher.
     */
    private suspend fun connect(host: String, port: Int): Unit = withContext(Dispatchers.IO) { connectSocket(host, port) }

    /** Open a connection of the configured protocol and read from it while NMEA stays enabled and the server unchanged */
    private suspend fun connectSocket(host: String, port: Int) {
        // Becomes false once NMEA is disabled or the server preference changes. The connection
        // receives it together with markAsConnected.
        val condition = { isNmeaEnabled() && !nmeaServerChanged }
        // The protocol is read on every attempt, so a changed protocol takes effect at the next
        // reconnect.
        val connection = when (NmeaPreferences.Protocol.get(context)) {
            NmeaProtocol.TCP -> TcpConnection(::markAsConnected, condition)
            NmeaProtocol.UDP -> UdpConnection(::markAsConnected, condition)
        }
        // reconnect closes any previous connection first. Null messages are skipped, and each
        // message is handled together with the source the connection reports.
        reconnect(connection)?.connect(host, port) { message, source -> message?.let { processNmeaMessage(it, source) } }
    }

    /** Mark connection status subject */
    override fun markAsConnected(type: String, connected: Boolean) {
        // Feeds connectionSubject, where states are merged per type into connectedObservable.
        connectionSubject.onNext(type to connected)
    }

    /** Process incoming NMEA message string */
    override suspend fun processNmeaMessage(message: String, dataSource: DataSource) {
        // Every sentence that parses is stored, valid or not, but only valid ones are processed
        // and passed to plugins. Unsupported or malformed sentences end in the exceptions ignored
        // below; anything else is logged with the raw message.
        try {
            val sentence = sentenceFactory.createParser(message)
            // A newer sentence with the same key replaces the older one.
            nmeaSentences[sentence.key] = sentence to System.currentTimeMillis()
            // The whole map is published each time; sentencesObservable samples it once per
            // interval and keeps one sentence per talker/sentence id pair.
            sentencesSubject.onNext(nmeaSentences)
            if (sentence.isValid) {
                sentenceProcessor.process(sentence, dataSource)
                SensorsPlugins.plugins.forEach { plugin -> plugin.onNmeaMessage(sentence) }
            }
        } catch (e: UnsupportedSentenceException) {
            // ignored
        } catch (e: IllegalArgumentException) {
            // ignored
        } catch (e: IllegalStateException) {
            // ignored
        } catch (e: DataNotAvailableException) {
            // ignored
        } catch (e: IndexOutOfBoundsException) {
            // ignored
        } catch (e: Exception) {
            e.log(LOG_TAG, context = mapOf("message" to message))
        }
    }

    /**
     * NaN and infinite values are dropped, returning null and publishing nothing; otherwise the
     * value is published and returned.
     */
    override fun contribute(sensor: Sensor, value: Double, dataSource: DataSource): Double? =
            value.takeIf { !it.isInfinite() && !it.isNaN() }
                    ?.also { contribute(sensor, doubleArrayOf(it), dataSource) }

    /**
     * The value is converted from units to primaryUnit before it is published, and the converted
     * value is returned.
     */
    override fun <U : UnitInterface<U>> contribute(sensor: Sensor, value: Double, dataSource: DataSource, units: U,
                                                   primaryUnit: U): Double? =
            value.takeIf { !it.isInfinite() && !it.isNaN() }
                    ?.let { units.convertTo(primaryUnit, it) }
                    ?.also { contribute(sensor, doubleArrayOf(it), dataSource) }

    /**
     * Looks up the primary-family unit for units in unitsMap; a unit not in the map gives null and
     * publishes nothing. With duplicate keys, toMap keeps the last pair.
     */
    override fun <U, PU : UnitInterface<PU>> contribute(sensor: Sensor, value: Double, dataSource: DataSource, units: U,
                                                        primaryUnits: PU, vararg unitsMap: Pair<U, PU>): Double? =
            value.takeIf { !it.isInfinite() && !it.isNaN() }
                    ?.let { finite -> unitsMap.toMap()[units]?.let { it.convertTo(primaryUnits, finite) } }
                    ?.also { contribute(sensor, doubleArrayOf(it), dataSource) }

    /**
     * Every contribution is both published and queued, so sensors derived from this one get
     * recalculated.
     */
    override fun contribute(sensor: Sensor, values: DoubleArray, source: DataSource) {
        inputSubject.onNext(SensorData(sensor, values, System.currentTimeMillis(), source))
        calculationQueue.offer(sensor)
    }

    /**
     * A calculated result is published only if it differs from the best NMEA or SENSOR reading and
     * from the last reading of its own source. An unchanged result is therefore not republished
     * and does not requeue its dependents.
     */
    private fun canBeContributed(data: SensorData, triggers: List<Sensor>): Boolean {
        /** Whether both arrays have the same size and (almost) equal values */
        fun isSame(values: DoubleArray, otherValues: DoubleArray): Boolean {
            val list = values.toList()
            val otherList = otherValues.toList()
            return if (list.size != otherList.size) {
                false
            } else {
                // The tolerance is 1e-6, so [1.0] and [1.0000005] count as the same. Arrays of
                // different length never do; when no reading exists, an empty array is compared,
                // so an empty result matches it and is skipped.
                list.zip(otherList).all { abs(it.first - it.second) < 0.000001 }
            }
        }

        // The components are sensor, values, timestamp and source, matching the order the
        // SensorData constructor is called with in this class.
        val (sensor, ds, _, source) = data
        // The reading a calculation competes with: the best of NMEA and SENSOR by priority, or
        // null if neither is fresh.
        val NMEA = getLast(sensor, Select.SENSOR_PRIORITY, DataSource.NMEA, DataSource.SENSOR)
                ?.values
        val prev = getLast(sensor, Select.SENSOR_PRIORITY, source)
                ?.values
        val contribute = !isSame(ds, NMEA ?: doubleArrayOf())
                && !isSame(ds, prev ?: doubleArrayOf())
        if (AppRegistry.DEBUG) {
            val verdict = if (contribute) "SELECTED" else "SKIPPED"
            val triggerList = triggers.joinToString(", ")
            val valueList = ds.joinToString(", ")
            val realList = NMEA?.joinToString(", ")
            val prevList = prev?.joinToString(", ")
            Log.i(CALC_LOG_TAG, "$verdict: $triggerList => $sensor: $valueList ($source, real=$realList, prev=$prevList)")
        }

        return contribute
    }

    private suspend fun calculateOtherSensors(trigger: Sensor) {
        // The dependents are copied under the lock so that the providers run without holding it.
        val triggered = synchronized(providers) { sensorTriggers[trigger]?.toList() }
        triggered?.forEach { sensor ->
            try {
                // Entries that list this trigger are tried in ascending priority, with each input
                // taken from getLast. An entry is dropped if any input is missing or expired.
                // toList forces every remaining calculation to run, because suspend providers can
                // be called from inline list operations but not from sequence lambdas. The first
                // result that passes canBeContributed is published under its own sensor and
                // source, which may differ from sensor.
                synchronized(providers) { providers[sensor]?.toList() }
                        ?.asSequence()
                        ?.filter { trigger in it.second }
                        ?.sortedBy { it.first }
                        ?.map { Triple(it.second, it.second.map { input -> getLast(input) }, it.third) }
                        ?.mapNotNull { (inputs, readings, calculate) -> readings.filterNotNull().takeIf { list -> list.size == readings.size }?.let { Triple(inputs, it, calculate) } }
                        ?.toList()
                        ?.mapNotNull { (inputs, readings, calculate) -> calculate(readings)?.let { inputs to it } }
                        ?.firstOrNull { canBeContributed(it.second, it.first) }
                        ?.also { contribute(it.second.sensor, it.second.values, it.second.source) }

                // Same flow, but each input is reduced to its first value, and an entry is dropped
                // if any input is empty, as after clearSubjects. Results become CALCULATED
                // readings of this sensor stamped now, and they are checked lazily until one
                // passes canBeContributed.
                synchronized(providers) { calcProvider[sensor]?.toList() }
                        ?.asSequence()
                        ?.filter { trigger in it.second }
                        ?.sortedBy { it.first }
                        ?.map { Triple(it.second, it.second.map { input -> getLast(input) }, it.third) }
                        ?.mapNotNull { (inputs, readings, calculate) -> readings.filterNotNull().takeIf { list -> list.size == readings.size }?.let { Triple(inputs, it, calculate) } }
                        ?.mapNotNull { (inputs, readings, calculate) ->
                            readings.mapNotNull { reading -> reading.values.firstOrNull() }.takeIf { list -> list.size == readings.size }?.let { Triple(inputs, it, calculate) }
                        }
                        ?.toList()
                        ?.mapNotNull { (inputs, readings, calculate) -> calculate(readings)?.let { inputs to it } }
                        ?.asSequence()
                        ?.map { (inputs, result) -> inputs to SensorData(sensor, doubleArrayOf(result), System.currentTimeMillis(), DataSource.CALCULATED) }
                        ?.firstOrNull { canBeContributed(it.second, it.first) }
                        ?.also { contribute(it.second.sensor, it.second.values, it.second.source) }
            } catch (e: Exception) {
                // Exceptions are caught per sensor, so a failing provider does not end the
                // calculation loop.
                e.log(LOG_TAG)
            }
        }
    }
}
