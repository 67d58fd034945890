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

@Singleton
class NmeaService(private val context: Context) : Runnable,
        SharedPreferences.OnSharedPreferenceChangeListener, HeadingListener, DepthListener,
        HumidityListener, LocationListener, LogListener, PressureListener, RpmListener,
        SpeedListener, TemperatureListener, WindListener {
    companion object {
        private val LOG_TAG = NmeaService::class.simpleName
    }

    //<editor-fold desc="Private fields">
    private var executorService: ExecutorService? = null

    /**
     * Read from preferences on every access, so a change takes effect without restarting the
     * service.
     */
    private val isNmeaEnabled: Boolean get() = NmeaPreferences.Enabled.get(context)

    // Server preference in "host:port" form, null when host is empty or port is not positive
    private val nmeaHostPort: Pair<String, Int>?
        get() = NmeaPreferences.Server.get(context).split(":", limit = 2).takeIf { it.size == 2 }?.let {
            it[0] to (it[1].toIntOrNull() ?: 0)
        }?.takeIf { it.first.isNotEmpty() && it.second > 0 }

    /**
     * Set when the server preferences change.
     */
    private var nmeaServerChanged: Boolean = false

    /**
     * Replayed to new listeners on registration.
     */
    private var isNmeaConnected: Boolean = false

    /**
     * Guards start() so only one executor ever runs this Runnable at a time.
     */
    private val isRunning: AtomicBoolean = AtomicBoolean(false)

    private val locationSensor: LocationSensor = LocationSensor()

    private val relativeHumiditySensor: RelativeHumiditySensor = RelativeHumiditySensor()

    private val pressureSensor: PressureSensor = PressureSensor()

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

    val altitudeSubject: BehaviorSubject<Pair<Double, DataSource>> = BehaviorSubject.create()

    val altitude: Observable<Pair<Double, DataSource>>
        get() = altitudeSubject

    val cogTrueSubject: BehaviorSubject<Pair<Double, DataSource>> = BehaviorSubject.create()

    val cogTrue: Observable<Pair<Double, DataSource>>
        get() = cogTrueSubject

    val cogMagneticSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val cogMagnetic: Observable<Pair<Double, DataSource>>
        get() = cogMagneticSubject

    val compassTrueSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val compassTrue: Observable<Pair<Double, DataSource>>
        get() = compassTrueSubject

    val compassMagneticSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val compassMagnetic: Observable<Pair<Double, DataSource>>
        get() = compassMagneticSubject

    val sogSubject: BehaviorSubject<Pair<Double, DataSource>> = BehaviorSubject.create()

    val sog: Observable<Pair<Double, DataSource>>
        get() = sogSubject

    val speedSubject: BehaviorSubject<Pair<Double, DataSource>> = BehaviorSubject.create()

    val speed: Observable<Pair<Double, DataSource>>
        get() = speedSubject

    val tripLogSubject: BehaviorSubject<Pair<Double, DataSource>> = BehaviorSubject.create()

    val tripLog: Observable<Pair<Double, DataSource>>
        get() = tripLogSubject

    val totalLogSubject: BehaviorSubject<Pair<Double, DataSource>> = BehaviorSubject.create()

    val totalLog: Observable<Pair<Double, DataSource>>
        get() = totalLogSubject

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

    val airTemperatureSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val airTemperature: Observable<Pair<Double, DataSource>>
        get() = airTemperatureSubject

    val waterTemperatureSubject: BehaviorSubject<Pair<Double, DataSource>> =
            BehaviorSubject.create()

    val waterTemperature: Observable<Pair<Double, DataSource>>
        get() = waterTemperatureSubject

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

    val rpm: Observable<Pair<SparseIntArray, DataSource>>
        get() = rpmSubject

    val depthSubject: BehaviorSubject<Pair<Double, DataSource>> = BehaviorSubject.create()

    val depth: Observable<Pair<Double, DataSource>>
        get() = depthSubject
    //</editor-fold>

    //<editor-fold desc="Listeners">
    private val listenersLock: ReentrantReadWriteLock = ReentrantReadWriteLock()

    /**
     * Each listener maps to the Handler it is notified on; access goes through listenersLock.
     */
    private val listeners: MutableMap<Any, Handler> = mutableMapOf()

    fun registerListener(listener: Any, handler: Handler) {
        // Last values are replayed before the listener is stored, so the new listener gets current
        // readings at once instead of waiting for the next update.
        triggerLastValues(handler, listener)
        start()

        // Registering the same listener again keeps its first handler; the read check avoids
        // taking the write lock in the common repeat case.
        if (!listenersLock.read { listeners.containsKey(listener) }) {
            listenersLock.write {
                listeners[listener] = handler
            }
        }

        // A listener added after the connection came up would otherwise never learn it is
        // connected, since the change event has already fired.
        if (isNmeaConnected) {
            trigger<NmeaConnectionListener> { it.onNmeaConnectionChanged(true) }
        }

        // Start only the sensors the listener needs
        if (listener is LocationListener) {
            // The two numbers are passed straight to the sensor; location uses a slower first
            // interval (5,000,000) than the other sensors (1,000,000).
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

    fun unregisterListener(listener: Any) {
        // Removal and the empty check share one write lock, so a concurrent registration cannot
        // slip in between them.
        listenersLock.write {
            listeners.remove(listener)
            // The last listener leaving stops the service; unregistering an unknown listener while
            // the map is empty also calls stop().
            if (listeners.isEmpty()) {
                stop()
            }
        }
    }

    /**
     * Inline so callers can use non-local returns from body; the listener is always unregistered,
     * even when body throws.
     */
    inline fun use(listener: Any, handler: Handler, body: () -> Unit) {
        try {
            registerListener(listener, handler)
            body()
        } catch (e: Exception) {
            // Exceptions from registration or body are recorded, not rethrown, so callers never
            // see them.
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            unregisterListener(listener)
        }
    }
    //</editor-fold>

    //<editor-fold desc="TCP connection">
    private fun start() {
        // Nothing starts unless the app-wide switch, the NMEA preference and a usable host:port
        // all hold, so a bad server string keeps the executor idle instead of failing later.
        if (LogbookApplication.nmeaServiceEnabled && isNmeaEnabled && nmeaHostPort != null)
            // compareAndSet makes start() idempotent: repeated registrations and preference
            // changes never create a second executor or register the preference listener twice.
            if (isRunning.compareAndSet(false, true)) {
                PreferenceManager.getDefaultSharedPreferences(context)
                        .registerOnSharedPreferenceChangeListener(this)
                // A single thread keeps the connection loop sequential; it is created per start,
                // so each run gets a fresh executor.
                executorService = Executors.newSingleThreadExecutor()
                executorService?.execute(this)
            }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the enabled flag and the server address matter here; any other preference key is
        // ignored.
        if (key == context.getString(R.string.preferences_nmea_server_enabled_key)
                || key == context.getString(R.string.preferences_nmea_server_key)) {
            start()
            // The flag is raised after start() so a running loop sees the new server, while a
            // stopped service is started first.
            nmeaServerChanged = true
        }
    }
    //</editor-fold>

}
