package com.fenletix.android.sensors

import android.content.Context
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.data.SensorData
import com.fenletix.android.sensors.data.geomagneticField
import com.fenletix.android.sensors.data.toDegrees
import com.fenletix.android.sensors.data.toRadians
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.units.DataType
import com.fenletix.logbook.feature.settings.api.SettingsApi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class SensorsPlugin @Inject constructor(
    @ApplicationContext private val context: Context,
    private val nmeaService: NmeaService
) : Plugin, PluginPrepare {

    init {
        SettingsApi.addCategory(R.string.preferences_category_nmea, 40)
        SettingsApi.addItemTo(R.string.preferences_category_accuracy_intervals_units, 200, `ComposableSingletons$SensorsPluginKt`.lambda_1)
        SettingsApi.addItemTo(R.string.preferences_category_accuracy_intervals_units, 210, `ComposableSingletons$SensorsPluginKt`.lambda_2)
        SettingsApi.addItemTo(R.string.preferences_category_accuracy_intervals_units, 220, `ComposableSingletons$SensorsPluginKt`.lambda_3)
        SettingsApi.addItemTo(R.string.preferences_category_nmea, 100, `ComposableSingletons$SensorsPluginKt`.lambda_4)
        SettingsApi.addItemTo(R.string.preferences_category_nmea, 110, `ComposableSingletons$SensorsPluginKt`.lambda_5)

        // Register LAT, LNG and ACC sensors derived from LOC into nmeaService
        nmeaService.registerSensor(Sensor.LAT, arrayOf(Sensor.LOC)) { it[0].let { data -> data.values.getOrNull(0)?.takeIf { it.isFinite() && !it.isNaN() }?.let { SensorData(Sensor.LAT, doubleArrayOf(it), timestamp = data.timestamp, source = data.source) } } }
        // The index-1 value of LOC becomes LNG. isFinite already rejects NaN and infinities, and a
        // LOC with too few values yields null.
        nmeaService.registerSensor(Sensor.LNG, arrayOf(Sensor.LOC)) { it[0].let { data -> data.values.getOrNull(1)?.takeIf { it.isFinite() && !it.isNaN() }?.let { SensorData(Sensor.LNG, doubleArrayOf(it), timestamp = data.timestamp, source = data.source) } } }
        // The index-2 value of LOC becomes ACC, with the same filtering as the other LOC-derived
        // sensors.
        nmeaService.registerSensor(Sensor.ACC, arrayOf(Sensor.LOC)) { it[0].let { data -> data.values.getOrNull(2)?.takeIf { it.isFinite() && !it.isNaN() }?.let { SensorData(Sensor.ACC, doubleArrayOf(it), timestamp = data.timestamp, source = data.source) } } }
        nmeaService.registerCalc(Sensor.VAR, arrayOf(Sensor.LOC, Sensor.ALT)) { values ->
            val alt = values[1]
            // The position comes from the last LOC reading, not from values[0]. declination is
            // null when no LOC has been stored yet.
            val geo = nmeaService.getLast(Sensor.LOC)?.toLatLng()
            geo?.geomagneticField(alt)?.declination?.toDouble()
        }

        // Other calculations
        nmeaService.registerCalc(Sensor.AWD_MAGNETIC, arrayOf(Sensor.AWD_TRUE, Sensor.VAR)) { values -> (values[0] + values[1] + 360) % 360 }
        nmeaService.registerCalc(Sensor.COG_MAGNETIC, arrayOf(Sensor.COG_TRUE, Sensor.VAR)) { values -> (values[0] + values[1] + 360) % 360 }
        nmeaService.registerCalc(Sensor.HDG_MAGNETIC, arrayOf(Sensor.HDG_TRUE, Sensor.VAR)) { values -> (values[0] + values[1] + 360) % 360 }
        nmeaService.registerCalc(Sensor.TWD_MAGNETIC, arrayOf(Sensor.TWD_TRUE, Sensor.VAR)) { values -> (values[0] + values[1] + 360) % 360 }

        // These are the inverses of the magnetic calculations above, so either the true or the
        // magnetic form can derive the other when VAR is known.
        nmeaService.registerCalc(Sensor.AWD_TRUE, arrayOf(Sensor.AWD_MAGNETIC, Sensor.VAR)) { values -> (values[0] - values[1] + 360) % 360 }
        nmeaService.registerCalc(Sensor.COG_TRUE, arrayOf(Sensor.COG_MAGNETIC, Sensor.VAR)) { values -> (values[0] - values[1] + 360) % 360 }
        nmeaService.registerCalc(Sensor.HDG_TRUE, arrayOf(Sensor.HDG_MAGNETIC, Sensor.VAR)) { values -> (values[0] - values[1] + 360) % 360 }
        nmeaService.registerCalc(Sensor.TWD_TRUE, arrayOf(Sensor.TWD_MAGNETIC, Sensor.VAR)) { values -> (values[0] - values[1] + 360) % 360 }

        // Adding 540, taking mod 360 and subtracting 180 maps the difference into -180 ≤ x < 180.
        // Example: 350 - 10 = 340 gives (880 % 360) - 180 = -20.
        nmeaService.registerCalc(Sensor.AWA, arrayOf(Sensor.AWD_TRUE, Sensor.COG_TRUE)) { values -> (values[0] - values[1] + 540) % 360 - 180 }
        nmeaService.registerCalc(Sensor.TWA, arrayOf(Sensor.TWD_TRUE, Sensor.COG_TRUE)) { values -> (values[0] - values[1] + 540) % 360 - 180 }

        // This inverts the AWA/TWA calculations, so the true direction can be rebuilt from the
        // angle and COG_TRUE.
        nmeaService.registerCalc(Sensor.AWD_TRUE, arrayOf(Sensor.AWA, Sensor.COG_TRUE)) { values -> (values[0] + values[1] + 360) % 360 }
        nmeaService.registerCalc(Sensor.TWD_TRUE, arrayOf(Sensor.TWA, Sensor.COG_TRUE)) { values -> (values[0] + values[1] + 360) % 360 }

        // The sog·sin(cog) term minus the aws·sin(awd) term. It is paired with v below, which uses
        // cos, so the TWD_TRUE and TWS calculations can rebuild an angle and a length from them.
        nmeaService.registerCalc(u, arrayOf(Sensor.COG_TRUE, Sensor.SOG, Sensor.AWD_TRUE, Sensor.AWS)) { values ->
            val cog = values[0]
            val sog = values[1]
            val awd = values[2]
            val aws = values[3]
            sog * sin(cog.toRadians()) - aws * sin(awd.toRadians())
        }
        nmeaService.registerCalc(v, arrayOf(Sensor.COG_TRUE, Sensor.SOG, Sensor.AWD_TRUE, Sensor.AWS)) { values ->
            val cog = values[0]
            val sog = values[1]
            val awd = values[2]
            val aws = values[3]
            sog * cos(cog.toRadians()) - aws * cos(awd.toRadians())
        }
        // This is a third way to obtain TWD_TRUE, built from the u/v pair.
        nmeaService.registerCalc(Sensor.TWD_TRUE, arrayOf(u, v)) { values ->
            val u = values[0]
            val v = values[1]
            // atan only spans -90..90, so when v > 0 the angle is turned by 180 into the opposite
            // half-plane. Example: u = 3, v = 3 gives 45 + 180 = 225. If v is 0, u / v is infinite
            // and atan gives ±90.
            val degrees = atan(u / v).toDegrees()
            ((if (v > 0) degrees + 180.0 else degrees) + 360.0) % 360
        }
        nmeaService.registerCalc(Sensor.TWS, arrayOf(u, v)) { values ->
            val u = values[0]
            val v = values[1]
            sqrt(u * u + v * v)
        }

        // An ETA in the future gives a positive ETE here.
        nmeaService.registerCalc(Sensor.ETE, arrayOf(Sensor.ETA)) { values -> values[0] - now }
        // abs makes a negative ETE from the calculation above still place ETA at or after now.
        nmeaService.registerCalc(Sensor.ETA, arrayOf(Sensor.ETE)) { values -> now + abs(values[0]) }
    }

    @Inject
    override fun register() = super<Plugin>.register()

    override suspend fun prepare() = withContext(Dispatchers.IO) {
        // This caps any stored tolerance above 30 down to 30. It runs on the IO dispatcher because
        // preferences are read and written here.
        if (TargetPreferences.OffCourseTolerance.get(context) > 30) {
            TargetPreferences.OffCourseTolerance.set(context, 30)
        }
    }

    /** Current time in whole seconds. */
    private val now: Double
        get() = (System.currentTimeMillis() / 1000L).toDouble()

    companion object {
        // These are shared instances, so the calculations that produce u and v and the ones that
        // consume them refer to the same Sensor objects.
        val u: Sensor = Sensor("u", DataType.NONE)
        val v: Sensor = Sensor("v", DataType.NONE)
    }
}
