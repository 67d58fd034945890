/*
 * Keeps the latest reading of each instrument from the NMEA listener callbacks, reloads alarm
 * rules from preferences, and checks the readings against those rules in a loop, every loopDelay
 * milliseconds. While an enabled alarm fires, it shows the reading in its ongoing foreground
 * notification and plays a ringtone. When nothing fires any longer, it restores the monitoring
 * text and stops the sound. In-process observers hear about each change in an alarm's firing
 * state, and `firing` exposes the last check's results. onStartCommand sets up the notification,
 * listeners and loop, and a change to the Active preference tears the loop and notification down
 * again.
 */
package com.fenletix.logbook.feature.instrument_alarm

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.util.SparseIntArray

import androidx.core.app.NotificationCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.DepthListener
import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.HeadingListener
import com.fenletix.android.sensors.api.HumidityListener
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
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.Decoration
import com.fenletix.android.support.LocalBinder
import com.fenletix.logbook.feature.instruments.format

import dagger.hilt.android.AndroidEntryPoint

import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Implementing every sensor listener lets this one instance register with nmeaService once and
 * receive each kind of reading it turns into an instrument value.
 */
@AndroidEntryPoint
class InstrumentAlarmService : Hilt_InstrumentAlarmService(), SharedPreferences.OnSharedPreferenceChangeListener, DepthListener,
    HeadingListener, HumidityListener, LogListener, PressureListener, RpmListener, SpeedListener, TemperatureListener,
    WindListener {

    // Several of the sensor listeners implement this; the class picks the shared default.
    override suspend fun onAccuracyChanged(sensor: android.hardware.Sensor, accuracy: Int) =
        super<TemperatureListener>.onAccuracyChanged(sensor, accuracy)

    /**
     * Each callback gets the alarm, its current reading and whether it now counts as firing.
     * Callbacks run on whichever thread runs the check loop or the preference callback.
     */
    private val observers = mutableListOf<(alarm: InstrumentAlarm, value: Double, firing: Boolean) -> Unit>()

    /**
     * Duplicates are found by equality, so to remove a lambda later, unregisterObserver must be
     * passed the same instance.
     */
    fun registerObserver(observer: (alarm: InstrumentAlarm, value: Double, firing: Boolean) -> Unit) {
        if (observers.contains(observer)) {
            return
        }
        observers.add(observer)
    }

    /**
     * Returns true only if the observer was in the list.
     */
    fun unregisterObserver(observer: (alarm: InstrumentAlarm, value: Double, firing: Boolean) -> Unit) =
        observers.remove(observer)

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * The binder wraps this service instance, so bound clients in the same process can call
     * registerObserver and read `firing` directly.
     */
    private var binder: IBinder = LocalBinder(this)

    /**
     * Holds the running check loop, and is null when no loop is running.
     */
    private var checkJob: Job? = null
    /**
     * Replaced as a whole by updateAlarms, so each check reads one consistent list.
     */
    private val alarms = AtomicReference<List<InstrumentAlarm>>(emptyList())
    /**
     * Latest reading per instrument. Each listener publishes a modified copy and never mutates the
     * map in place, so a check holding the old map sees it unchanged.
     */
    private val values = AtomicReference<Map<Instrument, Double>>(emptyMap())
    /**
     * Result of the last check, keyed by alarm id. The Boolean is the raw threshold result and
     * ignores isEnabled.
     */
    private val firingInternal: AtomicReference<Map<UUID, Triple<InstrumentAlarm, Double, Boolean>>> =
        AtomicReference(
            emptyMap()
        )
    val firing: Map<UUID, Triple<InstrumentAlarm, Double, Boolean>>
        get() = firingInternal.get()
    private var ringtone: Ringtone? = null

    @Inject
    internal lateinit var persistenceHelper: PersistenceHelper

    @Inject
    internal lateinit var notificationManager: NotificationManager

    @Inject
    internal lateinit var nmeaService: NmeaService

    /**
     * status() calls startForeground and then sets started to true, so repeated start commands
     * skip all setup until the Active teardown resets the flag.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (!started) {
            status(getString(R.string.instrument_alarm_monitoring))
            nmeaService.registerListener(this)
            sharedPreferences().registerOnSharedPreferenceChangeListener(this)
            // Loading the alarms runs alongside the loop. Until it finishes, the alarm list is
            // empty and no check can fire.
            MainScope().launch {
                updateAlarms()
            }
            checkJob = MainScope().launch(Dispatchers.Default) {
                checkLoop()
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        // Cancelling without joining is enough here because the loop checks isActive after each
        // delay.
        checkJob?.cancel()
        checkJob = null
        super.onDestroy()
        sharedPreferences().unregisterOnSharedPreferenceChangeListener(this)
        nmeaService.unregisterListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            // Any write to the Active key runs this teardown, whatever its new value.
            InstrumentAlarmPreferences.Active.key -> {
                // Waits for a check under way, so it can't publish its snapshot or notification afterwards.
                runBlocking { checkJob?.cancelAndJoin() }
                checkJob = null
                stopRingtone()
                stopForeground(STOP_FOREGROUND_REMOVE)
                // getAndSet clears the snapshot in one step and reports every cleared entry as not
                // firing, including entries that were not firing already. For example, two stored
                // alarms, one firing, give two observer calls, each with false.
                firingInternal.getAndSet(emptyMap()).values
                    .forEach { (alarm, value) ->
                        observers.forEach { observer ->
                            observer.invoke(alarm, value, false)
                        }
                    }
                // With the flag false, the next onStartCommand starts foreground and the loop
                // again.
                started = false
            }

            InstrumentAlarmPreferences.Items.key -> {
                MainScope().launch {
                    updateAlarms()
                }
            }

            else -> {}
        }
    }

    /**
     * Each listener below copies the readings map, writes one instrument's value and publishes the
     * copy. The loop uses it on its next pass.
     */
    override suspend fun onAbsoluteHumidityChange(absoluteHumidity: Double, dataSource: DataSource) {
        values.set(values.get().toMutableMap().also { map ->
            map[Instrument.AH] = absoluteHumidity
        })
    }

    override suspend fun onDepthChanged(depth: Double, dataSource: DataSource) {
        values.set(values.get().toMutableMap().also { map ->
            map[Instrument.DPT] = depth
        })
    }

    override suspend fun onDewPointChange(dewPoint: Double, dataSource: DataSource) {
        values.set(values.get().toMutableMap().also { map ->
            map[Instrument.DP] = dewPoint
        })
    }

    override suspend fun onHeadingChanged(
        heading: Double,
        to: Heading,
        reference: Reference,
        dataSource: DataSource
    ) {
        // Only true-referenced headings are kept: a positioning fix is stored as COG, a
        // water-referenced heading as HDG, and anything else is dropped.
        if (to == Heading.TRUE) {
            when (reference) {
                Reference.POSITIONING -> values.set(values.get().toMutableMap().also { map ->
                    map[Instrument.COG] = heading
                })

                Reference.WATER -> values.set(values.get().toMutableMap().also { map ->
                    map[Instrument.HDG] = heading

                })
            }
        }
    }

    override suspend fun onPressureChanged(pressure: Double, dataSource: DataSource) {
        values.set(values.get().toMutableMap().also { map ->
            map[Instrument.BAR] = pressure
        })
    }

    override suspend fun onRelativeHumidityChange(relativeHumidity: Double, dataSource: DataSource) {
        values.set(values.get().toMutableMap().also { map ->
            map[Instrument.RH] = relativeHumidity
        })
    }

    override suspend fun onRpmChanged(enginesRpm: SparseIntArray, dataSource: DataSource) {
        // The highest engine speed is used. For example, engines {0: 1800, 1: 2100} store 2100.0,
        // and an empty array stores 0.0.
        val value = (0 until enginesRpm.size()).maxOfOrNull { enginesRpm.valueAt(it) }?.toDouble() ?: 0.0
        values.set(values.get().toMutableMap().also { map ->
            map[Instrument.RPM] = value
        })
    }

    override suspend fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
        // A positioning speed is stored as SOG and a through-water speed as STW.
        when (reference) {
            Reference.POSITIONING -> values.set(values.get().toMutableMap().also { map ->
                map[Instrument.SOG] = speed
            })

            Reference.WATER -> values.set(values.get().toMutableMap().also { map ->
                map[Instrument.STW] = speed
            })
        }
    }

    override suspend fun onTemperatureChanged(temperature: Double, reference: TemperatureReference, dataSource: DataSource) {
        // An air temperature is stored as AIR and a water temperature as SST.
        when (reference) {
            TemperatureReference.AIR -> values.set(values.get().toMutableMap().also { map ->
                map[Instrument.AIR] = temperature
            })

            TemperatureReference.WATER -> values.set(values.get().toMutableMap().also { map ->
                map[Instrument.SST] = temperature
            })
        }
    }

    override suspend fun onTotalLogChanged(log: Double, dataSource: DataSource) {
        // We cannot do much with this yet
    }

    override suspend fun onTripLogChanged(log: Double, dataSource: DataSource) {
        // Only the trip log feeds an alarm, as LOG.
        values.set(values.get().toMutableMap().also { map ->
            map[Instrument.LOG] = log
        })
    }

    override suspend fun onWindAngleChanged(angle: Double, reference: Wind, dataSource: DataSource) {
        // A true wind angle is stored as TWA and an apparent one as AWA.
        when (reference) {
            Wind.TRUE -> values.set(values.get().toMutableMap().also { map ->
                map[Instrument.TWA] = angle
            })

            Wind.APPARENT -> values.set(values.get().toMutableMap().also { map ->
                map[Instrument.AWA] = angle
            })
        }
    }

    override suspend fun onWindDirectionChanged(
        direction: Double,
        heading: Heading,
        reference: Wind,
        dataSource: DataSource
    ) {
        // Wind direction is stored only when it is referenced to true heading. It goes to TWD or
        // AWD depending on the wind type.
        if (heading == Heading.TRUE) {
            when (reference) {
                Wind.TRUE -> values.set(values.get().toMutableMap().also { map ->
                    map[Instrument.TWD] = direction
                })

                Wind.APPARENT -> values.set(values.get().toMutableMap().also { map ->
                    map[Instrument.AWD] = direction
                })
            }
        }
    }

    override suspend fun onWindSpeedChanged(speed: Double, reference: Wind, dataSource: DataSource) {
        // A true wind speed is stored as TWS and an apparent one as AWS.
        when (reference) {
            Wind.TRUE -> values.set(values.get().toMutableMap().also { map ->
                map[Instrument.TWS] = speed
            })

            Wind.APPARENT -> values.set(values.get().toMutableMap().also { map ->
                map[Instrument.AWS] = speed
            })
        }
    }

    private suspend fun updateAlarms() {
        // Reads the stored items off the main thread and parses each one. Items that parse to null
        // are dropped silently, so a malformed entry just vanishes from the checks.
        withContext(Dispatchers.IO) {
            alarms.set(InstrumentAlarmPreferences.Items.getAll(applicationContext)
                .mapNotNull { it.parseInstrumentAlarm() })
        }
    }

    /**
     * Built on the first status() call, then reused so that later calls only change its text and
     * content intent.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var started: Boolean = false
    /**
     * True while an enabled alarm is firing. checkLoop uses it so that it restores the monitoring
     * state only once, on the transition back.
     */
    protected var alarm: Boolean = false

    private fun status(message: String) {
        // The builder is created once with a stop action, minimum priority and ongoing set.
        // Alert-once keeps the repeated updates from sounding the channel again.
        if (notificationBuilder == null) {
            val stopAction = NotificationCompat.Action(
                R.drawable.ic_stop,
                getString(R.string.stop),
                InstrumentAlarmPlugin.STOP_INSTRUMENT_ALARMS_ACTION.pendingIntent(applicationContext)
            )
            notificationBuilder = NotificationCompat.Builder(applicationContext, "channel_ongoing_trip")
                .setDefaults(0)
                .setSmallIcon(AppRegistry.ic_launcher_simple)
                .setLargeIcon(BitmapFactory.decodeResource(resources, AppRegistry.ic_launcher))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setShowWhen(false)
                .setAutoCancel(false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .addAction(stopAction)
        }
        notificationBuilder?.setContentText(message)
            ?.setTicker(message)
            ?.setContentIntent(InstrumentAlarmPlugin.SHOW_INSTRUMENT_ALARMS_ACTION.pendingIntent(applicationContext))
        notificationBuilder?.build()?.let { notification: Notification ->
            if (!started) {
                // From API 34 the foreground start passes the special-use type. Older versions use
                // the untyped overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForeground(NOTIFICATION_INSTRUMENT_ALARM, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
                } else {
                    startForeground(NOTIFICATION_INSTRUMENT_ALARM, notification)
                }
            } else {
                // Once in the foreground, a notify with the same id replaces the existing
                // notification in place.
                notificationManager.notify(NOTIFICATION_INSTRUMENT_ALARM, notification)
            }
        }
        started = true
    }

    private suspend fun checkLoop() {
        var ringtoneJob: Job? = null
        withContext(Dispatchers.Default) {
            // Each pass waits first, so the first check happens one loopDelay after start.
            // isActive is checked again so that a cancel during the delay skips the check.
            while (isActive) {
                delay(loopDelay)
                if (!isActive) {
                    return@withContext
                }
                getFirstFiringAlarm()?.let { (alarm, value) ->
                    status("${getString(alarm.instrument.nameId)} ${this@InstrumentAlarmService.format(doubleArrayOf(value), alarm.instrument.dataType, Decoration.UNITS_NA)}!")
                    // playRingtone does not suspend, so this job clears itself as soon as play()
                    // is called. The isPlaying check in playRingtone keeps later passes from
                    // restarting the sound.
                    if (ringtoneJob == null) {
                        ringtoneJob = MainScope().launch {
                            playRingtone(applicationContext)
                            ringtoneJob = null
                        }
                    }
                    this@InstrumentAlarmService.alarm = true
                } ?: run {
                    // Runs only on the change from firing to none. It cancels the sound and puts
                    // the monitoring text back.
                    if (alarm) {
                        ringtoneJob?.cancel()
                        ringtoneJob = null
                        stopRingtone()
                        status(getString(R.string.instrument_alarm_monitoring))
                        alarm = false
                    }
                }
            }
        }
    }

    /**
     * Alarms whose instrument has no reading yet are skipped and disappear from the snapshot. The
     * comparison is strict: with GREATER_THAN 10.0, a reading of 10.0 does not fire and 10.5 does.
     */
    private suspend fun getFirstFiringAlarm(): Triple<InstrumentAlarm, Double, Boolean>? = withContext(Dispatchers.Default) {
        val values = values.get()
        val lastFiring = firingInternal.get()
        val firingAll: Map<UUID, Triple<InstrumentAlarm, Double, Boolean>> =
            alarms.get().asSequence()
                .mapNotNull { alarm -> values[alarm.instrument]?.let { alarm to it } }
                .map { (alarm, value) ->
                    val firing = when (alarm.sign) {
                        Sign.GREATER_THAN -> value > alarm.value
                        Sign.LESS_THAN -> value < alarm.value
                    }
                    Triple(alarm, value, firing)
                }
                .onEach { (alarm, value, firing) ->
                    if ((lastFiring[alarm.id]?.third ?: false) != firing) {
                        observers.forEach { observer ->
                            observer.invoke(alarm, value, alarm.isEnabled && firing)
                        }
                    }
                }
                .associateBy { it.first.id }
        firingInternal.set(firingAll)
        // Returns the first enabled, firing alarm in alarm-list order, or null if none fires.
        firingAll.values.firstOrNull { (alarm, _, firing) -> alarm.isEnabled && firing }
    }

    fun playRingtone(context: Context) {
        // The ringtone points at the bundled ship-bells raw resource. If getRingtone returns null,
        // the calls below do nothing and creation is tried again on the next call.
        if (ringtone == null) {
            val ringtoneUri = "android.resource://${context.applicationContext.packageName}/${com.fenletix.logbook.feature.instrument_alarm.R.raw.ship_bells}"
            ringtone = RingtoneManager.getRingtone(context.applicationContext, Uri.parse(ringtoneUri))
        }
        // Skipping play while it is already playing keeps repeated calls from restarting the
        // sound.
        if (ringtone?.isPlaying != true) {
            ringtone?.play()
        }
    }

    private fun stopRingtone() {
        try {
            ringtone?.stop()
        } catch (e: NullPointerException) {
            if (AppRegistry.DEBUG) {
                val message = e.localizedMessage ?: e.message ?: e::class.java.simpleName
                Log.println(Log.ERROR, LOG_TAG, message + "\n" + Log.getStackTraceString(e))
            } else {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } finally {
            // The ringtone is cleared even if stop failed, so the next playRingtone builds a fresh
            // one.
            ringtone = null
        }
    }

    companion object {
        private val LOG_TAG = InstrumentAlarmService::class.simpleName
        /**
         * One id serves both startForeground and the later notify calls, so updates replace the
         * foreground notification instead of adding new ones.
         */
        private val NOTIFICATION_INSTRUMENT_ALARM = NotificationId.request(109101)

        /**
         * Milliseconds waited before each check. As a companion var, a new value applies to every
         * instance from its next pass.
         */
        var loopDelay = 1000L
    }

}
