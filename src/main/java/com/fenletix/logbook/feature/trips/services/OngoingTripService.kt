/*
 * Runs as a foreground Android service during a trip: it gathers NMEA and location readings into
 * two working log entries and turns them into stored log entries. The readings arrive through the
 * listener callbacks. A fix that carries speed and heading starts attemptUpdate on a background
 * coroutine, and an atomic flag lets only one such run go at a time. While the trip state is
 * RUNNING, that run stores one entry from the shared queue at an interpolated position, then tries
 * an engine, course-change or periodic manual entry, then an auto entry on the configured
 * interval. The auto entry is also published as a position mutation. The trip state lives in
 * shared preferences, and changes to it redraw or remove the ongoing notification.
 */
package com.fenletix.logbook.feature.trips.services

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.util.SparseIntArray
import androidx.core.app.NotificationCompat
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.network.executeLoggingErrors
import com.fenletix.android.network.isInternetAvailable
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.time
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.NmeaPreferences
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.DepthListener
import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.HeadingListener
import com.fenletix.android.sensors.api.HumidityListener
import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.api.LogListener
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
import com.fenletix.android.sensors.data.distanceFrom
import com.fenletix.android.sensors.data.initialBearingTo
import com.fenletix.android.sensors.data.travel
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.noop
import com.fenletix.android.ui.compose.navigation.NavigationAction
import com.fenletix.android.units.LengthUnit
import com.fenletix.logbook.feature.trips.AutologPreferences
import com.fenletix.logbook.feature.trips.CREATE_LOG_ENTRY_ACTION
import com.fenletix.logbook.feature.trips.ManualLogNotification
import com.fenletix.logbook.feature.trips.ManualLogPreferences
import com.fenletix.logbook.feature.trips.OngoingTripPreferences
import com.fenletix.logbook.feature.trips.PAUSE_TRIP_ACTION
import com.fenletix.logbook.feature.trips.PublishLocationPreferences
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.RESUME_TRIP_ACTION
import com.fenletix.logbook.feature.trips.STOP_TRIP_ACTION
import com.fenletix.logbook.feature.trips.enums.LogEntryAuto
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.feature.trips.enums.OngoingTripState
import com.fenletix.logbook.feature.trips.model.LogEntryAutoData
import com.fenletix.logbook.feature.trips.model.toExtraString
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.createEngineEntry
import com.fenletix.logbook.feature.trips.realm.createEntry
import com.fenletix.logbook.feature.trips.realm.createEntryWithLocationBasedOnLastOngoingLogEntry
import com.fenletix.logbook.feature.trips.realm.createNarrativeEntry
import com.fenletix.logbook.feature.trips.realm.formatTimestamp
import com.fenletix.logbook.feature.trips.realm.lastCogEntry
import com.fenletix.logbook.feature.trips.realm.lastEngineEntry
import com.fenletix.logbook.feature.trips.realm.lastEntry
import com.fenletix.logbook.feature.trips.realm.latLng
import com.fenletix.logbook.feature.trips.realm.ongoingTrip
import com.fenletix.logbook.feature.trips.realm.type
import com.fenletix.logbook.graphql.PublishPositionMutation
import dagger.hilt.android.AndroidEntryPoint
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmUUID
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registers itself as every sensor listener type and as a preference listener, so one instance
 * gets all readings and state changes while it is started.
 */
@Suppress("KDocUnresolvedReference")
@AndroidEntryPoint
class OngoingTripService : Hilt_OngoingTripService(), SharedPreferences.OnSharedPreferenceChangeListener, HeadingListener,
                           DepthListener, HumidityListener, LocationListener, LogListener, PressureListener, RpmListener,
                           SpeedListener, TemperatureListener, WindListener {
    @Inject
    internal lateinit var notificationManager: NotificationManager

    @Inject
    internal lateinit var nmeaService: NmeaService

    @Inject
    internal lateinit var persistenceHelper: PersistenceHelper

    @Inject
    internal lateinit var apolloClient: ApolloClient

    @Inject
    internal lateinit var connectivityManager: ConnectivityManager

    @Inject
    internal lateinit var manualLogNotification: ManualLogNotification

    /**
     * Counts consecutive checks that failed the minimal-distance rule; once it exceeds 10, the
     * next check passes anyway and the count resets.
     */
    private var distanceOverLimitCount = 0

    /**
     * Counts consecutive checks that failed the maximal-speed rule; once it exceeds 3, the next
     * check passes anyway and the count resets.
     */
    private var speedOverLimitCount = 0

    /**
     * Accumulates the latest readings for automatic entries. The same object is handed to
     * createEntry with a fresh originId each time it is written.
     */
    internal var autoEntry: LogEntry = LogEntry().apply { type = LogEntryType.AUTO }

    /**
     * Accumulates the same readings as autoEntry, but for manual-type entries; its type is set to
     * MANUAL only at write time.
     */
    internal var manualEntry: LogEntry = LogEntry()

    /**
     * Timestamp of the latest fix, in the same unit as entry timestamps; queued entries are
     * interpolated between the last stored entry and this time.
     */
    internal var locationTime: Long = 0L

    /**
     * Set by pressure, humidity, air temperature, true wind, RPM and depth readings and cleared
     * after a periodic manual entry is written, so a periodic entry needs fresh environmental
     * data.
     */
    internal var manualLogEntryPending = false

    /**
     * Guards tryLaunch so at most one update runs; fixes that arrive during a run trigger nothing
     * and are not queued.
     */
    internal val isRunning = AtomicBoolean(false)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Passing true makes status call startForeground, which Android expects soon after a
        // foreground service is started.
        status(getString(R.string.ongoing_trip_running_desc), true)

        /* Listen for NMEA/location updates */
        nmeaService.registerListener(this)

        /* Listen for state changes */
        stateUpdatedCallback()
        // The state is read once directly above, so the notification matches the current state
        // before any change arrives.
        sharedPreferences().registerOnSharedPreferenceChangeListener(this)
        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null.
        return Service.START_STICKY
    }


    /**
     * Removes both listener registrations made in onStartCommand, so readings stop reaching a
     * destroyed instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        sharedPreferences().unregisterOnSharedPreferenceChangeListener(this)
        nmeaService.unregisterListener(this)
    }

    /**
     * The service is start-only; it offers no binding.
     */
    override fun onBind(intent: Intent): IBinder? = null

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the trip state key matters here; other preference changes are ignored.
        if (key == OngoingTripPreferences.State.key)
            stateUpdatedCallback()
    }

    /**
     * Stores the position only. This overload never triggers an update; only the overload with
     * speed and heading does.
     */
    override suspend fun onLocationChanged(
        location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource
    ) {
        withContext(Dispatchers.Default) {
            locationTime = time
            autoEntry.latitude = location.latitude
            autoEntry.longitude = location.longitude
            manualEntry.latitude = location.latitude
            manualEntry.longitude = location.longitude
        }
    }

    override suspend fun onLocationChanged(
        location: LatLng,
        time: Long,
        accuracy: Double?,
        speed: Double?,
        heading: Double?
    ) {
        // The fix's heading is passed as a true heading from positioning, so it lands in cog;
        // speed lands in sog. Both are set before the update starts.
        withContext(Dispatchers.Default) {
            onLocationChanged(location, time, accuracy, DataSource.SENSOR)
            heading?.let { onHeadingChanged(it, Heading.TRUE, Reference.POSITIONING, DataSource.SENSOR) }
            speed?.let { onSpeedChanged(it, Reference.POSITIONING, DataSource.SENSOR) }
            tryLaunch { attemptUpdate() }
        }
    }


    override suspend fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
        noop()
    }


    /**
     * Only true headings are kept. Positioning-based values become course over ground, and any
     * other reference becomes the compass value.
     */
    override suspend fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
        withContext(Dispatchers.Default) {
            if (to == Heading.TRUE) when (reference) {
                Reference.POSITIONING -> {
                    autoEntry.cog = heading
                    manualEntry.cog = heading
                }
                else -> {
                    autoEntry.compass = heading
                    manualEntry.compass = heading
                }
            }
        }
    }


    /**
     * Positioning-based speed is stored as speed over ground; any other reference is stored as
     * speed.
     */
    override suspend fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
        withContext(Dispatchers.Default) {
            when (reference) {
                Reference.POSITIONING -> {
                    autoEntry.sog = speed
                    manualEntry.sog = speed
                }
                else -> {
                    autoEntry.speed = speed
                    manualEntry.speed = speed
                }
            }
        }
    }


    /**
     * The trip log is cleared again after each auto or periodic manual entry, so entries carry no
     * log value.
     */
    override suspend fun onTripLogChanged(log: Double, dataSource: DataSource) {
        withContext(Dispatchers.Default) {
            autoEntry.log = log
            manualEntry.log = log
        }
    }


    override suspend fun onTotalLogChanged(log: Double, dataSource: DataSource) {
        noop()
    }


    override suspend fun onPressureChanged(pressure: Double, dataSource: DataSource) {
        withContext(Dispatchers.Default) {
            autoEntry.barometer = pressure
            manualEntry.barometer = pressure
            manualLogEntryPending = true
        }
    }


    /**
     * The humidity is truncated, not rounded: 65.8 is stored as 65.
     */
    override suspend fun onRelativeHumidityChange(relativeHumidity: Double, dataSource: DataSource) {
        withContext(Dispatchers.Default) {
            autoEntry.relativeHumidity = relativeHumidity.toInt()
            manualEntry.relativeHumidity = relativeHumidity.toInt()
            manualLogEntryPending = true
        }
    }


    override suspend fun onAbsoluteHumidityChange(absoluteHumidity: Double, dataSource: DataSource) {
        noop()
    }


    override suspend fun onDewPointChange(dewPoint: Double, dataSource: DataSource) {
        noop()
    }


    /**
     * Other temperature references, for example water, are ignored.
     */
    override suspend fun onTemperatureChanged(temperature: Double, reference: TemperatureReference, dataSource: DataSource) {
        withContext(Dispatchers.Default) {
            if (reference == TemperatureReference.AIR) {
                autoEntry.airTemperature = temperature
                manualEntry.airTemperature = temperature
                manualLogEntryPending = true
            }
        }
    }


    override suspend fun onWindSpeedChanged(speed: Double, reference: Wind, dataSource: DataSource) {
        withContext(Dispatchers.Default) {
            // Apparent wind speed is ignored; only true wind is recorded.
            if (reference == Wind.TRUE) {
                autoEntry.windSpeed = speed
                manualEntry.windSpeed = speed
                manualLogEntryPending = true
            }
        }
    }


    override suspend fun onWindDirectionChanged(direction: Double, heading: Heading, reference: Wind, dataSource: DataSource) {
        withContext(Dispatchers.Default) {
            if (heading == Heading.TRUE && reference == Wind.TRUE) {
                autoEntry.windDirection = direction
                manualEntry.windDirection = direction
                manualLogEntryPending = true
            }
        }
    }


    /**
     * Only true wind angles are used, and they need a known course; without cog or compass, the
     * reading is dropped and nothing is marked pending.
     */
    override suspend fun onWindAngleChanged(angle: Double, reference: Wind, dataSource: DataSource) {
        withContext(Dispatchers.Default) {
            if (reference == Wind.TRUE) {
                // Wind angle is relative to the course, convert it to a direction
                val course = autoEntry.cog ?: autoEntry.compass
                if (course != null) {
                    // Adding 360 before the modulo keeps negative angles in range. Example: course
                    // 10 with angle -90 gives (10 - 90 + 360) % 360 = 280; course 350 with angle
                    // 30 gives 20.
                    val direction = (course + angle + 360.0) % 360.0
                    autoEntry.windDirection = direction
                    manualEntry.windDirection = direction
                    manualLogEntryPending = true
                }
            }
        }
    }


    /**
     * Keeps the highest RPM across engines. For {0: 1800, 1: 2100} the value is 2100, and an empty
     * array gives null, which clears engine.
     */
    override suspend fun onRpmChanged(enginesRpm: SparseIntArray, dataSource: DataSource) {
        withContext(Dispatchers.Default) {
            val engine = (0 until enginesRpm.size()).maxOfOrNull { enginesRpm.valueAt(it) }
            autoEntry.engine = engine
            manualEntry.engine = engine
            manualLogEntryPending = true
        }
    }


    override suspend fun onDepthChanged(depth: Double, dataSource: DataSource) {
        withContext(Dispatchers.Default) {
            autoEntry.depth = depth
            manualEntry.depth = depth
            manualLogEntryPending = true
        }
    }

    /**
     * Accuracy changes are delegated to the default from TemperatureListener.
     */
    override suspend fun onAccuracyChanged(sensor: android.hardware.Sensor, accuracy: Int) = super<TemperatureListener>.onAccuracyChanged(sensor, accuracy)


    /**
     * The flag is reset in finally, so a failing body does not block later updates. Each launch
     * creates a new MainScope and runs on the IO dispatcher.
     */
    internal fun tryLaunch(body: suspend () -> Unit) {
        if (isRunning.compareAndSet(false, true))
            MainScope().launch(Dispatchers.IO) {
                try {
                    body()
                } finally {
                    isRunning.set(false)
                }
            }
    }

    /**
     * When the trip is not RUNNING, the queue is emptied, so entries enqueued while paused or
     * stopped are dropped. Only the manual-log notification is refreshed then.
     */
    internal suspend fun attemptUpdate() {
        if (OngoingTripPreferences.State.get(applicationContext) != OngoingTripState.RUNNING) {
            customLogEntriesQueue.clear()
            manualLogNotification.send()
            return
        }
        // The queued step runs first, so it interpolates against the entry stored before this
        // cycle's manual or auto writes.
        createQueuedLogEntryAttempt()
        createManualLogEntryAttempt()
        createAutoLogEntryAttempt()
        manualLogNotification.send()
    }

    /**
     * Stores at most one queued entry per cycle. It returns early and leaves the entry queued when
     * there is no current position, no last entry with a position, or the fix is older than that
     * entry.
     */
    private suspend fun createQueuedLogEntryAttempt() {
        // Get new location
        val entryGeoLocation = autoEntry.latLng ?: return
        // Get current last location and time
        val (oldTime, oldGeoLocation) = getLastTimeAndPosition() ?: return
        // Number of milliseconds from last position to new position
        val distanceTime = locationTime - oldTime
        // A fix older than the last stored entry cannot bracket the queued entry, so the entry
        // waits for a later fix.
        if (distanceTime < 0) return
        // Get queued entry
        val queuedEntry = customLogEntriesQueue.peek() ?: return
        // Get duration from last position to queued entry
        val queuedTime = queuedEntry.timestamp.time - oldTime
        // Precisely compute a queued entry position
        // An entry queued before the last stored entry is placed at that entry's position.
        // Places the queued entry by linear interpolation along the great-circle leg from the last
        // stored entry to the current fix, assuming constant speed. Example: last entry 10:00 at
        // A, fix 10:10 at B 2 NM away, queued at 10:05 gives 2 / 600000 ms * 300000 ms = 1 NM from
        // A toward B.
        val queuedGeoLocation = if (queuedTime < 0) oldGeoLocation else oldGeoLocation.travel(
            oldGeoLocation.initialBearingTo(entryGeoLocation),
            oldGeoLocation.distanceFrom(entryGeoLocation, LengthUnit.NAUTICAL_MILE) / distanceTime * queuedTime,
            LengthUnit.NAUTICAL_MILE
        )
        // Create queued entry
        persistenceHelper.realm.write {
            // A cleared id and a new originId make it a new record. The trip is attached here
            // because enqueue detached it.
            queuedEntry.id = null
            queuedEntry.originId = RealmUUID.random()
            queuedEntry.trip = persistenceHelper.realm.ongoingTrip()
            queuedEntry.latitude = queuedGeoLocation.latitude
            queuedEntry.longitude = queuedGeoLocation.longitude
            // Course and speed always come from the current fix. The environmental fields below
            // keep values the user supplied and fall back to current readings.
            queuedEntry.cog = autoEntry.cog
            queuedEntry.sog = autoEntry.sog
            queuedEntry.barometer = queuedEntry.barometer ?: autoEntry.barometer
            queuedEntry.relativeHumidity = queuedEntry.relativeHumidity ?: autoEntry.relativeHumidity
            queuedEntry.airTemperature = queuedEntry.airTemperature ?: autoEntry.airTemperature
            queuedEntry.windSpeed = queuedEntry.windSpeed ?: autoEntry.windSpeed
            queuedEntry.windDirection = queuedEntry.windDirection ?: autoEntry.windDirection
            queuedEntry.engine = queuedEntry.engine ?: autoEntry.engine
            queuedEntry.depth = queuedEntry.depth ?: autoEntry.depth
            createEntryWithLocationBasedOnLastOngoingLogEntry(queuedEntry)
        }
        // Remove queued entry from queue
        customLogEntriesQueue.poll()
    }

    /**
     * Returns null when the ongoing trip has no entry, or its last entry has no position; either
     * way the queued step skips.
     */
    private fun getLastTimeAndPosition(): Pair<Long, LatLng>? {
        val logEntry = persistenceHelper.realm.lastEntry(persistenceHelper.realm.ongoingTrip(), LogEntryAuto.BOTH)
            ?: return null
        val logEntryGeoLocation = logEntry.latLng ?: return null
        return logEntry.timestamp.time to logEntryGeoLocation
    }

    /**
     * Stores an auto entry when the current position passes the speed and distance checks and the
     * interval has elapsed since the last entry of any kind.
     */
    private suspend fun createAutoLogEntryAttempt() {
        // Get new location
        val thisLatLng = autoEntry.latLng ?: return
        // Verify speed isn't above some threshold
        if (!speedDistancePossible(thisLatLng)) return
        // Check previous entry
        var automaticLogDue = true
        val lastLogEntry = persistenceHelper.realm.lastEntry(persistenceHelper.realm.ongoingTrip(), LogEntryAuto.BOTH)
        val now = System.currentTimeMillis()
        // The interval preference is in seconds. With 300 and a last entry at 10:00:00, a run at
        // 10:05:00 is not due (equal counts as not due) and one at 10:05:01 is.
        val interval = AutologPreferences.Interval.get(applicationContext) * 1_000L
        if (lastLogEntry != null) {
            if (lastLogEntry.timestamp.time + interval >= now)
                automaticLogDue = false
        }
        // Check if automatic entry needs new place
        if (automaticLogDue) {
            // In debug builds the position is also logged before writing.
            if (AppRegistry.DEBUG) Log.d(LOG_TAG, "Auto log for $thisLatLng")
            persistenceHelper.realm.write {
                // Using "autoEntry" overwrites last used attributes (compass, speed, etc.)
                val logEntry = autoEntry.apply {
                    this.id = null
                    this.originId = RealmUUID.random()
                    this.log = null
                }
                createEntry(logEntry)
            }
            // Publication follows the write, so a failed publish does not stop the entry from
            // being stored.
            publishLocation(autoEntry)
            /* Reset the trip distance because auto entries cover them anyway */
            autoEntry.log = null
            // Refreshes the notification so it shows the time of the entry just written.
            stateUpdatedCallback()
        }
    }

    /**
     * Returns true once one of three creators writes an entry. Short-circuiting tries engine
     * first, then course change, then periodic manual, so at most one is written per cycle.
     */
    internal suspend fun createManualLogEntryAttempt(): Boolean {
        // Get new location
        val thisLatLng = manualEntry.latLng ?: return false
        // Verify speed isn't above some threshold
        if (!speedDistancePossible(thisLatLng)) return false

        // Verify there's some distance between last entry
        val logEntry = persistenceHelper.realm.lastEntry(auto = LogEntryAuto.ONLY_MANUAL)
        val lastLatLng = logEntry?.latLng
        val distance = lastLatLng?.distanceFrom(thisLatLng, LengthUnit.METER)
        // Example: the last manual entry is 80 m away, so nothing is written. Without a previous
        // manual entry, the distance is null and checking continues.
        if (distance != null && distance < 100) return false

        // Check but not save, we might need it to differentiate between altering courses and standard course
        val now = System.currentTimeMillis()
        // Prefers the last manual entry with a course and falls back to any entry with a course.
        val lastCogEntry = persistenceHelper.realm.lastCogEntry(auto = LogEntryAuto.ONLY_MANUAL)
            ?: persistenceHelper.realm.lastCogEntry()
        return createEngineEntryAttempt(thisLatLng, lastCogEntry, now)
                || createNarrativeTurnEntryAttempt(thisLatLng, lastCogEntry, now)
                || createManualEntryAttempt(logEntry, now)
    }

    /**
     * The interval preference is in seconds; until it has passed since lastCogEntry, no
     * course-change entry is written.
     */
    private suspend fun createNarrativeTurnEntryAttempt(location: LatLng, lastCogEntry: LogEntry?, now: Long): Boolean {
        val interval = AutologPreferences.ActionLogEntriesInterval.get(applicationContext) * 1000L
        if (lastCogEntry != null && lastCogEntry.timestamp.time + interval > now) return false

        val last = lastCogEntry?.cog
        val thisCOG = manualEntry.cog
        val cogDiff = if (thisCOG != null) {
            // Normalises the change to the range -180 up to 180. Last 10 and now 300 gives (300 -
            // 10 + 540) % 360 - 180 = -70, a turn to port; last 350 and now 20 gives 30. Without a
            // previous course the change is 0.
            last?.let { (thisCOG - it + 540.0) % 360.0 - 180.0 } ?: 0.0
        } else 0.0
        // Example: a change of -70 meets this threshold, while 30 does not.
        val courseAltered = abs(cogDiff) >= 60.0

        // Course changed by at least 60 degrees, add a narrative entry
        if (thisCOG != null && courseAltered) {
            persistenceHelper.realm.write {
                createNarrativeEntry(
                    location = location,
                    cog = thisCOG,
                    sog = manualEntry.sog,
                    narrative = if (cogDiff < 0.0) Narrative.COURSE_ALT_PORT else Narrative.COURSE_ALT_STARBOARD,
                    extras = listOf(LogEntryAutoData()),
                    params = arrayOf(thisCOG.toInt().toString())
                )
            }
        }
        // Reports whether a narrative entry was written, so the caller stops at this step.
        return thisCOG != null && courseAltered
    }

    /**
     * Writes an engine entry when the highest engine RPM differs by more than 500 from the last
     * engine entry.
     */
    private suspend fun createEngineEntryAttempt(location: LatLng, lastCogEntry: LogEntry?, now: Long): Boolean {
        val enabled = NmeaPreferences.Enabled.get(applicationContext)
        if (!enabled) return false
        val interval = ManualLogPreferences.AutoManualLogEntryInterval.get(applicationContext)

        // An interval below 15 disables this step. Otherwise the interval times
        // autoNmeaIntervalCoef must have passed since lastCogEntry, not since the last engine
        // entry.
        if (interval < 15
            || (lastCogEntry != null && lastCogEntry.timestamp.time + interval * autoNmeaIntervalCoef > now)
        ) return false

        // Retrieve latest engine RPM entry
        val lastEngineRpmEntry = persistenceHelper.realm.lastEngineEntry()
        // With no previous engine entry the baseline is 0. A reading of 400 makes no entry, while
        // a change from 1200 to 1800 does and records 1800.
        val lastEngineRpm = lastEngineRpmEntry?.engine ?: 0
        val engineRpm = manualEntry.engine
        val engineRpmDiff = if (engineRpm != null && abs(lastEngineRpm - engineRpm) > 500) engineRpm else null

        // The result is whatever the write block yields from createEngineEntry.
        return if (engineRpmDiff != null) {
            persistenceHelper.realm.write {
                createEngineEntry(
                    location = location,
                    cog = manualEntry.cog,
                    sog = manualEntry.sog,
                    engine = engineRpmDiff,
                    comment = "",
                    extras = arrayOf(LogEntryAutoData())
                )
            }

        } else false
    }

    /**
     * A missing previous manual entry returns false, so this step never writes the first manual
     * entry of a trip.
     */
    private suspend fun createManualEntryAttempt(lastEntry: LogEntry?, now: Long): Boolean {
        if (lastEntry == null || !manualLogEntryPending) return false

        val enabled = NmeaPreferences.Enabled.get(applicationContext)
        if (!enabled) return false
        val interval = ManualLogPreferences.AutoManualLogEntryInterval.get(applicationContext)
        // With the default coefficient the interval is in minutes: 30 gives 30 × 60000 = 1,800,000
        // ms since the last manual entry.
        if (interval < 15 || lastEntry.timestamp.time + interval * autoNmeaIntervalCoef > now) {
            return false
        } else {
            persistenceHelper.realm.write {
                manualEntry.id = null
                manualEntry.originId = RealmUUID.random()
                // Type and extras are set at write time because manualEntry is created without
                // them and is reused for every manual entry.
                manualEntry.type = LogEntryType.MANUAL
                manualEntry.log = null
                manualEntry.extras = LogEntryAutoData().toExtraString()
                createEntry(manualEntry)
            }
            /* Reset the trip distance */
            manualEntry.log = null
            // Clearing the flag means the next periodic entry waits for a fresh environmental
            // reading.
            manualLogEntryPending = false
            return true
        }
    }

    /**
     * Publishes only when online, with a position, and with an ongoing trip that has a yacht;
     * otherwise it returns silently.
     */
    private suspend fun publishLocation(logEntry: LogEntry) {
        if (AppRegistry.DEBUG) Log.d(LOG_TAG, "Publishing ${logEntry.latLng}...")
        if (!isInternetAvailable()) return
        val logEntryGeoLocation = logEntry.latLng ?: return
        val yacht = persistenceHelper.realm.ongoingTrip()?.yacht ?: return
        // Bearing prefers cog over compass and speed prefers sog over speed; if both are null, the
        // field is sent as absent.
        apolloClient
            .mutation(
                PublishPositionMutation(
                    name = yacht.name,
                    latitude = logEntryGeoLocation.latitude,
                    longitude = logEntryGeoLocation.longitude,
                    bearing = Optional.presentIfNotNull(logEntry.cog ?: logEntry.compass),
                    speed = Optional.presentIfNotNull(logEntry.sog ?: logEntry.speed),
                    isPublic = true
                )
            )
            .executeLoggingErrors()
            ?.data
            ?.result
            ?.id
            ?.let { PublishLocationPreferences.LastTimestamp.set(applicationContext, System.currentTimeMillis()) }
    }

    /**
     * Rejects fixes that imply an impossible speed or too little movement since the last entry.
     * Both the manual and auto attempts call this, so one cycle can advance the counters twice.
     */
    private fun speedDistancePossible(thisLatLng: LatLng): Boolean {
        // Check distance from last entry
        val logEntry = persistenceHelper.realm.lastEntry(persistenceHelper.realm.ongoingTrip(), LogEntryAuto.BOTH)
        val lastLatLng = logEntry?.latLng
        val distance = lastLatLng?.distanceFrom(thisLatLng, LengthUnit.METER)
        val seconds = logEntry?.timestamp?.time?.let { abs(System.currentTimeMillis() - it) / 1000L }
        // Speed is metres divided by whole seconds: 500 m over 100 s gives 5, compared with
        // MaximalSpeed as is. Without a previous entry the speed is 0.
        val speed = distance?.let { d -> seconds?.let { s -> d / s } } ?: 0.0
        // After four consecutive failures the count is 4, so the fifth over-limit check passes and
        // the count resets.
        val speedLimitCondition = speed <= AutologPreferences.MaximalSpeed.get(applicationContext) || speedOverLimitCount > 3
        if (speedLimitCondition)
            speedOverLimitCount = 0
        else
            speedOverLimitCount++
        val distanceLimitCondition = distance == null
                || distance >= AutologPreferences.MinimalDistance.get(applicationContext)
                || distanceOverLimitCount > 10
        if (distanceLimitCondition)
            distanceOverLimitCount = 0
        else
            distanceOverLimitCount++
        return distanceLimitCondition && speedLimitCondition
    }

    /**
     * Maps the stored trip state to notification changes; it is called on start, on state changes
     * and after each auto entry.
     */
    private fun stateUpdatedCallback() =
        when (OngoingTripPreferences.State.get(applicationContext)) {
            OngoingTripState.RUNNING -> {
                // The message prefers the last entry's time, then the stored last message, then
                // the default text. It is saved so later calls can reuse it.
                val lastMessage = persistenceHelper.realm.lastEntry(auto = LogEntryAuto.BOTH)
                    ?.formatTimestamp(Decoration.TIME)
                    ?.let { getString(R.string.ongoing_trip_last_log, it) }
                    ?: OngoingTripPreferences.LastMessage.get(applicationContext).takeIf { it.isNotEmpty() }
                    ?: getString(R.string.ongoing_trip_running_desc)
                OngoingTripPreferences.LastMessage.set(applicationContext, lastMessage)
                status(lastMessage)
                manualLogNotification.send()
            }
            OngoingTripState.PAUSED -> status(getString(R.string.ongoing_trip_paused_desc))
            // Clears the saved message and both notifications, and leaves the foreground state.
            // The service itself is not stopped here.
            OngoingTripState.STOPPED -> {
                OngoingTripPreferences.LastMessage.set(applicationContext, "")
                notificationManager.cancel(NOTIFICATION_ONGOING_TRIP_ID)
                manualLogNotification.cancel()
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
            }
        }

    /**
     * Builds a silent, minimal-priority, ongoing notification with actions matching the current
     * state.
     */
    private fun status(message: String, firstTime: Boolean = false) {
        val builder = NotificationCompat.Builder(applicationContext, "channel_ongoing_trip")
            .setDefaults(0)
            .setSmallIcon(AppRegistry.ic_launcher_simple)
            .setLargeIcon(BitmapFactory.decodeResource(resources, AppRegistry.ic_launcher))
            .setContentTitle(getString(R.string.ongoing_trip_running_title))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setVibrate(longArrayOf(0))
            .setSound(null)
            .setShowWhen(false)
            .setAutoCancel(false)
            .setOngoing(true)
            .setWhen(0)
            .setOnlyAlertOnce(true)
        // Pause is offered while running and resume while paused; when stopped, the action is left
        // out.
        val pauseResume = when (OngoingTripPreferences.State.get(applicationContext)) {
            OngoingTripState.RUNNING -> NotificationCompat.Action(
                /* icon = */ R.drawable.ic_pause,
                /* title = */ getString(R.string.trip_pause),
                /* intent = */ PAUSE_TRIP_ACTION.pendingIntent(applicationContext)
            )
            OngoingTripState.PAUSED -> NotificationCompat.Action(
                /* icon = */ R.drawable.ic_play_arrow,
                /* title = */ getString(R.string.trip_resume),
                /* intent = */ RESUME_TRIP_ACTION.pendingIntent(applicationContext)
            )
            else -> null
        }
        val createLogEntry = NotificationCompat.Action(
            /* icon = */ R.drawable.ic_add_location,
            /* title = */ getString(R.string.log_entry_new),
            /* intent = */ CREATE_LOG_ENTRY_ACTION.pendingIntent(applicationContext)
        )
        val stop = NotificationCompat.Action(
            /* icon = */ R.drawable.ic_stop,
            /* title = */ getString(R.string.trip_stop),
            /* intent = */ STOP_TRIP_ACTION.pendingIntent(applicationContext)
        )
        builder.setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(NavigationAction.OPEN_APPLICATION_ACTION.pendingIntent(applicationContext))
            .apply {
                if (pauseResume != null) addAction(pauseResume)
            }
            .addAction(createLogEntry)
            .addAction(stop)
        // The first call promotes the service to the foreground. Later calls only replace the
        // notification under the same id.
        if (firstTime)
            try {
                // From Android Q on, the location service type is declared so location access
                // keeps working in the foreground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(
                        NOTIFICATION_ONGOING_TRIP_ID, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                    )
                } else {
                    startForeground(NOTIFICATION_ONGOING_TRIP_ID, builder.build()); }
            } catch (e: IllegalStateException) {
                if (AppRegistry.DEBUG)
                    Log.e(LOG_TAG, e.let { it.localizedMessage ?: it.message ?: it.javaClass.simpleName } + "\n" + Log.getStackTraceString(e))
                else
                    FirebaseCrashlytics.getInstance().recordException(e)
            }
        else
            notificationManager.notify(NOTIFICATION_ONGOING_TRIP_ID, builder.build())
    }

    /**
     * Companion state is static: the queue is shared by all instances and outlives service
     * restarts within the process.
     */
    companion object {
        private val LOG_TAG = OngoingTripService::class.simpleName

        private val NOTIFICATION_ONGOING_TRIP_ID = NotificationId.request(120302)

        /**
         * Holds at most 10 entries; offer returns false instead of blocking when it is full.
         */
        private val customLogEntriesQueue = ArrayBlockingQueue<LogEntry>(10)
        /**
         * Multiplier from the manual-log interval preference to milliseconds; 60000 treats that
         * preference as minutes. It is public and mutable, so it affects every caller.
         */
        var autoNmeaIntervalCoef = 60000L

        /**
         * Mutates the given entry: a new identity, the current time and no trip. That timestamp
         * later decides its interpolated position. It returns false when the queue is full, and
         * the entry is then dropped.
         */
        fun enqueue(logEntry: LogEntry): Boolean {
            return customLogEntriesQueue.offer(logEntry.apply {
                this.id = null
                this.originId = RealmUUID.random()
                this.timestamp = RealmInstant.now()
                this.trip = null
            })
        }
    }
}
