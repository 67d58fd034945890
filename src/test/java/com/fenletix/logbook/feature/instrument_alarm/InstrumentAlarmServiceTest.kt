/*
 * Drives InstrumentAlarmService under Robolectric without the app's own start-up. setUp wires a
 * real NmeaService, with its sensors on the main looper, and a NotificationManager into the
 * service, and registers an observer that records every (alarm, value, firing) triple it is told.
 * Each test first feeds values through the service's listener methods, then stores alarm lines in
 * the preferences, calls onStartCommand, and idles the main looper until the service's firing map
 * holds one entry per usable alarm. The map keys are alarm ids and its values are triples of the
 * same shape as the observer's. loopDelay is shared by all instances, so setUp shortens it and
 * tearDown sets it back.
 */
package com.fenletix.logbook.feature.instrument_alarm

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import androidx.test.core.app.ApplicationProvider
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.sensors.LocationSensor
import com.fenletix.android.sensors.sensors.PressureSensor
import com.fenletix.android.sensors.sensors.RelativeHumiditySensor
import com.fenletix.android.sensors.sensors.TemperatureSensor
import com.fenletix.android.support.AppRegistry
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the test, so the app's own start-up (its plugins, Realm) doesn't run.
// The service is started without Hilt's onCreate: its injected collaborators are set by hand, and sensor values
// are fed through the listener calls NmeaService makes.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstrumentAlarmServiceTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * get() without create(), so onCreate never runs, and the collaborators must be assigned
     * before onStartCommand.
     */
    private val service = Robolectric.buildService(InstrumentAlarmService::class.java).get()
    /**
     * A thread-safe list, so the test can read it while the observer is adding to it.
     */
    private val reported = CopyOnWriteArrayList<Triple<InstrumentAlarm, Double, Boolean>>()

    @Before
    fun setUp() {
        AppRegistry.init(android.R.drawable.sym_def_app_icon, android.R.drawable.sym_def_app_icon,
            "logbook", context.packageName, 1, Activity::class, false)
        // With a 10 ms loop the checks come quickly, well inside awaitUntil's five-second limit.
        InstrumentAlarmService.loopDelay = 10L
        val handler = Handler(Looper.getMainLooper())
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        service.nmeaService = NmeaService(context, LocationSensor(context, handler), PressureSensor(handler, sensorManager),
            RelativeHumiditySensor(handler, sensorManager), TemperatureSensor(handler, sensorManager))
        service.notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Registered before any start, so even the first report is recorded.
        service.registerObserver { alarm, value, firing -> reported.add(Triple(alarm, value, firing)) }
    }

    @After
    fun tearDown() {
        // Stops the service, and then runs whatever it posted to the main looper before the next
        // case begins.
        service.onDestroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Puts back the longer delay, since the value outlives this instance.
        InstrumentAlarmService.loopDelay = 1000L
    }

    private fun alarm(instrument: Instrument, sign: Sign, value: Double, enabled: Boolean = true) =
        InstrumentAlarm(instrument = instrument, sign = sign, value = value, isEnabled = enabled)

    /** Stores the alarms as the alarm list does, starts the service and waits until [expected] alarms are checked. */
    private fun start(vararg alarms: InstrumentAlarm, stored: List<String> = alarms.map { it.toString() }, expected: Int = alarms.size) {
        InstrumentAlarmPreferences.Items.set(context, stored)
        // No intent is passed; 1 is used as the start id.
        service.onStartCommand(null, 0, 1)
        awaitUntil { service.firing.size == expected }
    }

    private fun awaitUntil(condition: () -> Boolean) {
        // Polls for at most five seconds; each round idles the main looper so posted work runs,
        // then sleeps 10 ms.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * getValue throws if the alarm has not been checked, which fails the test outright.
     */
    private fun firing(alarm: InstrumentAlarm) = service.firing.getValue(alarm.id).third

    @Test
    fun anEnabledAlarmFiresWhenItsInstrumentPassesTheLimit() {
        // Depth 2.5 is below 3.0, so this alarm fires; pressure 1013 is not above 1030, so the
        // storm alarm is checked but stays quiet.
        val shallow = alarm(Instrument.DPT, Sign.LESS_THAN, 3.0)
        val storm = alarm(Instrument.BAR, Sign.GREATER_THAN, 1030.0)
        // Values are fed before start, so the first check already sees them.
        runBlocking {
            service.onDepthChanged(2.5, DataSource.NMEA)
            service.onPressureChanged(1013.0, DataSource.SENSOR)
        }
        start(shallow, storm)
        assertTrue(firing(shallow))
        assertFalse(firing(storm))
        awaitUntil { reported.isNotEmpty() }
        // Only the firing alarm reaches the observer; the quiet storm alarm is never reported.
        assertEquals(listOf(Triple(shallow, 2.5, true)), reported.toList())
    }

    @Test
    fun aValueExactlyAtTheLimitDoesNotFire() {
        // Both values sit exactly on their limits; the comparisons are strict, so 3.0 < 3.0 and
        // 6.0 > 6.0 are both false.
        val shallow = alarm(Instrument.DPT, Sign.LESS_THAN, 3.0)
        val fast = alarm(Instrument.SOG, Sign.GREATER_THAN, 6.0)
        runBlocking {
            service.onDepthChanged(3.0, DataSource.NMEA)
            service.onSpeedChanged(6.0, Reference.POSITIONING, DataSource.NMEA)
        }
        start(shallow, fast)
        assertFalse(firing(shallow))
        assertFalse(firing(fast))
    }

    @Test
    fun anAlarmClearsAsSoonAsTheValueIsBackWithinTheLimit() {
        val shallow = alarm(Instrument.DPT, Sign.LESS_THAN, 3.0)
        runBlocking { service.onDepthChanged(2.5, DataSource.NMEA) }
        start(shallow)
        awaitUntil { reported.isNotEmpty() }
        // 3.1 is no longer below 3.0, so the next check reports the alarm as stopped, with the new
        // value.
        runBlocking { service.onDepthChanged(3.1, DataSource.NMEA) }
        awaitUntil { reported.size == 2 }
        assertEquals(Triple(shallow, 3.1, false), reported[1])
        // The check tells the observers first, then publishes its snapshot.
        awaitUntil { !firing(shallow) }
    }

    @Test
    fun aDisabledAlarmIsCheckedButNeverReportedAsFiring() {
        // The condition holds, since 2.5 < 3.0, so the map shows it as met, while the observer is
        // told false because the alarm is disabled.
        val shallow = alarm(Instrument.DPT, Sign.LESS_THAN, 3.0, enabled = false)
        runBlocking { service.onDepthChanged(2.5, DataSource.NMEA) }
        start(shallow)
        assertTrue(firing(shallow))
        awaitUntil { reported.isNotEmpty() }
        assertEquals(listOf(Triple(shallow, 2.5, false)), reported.toList())
    }

    @Test
    fun alarmsWithoutAValueAndUnreadableEntriesAreSkipped() {
        val shallow = alarm(Instrument.DPT, Sign.LESS_THAN, 3.0)
        val windy = alarm(Instrument.TWS, Sign.GREATER_THAN, 25.0)
        runBlocking { service.onDepthChanged(2.5, DataSource.NMEA) }
        // The first line has an unknown sign and cannot be read; the wind alarm is readable but no
        // wind speed was fed in. Only the depth alarm is left to check, hence expected = 1.
        start(stored = listOf("${UUID.randomUUID()} DPT ~ 3.0 true", windy.toString(), shallow.toString()), expected = 1)
        assertEquals(setOf(shallow.id), service.firing.keys)
    }

    @Test
    fun onlyTrueHeadingsAndTheHighestEngineRpmReachTheAlarms() {
        val course = alarm(Instrument.COG, Sign.GREATER_THAN, 100.0)
        val revs = alarm(Instrument.RPM, Sign.GREATER_THAN, 2000.0)
        runBlocking {
            // Only the true heading counts: 90 is not above 100. The magnetic 150, which would
            // have fired, is ignored.
            service.onHeadingChanged(90.0, Heading.TRUE, Reference.POSITIONING, DataSource.NMEA)
            service.onHeadingChanged(150.0, Heading.MAGNETIC, Reference.POSITIONING, DataSource.NMEA)
            // Two engines at 1800 and 2200; the alarm sees the higher value, 2200, which is above
            // 2000.
            service.onRpmChanged(SparseIntArray().apply { put(0, 1800); put(1, 2200) }, DataSource.NMEA)
        }
        start(course, revs)
        assertEquals(Triple(course, 90.0, false), service.firing[course.id])
        assertEquals(Triple(revs, 2200.0, true), service.firing[revs.id])
    }

    @Test
    fun switchingAlarmsOffTellsObserversTheFiringAlarmStopped() {
        val shallow = alarm(Instrument.DPT, Sign.LESS_THAN, 3.0)
        runBlocking { service.onDepthChanged(2.5, DataSource.NMEA) }
        start(shallow)
        awaitUntil { reported.isNotEmpty() }
        // The assertion follows this write with no waiting, so the observer is told during the
        // preference write itself that the alarm stopped.
        InstrumentAlarmPreferences.Active.set(context, true)
        assertEquals(Triple(shallow, 2.5, false), reported.last())
    }

    @Test
    fun alarmsSwitchedBackOnTellObserversTheStillFiringAlarmFires() {
        val shallow = alarm(Instrument.DPT, Sign.LESS_THAN, 3.0)
        runBlocking { service.onDepthChanged(2.5, DataSource.NMEA) }
        start(shallow)
        awaitUntil { reported.isNotEmpty() }
        // After the same preference write, starting again with the alarm still stored and depth
        // still 2.5 makes the last report say it fires again.
        InstrumentAlarmPreferences.Active.set(context, true)
        start(shallow)
        assertEquals(Triple(shallow, 2.5, true), reported.last())
    }
}
