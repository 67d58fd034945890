/*
 * Records marine sensor readings from the NMEA service into Realm as HistoryData rows, one row per
 * reading type per flush. Each sensor callback switches to the IO dispatcher and hands a typed
 * value to addHistory, which keeps the latest value per type in a shared cache. At most one flush
 * runs at a time, and flushes are at least five seconds apart. Wind direction and wind angle
 * callbacks also derive the other quantity from the last course over ground when it has not been
 * reported recently. Battery-condition callbacks register and unregister the class with the NMEA
 * service, and isEnabled gates every write.
 */
package com.fenletix.logbook.feature.instruments.concerns

import android.util.Log
import android.util.SparseIntArray
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.concerns.ApplicationConcern
import com.fenletix.android.feature.instruments.data.HistoryDataType
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.enrich
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.sensors.DATA_TTL
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.DepthListener
import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.HeadingListener
import com.fenletix.android.sensors.api.HumidityListener
import com.fenletix.android.sensors.api.PressureListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.api.RpmListener
import com.fenletix.android.sensors.api.SpeedListener
import com.fenletix.android.sensors.api.TemperatureListener
import com.fenletix.android.sensors.api.TemperatureReference
import com.fenletix.android.sensors.api.Wind
import com.fenletix.android.sensors.api.WindListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.units.AngleUnit.Companion.FULL_CIRCLE
import com.fenletix.android.units.AngleUnit.Companion.HALF_CIRCLE
import com.fenletix.logbook.feature.battery.BatteryPlugin
import com.fenletix.logbook.feature.battery.OnBatteryConditionStateChangeListener
import com.fenletix.logbook.feature.instruments.realm.HistoryData
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Single instance that acts as both listener and writer; its construction registers the battery
 * listener, which then controls whether sensor callbacks arrive.
 */
@Singleton
class HistoryDataCollectorConcern @Inject constructor(
    batteryPlugin: BatteryPlugin,
    private val nmeaService: NmeaService,
    internal val persistenceHelper: PersistenceHelper
) : ApplicationConcern, DepthListener, HeadingListener, HumidityListener, PressureListener,
    RpmListener, SpeedListener, TemperatureListener, WindListener {

    // Several of the sensor listeners implement this; the class picks the shared default.
    override suspend fun onAccuracyChanged(sensor: android.hardware.Sensor, accuracy: Int) =
        super<TemperatureListener>.onAccuracyChanged(sensor, accuracy)

    companion object {
        // Fifteen minutes in milliseconds (900000); on each flush, rows of the flushing type that
        // are older than this are deleted.
        private const val TTL = 15L * 60 * 1000L

        private val LOG_TAG = HistoryDataCollectorConcern::class.simpleName
    }

    /**
     * Starts false, so addHistory drops every reading until something sets this to true.
     */
    var isEnabled: Boolean = false

    /**
     * Time of the last flush attempt; it is read and written only by the coroutine holding
     * isHistoryBeingAdded.
     */
    private var lastUpdate = 0L
    /**
     * Holds only the newest unflushed value per type, so a second reading of a type before a flush
     * overwrites the first; insertion order decides the write order.
     */
    private val cache = LinkedHashMap<HistoryDataType, Double>()
    private val cacheLock = ReentrantLock()
    /**
     * Flush gate: a coroutine that loses the compareAndSet only leaves its value in the cache for
     * a later flush.
     */
    private val isHistoryBeingAdded = AtomicBoolean(false)
    /**
     * Serializes register and unregister calls so battery callbacks arriving close together do not
     * interleave.
     */
    private val nmeaServiceListenerRegistrationLock = ReentrantLock()

    /**
     * Last true course over ground, used to derive wind angle from direction and back; it is 0.0
     * until the first positioning heading arrives.
     */
    internal var lastCog: Double = 0.0
    internal var lastCogTime: Long = 0L
    /**
     * Times of the last direct wind readings, compared against DATA_TTL to decide whether a
     * derived counterpart is needed.
     */
    internal var lastTwdTime: Long = 0L
    internal var lastAwdTime: Long = 0L
    internal var lastTwaTime: Long = 0L
    internal var lastAwaTime: Long = 0L

    /**
     * A true run flag subscribes this class to the NMEA service; false unsubscribes it.
     */
    private val batteryListener = OnBatteryConditionStateChangeListener { run ->
        nmeaServiceListenerRegistrationLock.withLock {
            if (run) {
                nmeaService.registerListener(this)
            } else {
                nmeaService.unregisterListener(this)
            }
        }
    }

    init {
        batteryPlugin.registerListener(batteryListener)
    }

    /**
     * Only true headings are kept: a water reference becomes COMPASS, and a positioning reference
     * becomes COG and also updates lastCog for the wind derivations.
     */
    override suspend fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
        withContext(Dispatchers.IO) {
            if (to == Heading.TRUE) {
                when (reference) {
                    Reference.WATER -> persistenceHelper.realm.addHistory(HistoryDataType.COMPASS, heading)
                    Reference.POSITIONING -> {
                        persistenceHelper.realm.addHistory(HistoryDataType.COG, heading)
                        lastCog = heading
                        lastCogTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    override suspend fun onDepthChanged(depth: Double, dataSource: DataSource) {
        withContext(Dispatchers.IO) {
            persistenceHelper.realm.addHistory(HistoryDataType.DEPTH, depth)
        }
    }

    override suspend fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
        withContext(Dispatchers.IO) {
            when (reference) {
                Reference.WATER -> persistenceHelper.realm.addHistory(HistoryDataType.SPEED, speed)
                Reference.POSITIONING -> persistenceHelper.realm.addHistory(HistoryDataType.SOG, speed)
            }
        }
    }

    override suspend fun onTemperatureChanged(
        temperature: Double,
        reference: TemperatureReference,
        dataSource: DataSource
    ) {
        withContext(Dispatchers.IO) {
            when (reference) {
                TemperatureReference.AIR -> persistenceHelper.realm.addHistory(HistoryDataType.TEMP_AIR, temperature)
                TemperatureReference.WATER -> persistenceHelper.realm.addHistory(HistoryDataType.TEMP_WATER, temperature)
            }
        }
    }

    override suspend fun onAbsoluteHumidityChange(absoluteHumidity: Double, dataSource: DataSource) {
        withContext(Dispatchers.IO) {
            persistenceHelper.realm.addHistory(HistoryDataType.AH, absoluteHumidity)
        }
    }

    override suspend fun onRelativeHumidityChange(relativeHumidity: Double, dataSource: DataSource) {
        withContext(Dispatchers.IO) {
            persistenceHelper.realm.addHistory(HistoryDataType.RH, relativeHumidity)
        }
    }

    override suspend fun onDewPointChange(dewPoint: Double, dataSource: DataSource) {
        withContext(Dispatchers.IO) {
            persistenceHelper.realm.addHistory(HistoryDataType.DEW_POINT, dewPoint)
        }
    }

    override suspend fun onPressureChanged(pressure: Double, dataSource: DataSource) {
        withContext(Dispatchers.IO) {
            persistenceHelper.realm.addHistory(HistoryDataType.PRESSURE, pressure)
        }
    }

    override suspend fun onRpmChanged(enginesRpm: SparseIntArray, dataSource: DataSource) {
        withContext(Dispatchers.IO) {
            // Uses the highest RPM across all engines; for example, 1800 and 2200 record 2200, and
            // an empty array records 0.
            val rpm = (0 until enginesRpm.size()).map { enginesRpm.valueAt(it) }.maxOrNull() ?: 0
            persistenceHelper.realm.addHistory(HistoryDataType.RPM, rpm.toDouble())
        }
    }

    override suspend fun onWindDirectionChanged(
        direction: Double,
        heading: Heading,
        reference: Wind,
        dataSource: DataSource
    ) {
        withContext(Dispatchers.IO) {
            // Non-true headings are ignored entirely, including their timestamps.
            if (heading == Heading.TRUE) {
                when (reference) {
                    Wind.TRUE -> {
                        lastTwdTime = System.currentTimeMillis()
                        persistenceHelper.realm.addHistory(HistoryDataType.TWD, direction)
                        // No recent angle reading: derive it from the direction and the last COG
                        if (lastTwdTime - lastTwaTime > DATA_TTL) {
                            // The result is the signed angle in the range -180 to 180; for
                            // example, direction 20 with COG 350 gives (20 - 350 + 540) % 360 -
                            // 180 = 30.
                            persistenceHelper.realm.addHistory(
                                HistoryDataType.TWA, (direction - lastCog + (HALF_CIRCLE + FULL_CIRCLE)) % FULL_CIRCLE - HALF_CIRCLE
                            )
                        }
                    }
                    Wind.APPARENT -> {
                        lastAwdTime = System.currentTimeMillis()
                        persistenceHelper.realm.addHistory(HistoryDataType.AWD, direction)
                        // Same rule as the true wind: an apparent angle is derived only when no
                        // apparent angle arrived within DATA_TTL.
                        if (lastAwdTime - lastAwaTime > DATA_TTL) {
                            persistenceHelper.realm.addHistory(
                                HistoryDataType.AWA, (direction - lastCog + (HALF_CIRCLE + FULL_CIRCLE)) % FULL_CIRCLE - HALF_CIRCLE
                            )
                        }
                    }
                }
            }
        }
    }

    override suspend fun onWindAngleChanged(angle: Double, reference: Wind, dataSource: DataSource) {
        withContext(Dispatchers.IO) {
            when (reference) {
                Wind.TRUE -> {
                    lastTwaTime = System.currentTimeMillis()
                    persistenceHelper.realm.addHistory(HistoryDataType.TWA, angle)
                    // No recent direction reading: derive it from the angle and the last COG
                    if (lastTwaTime - lastTwdTime > DATA_TTL) {
                        // For example, COG 350 and angle 30 give 380 % 360 = 20. A negative sum
                        // is brought into 0–360 by adding 360 and taking % again.
                        persistenceHelper.realm.addHistory(HistoryDataType.TWD, ((lastCog + angle) % FULL_CIRCLE + FULL_CIRCLE) % FULL_CIRCLE)
                    }
                }
                Wind.APPARENT -> {
                    lastAwaTime = System.currentTimeMillis()
                    persistenceHelper.realm.addHistory(HistoryDataType.AWA, angle)
                    // Mirrors the true-wind case, turning the apparent angle plus the last COG
                    // into a 0 to 360 direction.
                    if (lastAwaTime - lastAwdTime > DATA_TTL) {
                        persistenceHelper.realm.addHistory(HistoryDataType.AWD, ((lastCog + angle) % FULL_CIRCLE + FULL_CIRCLE) % FULL_CIRCLE)
                    }
                }
            }
        }
    }

    /**
     * Wind speed has no derived counterpart; true and apparent values go straight to TWS and AWS.
     */
    override suspend fun onWindSpeedChanged(speed: Double, reference: Wind, dataSource: DataSource) {
        withContext(Dispatchers.IO) {
            when (reference) {
                Wind.TRUE -> {
                    persistenceHelper.realm.addHistory(HistoryDataType.TWS, speed)
                }
                Wind.APPARENT -> {
                    persistenceHelper.realm.addHistory(HistoryDataType.AWS, speed)
                }
            }
        }
    }

    /**
     * Returns at once after launching a coroutine, so the caller's withContext finishes before the
     * reading is cached or written.
     */
    private fun Realm.addHistory(type: HistoryDataType, value: Double) {
        if (!isEnabled) return

        val realm = this
        // Each call creates a new MainScope and launches on IO, and nothing waits on or cancels
        // the launched work.
        MainScope().launch(Dispatchers.IO) {
            // The value is cached before the gate is checked, so a reading that arrives during
            // another flush is still written by a later flush.
            cacheLock.withLock { cache[type] = value }
            if (isHistoryBeingAdded.compareAndSet(false, true)) {
                try {
                    val currentTime = System.currentTimeMillis()
                    // Throttles writes to one per five seconds; for example, after a flush at t=0,
                    // a reading at 3000 ms is only cached, and one at 6000 ms flushes both.
                    if ((currentTime - lastUpdate) > 5_000L) {
                        // For UNKNOWN nothing is written or cleared, but lastUpdate still
                        // advances, which delays the next flush.
                        if (type != HistoryDataType.UNKNOWN) {
                            val items = cacheLock.withLock {
                                // Snapshot and clear happen under the lock, so readings cached
                                // during the Realm write go to the next flush.
                                val items = cache.map { pair -> pair.key to pair.value }
                                cache.clear()
                                items
                            }
                            realm.write {
                                items.forEach {
                                    // Every cached type gets its own new row in the one
                                    // transaction, even though only the triggering type's old rows
                                    // are pruned below.
                                    copyToRealm(
                                        HistoryData(type = it.first.name, value = it.second).enrich(),
                                        updatePolicy = UpdatePolicy.ERROR
                                    )
                                }
                                val threshold = (System.currentTimeMillis() - TTL).toRealmInstant()
                                // Pruning covers only the type that triggered this flush; other
                                // types' old rows stay until one of their own readings triggers a
                                // flush.
                                delete(query(HistoryData::class, "type == $0 AND createdAt < $1", type.name, threshold))
                            }
                        }
                        lastUpdate = currentTime
                    }
                } catch (ex: IllegalStateException) {
                    if (AppRegistry.DEBUG) {
                        Log.println(Log.ERROR, LOG_TAG, (ex.localizedMessage ?: ex.message
                        ?: ex.javaClass.simpleName) + "\n" + Log.getStackTraceString(ex))
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                } finally {
                    // The gate is released in finally, so a failed write does not block all later
                    // flushes.
                    isHistoryBeingAdded.set(false)
                }
            }
        }
    }

}
