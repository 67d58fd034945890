/*
 * Exposes navigation readings from NmeaService to Compose as StateFlows. Each listener object
 * seeds its flows from nmeaService.getLast when it is created, so a screen shows the last known
 * value before any callback arrives; callbacks then replace those values. Every composable
 * accessor goes through registerForUpdates, which registers the listener when the call site enters
 * composition and unregisters it when the call site leaves. Listeners for single sensors are
 * cached per Sensor, and a status listener tracks whether NMEA data is still arriving.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.ViewModel
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.api.LogListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.api.SensorListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.data.Sensor.Companion.COG_TRUE
import com.fenletix.android.sensors.data.Sensor.Companion.HDG_MAGNETIC
import com.fenletix.android.sensors.data.Sensor.Companion.HDG_TRUE
import com.fenletix.android.sensors.data.Sensor.Companion.LOC
import com.fenletix.android.sensors.data.Sensor.Companion.LOG_TOTAL
import com.fenletix.android.sensors.data.Sensor.Companion.LOG_TRIP
import com.fenletix.android.sensors.data.Sensor.Companion.SOG
import com.fenletix.android.sensors.data.Sensor.Companion.STW
import com.fenletix.android.sensors.data.SensorData
import com.fenletix.android.sensors.toLatLng
import com.fenletix.android.sensors.toValue
import com.fenletix.android.ui.compose.model.updateIfChanged
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NmeaViewModel @Inject constructor(
	private val nmeaService: NmeaService
) : ViewModel() {

	/**
	 * Tracks one sensor. An empty dataSources list accepts readings from every source; otherwise
	 * only the listed sources pass.
	 */
	private class NmeaSensorListenerImpl(
		nmeaService: NmeaService,
		private val sensor: Sensor,
		private val dataSources: List<DataSource> = emptyList()
	) : SensorListener {
		/**
		 * Holds null until the service has a reading for this sensor.
		 */
		private val _values = MutableStateFlow<SensorData?>(nmeaService.getLast(sensor))
		val values = _values.asStateFlow()

		@Suppress("ReturnCount")
		override suspend fun onSensorChanged(sensor: Sensor, values: DoubleArray, dataSource: DataSource) {
			// Readings for other sensors are dropped, so one instance only ever publishes its own
			// sensor.
			if (sensor != this.sensor) return
			if (dataSources.isNotEmpty() && !dataSources.contains(dataSource)) return
			// Stamped with the local receive time, not a time taken from the reading.
			_values.value = SensorData(
				sensor = sensor,
				values = values,
				timestamp = System.currentTimeMillis(),
				source = dataSource
			)
		}
	}

	/**
	 * Shared by the location, course, heading, speed and time accessors, so all of them read the
	 * same flows.
	 */
	private val locationListener = object : LocationListener {
		private val _location = MutableStateFlow(nmeaService.getLast(LOC)?.toLatLng())
		val location = _location.asStateFlow()

		private val _locationTime = MutableStateFlow(nmeaService.getLast(LOC)?.timestamp)
		val locationTime = _locationTime.asStateFlow()

		private val _cog = MutableStateFlow(nmeaService.getLast(COG_TRUE)?.toValue() ?: nmeaService.getLast(COG_TRUE)?.toValue())
		val cog = _cog.asStateFlow()

		// Starts at 0 when no true course is known, so the 20000 ms check below accepts magnetic
		// courses at once.
		private val _cogTime = MutableStateFlow(nmeaService.getLast(COG_TRUE)?.timestamp ?: 0L)
		val cogTime = _cogTime.asStateFlow()

		// Prefers the last true heading and uses the magnetic one only when no true heading
		// exists.
		private val _hdg = MutableStateFlow(nmeaService.getLast(HDG_TRUE)?.toValue() ?: nmeaService.getLast(HDG_MAGNETIC)?.toValue())
		val hdg = _hdg.asStateFlow()

		private val _sog = MutableStateFlow(nmeaService.getLast(SOG)?.toValue())
		val sog = _sog.asStateFlow()

		private val _stw = MutableStateFlow(nmeaService.getLast(STW)?.toValue())
		val stw = _stw.asStateFlow()

		override suspend fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
			_location.value = location
			_locationTime.value = time
		}

		override suspend fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
			// Altitude is not tracked
		}

		override suspend fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
			when (reference) {
				// Speed over ground and speed through water go to separate flows, each compared
				// with a tolerance of 0.1.
				Reference.POSITIONING -> _sog.updateIfChanged(speed, 0.1)
				Reference.WATER -> _stw.updateIfChanged(speed, 0.1)
			}
		}

		override suspend fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
			when (reference) {
				Reference.POSITIONING -> when (to) {
					// The COG timestamp advances on every true course reading, which is what the
					// magnetic fallback below measures against.
					Heading.TRUE -> {
						_cog.updateIfChanged(heading, 1.0)
						_cogTime.value = System.currentTimeMillis()
					}
					// Magnetic course is used only when no true course has arrived for over 20000
					// ms. For example, with the last true course at 100000, a magnetic reading at
					// 115000 is ignored and one at 125000 is used. This write skips
					// updateIfChanged and leaves cogTime alone, so later magnetic readings keep
					// coming through.
					Heading.MAGNETIC -> if (System.currentTimeMillis() - _cogTime.value > 20000) _cog.value = heading
				}

				// Water-referenced headings all go to hdg, whether true or magnetic.
				Reference.WATER -> _hdg.updateIfChanged(heading, 1.0)
			}
		}
	}

	private val logListener = object : LogListener {
		private val _logTrip = MutableStateFlow(nmeaService.getLast(LOG_TRIP)?.toValue())
		val logTrip = _logTrip.asStateFlow()
		private val _logTotal = MutableStateFlow(nmeaService.getLast(LOG_TOTAL)?.toValue())
		val logTotal = _logTotal.asStateFlow()

		override suspend fun onTripLogChanged(log: Double, dataSource: DataSource) {
			_logTrip.updateIfChanged(log, 0.01)
			_logTrip.value = log
		}

		override suspend fun onTotalLogChanged(log: Double, dataSource: DataSource) {
			_logTotal.updateIfChanged(log, 0.01)
		}
	}

	/**
	 * hasNmea turns false only when a reading from a non-NMEA source arrives after the TTL has run
	 * out. For example, with the last NMEA reading at 50000, a GPS reading at 61000 clears it
	 * because 60000 < 61000.
	 */
	private class NmeaStatusListenerImpl : SensorListener {
		private var lastNmeaUpdate: Long = 0L
		private val _hasNmea = MutableStateFlow(false)
		val hasNmea: StateFlow<Boolean> = _hasNmea.asStateFlow()

		// NMEA status expires when no NMEA data arrived within NMEA_TTL
		@Suppress("ReturnCount")
		override suspend fun onSensorChanged(sensor: Sensor, values: DoubleArray, dataSource: DataSource) {
			if (dataSource == DataSource.NMEA) {
				lastNmeaUpdate = System.currentTimeMillis()
				_hasNmea.value = true
			} else if (lastNmeaUpdate + NMEA_TTL < System.currentTimeMillis()) {
				_hasNmea.value = false
			}
		}
	}

	/**
	 * One instance is shared by every nmeaStatusUpdates caller.
	 */
	private val nmeaStatusListenerImpl = NmeaStatusListenerImpl()

	/**
	 * Keyed by sensor alone, so a later call with different dataSources gets the listener built by
	 * the first call.
	 */
	private val sensorListenerRegistry: MutableMap<Sensor, NmeaSensorListenerImpl> =
		mutableMapOf()

	@Composable
	fun locationUpdates() = registerForUpdates { locationListener }.location

	@Composable
	fun locationTimeUpdates() = registerForUpdates { locationListener }.locationTime

	@Composable
	fun cogUpdates() = registerForUpdates { locationListener }.cog

	@Composable
	fun cogTimeUpdates() = registerForUpdates { locationListener }.cogTime

	@Composable
	fun hdgUpdates() = registerForUpdates { locationListener }.hdg

	@Composable
	fun sogUpdates() = registerForUpdates { locationListener }.sog

	@Composable
	fun tripLogUpdates() = registerForUpdates { logListener }.logTrip

	@Composable
	fun totalLogUpdates() = registerForUpdates { logListener }.logTotal

	@Composable
	fun stwUpdates() = registerForUpdates { locationListener }.stw

	@Composable
	fun nmeaStatusUpdates() = registerForUpdates { nmeaStatusListenerImpl }.hasNmea

	@Composable
	fun sensorUpdates(sensor: Sensor, dataSources: Array<DataSource>): StateFlow<SensorData?> {
		val listener = sensorListenerRegistry.getOrPut(sensor) {
			NmeaSensorListenerImpl(
				nmeaService = nmeaService,
				sensor = sensor,
				dataSources = dataSources.toList()
			)
		}
		return registerForUpdates { listener }.values
	}

	@Composable
	private inline fun <reified T : Any> registerForUpdates(supplier: () -> T): T {
		val listener = supplier()
		DisposableEffect(Unit) {
			nmeaService.registerListener(listener)
			onDispose { nmeaService.unregisterListener(listener) }
		}
		return listener
	}

	companion object {
		/**
		 * Ten seconds, in milliseconds, compared with System.currentTimeMillis.
		 */
		private const val NMEA_TTL = 10000L
	}
}
