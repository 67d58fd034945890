package com.fenletix.logbook.feature.cockpit

import android.content.Context
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.TargetPreferences
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.sensors.data.distanceFrom
import com.fenletix.android.sensors.data.initialBearingTo
import com.fenletix.android.sensors.data.latLng
import com.fenletix.android.sensors.data.toRadians
import com.fenletix.android.sensors.toLatLng
import com.fenletix.android.units.AngleUnit
import com.fenletix.android.units.LengthUnit
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import java.util.GregorianCalendar
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.cos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helper class that takes care of registering all cockpit sensors that cockpit feature needs
 *
 * @property context app context for settings
 * @property nmeaService NMEA service from sensor library
 * @constructor Creates delegate with injected context and service for NMEA sensors
 */
@Singleton
class CockpitSensor @Inject constructor(@ApplicationContext private val context: Context,
                                        private val nmeaService: NmeaService) {

    /**
     * Performer for sensor calculations: registers all calculated sensors
     * * BRG - bearing to current point target (if set), otherwise selected bearing target, relative to COG
     * * RNG - distance between your position and point target
     * * DST - distance between your position and point target
     * * TTG - time until reaching point target
     * * ETE - alias for TTG
     * * ETA - time of day of arrival in seconds
     * * VMG - Velocity made good regarding target
     */
    internal fun register() {
        // Bearing regarding current target: either point target or bearing target
        nmeaService.registerCalc(sensor = Sensor.BRG,
                                 triggers = arrayOf(Sensor.LOC, Sensor.COG_TRUE),
                                 priority = 1) { (_, cog) ->
            nmeaService.getLast(Sensor.LOC)?.toLatLng()
                    ?.let { location ->
                        withContext(Dispatchers.IO) {
                            // A point target takes precedence; the bearing target is used only
                            // when no point target is set. Either result is relative to COG, and
                            // preferences are read on the IO dispatcher.
                            TargetPreferences.PointTargets.getTarget(context)?.latLng
                                    ?.let { AngleUnit.difference(location.initialBearingTo(it), cog) }
                                    ?: TargetPreferences.BearingTarget.getOrNull(context)
                                            ?.let { bearing -> AngleUnit.difference(bearing, cog) }
                        }
                    }
        }

        // Range: distance to point target
        nmeaService.registerCalc(sensor = Sensor.RNG,
                                 triggers = arrayOf(Sensor.LOC),
                                 priority = 1) { _ ->
            nmeaService.getLast(Sensor.LOC)?.toLatLng()
                    ?.let { location ->
                        withContext(Dispatchers.IO) {
                            // Distance is in nautical miles, and the result is null when no point
                            // target is set.
                            TargetPreferences.PointTargets.getTarget(context)?.latLng
                                    ?.let { it.distanceFrom(location, LengthUnit.NAUTICAL_MILE) }
                        }
                    }
        }

        // DST - alias for RNG
        nmeaService.registerCalc(sensor = Sensor.DST,
                                 triggers = arrayOf(Sensor.LOC),
                                 priority = 1) { _ ->
            nmeaService.getLast(Sensor.LOC)?.toLatLng()?.let { location ->
                withContext(Dispatchers.IO) {
                    // Same calculation as RNG. TTG, ETE and ETA take their input from DST, not
                    // RNG.
                    TargetPreferences.PointTargets.getTarget(context)?.latLng
                            ?.let { it.distanceFrom(location, LengthUnit.NAUTICAL_MILE) }
                }
            }
        }

        // TTG: time until reaching point target
        nmeaService.registerCalc(sensor = Sensor.TTG,
                                 triggers = arrayOf(Sensor.DST, Sensor.VMG),
                                 priority = 1) { (dst, vmg) -> calculateRemaining(dst, vmg) }
        // Same formula as TTG, so both sensors always report the same value.
        nmeaService.registerCalc(sensor = Sensor.ETE,
                                 triggers = arrayOf(Sensor.DST, Sensor.VMG),
                                 priority = 1) { (dst, vmg) -> calculateRemaining(dst, vmg) }
        // Adds the remaining seconds to the current time and reports the local time of day as
        // seconds since midnight, e.g. 14:30:15 gives 52215.
        nmeaService.registerCalc(sensor = Sensor.ETA,
                                 triggers = arrayOf(Sensor.DST, Sensor.VMG),
                                 priority = 1) { (dst, vmg) ->
            calculateRemaining(dst, vmg)
                .takeIf { !it.isInfinite() && !it.isNaN() }
                ?.let { remaining ->
                    GregorianCalendar.getInstance()
                        .apply { timeInMillis = (System.currentTimeMillis() + remaining * 1000).toLong() }
                    .let { (it.get(Calendar.HOUR_OF_DAY) * 3600 + it.get(Calendar.MINUTE) * 60 + it.get(Calendar.SECOND)).toDouble() }
                }
        }

        // VMG towards bearing. If bearing is unknown, then null
        nmeaService.registerCalc(sensor = Sensor.VMG,
                                 triggers = arrayOf(Sensor.BRG, Sensor.SOG),
                                 priority = 1) { (brg, sog) ->
            brg.takeIf { !it.isInfinite() && !it.isNaN() }
                ?.let { bearing -> cos(bearing.toRadians()) * sog }
        }
    }

    /**
     * Gives seconds to cover dst at vmg, assuming nautical miles and knots: 10 NM at 5 kn gives 10
     * * 3600 / 5 = 7200 s. A vmg of exactly zero is not caught here, so division yields infinity
     * for a positive dst, or NaN when dst is zero.
     */
    private fun calculateRemaining(dst: Double, vmg: Double) : Double = when {
        // The vmg check comes first, so a receding or unknown vmg yields infinity even when dst is
        // also invalid.
        vmg.isInfinite() || vmg.isNaN() || vmg < .0 -> Double.POSITIVE_INFINITY // not approaching => infinite
        // An unknown or negative distance cannot produce a meaningful time, so NaN is returned
        // instead of a number.
        dst.isInfinite() || dst.isNaN() || dst < .0 -> Double.NaN
        else -> dst * 3600 / vmg
    }
}
