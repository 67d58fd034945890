/*
 * Publishes two computed instruments, a countdown to the start and a time to burn, by registering
 * calculations with the NMEA service that both depend on the location sensor. Both calculations
 * call one shared, mutex-guarded recalculation. It runs only when the latest location's timestamp
 * differs from the last one used, and it stores its results in atomic fields. Each calculation
 * then reads its own field and reports NaN when the field holds the Long.MIN_VALUE marker.
 */
package com.fenletix.logbook.feature.startline

import android.content.Context
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.toLatLng
import com.fenletix.android.sensors.data.Sensor
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import javax.inject.Singleton

/**
 * This sensor delivers information related to starting line:
 * - [Instrument.CND] is the count down to the start in seconds
 * - [Instrument.TTB] is the time to burn before heading to the intersection with the starting line
 */
@Singleton
class StartlineSensor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val nmeaService: NmeaService
) {

    private val CND = Instrument.CND.getOrCreateSensor()
    private val TTB = Instrument.TTB.getOrCreateSensor()
    /**
     * Long.MIN_VALUE marks "no value", which the registered calculations turn into NaN.
     */
    private val cnd = AtomicLong(Long.MIN_VALUE)
    private val ttb = AtomicLong(Long.MIN_VALUE)
    /**
     * Timestamp of the last location used, so that two calculations triggered by the same fix
     * compute only once.
     */
    private val locationTimestamp = AtomicLong(0)
    private val mutex = Mutex()

    internal fun register() {
        // Whichever calculation runs first after a new fix does the work, and the other only reads
        // the stored value.
        nmeaService.registerCalc(CND, arrayOf(Sensor.LOC)) {
            calculate()
            val value = cnd.get()
            if (value == Long.MIN_VALUE) Double.NaN else value.toDouble()
        }
        nmeaService.registerCalc(TTB, arrayOf(Sensor.LOC)) {
            calculate()
            val value = ttb.get()
            if (value == Long.MIN_VALUE) Double.NaN else value.toDouble()
        }
    }


    /**
     * The mutex keeps the timestamp check and the result writes together, so concurrent calls
     * cannot both recompute or interleave their writes.
     */
    private suspend fun calculate() = mutex.withLock {
        // Only recalculate when a new location arrived
        val currentLocation = nmeaService.getLast(Sensor.LOC)
            ?.takeUnless { locationTimestamp.get() == it.timestamp }
            ?.also { locationTimestamp.set(it.timestamp) }
            ?.toLatLng()
            ?: return@withLock

        val startline = StartLinePreference.get(context)
        val result = context.calculate(startline, currentLocation)
        // A null result, such as missing start data or no intersection, is stored as the marker so
        // the instrument reads NaN.
        cnd.set(result.countDown ?: Long.MIN_VALUE)
        ttb.set(result.timeToBurn ?: Long.MIN_VALUE)
    }
}
