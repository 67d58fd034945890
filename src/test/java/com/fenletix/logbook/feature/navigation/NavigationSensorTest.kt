/*
 * Checks the time en route that NavigationSensor derives from NMEA inputs, using a service built
 * on the app context and main looper. After a no-op listener and the navigation sensor are
 * registered, feedUntil feeds one input at a time. It repeats the input and polls the service's
 * latest value until it matches or thirty seconds pass. Each step relies on values stored by
 * earlier ones, so the order of the DST, SOG and VMG feeds is part of the test.
 */
package com.fenletix.logbook.feature.navigation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.SensorListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.sensors.LocationSensor
import com.fenletix.android.sensors.sensors.PressureSensor
import com.fenletix.android.sensors.sensors.RelativeHumiditySensor
import com.fenletix.android.sensors.sensors.TemperatureSensor
import com.fenletix.android.support.AppRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application hosts the test, so the app's own start-up (its plugins, Realm) doesn't run.
// ETE is fed by DST and a speed only, so no Realm is needed (DST itself is left to the NMEA input here).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationSensorTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    private fun nmeaService(): NmeaService {
        val handler = Handler(Looper.getMainLooper())
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        return NmeaService(context, LocationSensor(context, handler), PressureSensor(handler, sensorManager),
            RelativeHumiditySensor(handler, sensorManager), TemperatureSensor(handler, sensorManager))
    }

    /**
     * Contributes [input]'s [value], again each half second as a device goes on sending it, until [sensor] reads
     * [expected]: a calculation reads its inputs' latest values, which are stored on another thread a moment after they
     * come (and a listener subscribes a moment after its registration).
     */
    private fun NmeaService.feedUntil(input: Sensor, value: Double, sensor: Sensor, expected: Double): Double? {
        // After thirty seconds the latest value is returned, right or not, so the assertion shows
        // it; a null fails at the caller's !!.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            contribute(input, value, DataSource.NMEA)
            // Ten checks 50 ms apart, so the input is sent again every 500 ms.
            repeat(10) {
                val last = getLast(sensor)?.values?.firstOrNull()
                if (last != null && Math.abs(last - expected) < 1e-6) return last
                Thread.sleep(50)
            }
        }
        return getLast(sensor)?.values?.firstOrNull()
    }

    @Test
    fun timeEnRouteIsDistanceOverSpeedInSecondsAndPrefersVmgOverSog() {
        AppRegistry.init(android.R.drawable.sym_def_app_icon, android.R.drawable.sym_def_app_icon,
            "logbook", context.packageName, 1, Activity::class, true)
        val nmeaService = nmeaService()
        // A listener keeps the service's latest values current, as any instrument screen does.
        nmeaService.registerListener(object : SensorListener {
            override suspend fun onSensorChanged(sensor: Sensor, values: DoubleArray, dataSource: DataSource) {}
        })
        NavigationSensor(context, nmeaService, PersistenceHelper(context)).register()

        // The distance is fed and read back first, so the speed inputs that follow find it stored.
        nmeaService.feedUntil(Sensor.DST, 10.0, Sensor.DST, 10.0)
        // Reported as a count of seconds: 10 / 5 hours.
        assertEquals(7200.0, nmeaService.feedUntil(Sensor.SOG, 5.0, Sensor.ETE, 7200.0)!!, 1e-6)

        // SOG is still 5, yet ETE becomes 10 / 4 = 2.5 h = 9000 s, so VMG is taken over SOG.
        assertEquals(9000.0, nmeaService.feedUntil(Sensor.VMG, 4.0, Sensor.ETE, 9000.0)!!, 1e-6)
        // A new distance triggers both: VMG (6 / 4 h) wins over SOG (6 / 5 h).
        Thread.sleep(300)
        // Had SOG won, the result would be 6 / 5 h = 4320 s.
        assertEquals(5400.0, nmeaService.feedUntil(Sensor.DST, 6.0, Sensor.ETE, 5400.0)!!, 1e-6)
    }
}
