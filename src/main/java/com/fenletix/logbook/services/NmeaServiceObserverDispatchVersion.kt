/*
 * Routes readings from twenty-six streams to listeners, each paired with the Handler that should
 * run its callbacks. Every dispatcher picks map entries by interface type, so one object that
 * implements several listener interfaces gets calls from every matching stream. The map is shared
 * by all dispatchers and guarded by a read-write lock. Dispatch only ever takes the read lock, so
 * several streams can pick listeners at the same time. Delivery is asynchronous: the emitting
 * thread only posts, and the callback runs whenever the listener's Handler gets to it.
 */
package com.fenletix.logbook.services

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.util.SparseIntArray

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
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

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.concurrent.read

/**
 * Singleton that fans sensor readings out to registered listeners. Each reading kind has its own
 * BehaviorSubject and a sampled stream, and the init block subscribes one dispatcher per stream.
 * The subscriptions are never disposed, so they live as long as this instance.
 */
@Singleton
class NmeaService @Inject constructor(
    @Singleton private val context: Context,
    @Singleton private val locationSensor: LocationSensor,
    @Singleton private val pressureSensor: PressureSensor,
    @Singleton private val relativeHumiditySensor: RelativeHumiditySensor,
    @Singleton private val temperatureSensor: TemperatureSensor
) : Runnable, SharedPreferences.OnSharedPreferenceChangeListener,
    HeadingListener, DepthListener, HumidityListener, LocationListener, LogListener, PressureListener,
    RpmListener, SpeedListener, TemperatureListener, WindListener {

	/**
	 * All twenty-six dispatchers only read listeners, so they can hold the read lock together, and
	 * only a holder of the write lock shuts them out. ReentrantReadWriteLock cannot upgrade a read
	 * lock to a write lock, so a thread that holds the read lock and then asks for the write lock
	 * blocks forever.
	 */
	private val listenersLock = ReentrantReadWriteLock()
	/**
	 * The key is the listener object and the value is the Handler that runs its callbacks. HashMap
	 * matches keys by equals and hashCode, so putting the same listener twice leaves one entry
	 * holding the later Handler. HashMap is not thread safe by itself, and every access in the
	 * dispatchers below happens inside listenersLock.read.
	 */
	private val listeners = HashMap<Any, Handler>()


	/**
	 * Wires every sampled stream to a dispatcher. This runs once, at construction, before any
	 * listener can register. A value pushed earlier is still kept by its BehaviorSubject until the
	 * next sample tick.
	 */
	init {
		// Every dispatcher below follows this shape. It unpacks the pair, builds a callback, takes
		// a snapshot of the matching listeners under the read lock, and posts one callback per
		// listener to that listener's Handler.
		val locationObserver = object : Consumer<Pair<Triple<LatLng, Long, Double>, DataSource>> {
            // This runs on whatever thread the location stream emits on. That thread holds the
            // read lock only while it filters and posts, never while a listener runs.
            override fun accept(pair: Pair<Triple<LatLng, Long, Double>, DataSource>) {
                // The value is the whole Triple, passed to location() unchanged together with the
                // DataSource of this emission.
                val (value, dataSource) = pair
                
                // Kept as a local function so the posted lambda captures only the value and the
                // source, not the whole pair.
                val function = fun(it: LocationListener) {
                    // This call runs on the listener's Handler thread, so a LocationListener that
                    // shares state with other threads must guard that state itself.
                    it.location(value, dataSource)
                }
                
                // Exceptions are caught here because an exception thrown from a Consumer passed to
                // subscribe() makes RxJava dispose the subscription. Without this catch, one
                // failure would stop the stream for good. The failure is recorded to Crashlytics
                // instead.
                try {
                    // filter() builds a new map, so the iteration below works on a snapshot. The
                    // listener callbacks themselves run later on their Handlers, outside this
                    // lock. A listener that is removed after the post still receives the pending
                    // call.
                    listenersLock.read {
                        // The filter walks every registered listener on each emission, so the cost
                        // of one reading grows with the total number of listeners, not only with
                        // the LocationListeners.
                        val index = listeners.filter { it.key is LocationListener }
                        // The cast always succeeds because the filter kept only LocationListener
                        // keys. post() returns false, without throwing, if the Handler's Looper
                        // has quit, so such a listener is silently skipped.
                        index.forEach { it.value.post { function(it.key as LocationListener) } }
                    }
                } catch (e: Exception) {
                    // Only Exception subclasses are caught here, so an Error thrown while
                    // filtering or posting still escapes accept. A listener's own exception is not
                    // caught here either, because location() runs later inside the posted Runnable
                    // on the Handler's thread.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        // The subscription result is discarded, so it is never disposed. It lives as long as this
        // singleton.
        location.subscribe(locationObserver)
		
		// Altitude uses the same listener type as location. A LocationListener receives both, each
		// throttled on its own.
		val altitudeObserver = object : Consumer<Pair<Double, DataSource>> {
            // This dispatches the same way as location but with a bare Double, delivered through
            // altitude() to the same LocationListener entries.
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: LocationListener) {
                    // altitude() runs on the listener's Handler thread, so any UI work it does is
                    // only valid if that Handler belongs to the main Looper.
                    it.altitude(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        // A listener that joins between a location emission and an altitude
                        // emission can receive one without the other, because each dispatcher
                        // takes its own snapshot.
                        val index = listeners.filter { it.key is LocationListener }
                        index.forEach { it.value.post { function(it.key as LocationListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        // subscribe with only an onNext Consumer means an error signal from altitude goes to
        // RxJavaPlugins.onError and ends this subscription. The try block above does not cover
        // that case.
        altitude.subscribe(altitudeObserver)
		
		// The four heading streams below share HeadingListener. Each stream still posts its own
		// callback, so one listener can get up to four posts per second.
		val cogTrueObserver = object : Consumer<Pair<Double, DataSource>> {
            // Each cogTrue emission reaches every HeadingListener through cogTrue(). The matching
            // magnetic value arrives on a separate stream with its own post.
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: HeadingListener) {
                    it.cogTrue(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        // The filter returns a Map<Any, Handler>, which is why the key still needs
                        // the cast below even though only HeadingListener keys remain.
                        val index = listeners.filter { it.key is HeadingListener }
                        // The it inside post is the map entry from forEach. A Runnable lambda has
                        // no parameter of its own, so it.key is the listener and it.value, used
                        // for post, is its Handler.
                        index.forEach { it.value.post { function(it.key as HeadingListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        // Because the Disposable is dropped, a listener stops getting cogTrue only when its entry
        // is no longer in listeners.
        cogTrue.subscribe(cogTrueObserver)
		
		// This has the same shape as cogTrue and delivers through cogMagnetic(). If the two
		// streams emit on different threads, their posts can reach a Handler in either order.
		val cogMagneticObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: HeadingListener) {
                    it.cogMagnetic(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is HeadingListener }
                        index.forEach { it.value.post { function(it.key as HeadingListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        cogMagnetic.subscribe(cogMagneticObserver)
		
		// compassTrue reuses the HeadingListener filter. A HeadingListener that only cares about
		// course still receives compassTrue calls, because selection is by interface, not by
		// method.
		val compassTrueObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: HeadingListener) {
                    it.compassTrue(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is HeadingListener }
                        index.forEach { it.value.post { function(it.key as HeadingListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        compassTrue.subscribe(compassTrueObserver)
		
		// compassMagnetic is the fourth dispatcher that posts to HeadingListener. Each post is a
		// separate message in the Handler's queue, so a busy Handler thread delays all four.
		val compassMagneticObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: HeadingListener) {
                    it.compassMagnetic(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is HeadingListener }
                        index.forEach { it.value.post { function(it.key as HeadingListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        compassMagnetic.subscribe(compassMagneticObserver)
		
		// sog and speed both use SpeedListener. They are separate streams, so their callbacks are
		// not synchronized with each other.
		val sogObserver = object : Consumer<Pair<Double, DataSource>> {
            // This delivers through sog(). With no listeners in the map, the filter returns an
            // empty map and nothing is posted, so an emission with no audience costs one scan and
            // nothing more.
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: SpeedListener) {
                    it.sog(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is SpeedListener }
                        // A listener that implements both SpeedListener and HeadingListener gets
                        // sog() here and the course and compass calls from the heading
                        // dispatchers, all on the same Handler.
                        index.forEach { it.value.post { function(it.key as SpeedListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        sog.subscribe(sogObserver)
		
		// speed() goes to the same SpeedListener entries as sog(). A listener that reads both
		// cannot assume one was updated when the other arrives.
		val speedObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: SpeedListener) {
                    it.speed(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is SpeedListener }
                        index.forEach { it.value.post { function(it.key as SpeedListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        speed.subscribe(speedObserver)
		
		// Trip and total log are dispatched on their own. No ordering between the two is
		// guaranteed.
		val tripLogObserver = object : Consumer<Pair<Double, DataSource>> {
            // Each tripLog emission is delivered through tripLog(), with the Double passed on
            // unchanged and no rounding or unit change here.
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: LogListener) {
                    // A value of 0.0 or NaN is delivered like any other, since nothing here checks
                    // the number.
                    it.tripLog(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is LogListener }
                        index.forEach { it.value.post { function(it.key as LogListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        tripLog.subscribe(tripLogObserver)
		
		// totalLog mirrors tripLog with its own filter pass, so a LogListener entry is picked
		// twice when both streams emit.
		val totalLogObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: LogListener) {
                    it.totalLog(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is LogListener }
                        index.forEach { it.value.post { function(it.key as LogListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        totalLog.subscribe(totalLogObserver)
		
		// The three humidity streams share HumidityListener. Each reaches the listener
		// independently, so the values are not guaranteed to come from the same reading.
		val relativeHumidityObserver = object : Consumer<Pair<Double, DataSource>> {
            // relativeHumidity() is the first of three HumidityListener calls. Each emission
            // filters the map again, so three humidity emissions cost three full scans.
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: HumidityListener) {
                    it.relativeHumidity(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is HumidityListener }
                        index.forEach { it.value.post { function(it.key as HumidityListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        relativeHumidity.subscribe(relativeHumidityObserver)
		
		// This has the same shape but calls absoluteHumidity(). The value is whatever the
		// absoluteHumidity stream emits and is not computed from relative humidity here.
		val absoluteHumidityObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: HumidityListener) {
                    it.absoluteHumidity(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is HumidityListener }
                        index.forEach { it.value.post { function(it.key as HumidityListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        absoluteHumidity.subscribe(absoluteHumidityObserver)
		
		// dewPoint() also goes to HumidityListener entries. No dew point is derived in this
		// dispatcher, which only passes on the emitted Double.
		val dewPointObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: HumidityListener) {
                    it.dewPoint(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is HumidityListener }
                        index.forEach { it.value.post { function(it.key as HumidityListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        dewPoint.subscribe(dewPointObserver)
		
		// This is the only pressure stream. PressureListener entries get one pressure() call per
		// emission, each posted to the entry's own Handler, so two listeners on different Handlers
		// can see it at different times.
		val pressureObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: PressureListener) {
                    it.pressure(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is PressureListener }
                        index.forEach { it.value.post { function(it.key as PressureListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        pressure.subscribe(pressureObserver)
		
		// If a listener's Handler thread is blocked, the posted airTemperature calls queue up
		// behind each other and run once it frees up. Nothing here drops older readings.
		val airTemperatureObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: TemperatureListener) {
                    it.airTemperature(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is TemperatureListener }
                        index.forEach { it.value.post { function(it.key as TemperatureListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        airTemperature.subscribe(airTemperatureObserver)
		
		// waterTemperature() goes to the same TemperatureListener entries. An object in the map
		// that is not a TemperatureListener fails the is check and is skipped before any cast.
		val waterTemperatureObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: TemperatureListener) {
                    it.waterTemperature(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is TemperatureListener }
                        index.forEach { it.value.post { function(it.key as TemperatureListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        waterTemperature.subscribe(waterTemperatureObserver)
		
		// The eight wind dispatchers share WindListener. Each runs on its own one second sample,
		// so at most eight wind callbacks per second are posted per listener.
		val trueWindDirectionTrueObserver = object : Consumer<Pair<Double, DataSource>> {
            // This is the first of the eight WindListener dispatchers. trueWindDirectionTrue()
            // gets the emitted Double and DataSource unchanged.
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: WindListener) {
                    it.trueWindDirectionTrue(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is WindListener }
                        index.forEach { it.value.post { function(it.key as WindListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        trueWindDirectionTrue.subscribe(trueWindDirectionTrueObserver)
		
		// trueWindDirectionMagnetic is a separate stream from trueWindDirectionTrue, and nothing
		// here converts between true and magnetic values.
		val trueWindDirectionMagneticObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: WindListener) {
                    it.trueWindDirectionMagnetic(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is WindListener }
                        index.forEach { it.value.post { function(it.key as WindListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        trueWindDirectionMagnetic.subscribe(trueWindDirectionMagneticObserver)
		
		// trueWindAngle() is passed on without normalising the angle, so any range the listener
		// expects must come from the stream itself.
		val trueWindAngleObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: WindListener) {
                    it.trueWindAngle(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is WindListener }
                        index.forEach { it.value.post { function(it.key as WindListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        trueWindAngle.subscribe(trueWindAngleObserver)
		
		// trueWindSpeed() follows the same path. Each post allocates a Runnable that captures the
		// listener entry and the local function.
		val trueWindSpeedObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: WindListener) {
                    it.trueWindSpeed(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is WindListener }
                        index.forEach { it.value.post { function(it.key as WindListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        trueWindSpeed.subscribe(trueWindSpeedObserver)
		
		// Apparent wind values go through the same filter as the true ones, so a WindListener
		// receives both kinds, marked only by which method is called.
		val apparentWindDirectionTrueObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: WindListener) {
                    it.apparentWindDirectionTrue(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is WindListener }
                        index.forEach { it.value.post { function(it.key as WindListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        apparentWindDirectionTrue.subscribe(apparentWindDirectionTrueObserver)
		
		// apparentWindDirectionMagnetic() mirrors the true-wind magnetic dispatcher above, with
		// its own subscription and its own snapshot.
		val apparentWindDirectionMagneticObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: WindListener) {
                    it.apparentWindDirectionMagnetic(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is WindListener }
                        index.forEach { it.value.post { function(it.key as WindListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        apparentWindDirectionMagnetic.subscribe(apparentWindDirectionMagneticObserver)
		
		// apparentWindAngle() is delivered as emitted. Like every dispatcher here, accept returns
		// without waiting for the listener to run.
		val apparentWindAngleObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: WindListener) {
                    it.apparentWindAngle(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is WindListener }
                        index.forEach { it.value.post { function(it.key as WindListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        apparentWindAngle.subscribe(apparentWindAngleObserver)
		
		// This is the last wind dispatcher. With eight wind streams, a single WindListener entry
		// is matched by eight separate filter passes for each round of wind emissions.
		val apparentWindSpeedObserver = object : Consumer<Pair<Double, DataSource>> {
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: WindListener) {
                    it.apparentWindSpeed(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is WindListener }
                        index.forEach { it.value.post { function(it.key as WindListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        apparentWindSpeed.subscribe(apparentWindSpeedObserver)
		
		// The SparseIntArray is handed over as is. Listeners run on their own Handler threads and
		// may read it while another thread changes it.
		val rpmObserver = object : Consumer<Pair<SparseIntArray, DataSource>> {
            // This delivers through rpm(). The value is a SparseIntArray rather than a Double, so
            // this Consumer's Pair type differs from the others and must match the rpm stream's
            // item type.
            override fun accept(pair: Pair<SparseIntArray, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: RpmListener) {
                    // Every RpmListener is given the same SparseIntArray instance, so a change one
                    // listener makes to it is visible to all the others.
                    it.rpm(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is RpmListener }
                        index.forEach { it.value.post { function(it.key as RpmListener) } }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        rpm.subscribe(rpmObserver)
		
		// Depth is the last stream wired up. Adding a new stream means a subject, a sampled stream
		// and a dispatcher in this same shape.
		val depthObserver = object : Consumer<Pair<Double, DataSource>> {
            // depth() is the only DepthListener call. A depth reading that arrives while no
            // DepthListener is in the map is not kept by this dispatcher for a listener that joins
            // later.
            override fun accept(pair: Pair<Double, DataSource>) {
                val (value, dataSource) = pair
                
                val function = fun(it: DepthListener) {
                    it.depth(value, dataSource)
                }
                
                try {
                    listenersLock.read {
                        val index = listeners.filter { it.key is DepthListener }
                        index.forEach { it.value.post { function(it.key as DepthListener) } }
                    }
                } catch (e: Exception) {
                    // FirebaseCrashlytics.getInstance() is called only on failure, so normal
                    // dispatch never touches Crashlytics.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        // This is the last subscription, and the init block finishes only after all twenty-six
        // subscriptions have been made.
        depth.subscribe(depthObserver)
    }
}
