/*
 * Backs the start-line screen by joining the saved start line with live position and course from
 * the NMEA service and publishing the derived values as state flows. The setters never write
 * _startline themselves: they persist a new value through StartLinePreference on the IO
 * dispatcher, and preferencesListener reloads it. That reload drives the collectors started in
 * init, which recompute the result, the angle to the recorded course and the burned area.
 * Listeners are registered at the end of init and removed in onCleared, and an analytics event is
 * logged whenever the line becomes complete or stops being complete.
 */
package com.fenletix.logbook.feature.startline.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.toLatLng
import com.fenletix.android.sensors.toValue
import com.fenletix.android.support.log as firebaseLog
import com.fenletix.android.support.noop
import com.fenletix.android.support.toIsoLocalDateTimeString
import com.fenletix.android.ui.compose.model.updateIfChanged
import com.fenletix.android.units.AngleUnit.Companion.FULL_CIRCLE
import com.fenletix.android.units.AngleUnit.Companion.HALF_CIRCLE
import com.fenletix.logbook.feature.startline.StartLinePreference
import com.fenletix.logbook.feature.startline.Startline
import com.fenletix.logbook.feature.startline.StartlineResult
import com.fenletix.logbook.feature.startline.calculate
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@HiltViewModel
class StartlineViewModel @Inject constructor(
    @ApplicationContext
    @SuppressLint("StaticFieldLeak")
    private val context: Context,
    private val nmeaService: NmeaService,
) : ViewModel() {
    /**
     * Handle to the once-a-second recalculation loop, where null means no loop is running. Only
     * the _startline collector in init creates or cancels it, so at most one loop runs at a time.
     */
    private var updateJob: Job? = null
    private val _location: MutableStateFlow<LatLng?> = MutableStateFlow(
        nmeaService.getLast(sensor = Sensor.LOC)?.toLatLng()
    )

    private val _cog: MutableStateFlow<Double?> = MutableStateFlow(
        nmeaService.getLast(sensor = Sensor.COG_TRUE)?.toValue() ?: nmeaService.getLast(sensor = Sensor.COG_TRUE)?.toValue()
    )
    /**
     * Wall-clock time in milliseconds of the last true course. It is 0 when none was cached, so a
     * magnetic heading is taken at once because the current time minus 0 is far above 20000.
     */
    private val _cogTime: MutableStateFlow<Long> = MutableStateFlow(
        nmeaService.getLast(sensor = Sensor.COG_TRUE)?.timestamp ?: 0L
    )
    /**
     * Starts as an empty Startline until init or preferencesListener loads the saved one.
     */
    private val _startline: MutableStateFlow<Startline> = MutableStateFlow(Startline())
    val startline = _startline.asStateFlow()

    private val _startlinePoints = MutableStateFlow<List<LatLng>?>(null)
    val startlinePoints = _startlinePoints.asStateFlow()

    private val _result = MutableStateFlow(StartlineResult())
    val result = _result.asStateFlow()

    private val _angle = MutableStateFlow<Double?>(null)
    val angle = _angle.asStateFlow()

    /**
     * Holds the four corners pointA, pointB, borderLineEndB, borderLineEndA in ring order, or null
     * when any of them is missing.
     */
    private val _burnArea = MutableStateFlow<List<LatLng>?>(null)
    val burnedArea = _burnArea.asStateFlow()

    private val locationListener = object : LocationListener {
        override suspend fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
            _location.value = location
        }

        override suspend fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
            noop()
        }

        override suspend fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
        }

        override suspend fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
            when (reference) {
                Reference.POSITIONING -> when (to) {
                    // The timestamp is refreshed on every true course, so the 20 s window counts
                    // from the last received true course.
                    Heading.TRUE -> {
                        _cog.updateIfChanged(heading, 1.0)
                        _cogTime.value = System.currentTimeMillis()
                    }
                    // Magnetic heading is only used when no true course arrived for a while
                    Heading.MAGNETIC -> if (System.currentTimeMillis() - _cogTime.value > 20000) {
                        // Example: if the last true course came at 10 000 ms and this magnetic
                        // reading comes at 31 000 ms, the gap is 21 000 > 20000 and the reading
                        // replaces _cog. At 29 000 ms it would be ignored.
                        _cog.value = heading
                    }
                }
                Reference.WATER -> noop()
            }
        }
    }

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly, so a
     * lambda passed inline could be collected.
     */
    private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == StartLinePreference.key) {
            // Reloads the whole start line, so any write under this key replaces every field of
            // _startline.
            viewModelScope.launch(context = Dispatchers.IO) {
                _startline.value = StartLinePreference.get(context)
            }
        }
    }

    /**
     * Loads the saved line first, then starts the collectors, and registers the listeners last.
     */
    init {
        viewModelScope.launch(context = Dispatchers.IO) {
            _startline.value = StartLinePreference.get(context)
        }
        viewModelScope.launch(context = Dispatchers.Default) {
            _startline.collectLatest {
                // A new complete value while a loop already runs changes nothing, because the loop
                // reads _startline.value on each pass. An incomplete value stops the loop so the
                // next complete one can start a fresh one.
                if (it.isComplete && updateJob == null) {
                    updateJob = viewModelScope.launch(context = Dispatchers.Default) {
                        while (true) {
                            // Repeats every second even without new positions, so time-dependent
                            // parts of the result keep advancing. Without a location the result
                            // falls back to an empty StartlineResult.
                            _result.value = _location.value?.let { l -> context.calculate(_startline.value, l) } ?: StartlineResult()
                            delay(1000L)
                            if (!isActive) {
                                return@launch
                            }
                        }
                    }
                } else if (!it.isComplete) {
                    updateJob?.cancel()
                    updateJob = null
                }
            }
        }

        viewModelScope.launch(context = Dispatchers.Default) {
            // Both sources are StateFlows, so this fires once at start and again whenever either
            // the line or the position changes, between the ticks of the loop.
            combine(_startline, _location) { startLinePreference, location -> startLinePreference to location }
                .collectLatest { (startLinePreference, location) ->
                    _result.value = location?.let { context.calculate(startLinePreference, it) } ?: StartlineResult()
                }
        }
        // Example: with measured course 350 and current course 10, (10 - 350 + 540) % 360 - 180
        // gives 20. Adding 540 keeps the left operand of % positive for any difference above -540.
        viewModelScope.launch(context = Dispatchers.Default) {
            // Difference between current and measured course, normalized to -180..180
            combine(_startline, _cog) { startLinePreference, cog -> startLinePreference.cog to cog }
                .collectLatest { (measuredCog, cog) -> _angle.value = if ((measuredCog != null) and (cog != null)) (((cog!! - measuredCog!!) + (HALF_CIRCLE + FULL_CIRCLE)) % FULL_CIRCLE - HALF_CIRCLE) else null }
        }
        viewModelScope.launch(context = Dispatchers.Default) {
            // The corners are published only when all four exist and the line has both a recorded
            // course and an ideal distance. Otherwise the area is null.
            combine(_startline, _result) { startLinePreference, result -> startLinePreference to result }
                .collectLatest { (startLinePreference, result) ->
                    _burnArea.value = listOfNotNull(
                        startLinePreference.pointA,
                        startLinePreference.pointB,
                        result.borderLineEndB,
                        result.borderLineEndA,
                    ).let { points -> if (points.size == 4) points else null }.let { points -> if ((startLinePreference.cog != null) and (result.idealDistance != null)) points else null }
                }
        }
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
        nmeaService.registerListener(locationListener)
    }

    /**
     * Point 0 sets pointA, and any other value sets pointB.
     */
    fun setPoint(point: Int, location: LatLng) {
        viewModelScope.launch(context = Dispatchers.IO) {
            // Completeness is read before the write so log can compare the states before and
            // after.
            val wasComplete = _startline.value.isComplete
            // Mutates a copy, so the instance held by _startline is left untouched until the
            // reload replaces it.
            val startLine = _startline.value.copy()
            if (point == 0) {
                startLine.pointA = location
            } else {
                startLine.pointB = location
            }
            // _startline is not set here. The new value reaches it through preferencesListener
            // when this write changes StartLinePreference.key.
            StartLinePreference.set(context = context, value = startLine)
            log(wasComplete = wasComplete, isComplete = startLine.isComplete)
        }
    }

    /**
     * Stores the recorded course and speed over ground, which the angle and burned area depend on.
     */
    fun setMeasurements(cog: Double, sog: Double) {
        viewModelScope.launch(context = Dispatchers.IO) {
            val wasComplete = _startline.value.isComplete
            val startLine = _startline.value.copy(cog = cog, sog = sog)
            StartLinePreference.set(context = context, value = startLine)
            log(wasComplete = wasComplete, isComplete = startLine.isComplete)
        }
    }

    /**
     * Stores the start timestamp in the same way as the other setters, through the preference.
     */
    fun setStartTime(timestamp: Long) {
        viewModelScope.launch(context = Dispatchers.IO) {
            val wasComplete = _startline.value.isComplete
            val startLine = _startline.value.copy(timestamp = timestamp)
            StartLinePreference.set(context = context, value = startLine)
            log(wasComplete = wasComplete, isComplete = startLine.isComplete)
        }
    }

    fun stop() {
        viewModelScope.launch(context = Dispatchers.IO) {
            val wasComplete = _startline.value.isComplete
            StartLinePreference.stop(context = context)
            // The state after stopping is read back from the preference, since the effect of stop
            // is not known from here.
            log(wasComplete = wasComplete, isComplete = StartLinePreference.get(context = context).isComplete)
        }
    }

    fun reset() {
        viewModelScope.launch(context = Dispatchers.IO) {
            val wasComplete = _startline.value.isComplete
            StartLinePreference.reset(context = context)
            // Like stop, completeness is taken from the stored line after the reset.
            log(wasComplete = wasComplete, isComplete = StartLinePreference.get(context = context).isComplete)
        }
    }

    /**
     * Detaches both listeners before the scope is cancelled, so no further updates reach this
     * instance.
     */
    override fun onCleared() {
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
        nmeaService.unregisterListener(locationListener)
        super.onCleared()
    }

    /**
     * Logs a start_date event on the change from incomplete to complete and an end_date event on
     * the change back. Calls that leave completeness unchanged log nothing.
     */
    private fun log(wasComplete: Boolean, isComplete: Boolean) {
        if (!wasComplete && isComplete) {
            context.firebaseLog(
                event = "startline",
                params = mapOf("start_date" to Date().toIsoLocalDateTimeString())
            )
        } else if (wasComplete && !isComplete) {
            context.firebaseLog(
                event = "startline",
                params = mapOf("end_date" to Date().toIsoLocalDateTimeString())
            )
        }
    }
}
