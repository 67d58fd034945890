package com.fenletix.logbook.services

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.util.SparseIntArray
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.DepthListener
import com.fenletix.android.commons.api.HeadingListener
import com.fenletix.android.commons.api.HumidityListener
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.LogListener
import com.fenletix.android.commons.api.PressureListener
import com.fenletix.android.commons.api.RpmListener
import com.fenletix.android.commons.api.SpeedListener
import com.fenletix.android.commons.api.TemperatureListener
import com.fenletix.android.commons.api.WindListener
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.android.commons.sensors.PressureSensor
import com.fenletix.android.commons.sensors.RelativeHumiditySensor
import com.fenletix.android.commons.sensors.TemperatureSensor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Singleton

/**
 * One singleton instance takes callbacks for every kind of reading through the listener
 * interfaces, and runs as a Runnable, so its state can be reached from more than one thread.
 */
@Singleton
class NmeaService : Runnable,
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

    /**
     * Shared constants. DATA_UPDATE_INTERVAL is a fixed 1000 and cannot be changed per instance.
     */
    companion object {
        private val LOG_TAG = NmeaService::class.simpleName

        const val DATA_UPDATE_INTERVAL = 1000L
    }

    private var isNmeaConnected = false
    private var nmeaServerChanged = false
    /**
     * The lateinit fields below must be set before first use. Reading one earlier throws
     * UninitializedPropertyAccessException rather than yielding null.
     */
    private lateinit var context: Context
    private lateinit var locationSensor: LocationSensor
    private lateinit var pressureSensor: PressureSensor
    private lateinit var relativeHumiditySensor: RelativeHumiditySensor
    private lateinit var temperatureSensor: TemperatureSensor

    private lateinit var executorService: ExecutorService
    /**
     * AtomicBoolean lets different threads read and flip the running flag without taking a lock.
     */
    private lateinit var isRunning: AtomicBoolean
    private lateinit var nmeaTimes: Map<String, Long>

    /**
     * Each reading is paired with the DataSource it came from, so consumers can tell the origins
     * of one value apart. A BehaviorSubject replays its latest item to new subscribers. A late
     * subscriber gets the current value at once instead of waiting for the next update.
     */
    private lateinit var locationSubject: BehaviorSubject<Pair<Triple<LatLng, Long, Double>, DataSource>>
    /**
     * A read-only Observable view of locationSubject. Consumers that hold only this view cannot
     * push values into the subject.
     */
    private lateinit var location: Observable<Pair<Triple<LatLng, Long, Double>, DataSource>>

    private lateinit var altitudeSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var altitude: Observable<Pair<Double, DataSource>>

    private lateinit var cogTrueSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var cogTrue: Observable<Pair<Double, DataSource>>

    private lateinit var cogMagneticSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var cogMagnetic: Observable<Pair<Double, DataSource>>

    private lateinit var compassTrueSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var compassTrue: Observable<Pair<Double, DataSource>>

    private lateinit var compassMagneticSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var compassMagnetic: Observable<Pair<Double, DataSource>>

    private lateinit var sogSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var sog: Observable<Pair<Double, DataSource>>

    private lateinit var speedSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var speed: Observable<Pair<Double, DataSource>>

    private lateinit var tripLogSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var tripLog: Observable<Pair<Double, DataSource>>

    private lateinit var totalLogSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var totalLog: Observable<Pair<Double, DataSource>>

    private lateinit var relativeHumiditySubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var relativeHumidity: Observable<Pair<Double, DataSource>>

    private lateinit var absoluteHumiditySubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var absoluteHumidity: Observable<Pair<Double, DataSource>>

    private lateinit var dewPointSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var dewPoint: Observable<Pair<Double, DataSource>>

    private lateinit var pressureSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var pressure: Observable<Pair<Double, DataSource>>

    private lateinit var airTemperatureSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var airTemperature: Observable<Pair<Double, DataSource>>

    private lateinit var waterTemperatureSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var waterTemperature: Observable<Pair<Double, DataSource>>

    private lateinit var trueWindDirectionTrueSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var trueWindDirectionTrue: Observable<Pair<Double, DataSource>>

    private lateinit var trueWindDirectionMagneticSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var trueWindDirectionMagnetic: Observable<Pair<Double, DataSource>>

    private lateinit var trueWindAngleSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var trueWindAngle: Observable<Pair<Double, DataSource>>

    private lateinit var trueWindSpeedSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var trueWindSpeed: Observable<Pair<Double, DataSource>>

    private lateinit var apparentWindDirectionTrueSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var apparentWindDirectionTrue: Observable<Pair<Double, DataSource>>

    private lateinit var apparentWindDirectionMagneticSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var apparentWindDirectionMagnetic: Observable<Pair<Double, DataSource>>

    private lateinit var apparentWindAngleSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var apparentWindAngle: Observable<Pair<Double, DataSource>>

    private lateinit var apparentWindSpeedSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var apparentWindSpeed: Observable<Pair<Double, DataSource>>

    /**
     * SparseIntArray is mutable. Any instance emitted here is shared by reference with every
     * subscriber, so changing it after emission changes what they already hold.
     */
    private lateinit var rpmSubject: BehaviorSubject<Pair<SparseIntArray, DataSource>>
    private lateinit var rpm: Observable<Pair<SparseIntArray, DataSource>>

    private lateinit var depthSubject: BehaviorSubject<Pair<Double, DataSource>>
    private lateinit var depth: Observable<Pair<Double, DataSource>>

    /**
     * A read/write lock lets many readers in at once while writers get exclusive access.
     */
    private lateinit var listenersLock: ReentrantReadWriteLock
    /**
     * Each listener key maps to a Handler. Keys are typed Any, so lookups rely on the key objects'
     * own equals and hashCode.
     */
    private lateinit var listeners: Map<Any, Handler>

    //region Engines RPM
    private lateinit var enginesRpm: SparseIntArray

}
