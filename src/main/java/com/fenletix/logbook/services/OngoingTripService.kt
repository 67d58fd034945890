/*
 * Keeps a trip log while a trip runs, fed by instrument readings from nmeaService that arrive on a
 * private background thread. Each reading is copied into two reusable LogEntry buffers, one for
 * automatic and one for manual entries. Each accepted position fix then tries to save each buffer
 * under its own rules: automatic entries on a minimum interval, then published through an Apollo
 * GraphQL mutation; manual entries on a large course change, an engine RPM jump or an elapsed
 * reminder interval. The trip state held in shared preferences drives the foreground notification,
 * and when it reads STOPPED the service tears itself down. onCreate must create the handler thread
 * before onStartCommand hands its handler to nmeaService.
 */
package com.fenletix.logbook.services

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.hardware.Sensor
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Process
import android.util.SparseIntArray
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.rx2.Rx2Apollo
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
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.isInternetAvailable
import com.fenletix.android.support.noop
import com.fenletix.android.commons.support.distanceFrom
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.logbook.Notifications
import com.fenletix.logbook.PublishPositionMutation
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.LogEntryAuto
import com.fenletix.logbook.model.enums.LogEntryType
import com.fenletix.logbook.feature.trips.enums.Narrative
import com.fenletix.logbook.model.enums.OngoingTripState
import com.fenletix.logbook.model.helpers.createEngineEntry
import com.fenletix.logbook.model.helpers.createEntry
import com.fenletix.logbook.model.helpers.createNarrativeEntry
import com.fenletix.logbook.model.helpers.lastCogEntry
import com.fenletix.logbook.model.helpers.lastEngineEntry
import com.fenletix.logbook.model.helpers.lastEntry
import com.fenletix.logbook.model.helpers.ongoingTrip
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.net.blockingGetLoggingErrors
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.preferences.AutologPreferences
import com.fenletix.logbook.preferences.ManualLogPreferences
import com.fenletix.logbook.preferences.OngoingTripPreferences
import com.fenletix.logbook.preferences.PublishLocationPreferences
import com.fenletix.logbook.support.Action
import com.fenletix.logbook.support.latLng
import java.util.UUID
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max

class OngoingTripService : ComponentEnhancedService(), SharedPreferences.OnSharedPreferenceChangeListener,
                           HeadingListener, DepthListener, HumidityListener, LocationListener, LogListener,
                           PressureListener, RpmListener, SpeedListener, TemperatureListener, WindListener {

    companion object {
        private val LOG_TAG = OngoingTripService::class.simpleName
    }

    /**
     * Counts consecutive fixes rejected by the speed and distance checks in speedDistancePossible.
     * Once a counter exceeds 10 the matching check is forced to pass, so a bad reference entry
     * cannot block logging forever. Both attempt methods call that check, so both advance these
     * counters.
     */
    private var speedOverLimitCount: Int = 0
    private var distanceOverLimitCount: Int = 0

    /**
     * Holds the latest value of every sensor, is reused for every automatic save and gets a new
     * UUID just before each save. manualEntry works the same way but its type is set to MANUAL
     * only when it is saved.
     */
    private var autoEntry = LogEntry().apply { type = LogEntryType.AUTO }
    private var manualEntry = LogEntry()

    private val messageNotificationId = Notifications.ONGOING_TRIP_ID
    /**
     * The looper, handler and thread are created together in onCreate. The handler carries sensor
     * callbacks off the main thread, and the thread is quit in onDestroy.
     */
    private var serviceLooper: Looper? = null
    private var serviceHandler: Handler? = null
    private var serviceThread: HandlerThread? = null

    @Inject
    protected lateinit var persistenceHelper: PersistenceHelper

    @Inject
    protected lateinit var nmeaService: NmeaService

    @Inject
    protected lateinit var connectivityManager: ConnectivityManager

    @set:Inject
    protected var apolloClient: ApolloClient? = null

    @Inject
    protected lateinit var notificationManager: NotificationManager

    /**
     * Injection and persistence setup come first because every callback relies on
     * persistenceHelper and nmeaService. The thread runs at background priority so that blocking
     * database and network calls stay off the main thread.
     */
    override fun onCreate() {
        component.inject(this)
        persistenceHelper.configure()

        val thread = HandlerThread("OngoingTripServiceThread", Process.THREAD_PRIORITY_BACKGROUND)
        thread.start()
        serviceLooper = thread.looper
        serviceHandler = Handler(thread.looper)
        serviceThread = thread
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The first status call uses firstTime so the notification goes to startForeground. Listeners
     * are registered next, and then stateUpdatedCallback may call stopSelf right away if the
     * stored state is already STOPPED. START_STICKY asks the system to recreate the service after
     * it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        status(getString(R.string.ongoing_trip_running_desc), firstTime = true)
        serviceHandler?.also { nmeaService.registerListener(this, it) }
        stateUpdatedCallback()
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)
        return Service.START_STICKY
    }

    override fun onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
        nmeaService.unregisterListener(this)
        // From API 18, quitSafely lets messages already queued on the handler finish; older
        // releases can only quit at once.
        if (Build.VERSION.SDK_INT >= 18) serviceThread?.quitSafely() else serviceThread?.quit()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the trip state key matters; other preference changes are read directly when next
        // needed.
        if (key == OngoingTripPreferences.State.getKey(this)) {
            stateUpdatedCallback()
        }
    }

    override fun onLocationChanged(
            location: LatLng,
            time: Long,
            accuracy: Double?,
            dataSource: DataSource
    ) {
        // A fix is accepted only if it is under 20 seconds old and its accuracy is unknown or
        // within the configured limit. For example, a fix taken 25 s ago gives time + 20000 less
        // than now, so it is ignored.
        if (
                time + 20 * 1000 > System.currentTimeMillis() &&
                (accuracy == null || accuracy <= ApplicationPreferences.GpsMinimalAccuracy.get(this))
        ) {
            autoEntry.apply {
                latitude = location.latitude
                longitude = location.longitude
            }
            manualEntry.apply {
                latitude = location.latitude
                longitude = location.longitude
            }
            // The automatic attempt runs before the manual one, and each checks on its own that
            // the trip is RUNNING.
            createAutoLogEntryAttempt()
            createManualLogEntryAttempt()
            // Starting ManualLogNotificationService again on each accepted fix keeps it running
            // during the trip.
            startService(Intent(this, ManualLogNotificationService::class.java))
        }
    }

    override fun onAltitudeChanged(
            altitude: Double,
            dataSource: DataSource
    ) {
        noop()
    }

    override fun onHeadingChanged(
            heading: Double,
            to: Heading,
            reference: Reference,
            dataSource: DataSource
    ) {
        // A POSITIONING heading is stored as course over ground (cog), while a WATER-referenced
        // heading goes to compass. Other references are dropped.
        when (reference) {
            Reference.POSITIONING -> {
                autoEntry.cog = heading
                manualEntry.cog = heading
            }
            Reference.WATER       -> {
                autoEntry.compass = heading
                manualEntry.compass = heading
            }
            else                  -> {}
        }
    }

    override fun onSpeedChanged(
            speed: Double,
            reference: Reference,
            dataSource: DataSource
    ) {
        // A POSITIONING speed is stored as speed over ground (sog) and a WATER speed as speed
        // through water. publishLocation prefers sog and falls back to the water speed.
        when (reference) {
            Reference.POSITIONING -> {
                autoEntry.sog = speed
                manualEntry.sog = speed
            }
            Reference.WATER       -> {
                autoEntry.speed = speed
                manualEntry.speed = speed
            }
            else                  -> {}
        }
    }

    override fun onTripLogChanged(log: Double, dataSource: DataSource) {
        autoEntry.log = log
        manualEntry.log = log
    }

    override fun onTotalLogChanged(
            log: Double,
            dataSource: DataSource
    ) {
        noop()
    }

    override fun onPressureChanged(
            pressure: Double,
            dataSource: DataSource
    ) {
        autoEntry.barometer = pressure
        manualEntry.barometer = pressure
    }

    override fun onRelativeHumidityChange(
            relativeHumidity: Double,
            dataSource: DataSource
    ) {
        // Relative humidity is truncated to a whole number, so 67.8 is stored as 67.
        autoEntry.relativeHumidity = relativeHumidity.toInt()
        manualEntry.relativeHumidity = relativeHumidity.toInt()
    }


    override fun onAbsoluteHumidityChange(
            absoluteHumidity: Double,
            dataSource: DataSource
    ) {
        noop()
    }

    override fun onDewPointChange(
            dewPoint: Double,
            dataSource: DataSource
    ) {
        noop()
    }

    override fun onTemperatureChanged(
            temperature: Double,
            reference: TemperatureReference,
            dataSource: DataSource
    ) {
        when (reference) {
            TemperatureReference.AIR   -> {
                autoEntry.airTemperature = temperature
                manualEntry.airTemperature = temperature
            }
            TemperatureReference.WATER -> {
                autoEntry.waterTemperature = temperature
                manualEntry.waterTemperature = temperature
            }
            else                       -> {}
        }
    }

    override fun onWindSpeedChanged(
            speed: Double,
            reference: Wind,
            dataSource: DataSource
    ) {
        when (reference) {
            Wind.APPARENT -> noop()
            Wind.TRUE     -> {
                autoEntry.windSpeed = speed
                manualEntry.windSpeed = speed
            }
            else          -> {}
        }
    }

    override fun onWindDirectionChanged(
            direction: Double,
            heading: Heading,
            reference: Wind,
            dataSource: DataSource
    ) {
        when (reference) {
            Wind.APPARENT -> noop()
            Wind.TRUE     -> {
                autoEntry.windDirection = direction
                manualEntry.windDirection = direction
            }
            else          -> {}
        }
    }

    override fun onWindAngleChanged(
            angle: Double,
            reference: Wind,
            dataSource: DataSource
    ) {
        when (reference) {
            Wind.APPARENT -> noop()
            Wind.TRUE     -> {
                // True wind direction is built from course over ground plus the true wind angle,
                // modulo 360. For example, a cog of 350 and an angle of 30 give 20. Nothing is set
                // while cog is still null.
                autoEntry.cog?.also { autoEntry.windDirection = (it + angle) % 360 }
                manualEntry.cog?.also { manualEntry.windDirection = (it + angle) % 360 }
            }
            else          -> {}
        }
    }

    override fun onRpmChanged(
            enginesRpm: SparseIntArray,
            dataSource: DataSource
    ) {
        // Take maximal engine RPM value
        autoEntry.engine = (0 until enginesRpm.size()).map { enginesRpm.valueAt(it) }.max() ?: 0
        // The entry keeps the highest RPM among all engines, so readings of 800 and 1200 store
        // 1200, and an empty array stores 0. A manual attempt follows so that an engine start or
        // stop can be logged without waiting for a new fix.
        manualEntry.engine = (0 until enginesRpm.size()).map { enginesRpm.valueAt(it) }.max() ?: 0
        createManualLogEntryAttempt()
    }

    override fun onDepthChanged(
            depth: Double,
            dataSource: DataSource
    ) {
        autoEntry.depth = depth
        manualEntry.depth = depth
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        noop()
    }

    /**
     * Saves the auto buffer only while the trip is RUNNING, a position is known, the speed and
     * distance checks pass and the minimum interval since the trip's last entry has passed. After
     * saving it publishes the position and refreshes the notification.
     */
    private fun createAutoLogEntryAttempt() {
        if (OngoingTripPreferences.State.get(this) != OngoingTripState.RUNNING) return
        autoEntry.latLng()?.takeIf { speedDistancePossible(it) }?.also { _ ->
            val lastEntry = persistenceHelper.lastEntry(persistenceHelper.ongoingTrip(), LogEntryAuto.BOTH)
            val now = System.currentTimeMillis()
            // The interval preference is treated as seconds, with a floor of 5, minus one second.
            // A setting of 10 gives 9000 ms, and a setting of 2 gives 4000 ms.
            val logInterval = (max(AutologPreferences.Interval.get(this), 5) - 1) * 1000L
            // A last entry within the interval skips this fix. With no last entry or no timestamp
            // the elvis yields false, so the save goes ahead.
            if (lastEntry?.timestamp?.time?.plus(logInterval)?.let { it > now } ?: false) {
                return
            }
            // A fresh UUID is given to each save, because the same buffer object is saved again
            // and again.
            autoEntry.uuid = UUID.randomUUID()
            persistenceHelper.createEntry(autoEntry)

            // Publish location
            publishLocation(autoEntry)

            // Update
            stateUpdatedCallback()
        }
    }

    /**
     * Decides which kind of manual record, if any, this fix produces, checking in order: distance,
     * course change, engine change, then reminder interval. Each of the first three can end the
     * attempt early.
     */
    private fun createManualLogEntryAttempt() {
        if (OngoingTripPreferences.State.get(this) != OngoingTripState.RUNNING) return
        manualEntry.latLng()?.takeIf { speedDistancePossible(it) }?.also { position ->
            val lastLogEntry = persistenceHelper.lastEntry(auto = LogEntryAuto.ONLY_MANUAL)
            val lastPosition = lastLogEntry?.latLng()
            // Fixes within 100 m of the last manual entry produce nothing. With no earlier manual
            // entry the distance is null and the checks go on.
            val distance = lastPosition?.let { it.distanceFrom(position, LengthUnit.METER)}

            // Check last log entry distance
            distance?.takeIf { it < 100 }?.also { return }

            val now = System.currentTimeMillis()
            // The course reference is the last manual entry with a cog, falling back to any entry
            // with a cog.
            val lastCog = persistenceHelper.lastCogEntry(LogEntryAuto.ONLY_MANUAL)
                    ?: persistenceHelper.lastCogEntry()
            val dateCreated = lastCog?.timestamp
            // The course check applies only if that reference is missing, has no timestamp or is
            // under 60 s old.
            val isRecentCOG = lastCog == null || dateCreated == null || dateCreated.time + 60000 > now
            if (isRecentCOG) {
                // Check course change
                val oldCog = lastCog?.cog
                val newCog = manualEntry.cog
                // The signed course change is normalized to the range -180 to 179. Old 10 and new
                // 300 give (290 + 540) % 360 - 180 = -70, which exceeds 60 in size and is
                // negative, so a port narrative records 300. Old 350 and new 30 give 40, which is
                // ignored.
                newCog?.let { oldCog?.let { (((newCog - it) + 540) % 360) - 180 } }?.takeIf { abs(it) > 60 }
                        ?.also { delta ->
                            if (delta < 0) {
                                persistenceHelper.createNarrativeEntry(position, Narrative.COURSE_ALT_PORT, "${newCog.toInt()}")
                            } else {
                                persistenceHelper.createNarrativeEntry(
                                        position,
                                        Narrative.COURSE_ALT_STARBOARD,
                                        "${newCog.toInt()}"
                                )
                            }
                            return
                        }
            }

            val lastEngineEntry = persistenceHelper.lastEngineEntry()
            // The engine check runs when there is no engine entry, when it has no timestamp or
            // when it is under 60 s old, because a null result falls back to true.
            val isRecentEngine = lastEngineEntry?.let {
                it.timestamp?.time?.plus(60000)?.let { timestamp -> timestamp > now }
            } ?: true
            if (isRecentEngine) {
                // Check engine on/off
                val oldEngine = lastEngineEntry?.engine ?: 0
                val newEngine = manualEntry.engine
                // A jump of more than 500 RPM from the last engine entry, which counts as 0 if
                // there is none, creates an engine entry with source "NMEA" and ends the attempt.
                // For example, 0 to 800 is logged.
                newEngine?.takeIf { abs(oldEngine - newEngine) > 500 }
                        ?.also { persistenceHelper.createEngineEntry(position, it, "NMEA") }
                        ?.also { return }
            }

            // Check last log entry time
            val interval = (ManualLogPreferences.ReminderInterval.get(this)
                    .takeIf { it > 15 } ?: 15) * 60 * 1000L
            // The reminder interval is read as minutes with a floor of 15, so a setting of 10
            // becomes 15 minutes, or 900000 ms. A manual entry is saved only when an earlier
            // manual entry exists and is older than that; with no earlier entry nothing is saved
            // here.
            lastLogEntry?.timestamp?.time?.takeIf { it + interval < now }?.also { _ ->
                manualEntry.apply {
                    uuid = UUID.randomUUID()
                    // The type is set on every save because the buffer starts without a type.
                    type = LogEntryType.MANUAL
                }
                persistenceHelper.createEntry(manualEntry)
            }
        }
    }

    /**
     * Publishing needs Lollipop or later, a working connection, a position, an ongoing trip with a
     * yacht and an injected Apollo client. If any is missing the method returns silently. The
     * mutation sends the yacht name and marks the position public.
     */
    private fun publishLocation(logEntry: LogEntry) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (connectivityManager.isInternetAvailable()) {
                val entryPosition = logEntry.latLng()
                entryPosition?.also { position ->
                    persistenceHelper.ongoingTrip()?.also { trip ->
                        trip.yacht?.also { yacht ->
                            val publishedId = apolloClient?.let { client ->
                                client
                                        .mutate(
                                                PublishPositionMutation(
                                                        name = yacht.name,
                                                        latitude = position.latitude,
                                                        longitude = position.longitude,
                                                        bearing = Input.optional(logEntry.cog
                                                                ?: logEntry.compass),
                                                        speed = Input.optional(logEntry.sog
                                                                ?: logEntry.speed),
                                                        isPublic = true
                                                )
                                        )
                                        .let { Rx2Apollo.from(it) }
                                        .singleOrError()
                                        .blockingGetLoggingErrors()
                                        ?.data()
                                        ?.result
                                        ?.id
                            }
                            // The call blocks the service thread until it finishes. The
                            // last-published time is stored only when the response chain yields an
                            // id, so a missing data, result or id leaves it unchanged.
                            if (publishedId != null) {
                                PublishLocationPreferences.LastTimestamp.set(this, System.currentTimeMillis())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks a candidate position against the ongoing trip's last entry. The average speed is
     * distance in metres divided by elapsed whole seconds, so 500 m after 100 s gives 5.0, which
     * is compared directly with the MaximalSpeed preference.
     */
    private fun speedDistancePossible(position: LatLng): Boolean {
        val lastEntry = persistenceHelper.lastEntry(persistenceHelper.ongoingTrip(), LogEntryAuto.BOTH)
        val lastPosition = lastEntry?.latLng()
        val distance = lastPosition?.let { it.distanceFrom(position, LengthUnit.METER)}
        val lastTimestamp = lastEntry?.timestamp?.time
        val timeDiff = lastTimestamp?.let { abs(System.currentTimeMillis() - it) / 1000L }
        val speed = distance?.let { dist -> timeDiff?.let { dist / it } } ?: 0.0
        // With no last entry the speed falls back to 0.0 and passes. After 11 consecutive failures
        // the counter exceeds 10, the next call passes and the counter resets.
        val maxSpeedOk = speed <= AutologPreferences.MaximalSpeed.get(this) || speedOverLimitCount > 10
        if (maxSpeedOk) speedOverLimitCount = 0 else ++speedOverLimitCount
        // A null distance, when there is no earlier position, counts as passing because only an
        // explicit false fails.
        val minDistanceOk = distance?.let { it >= AutologPreferences.MinimalDistance.get(this) } !=
                false || distanceOverLimitCount > 10
        if (minDistanceOk) distanceOverLimitCount = 0 else ++distanceOverLimitCount
        // Both checks are worked out before this combined result, so both counters are updated on
        // every call.
        return minDistanceOk && maxSpeedOk
    }

    /**
     * Called on start, after each automatic save and whenever the state preference changes. It
     * rewrites the notification for RUNNING or PAUSED and, for STOPPED, clears the stored message,
     * cancels the notification, stops the companion service and stops this service.
     */
    private fun stateUpdatedCallback() {
        when (OngoingTripPreferences.State.get(this)) {
            OngoingTripState.RUNNING -> {
                // Last saved entry
                val lastEntryTime = persistenceHelper.lastEntry(auto = LogEntryAuto.BOTH)
                        ?.let { it.formatTimestamp(Decoration.TIME) }
                val statusMessage: String?
                statusMessage = if (lastEntryTime == null) {
                    // An empty stored message counts as absent, so the default running text is
                    // shown instead.
                    val statusText = OngoingTripPreferences.LastMessage.get(this).takeIf { it.isNotEmpty() }
                    statusText ?: getString(R.string.ongoing_trip_running_desc)
                } else {
                    getString(R.string.ongoing_trip_last_log, lastEntryTime)
                }
                // The chosen text is saved so the message can be shown again while no entry
                // exists.
                OngoingTripPreferences.LastMessage.set(this, statusMessage)
                status(statusMessage)
                startService(Intent(this, ManualLogNotificationService::class.java))
            }
            OngoingTripState.PAUSED  -> {
                val statusMessage = getString(R.string.ongoing_trip_paused_desc)
                status(statusMessage)
            }
            OngoingTripState.STOPPED -> {
                OngoingTripPreferences.LastMessage.set(this, "")
                notificationManager.cancel(messageNotificationId)
                ManualLogNotificationService.stop(this)
                stopService(Intent(this, ManualLogNotificationService::class.java))
                stopSelf()
            }
        }
    }

    /**
     * Builds a silent, ongoing, minimum-priority notification under a single id. The first call
     * promotes the service to the foreground, and later calls replace the same notification
     * through notify.
     */
    private fun status(message: String, firstTime: Boolean = false) {
        val notification = NotificationCompat.Builder(this, "channel_ongoing_trip")
                .setDefaults(0)
                .setSmallIcon(R.mipmap.ic_launcher_simple)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_flat))
                .setContentTitle(getString(R.string.ongoing_trip_running_title))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setVibrate(longArrayOf(0))
                .setSound(null)
                .setShowWhen(false)
                .setAutoCancel(false)
                .setOngoing(true)
                .setWhen(0)
                .setOnlyAlertOnce(true)
                .apply {
                    // The pause or resume button follows the stored state, and any other state
                    // adds no such button. The new-entry and stop actions are always added after
                    // it.
                    val action = when (OngoingTripPreferences.State.get(this@OngoingTripService)) {
                        OngoingTripState.RUNNING -> NotificationCompat.Action(
                                R.drawable.ic_pause,
                                getString(R.string.action_trip_pause),
                                Action.PERFORM_TRIP_PAUSE.pendingIntent(this@OngoingTripService)
                                                )
                        OngoingTripState.PAUSED  -> NotificationCompat.Action(
                                R.drawable.ic_play_arrow,
                                getString(R.string.action_trip_resume),
                                Action.PERFORM_TRIP_RESUME.pendingIntent(this@OngoingTripService)
                                                                           )
                        else                     -> null
                    }
                    val newEntryAction = NotificationCompat.Action(
                            R.drawable.ic_add_location,
                            getString(R.string.action_log_entry_new),
                            Action.NEW_ENTRY.pendingIntent(this@OngoingTripService)
                                                                  )
                    val stopAction = NotificationCompat.Action(
                            R.drawable.ic_stop,
                            getString(R.string.action_trip_stop),
                            Action.PERFORM_TRIP_STOP.pendingIntent(this@OngoingTripService)
                                                              )
                    setContentText(message)
                            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                            .setContentIntent(Action.SHOW_APPLICATION.pendingIntent(this@OngoingTripService))
                            .apply {
                                action?.also { addAction(it) }
                                addAction(newEntryAction)
                                addAction(stopAction)
                            }
                }.build()

        if (firstTime) {
            startForeground(messageNotificationId, notification)
        } else {
            notificationManager.notify(messageNotificationId, notification)
        }
    }
}
