package com.fenletix.logbook.services

import android.content.SharedPreferences
import android.util.SparseIntArray
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.DepthListener
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.HeadingListener
import com.fenletix.android.commons.api.HumidityListener
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.LogListener
import com.fenletix.android.commons.api.PressureListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.api.RpmListener
import com.fenletix.android.commons.api.SpeedListener
import com.fenletix.android.commons.api.TemperatureListener
import com.fenletix.android.commons.api.TemperatureReference
import com.fenletix.android.commons.api.Wind
import com.fenletix.android.commons.api.WindListener
import com.fenletix.android.commons.units.UnitInterface
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import javax.inject.Singleton

/**
 * Single shared instance, so nmeaTimes and the subjects hold one state for the whole app. All
 * listener callbacks funnel into contribute.
 */
@Singleton
class NmeaService : Runnable, SharedPreferences.OnSharedPreferenceChangeListener, HeadingListener, DepthListener,
                    HumidityListener, LocationListener, LogListener, PressureListener, RpmListener, SpeedListener,
                    TemperatureListener, WindListener {

    /**
     * When false, every source passes through contribute regardless of NMEA timestamps.
     */
    private var isNmeaConnected: Boolean = false

    // Last time a value with the given name arrived from NMEA [ms since epoch]
    private val nmeaTimes: MutableMap<String, Long> = mutableMapOf()

    /**
     * BehaviorSubject replays the latest pair to each new subscriber, so late subscribers get the
     * current reading and its source at once. Nothing is replayed before the first value arrives.
     */
    private val locationSubject: BehaviorSubject<Pair<Triple<LatLng, Long, Double?>, DataSource>> =
        BehaviorSubject.create()  // location, time [ms since epoch], accuracy

    private val altitudeSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // altitude

    // Bearings
    private val cogTrueSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // COG True
    private val compassTrueSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // Compass True
    private val compassMagneticSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // Compass Magnetic

    // Speed & Distance
    private val sogSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // SOG
    private val speedSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // Speed through water
    private val tripLogSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // Trip Log
    private val totalLogSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // Total Log

    // Weather & Conditions
    private val relativeHumiditySubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // Relative Humidity
    private val absoluteHumiditySubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // Absolute Humidity
    private val dewPointSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // Dew Point
    private val pressureSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // Pressure

    // Temperatures
    private val airTemperatureSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // Temperature in the air
    private val waterTemperatureSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // Temperature in the water

    // Wind
    private val trueWindDirectionTrueSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // True Wind Direction to True
    private val trueWindDirectionMagneticSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // True Wind Direction to Magnetic
    private val trueWindAngleSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // True Wind Angle
    private val trueWindSpeedSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // True Wind Speed
    private val apparentWindDirectionTrueSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // Apparent Wind Direction to True
    private val apparentWindDirectionMagneticSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // Apparent Wind Direction to Magnetic
    private val apparentWindAngleSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // Apparent Wind Angle
    private val apparentWindSpeedSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // Apparent Wind Speed

    // Engine & Other machines
    private val rpmSubject: BehaviorSubject<Pair<SparseIntArray, DataSource>> =
        BehaviorSubject.create()  // RPM per engine
    private val depthSubject: BehaviorSubject<Pair<Double, DataSource>> =
        BehaviorSubject.create()  // Depth


    /**
     * Time is in ms since epoch, and accuracy may be null when the source gives none.
     */
    override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) =
        contribute("location", Triple(location, time, accuracy), dataSource, locationSubject)

    override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) =
        contribute("alt", altitude, dataSource, altitudeSubject)

    override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) =
        contribute(
            "heading-${to}-${reference}",
            heading,
            dataSource,
            when (reference) {
                // Magnetic heading goes to compassMagneticSubject for both POSITIONING and WATER.
                // True heading splits into COG and compass.
                Reference.POSITIONING -> when (to) {
                    Heading.TRUE -> cogTrueSubject
                    Heading.MAGNETIC -> compassMagneticSubject
                }
                Reference.WATER -> when (to) {
                    Heading.TRUE -> compassTrueSubject
                    Heading.MAGNETIC -> compassMagneticSubject
                }
            }
        )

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

    override fun onPressureChanged(pressure: Double, dataSource: DataSource) =
        contribute("pressure", pressure, dataSource, pressureSubject)

    override fun onTemperatureChanged(temperature: Double, reference: TemperatureReference, dataSource: DataSource) =
        contribute("temperature-$reference", temperature, dataSource, when (reference) {
            TemperatureReference.AIR -> airTemperatureSubject
            TemperatureReference.WATER -> waterTemperatureSubject
        })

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

    /**
     * The SparseIntArray is emitted as the same instance that was received. All engines share the
     * single "rpm" timestamp.
     */
    override fun onRpmChanged(enginesRpm: SparseIntArray, dataSource: DataSource) =
        contribute("rpm", enginesRpm, dataSource, rpmSubject)

    override fun onDepthChanged(depth: Double, dataSource: DataSource) =
        contribute("depth", depth, dataSource, depthSubject)



    /**
     * NaN is treated as "no value": the consumer is not called and null is returned. Any other
     * double, including infinities, is forwarded unchanged.
     */
    private fun Double.forwardTo(consumer: (Double) -> Unit): Double? {
        val value = if (this.isNaN()) null else this
        value?.let { consumer(it) }
        return value?.let { it }
    }

    /**
     * Converts from the given units to primaryUnit before forwarding. For example, if the primary
     * unit is a different unit of the same kind, the consumer receives the converted number, not
     * the raw one. NaN yields null and no call.
     */
    private inline fun <reified U : UnitInterface<U>> Double.forwardTo(units: U, primaryUnit: U, consumer: (Double) -> Unit): Double? {
        val value = if (this.isNaN()) null else this
        val primary = value?.let { units.convertTo(primaryUnit, it) }
        primary?.let { consumer(it) }
        return primary
    }

    /**
     * Used when the incoming unit type differs from the primary unit type. unitsMap pairs each
     * incoming unit with its counterpart in the primary type.
     */
    private inline fun <reified U, reified PU : UnitInterface<PU>> Double.forwardTo(units: U, primaryUnits: PU, consumer: (Double) -> Unit, vararg unitsMap: Pair<U, PU>): Double? {
        val value = if (this.isNaN()) null else this
        // If units has no entry in unitsMap, the result is null and the consumer is not called,
        // even for a valid number. A duplicate key in unitsMap keeps its last pair.
        val primary = value?.let { unitsMap.toMap()[units]?.convertTo(primaryUnits, it) }
        primary?.let { consumer(it) }
        return primary
    }

    // While NMEA is connected, other sources only get through when NMEA has not sent the same value for a minute
    private fun <D> contribute(name: String, value: D, dataSource: DataSource, subject: Subject<Pair<D, DataSource>>) {
        // NMEA values always pass. Other sources pass while NMEA is disconnected, or when NMEA
        // last sent this name more than 60 s ago. A name NMEA never sent counts as time 0, so it
        // is always stale and the value passes.
        if (dataSource == DataSource.NMEA || !isNmeaConnected
                || System.currentTimeMillis() - (nmeaTimes[name] ?: 0L) > 60000L) {
            subject.onNext(value to dataSource)
        }

        // The NMEA timestamp is stored only after the emit, and only for NMEA input. Values from
        // other sources never reset the one-minute window, and an empty name is never recorded.
        if (dataSource == DataSource.NMEA && name != "") {
            nmeaTimes[name] = System.currentTimeMillis()
        }
    }
}
