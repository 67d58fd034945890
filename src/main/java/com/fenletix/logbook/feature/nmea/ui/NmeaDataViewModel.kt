/*
 * Gathers live readings from the NMEA service into a list for display, alongside a connection
 * flag. Three Listener instances subscribe under different selection modes. Each reading they
 * receive is stamped with its receive time and stored in a shared map under a "key/prio/source"
 * string. A background coroutine rebuilds the visible list from that map whenever it changes, and
 * again whenever a value passes the 20 second age limit. The list keeps only the lowest priority
 * number for each key and data source. All listeners are registered in init and removed in
 * onCleared.
 */
package com.fenletix.logbook.feature.nmea.ui

import android.content.Context
import android.hardware.Sensor
import android.util.SparseIntArray
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.DepthListener
import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.HeadingListener
import com.fenletix.android.sensors.api.HumidityListener
import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.api.LogListener
import com.fenletix.android.sensors.api.NmeaConnectionListener
import com.fenletix.android.sensors.api.PressureListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.api.RpmListener
import com.fenletix.android.sensors.api.SpeedListener
import com.fenletix.android.sensors.api.TemperatureListener
import com.fenletix.android.sensors.api.TemperatureReference
import com.fenletix.android.sensors.api.Wind
import com.fenletix.android.sensors.api.WindListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.units.Units
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Both dependencies are injected, and context is used only to resolve the unit labels of readings.
 */
class NmeaDataViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val nmeaService: NmeaService
) : ViewModel() {

    /**
     * Set only by the connection listener, and false until the service reports a state.
     */
    private val _isConnected = MutableStateFlow(false)
    val isConnected: StateFlow<Boolean> = _isConnected.asStateFlow()

    /**
     * One received reading. key is the display label such as "SOG", without priority or source.
     * prio is the number of the Listener that received it. time is the receive time in
     * milliseconds, not a time reported by the source.
     */
    data class Item(
        val key: String,
        val prio: Int,
        val value: Double,
        val units: String?,
        val time: Long,
        val dataSource: DataSource,
    )

    /**
     * Every reading received so far, keyed by "key/prio/source" so that each listener and each
     * data source keeps its own entry. Entries are replaced but never removed; they age out only
     * in the derived list.
     */
    private val _raw = MutableStateFlow<Map<String, Item>>(emptyMap())
    /**
     * Derived from _raw and written only by the rebuild loop in init.
     */
    private val _data = MutableStateFlow<List<Item>>(emptyList())
    val data: StateFlow<List<Item>> = _data.asStateFlow()

    private val nmeaConnectionListener = object : NmeaConnectionListener {
        override suspend fun onNmeaConnectionStateChanged(connected: Boolean) {
            _isConnected.value = connected
        }
    }

    /**
     * The number passed in is the priority, and lower wins when several listeners report the same
     * key from the same source. SENSOR_PRIORITY readings therefore beat LATEST, which beat ALL.
     */
    private val allListener = Listener(3)
    private val latestListener = Listener(2)
    private val priorityListener = Listener(1)

    init {
        nmeaService.registerListener(nmeaConnectionListener, NmeaService.Select.ALL)
        nmeaService.registerListener(allListener, NmeaService.Select.ALL)
        nmeaService.registerListener(latestListener, NmeaService.Select.LATEST)
        nmeaService.registerListener(priorityListener, NmeaService.Select.SENSOR_PRIORITY)

        // Runs off the main thread, and viewModelScope cancels it when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            // collectLatest cancels a pending delay as soon as a listener publishes a new map. The
            // list is then rebuilt immediately, and the timer restarts from the new map.
            _raw.collectLatest { map ->
                while (true) {
                    val now = System.currentTimeMillis()
                    // Example: with fresh entries "SOG/1/S" and "SOG/3/S" for the same source S,
                    // sorting puts the prio 1 entry first and distinctBy drops the prio 3 one.
                    // Once the prio 1 entry is older than 20 s, the prio 3 value shows at the next
                    // rebuild. Sorting is by the whole string, so "COG (M)" comes before "COG"
                    // because a space sorts before a slash.
                    _data.value = map.entries
                        .asSequence()
                        // Only values updated within the last 20 seconds
                        .filter { now - it.value.time <= 20 * 1_000 }
                        // Keys are "key/prio/source", so the lowest priority number comes first
                        .sortedBy { it.key }
                        // One value per key and data source
                        .distinctBy { item ->
                            val parts = getParts(item.key)
                            "${parts.first}-${parts.third}"
                        }
                        .map { it.value }
                        .toList()
                    // Rebuild again when the next shown value becomes too old
                    val next = map.values
                        .filter { now - it.time <= 20 * 1_000 }
                        .minOfOrNull { it.time + 20 * 1_000 + 1 - now } ?: break
                    // Example: fresh times 5000 and 12000 at now 15000 give waits of 10001 and
                    // 17001. The loop wakes at 25001, when the first entry is 20001 ms old and
                    // fails the inclusive 20000 filter. The wait counts every fresh raw entry,
                    // including those hidden by a lower priority number. With nothing fresh, the
                    // loop breaks and waits for the next map.
                    delay(next)
                }
            }
        }
    }

    /**
     * Splits a map key back into label, priority and source. The indexes and toInt rely on the
     * "key/prio/source" format written by update.
     */
    private fun getParts(parts: String) = parts.split("/")
        .let { p -> Triple(p[0], p[1].toInt(), p[2]) }

    /**
     * Unregisters all four listeners so the service stops calling into this ViewModel once it is
     * cleared.
     */
    override fun onCleared() {
        nmeaService.unregisterListener(nmeaConnectionListener)
        nmeaService.unregisterListener(allListener)
        nmeaService.unregisterListener(latestListener)
        nmeaService.unregisterListener(priorityListener)
        super.onCleared()
    }

    /**
     * Declared inner so that update can write the outer _raw map and resolve units with the outer
     * context. Each callback maps one kind of reading to a fixed label, and variants get a suffix
     * in parentheses.
     */
    inner class Listener(private val prio: Int) :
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
         * Accuracy changes of hardware sensors are not shown in the list.
         */
        override suspend fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

        override suspend fun onAltitudeChanged(altitude: Double, datasource: DataSource) =
            update(key = "ALT", value = altitude, units = Units.distanceSmall.unit(context), dataSource = datasource)

        /**
         * Latitude and longitude become two separate entries, each stamped with its own receive
         * time rather than the time argument.
         */
        override suspend fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, datasource: DataSource) {
            update(key = "LAT", value = location.latitude, units = "°", dataSource = datasource)
            update(key = "LNG", value = location.longitude, units = "°", dataSource = datasource)
        }

        /**
         * The direction type and reference pick one of four labels: COG or COW, with "(M)"
         * appended when the heading is magnetic.
         */
        override suspend fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, datasource: DataSource) {
            val now = System.currentTimeMillis()
            when (to) {
                Heading.TRUE -> when (reference) {
                    Reference.POSITIONING -> update("COG", heading, "°", datasource)
                    Reference.WATER -> update("COW", heading, "°", datasource)
                }

                Heading.MAGNETIC -> when (reference) {
                    Reference.POSITIONING -> update(key = "COG (M)", value = heading, units = "°", dataSource = datasource)
                    Reference.WATER -> update(key = "COW (M)", value = heading, units = "°", dataSource = datasource)
                }
            }
        }

        override suspend fun onDepthChanged(depth: Double, datasource: DataSource) =
            update(key = "DPT", value = depth, units = Units.distanceSmall.unit(context), dataSource = datasource)

        override suspend fun onRelativeHumidityChange(relativeHumidity: Double, datasource: DataSource) =
            update(key = "HMD (R)", value = relativeHumidity, units = "%", dataSource = datasource)

        override suspend fun onAbsoluteHumidityChange(absoluteHumidity: Double, datasource: DataSource) =
            update(key = "HMD (A)", value = absoluteHumidity, units = null, dataSource = datasource)

        override suspend fun onDewPointChange(dewPoint: Double, datasource: DataSource) =
            update(key = "DP", value = dewPoint, units = Units.temperature.unit(context), dataSource = datasource)

        override suspend fun onPressureChanged(pressure: Double, datasource: DataSource) =
            update(key = "BAR", value = pressure, units = Units.pressure.unit(context), dataSource = datasource)

        /**
         * Air and water temperatures get separate labels, so both can show at once.
         */
        override suspend fun onTemperatureChanged(temperature: Double, reference: TemperatureReference, datasource: DataSource) = when (reference) {
            TemperatureReference.AIR -> update(key = "TMP (A)", value = temperature, units = Units.temperature.unit(context), dataSource = datasource)
            TemperatureReference.WATER -> update(key = "TMP (W)", value = temperature, units = Units.temperature.unit(context), dataSource = datasource)
        }

        /**
         * Speed over ground and speed through water are stored under separate labels with the same
         * nautical speed unit.
         */
        override suspend fun onSpeedChanged(speed: Double, reference: Reference, datasource: DataSource) = when (reference) {
            Reference.POSITIONING -> update(key = "SOG", value = speed, units = Units.speedNautical.unit(context), dataSource = datasource)
            Reference.WATER -> update(key = "SOW", value = speed, units = Units.speedNautical.unit(context), dataSource = datasource)
        }

        override suspend fun onTripLogChanged(log: Double, datasource: DataSource) =
            update(key = "LOG (TRP)", value = log, units = Units.distanceNautical.unit(context), dataSource = datasource)

        override suspend fun onTotalLogChanged(log: Double, datasource: DataSource) =
            update(key = "LOG", value = log, units = Units.distanceNautical.unit(context), dataSource = datasource)

        /**
         * Each engine in the array becomes its own entry. For example, engine key 0 with value
         * 1800 is stored as "RPM 0" with 1800.0.
         */
        override suspend fun onRpmChanged(enginesRpm: SparseIntArray, datasource: DataSource) {
            repeat(enginesRpm.size()) { idx ->
                val key = enginesRpm.keyAt(idx)
                val value = enginesRpm.valueAt(idx)
                update("RPM $key", value.toDouble(), "rpm", datasource)
            }
        }

        /**
         * Follows the same scheme as headings: T for true wind, A for apparent, and "(M)" when the
         * direction is magnetic.
         */
        override suspend fun onWindDirectionChanged(direction: Double, heading: Heading, reference: Wind, datasource: DataSource) {
            when (heading) {
                Heading.TRUE -> when (reference) {
                    Wind.TRUE -> update(key = "TWD", value = direction, units = "°", dataSource = datasource)
                    Wind.APPARENT -> update(key = "AWD", value = direction, units = "°", dataSource = datasource)
                }

                Heading.MAGNETIC -> when (reference) {
                    Wind.TRUE -> update(key = "TWD (M)", value = direction, units = "°", dataSource = datasource)
                    Wind.APPARENT -> update(key = "AWD (M)", value = direction, units = "°", dataSource = datasource)
                }
            }
        }

        /**
         * Wind angles carry no heading, so only true or apparent selects the label.
         */
        override suspend fun onWindAngleChanged(angle: Double, reference: Wind, datasource: DataSource) {
            when (reference) {
                Wind.TRUE -> update(key = "TWA", value = angle, units = "°", dataSource = datasource)
                Wind.APPARENT -> update(key = "AWA", value = angle, units = "°", dataSource = datasource)
            }
        }

        override suspend fun onWindSpeedChanged(speed: Double, reference: Wind, datasource: DataSource) = when (reference) {
            Wind.TRUE -> update(key = "TWS", value = speed, units = Units.speedNautical.unit(context), dataSource = datasource)
            Wind.APPARENT -> update(key = "AWS", value = speed, units = Units.speedNautical.unit(context), dataSource = datasource)
        }

        /**
         * Copies the whole map and assigns the copy, so the StateFlow receives a new map object to
         * emit instead of a mutated one. A reading under an existing "key/prio/source" replaces
         * the older one rather than adding another.
         */
        private fun update(key: String, value: Double, units: String?, dataSource: DataSource) {
            _raw.value = _raw.value.toMutableMap().also {
                it["$key/$prio/$dataSource"] = Item(
                    key = key,
                    prio = prio,
                    value = value,
                    units = units,
                    time = System.currentTimeMillis(),
                    dataSource = dataSource
                )
            }
        }
    }
}
