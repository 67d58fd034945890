/*
 * Delivers sensor readings, raw NMEA sentence maps and connection state to listener objects by
 * turning RxJava observables into coroutine flows. register checks which listener interfaces an
 * object implements, narrows the composed sensor stream to the matching sensors, picks readings
 * with selectBy, and launches one flow job per stream. Those jobs are kept per listener in jobs
 * until unregister cancels them. Each emission moves to the computation scheduler, is buffered,
 * and goes through trigger to the callback for its sensor. The true-wind flag is shared state: its
 * own observable writes it, and every sensor emission reads it.
 */
package com.fenletix.android.sensors.nmea

import android.util.Log
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.selectBy
import com.fenletix.android.sensors.toLocation
import com.fenletix.android.sensors.toSparseIntArray
import com.fenletix.android.sensors.api.DepthListener
import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.HeadingListener
import com.fenletix.android.sensors.api.HumidityListener
import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.api.LogListener
import com.fenletix.android.sensors.api.NmeaConnectionListener
import com.fenletix.android.sensors.api.NmeaSentenceListener
import com.fenletix.android.sensors.api.PressureListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.api.RpmListener
import com.fenletix.android.sensors.api.SensorListener
import com.fenletix.android.sensors.api.SpeedListener
import com.fenletix.android.sensors.api.TemperatureListener
import com.fenletix.android.sensors.api.TemperatureReference
import com.fenletix.android.sensors.api.Wind
import com.fenletix.android.sensors.api.WindListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.data.SensorData
import com.fenletix.android.support.noop
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.asFlow
import net.sf.marineapi.nmea.sentence.Sentence

/**
 * The first three observables are subscribed once per registered listener.
 * ignoreNmeaTrueWindObservable is only subscribed once, in init, to keep ignoreNmeaTrueWind
 * current.
 */
internal class NmeaObservable(private val connection: Observable<Boolean>,
							  private val sentences: Observable<Map<String, Sentence>>,
							  private val composedSensors: Observable<Collection<SensorData>>,
							  ignoreNmeaTrueWindObservable: Observable<Boolean>) {
	companion object {
		/**
		 * Tag used when logging errors caught from any of the listener flows.
		 */
		internal val LOG_TAG = NmeaObservable::class.simpleName
		// Listener type interested in each sensor
		private val mapping = listOf(
				Sensor.AH to HumidityListener::class,
				Sensor.AIR to TemperatureListener::class,
				Sensor.ALT to LocationListener::class,
				Sensor.AWA to WindListener::class,
				Sensor.AWD_TRUE to WindListener::class,
				Sensor.AWD_MAGNETIC to WindListener::class,
				Sensor.AWS to WindListener::class,
				Sensor.BAR to PressureListener::class,
				Sensor.COG_TRUE to HeadingListener::class,
				Sensor.COG_MAGNETIC to HeadingListener::class,
				Sensor.HDG_TRUE to HeadingListener::class,
				Sensor.HDG_MAGNETIC to HeadingListener::class,
				Sensor.DPT to DepthListener::class,
				Sensor.DP to HumidityListener::class,
				Sensor.LOC to LocationListener::class,
				Sensor.LOC_FULL to LocationListener::class,
				Sensor.LOG_TRIP to LogListener::class,
				Sensor.LOG_TOTAL to LogListener::class,
				Sensor.RH to HumidityListener::class,
				Sensor.RPM to RpmListener::class,
				Sensor.SOG to SpeedListener::class,
				Sensor.STW to SpeedListener::class,
				Sensor.TWA to WindListener::class,
				Sensor.TWD_TRUE to WindListener::class,
				Sensor.TWD_MAGNETIC to WindListener::class,
				Sensor.TWS to WindListener::class,
				Sensor.SST to TemperatureListener::class
		)
	}

	/**
	 * Holds the latest value from ignoreNmeaTrueWindObservable. It is read inside the sensor
	 * pipeline on each composedSensors emission, so a change affects the next selection without
	 * re-registering.
	 */
	internal var ignoreNmeaTrueWind = false

	/**
	 * Jobs are keyed by the listener object itself, with up to three jobs per listener for
	 * sensors, sentences and connection state. Registering the same listener again appends jobs to
	 * its existing list rather than replacing them.
	 */
	private val jobs: MutableMap<Any, MutableList<Job>> = mutableMapOf()

	init {
		ignoreNmeaTrueWindObservable.subscribe { ignoreNmeaTrueWind = it }
	}

	/**
	 * select is passed through to selectBy for every emission of this listener's sensor stream.
	 */
	internal fun register(listener: Any, select: NmeaService.Select = NmeaService.Select.SENSOR_PRIORITY) {
		val jobList = jobs.getOrPut(listener) { mutableListOf() }
		// null means no filtering, so a SensorListener receives every sensor. Otherwise the
		// mapping table gives every sensor whose listener type this object implements. For
		// example, an object that is both a WindListener and a SpeedListener gets AWA, AWD_*, AWS,
		// TWA, TWD_*, TWS, SOG and STW. An object implementing none of them gets an empty list:
		// its job still runs but delivers nothing.
		val sensors = if (listener is SensorListener) null
		else mapping.mapNotNull { (sensor, type) -> sensor.takeIf { type.isInstance(listener) } }

		// The sensor job is always launched, whatever the listener type. The filter runs before
		// selectBy, so selection only sees this listener's sensors.
		composedSensors
				.map { data -> if (sensors == null) data.toList() else data.filter { it.sensor in sensors } }
				.map { data -> data.selectBy(select, ignoreNmeaTrueWind) }
				// The observer starts receiving on a new thread
				.observeOn(Schedulers.computation())
				.toFlowable(BackpressureStrategy.BUFFER)
				.asFlow()
				.cancellable()
				.onEach { list ->
					list.forEach { (sensor, values, _, source) ->
						values.firstOrNull()?.let { listener.trigger(sensor, it, values, source) }
						// This runs once per entry, even when values is empty and the typed
						// callback above was skipped. A SensorListener thus gets every selected
						// reading, and it also gets typed callbacks for any typed listener
						// interfaces it implements.
						listener.trigger<SensorListener> { onSensorChanged(sensor, values, source) }
					}
				}
				.catch { e -> Log.e(LOG_TAG, e.message, e) }
				.launchIn(CoroutineScope(Dispatchers.Default))
				.apply { jobList.add(this) }
		// Sentence maps are forwarded unfiltered, only to listeners implementing
		// NmeaSentenceListener.
		if (listener is NmeaSentenceListener) {
			sentences
					// The observer starts receiving on a new thread
					.observeOn(Schedulers.computation())
					.toFlowable(BackpressureStrategy.BUFFER)
					.asFlow()
					.cancellable()
					.onEach { map ->
						listener.trigger<NmeaSentenceListener> { onNmeaSentences(map) }
					}
					.catch { e -> Log.e(LOG_TAG, e.message, e) }
					.launchIn(CoroutineScope(Dispatchers.Default))
					.apply { jobList.add(this) }
		}
		// Connection state flags are forwarded as emitted, only to NmeaConnectionListener
		// implementations.
		if (listener is NmeaConnectionListener) {
			connection
					// The observer starts receiving on a new thread
					.observeOn(Schedulers.computation())
					.toFlowable(BackpressureStrategy.BUFFER)
					.asFlow()
					.cancellable()
					.onEach { connected ->
						listener.trigger<NmeaConnectionListener> { onNmeaConnectionStateChanged(connected) }
					}
					.catch { e -> Log.e(LOG_TAG, e.message, e) }
					.launchIn(CoroutineScope(Dispatchers.Default))
					.apply { jobList.add(this) }
		}
	}

	internal fun unregister(listener: Any): Boolean {
		// Cancelling stops each flow, which also ends its underlying subscription. An unknown
		// listener is a no-op.
		jobs.remove(listener)?.forEach { it.cancel() }
		// Returns true when this call left no listeners registered.
		return jobs.isEmpty()
	}

	/**
	 * True while at least one listener still has jobs stored, even if those jobs have already
	 * failed.
	 */
	internal fun hasRegisteredListeners() = jobs.isNotEmpty()

	/**
	 * Routes one sensor reading to the typed callback for that sensor. value is the first element
	 * of values; LOC, LOC_FULL and RPM read the whole array instead. Sensors without a branch are
	 * ignored.
	 */
	private suspend fun Any.trigger(sensor: Sensor, value: Double, values: DoubleArray, source: DataSource) {
		when (sensor) {
			Sensor.AH ->
				trigger<HumidityListener> { onAbsoluteHumidityChange(value, source) }
			Sensor.AIR ->
				trigger<TemperatureListener> { onTemperatureChanged(value, TemperatureReference.AIR, source) }
			Sensor.ALT ->
				trigger<LocationListener> { onAltitudeChanged(value, source) }
			Sensor.AWA ->
				trigger<WindListener> { onWindAngleChanged(value, Wind.APPARENT, source) }
			Sensor.AWD_TRUE ->
				trigger<WindListener> { onWindDirectionChanged(value, Heading.TRUE, Wind.APPARENT, source) }
			Sensor.AWD_MAGNETIC ->
				trigger<WindListener> { onWindDirectionChanged(value, Heading.MAGNETIC, Wind.APPARENT, source) }
			Sensor.AWS -> {
				trigger<WindListener> { onWindSpeedChanged(value, Wind.APPARENT, source) }
			}
			Sensor.BAR ->
				trigger<PressureListener> { onPressureChanged(value, source) }
			Sensor.COG_TRUE ->
				trigger<HeadingListener> { onHeadingChanged(value, Heading.TRUE, Reference.POSITIONING, source) }
			Sensor.COG_MAGNETIC ->
				trigger<HeadingListener> { onHeadingChanged(value, Heading.MAGNETIC, Reference.POSITIONING, source) }
			Sensor.HDG_TRUE ->
				trigger<HeadingListener> { onHeadingChanged(value, Heading.TRUE, Reference.WATER, source) }
			Sensor.HDG_MAGNETIC ->
				trigger<HeadingListener> { onHeadingChanged(value, Heading.MAGNETIC, Reference.WATER, source) }
			Sensor.DPT ->
				trigger<DepthListener> { onDepthChanged(value, source) }
			Sensor.DP ->
				trigger<HumidityListener> { onDewPointChange(value, source) }
			// If toLocation yields nothing, no callback fires. A missing time is reported as 0L.
			Sensor.LOC ->
				trigger<LocationListener> { values.toLocation()?.let { (location, altitude, time) -> onLocationChanged(location, time ?: 0L, altitude, source) } }
			// Elements 4 and 5 are passed as the last two arguments only when present and finite.
			// For example, a value of 3.2 at index 4 and NaN at index 5 gives 3.2 and null. A
			// shorter array gives null for both.
			Sensor.LOC_FULL ->
				trigger<LocationListener> { values.toLocation()?.let { (location, altitude, time) -> onLocationChanged(location, time ?: 0L, altitude, values.getOrNull(4)?.takeIf { v -> !v.isInfinite() && !v.isNaN() }, values.getOrNull(5)?.takeIf { v -> !v.isInfinite() && !v.isNaN() }) } }
			Sensor.LOG_TRIP ->
				trigger<LogListener> { onTripLogChanged(value, source) }
			Sensor.LOG_TOTAL ->
				trigger<LogListener> { onTotalLogChanged(value, source) }
			Sensor.RH ->
				trigger<HumidityListener> { onRelativeHumidityChange(value, source) }
			// The whole values array is converted, not just the first value.
			Sensor.RPM ->
				trigger<RpmListener> { onRpmChanged(values.toSparseIntArray(), source) }
			Sensor.SOG ->
				trigger<SpeedListener> { onSpeedChanged(value, Reference.POSITIONING, source) }
			Sensor.STW ->
				trigger<SpeedListener> { onSpeedChanged(value, Reference.WATER, source) }
			Sensor.TWA ->
				trigger<WindListener> { onWindAngleChanged(value, Wind.TRUE, source) }
			Sensor.TWD_TRUE ->
				trigger<WindListener> { onWindDirectionChanged(value, Heading.TRUE, Wind.TRUE, source) }
			Sensor.TWD_MAGNETIC ->
				trigger<WindListener> { onWindDirectionChanged(value, Heading.MAGNETIC, Wind.TRUE, source) }
			Sensor.TWS ->
				trigger<WindListener> { onWindSpeedChanged(value, Wind.TRUE, source) }
			Sensor.SST ->
				trigger<TemperatureListener> { onTemperatureChanged(value, TemperatureReference.WATER, source) }
			else -> noop()
		}
	}

	/**
	 * Inline with a reified type so the safe cast checks the real listener type at runtime. A
	 * receiver that does not implement L is silently skipped.
	 */
	internal suspend inline fun <reified L> Any.trigger(action: suspend L.() -> Unit) {
		(this as? L)?.action()
	}
}
