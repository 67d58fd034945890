/*
 * Gathers boat readings for the rest of the app and republishes each kind on its own
 * BehaviorSubject, paired with the DataSource it came from. It also owns four sensor objects that
 * it creates itself. Every reading has a public subject that producers push into and an Observable
 * getter that returns that same object, so readers and writers share one stream per quantity.
 * Because BehaviorSubject keeps the last value, a late subscriber gets the most recent reading at
 * once instead of waiting for the next one. Every subject is created empty, so before the first
 * push a subscriber gets nothing.
 */
package com.fenletix.logbook.services

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.util.SparseIntArray
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.api.DataSource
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
import com.fenletix.logbook.LogbookApplication
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.nmea.NmeaPreferences
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Singleton
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Needs a Context at construction. The javax.inject Singleton annotation asks the injector for one
 * shared instance, so all readers subscribe to the same subjects.
 */
@Singleton
class NmeaService(private val context: Context) : Runnable,
        SharedPreferences.OnSharedPreferenceChangeListener, HeadingListener, DepthListener,
        HumidityListener, LocationListener, LogListener, PressureListener, RpmListener,
        SpeedListener, TemperatureListener, WindListener {
    companion object {
        /**
         * Evaluates to the class's simple name from the class reference; KClass.simpleName is
         * typed String?, so this value is nullable.
         */
        private val LOG_TAG = NmeaService::class.simpleName
    }

    //<editor-fold desc="Private fields">
    private val locationSensor: LocationSensor = LocationSensor()

    /**
     * Each service instance builds its own sensor objects here rather than receiving them, so two
     * NmeaService instances would hold separate sensors.
     */
    private val relativeHumiditySensor: RelativeHumiditySensor = RelativeHumiditySensor()

    private val pressureSensor: PressureSensor = PressureSensor()

    /**
     * Same ownership as the other sensors: one TemperatureSensor per service, fixed at
     * construction because the field is a val.
     */
    private val temperatureSensor: TemperatureSensor = TemperatureSensor()
    //</editor-fold>

    //<editor-fold desc="Public subjects and flows">
    val locationSubject: BehaviorSubject<Pair<Triple<LatLng, Long, Double>, DataSource>> =
            BehaviorSubject.create()

    /**
     * Exposed as Observable so consumers can subscribe but cannot push values.
     */
    val location: Observable<Pair<Triple<LatLng, Long, Double>, DataSource>>
        get() = locationSubject

    /**
     * Created with no seed value, so a subscriber to altitude gets nothing until the first push.
     * After a push of (12.0, some source), every later subscriber immediately receives (12.0, that
     * source).
     */
    val altitudeSubject: BehaviorSubject<Pair<Double, DataSource>> = BehaviorSubject.create()

    val altitude: Observable<Pair<Double, DataSource>>
        get() = altitudeSubject

    /**
     * The true and magnetic cog readings live in separate subjects, so a consumer picks the
     * reference by which stream it subscribes to; a push to one never appears on the other.
     */
    val cogTrueSubject: BehaviorSubject<Pair<Double, DataSource>> = BehaviorSubject.create()

    val cogTrue: Observable<Pair<Double, DataSource>>
        get() = cogTrueSubject

    val cogMagneticSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val cogMagnetic: Observable<Pair<Double, DataSource>>
        get() = cogMagneticSubject

    /**
     * Compass values follow the same split by reference as the cog pair above.
     */
    val compassTrueSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val compassTrue: Observable<Pair<Double, DataSource>>
        get() = compassTrueSubject

    val compassMagneticSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val compassMagnetic: Observable<Pair<Double, DataSource>>
        get() = compassMagneticSubject

    /**
     * sog and speed are separate subjects, so one value never feeds both; a consumer wanting
     * either must subscribe to that stream.
     */
    val sogSubject: BehaviorSubject<Pair<Double, DataSource>> = BehaviorSubject.create()

    val sog: Observable<Pair<Double, DataSource>>
        get() = sogSubject

    val speedSubject: BehaviorSubject<Pair<Double, DataSource>> = BehaviorSubject.create()

    val speed: Observable<Pair<Double, DataSource>>
        get() = speedSubject

    /**
     * tripLog and totalLog each keep only their own latest value, so a late subscriber to one gets
     * that single reading, not a history.
     */
    val tripLogSubject: BehaviorSubject<Pair<Double, DataSource>> = BehaviorSubject.create()

    val tripLog: Observable<Pair<Double, DataSource>>
        get() = tripLogSubject

    val totalLogSubject: BehaviorSubject<Pair<Double, DataSource>> = BehaviorSubject.create()

    val totalLog: Observable<Pair<Double, DataSource>>
        get() = totalLogSubject

    /**
     * The two humidity kinds and the dew point are separate streams; nothing in this class derives
     * one from another.
     */
    val relativeHumiditySubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val relativeHumidity: Observable<Pair<Double, DataSource>>
        get() = relativeHumiditySubject

    val absoluteHumiditySubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val absoluteHumidity: Observable<Pair<Double, DataSource>>
        get() = absoluteHumiditySubject

    val dewPointSubject: BehaviorSubject<Pair<Double, DataSource>> = BehaviorSubject.create()

    val dewPoint: Observable<Pair<Double, DataSource>>
        get() = dewPointSubject

    val pressureSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val pressure: Observable<Pair<Double, DataSource>>
        get() = pressureSubject

    /**
     * Air and water temperature are split into two subjects, so a reading must be pushed to the
     * one that matches where it was measured.
     */
    val airTemperatureSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val airTemperature: Observable<Pair<Double, DataSource>>
        get() = airTemperatureSubject

    val waterTemperatureSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val waterTemperature: Observable<Pair<Double, DataSource>>
        get() = waterTemperatureSubject

    /**
     * Wind is split into true and apparent groups, each with a true and a magnetic direction
     * subject plus separate angle and speed subjects, giving eight streams in all.
     */
    val trueWindDirectionTrueSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val trueWindDirectionTrue: Observable<Pair<Double, DataSource>>
        get() = trueWindDirectionTrueSubject

    val trueWindDirectionMagneticSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val trueWindDirectionMagnetic: Observable<Pair<Double, DataSource>>
        get() = trueWindDirectionMagneticSubject

    val trueWindAngleSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val trueWindAngle: Observable<Pair<Double, DataSource>>
        get() = trueWindAngleSubject

    val trueWindSpeedSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val trueWindSpeed: Observable<Pair<Double, DataSource>>
        get() = trueWindSpeedSubject

    /**
     * The apparent-wind subjects mirror the four true-wind subjects one for one.
     */
    val apparentWindDirectionTrueSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val apparentWindDirectionTrue: Observable<Pair<Double, DataSource>>
        get() = apparentWindDirectionTrueSubject

    val apparentWindDirectionMagneticSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val apparentWindDirectionMagnetic: Observable<Pair<Double, DataSource>>
        get() = apparentWindDirectionMagneticSubject

    val apparentWindAngleSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val apparentWindAngle: Observable<Pair<Double, DataSource>>
        get() = apparentWindAngleSubject

    val apparentWindSpeedSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val apparentWindSpeed: Observable<Pair<Double, DataSource>>
        get() = apparentWindSpeedSubject

    /**
     * Keys and values come from the RpmListener callbacks.
     */
    val rpmSubject: BehaviorSubject<Pair<SparseIntArray, DataSource>> = BehaviorSubject.create()

    /**
     * Emits the same pair object that was pushed to rpmSubject, including the same SparseIntArray
     * reference.
     */
    val rpm: Observable<Pair<SparseIntArray, DataSource>>
        get() = rpmSubject

    val depthSubject: BehaviorSubject<Pair<Double, DataSource>> = BehaviorSubject.create()

    val depth: Observable<Pair<Double, DataSource>>
        get() = depthSubject
    //</editor-fold>

}
