package com.fenletix.logbook.services

import android.content.SharedPreferences
import android.util.SparseIntArray
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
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
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.android.commons.units.PressureUnit
import com.fenletix.android.commons.units.SpeedUnit
import javax.inject.Singleton
import net.sf.marineapi.nmea.parser.DataNotAvailableException
import net.sf.marineapi.nmea.parser.SentenceFactory
import net.sf.marineapi.nmea.sentence.DepthSentence
import net.sf.marineapi.nmea.sentence.GGASentence
import net.sf.marineapi.nmea.sentence.HeadingSentence
import net.sf.marineapi.nmea.sentence.MDASentence
import net.sf.marineapi.nmea.sentence.MHUSentence
import net.sf.marineapi.nmea.sentence.MMBSentence
import net.sf.marineapi.nmea.sentence.MTASentence
import net.sf.marineapi.nmea.sentence.MTWSentence
import net.sf.marineapi.nmea.sentence.MWDSentence
import net.sf.marineapi.nmea.sentence.MWVSentence
import net.sf.marineapi.nmea.sentence.PositionSentence
import net.sf.marineapi.nmea.sentence.RMBSentence
import net.sf.marineapi.nmea.sentence.RMCSentence
import net.sf.marineapi.nmea.sentence.RPMSentence
import net.sf.marineapi.nmea.sentence.RTESentence
import net.sf.marineapi.nmea.sentence.VBWSentence
import net.sf.marineapi.nmea.sentence.VHWSentence
import net.sf.marineapi.nmea.sentence.VLWSentence
import net.sf.marineapi.nmea.sentence.VTGSentence
import net.sf.marineapi.nmea.sentence.VWRSentence
import net.sf.marineapi.nmea.sentence.VWTSentence
import net.sf.marineapi.nmea.sentence.WPLSentence
import net.sf.marineapi.nmea.util.DataStatus
import net.sf.marineapi.nmea.util.Direction
import net.sf.marineapi.nmea.util.Units

@Singleton
class NmeaService :
        Runnable,
        SharedPreferences.OnSharedPreferenceChangeListener,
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

    private val enginesRpm = SparseIntArray()

    /**
     * Parses one NMEA sentence and passes each available value to the matching listener, always
     * tagged with the NMEA data source.
     */
    private fun processNmeaMessage(message: String) {
        try {
            // One parser is created per message, and a message that cannot be parsed throws one of
            // the exceptions handled below.
            val parser = SentenceFactory.getInstance().createParser(message)
            // Every type check below is a separate if, not an else-if, so a parser implementing
            // several sentence interfaces feeds each matching branch in turn.
            if (parser.isValid) {
                if (parser is DepthSentence) {
                    onDepthChanged(parser.depth, DataSource.NMEA)
                }
                if (parser is GGASentence) {
                    // The altitude unit in the sentence is mapped to a length unit, and the value
                    // is delivered in metres whether it arrived in metres or feet.
                    parser.altitude.forwardTo(parser.altitudeUnits, LengthUnit.METER,
                            { altitude: Double -> onAltitudeChanged(altitude, DataSource.NMEA) },
                            Units.METER to LengthUnit.METER, Units.FEET to LengthUnit.FOOT)
                }
                if (parser is HeadingSentence) {
                    parser.heading.forwardTo(
                            { heading: Double -> onHeadingChanged(heading, if (parser.isTrue) Heading.TRUE else Heading.MAGNETIC, Reference.WATER, DataSource.NMEA) })
                }
                if (parser is MDASentence) {
                    parser.airTemperature.forwardTo(
                            { temp: Double -> onTemperatureChanged(temp, TemperatureReference.AIR, DataSource.NMEA) })
                    parser.waterTemperature.forwardTo(
                            { temp: Double -> onTemperatureChanged(temp, TemperatureReference.WATER, DataSource.NMEA) })
                    parser.relativeHumidity.forwardTo(
                            { h: Double -> onRelativeHumidityChange(h, DataSource.NMEA) })
                    parser.absoluteHumidity.forwardTo(
                            { h: Double -> onAbsoluteHumidityChange(h, DataSource.NMEA) })
                    parser.dewPoint.forwardTo(
                            { h: Double -> onDewPointChange(h, DataSource.NMEA) })
                    // The unit letter in the sentence selects the source unit from these pairs,
                    // and the value is converted to standard atmospheres before it reaches
                    // onPressureChanged.
                    parser.primaryBarometricPressure.forwardTo(parser.primaryBarometricPressureUnit, PressureUnit.STANDARD_ATMOSPHERE,
                            { pressure: Double -> onPressureChanged(pressure, DataSource.NMEA) },
                            'B' to PressureUnit.BAR, 'I' to PressureUnit.TORR, 'P' to PressureUnit.PASCAL)
                    parser.trueWindDirection.forwardTo(
                            { heading: Double -> onWindDirectionChanged(heading, Heading.TRUE, Wind.TRUE, DataSource.NMEA) })
                    parser.magneticWindDirection.forwardTo(
                            { heading: Double -> onWindDirectionChanged(heading, Heading.MAGNETIC, Wind.TRUE, DataSource.NMEA) })
                    // The elvis operator makes the knots field win. The metres-per-second field is
                    // only used when the first forwardTo returns null, so a sentence never
                    // produces two wind speed callbacks through this pair.
                    parser.windSpeedKnots.forwardTo(
                            { speed: Double -> onWindSpeedChanged(speed, Wind.TRUE, DataSource.NMEA) })
                            ?: parser.windSpeed.forwardTo(SpeedUnit.METER_PER_SECOND, SpeedUnit.KNOTS,
                            { speed: Double -> onWindSpeedChanged(speed, Wind.TRUE, DataSource.NMEA) })
                }
                if (parser is MHUSentence) {
                    parser.relativeHumidity.forwardTo(
                            { h: Double -> onRelativeHumidityChange(h, DataSource.NMEA) })
                    parser.absoluteHumidity.forwardTo(
                            { h: Double -> onAbsoluteHumidityChange(h, DataSource.NMEA) })
                    parser.dewPoint.forwardTo(
                            { h: Double -> onDewPointChange(h, DataSource.NMEA) })
                }
                if (parser is MMBSentence) {
                    // Bars are preferred. Inches of mercury are read only when the bars forwardTo
                    // returns null, and they are converted with the TORR unit.
                    parser.bars.forwardTo(PressureUnit.BAR, PressureUnit.STANDARD_ATMOSPHERE,
                            { pressure: Double -> onPressureChanged(pressure, DataSource.NMEA) })
                            ?: parser.inchesOfMercury.forwardTo(PressureUnit.TORR, PressureUnit.STANDARD_ATMOSPHERE,
                            { pressure: Double -> onPressureChanged(pressure, DataSource.NMEA) })
                }
                if (parser is MTASentence) {
                    parser.temperature.forwardTo(
                            { temp: Double -> onTemperatureChanged(temp, TemperatureReference.AIR, DataSource.NMEA) })
                }
                if (parser is MTWSentence) {
                    parser.temperature.forwardTo(
                            { temp: Double -> onTemperatureChanged(temp, TemperatureReference.WATER, DataSource.NMEA) })
                }
                if (parser is MWDSentence) {
                    parser.trueWindDirection.forwardTo(
                            { heading: Double -> onWindDirectionChanged(heading, Heading.TRUE, Wind.TRUE, DataSource.NMEA) })
                    parser.magneticWindDirection.forwardTo(
                            { heading: Double -> onWindDirectionChanged(heading, Heading.MAGNETIC, Wind.TRUE, DataSource.NMEA) })
                    parser.windSpeedKnots.forwardTo(
                            { speed: Double -> onWindSpeedChanged(speed, Wind.TRUE, DataSource.NMEA) })
                            ?: parser.windSpeed.forwardTo(SpeedUnit.METER_PER_SECOND, SpeedUnit.KNOTS,
                            { speed: Double -> onWindSpeedChanged(speed, Wind.TRUE, DataSource.NMEA) })
                }
                // Sentences whose status is not ACTIVE are skipped entirely, so neither speed nor
                // angle is reported from them.
                if (parser is MWVSentence && parser.status == DataStatus.ACTIVE) {
                    parser.speed.forwardTo(parser.speedUnit, SpeedUnit.KNOTS,
                            { speed: Double -> onWindSpeedChanged(speed, if (parser.isTrue) Wind.TRUE else Wind.APPARENT, DataSource.NMEA) },
                            Units.KMH to SpeedUnit.KILOMETER_PER_HOUR, Units.KNOT to SpeedUnit.KNOTS, Units.METER to SpeedUnit.METER_PER_SECOND)
                    // A true-wind angle is reported as a true wind direction, while an apparent
                    // angle is reported as an angle relative to the boat. Both are read from the
                    // same field, and isTrue alone decides which listener gets it.
                    parser.angle.forwardTo(
                            { angle: Double -> if (parser.isTrue) onWindDirectionChanged(angle, Heading.TRUE, Wind.TRUE, DataSource.NMEA) else onWindAngleChanged(angle, Wind.APPARENT, DataSource.NMEA) })
                }
                if (parser is PositionSentence) {
                    val coords = parser.position
                    // The timestamp is the time the sentence was received on this device, not a
                    // time taken from the sentence itself. No accuracy value is passed on.
                    onLocationChanged(
                            LatLng(coords.latitude, coords.longitude),
                            System.currentTimeMillis(),
                            null,
                            DataSource.NMEA)
                }
                // Destination data is only passed on while the status is ACTIVE. The arrival flag
                // is true only when the arrival status is ACTIVE as well.
                if (parser is RMBSentence && parser.status == DataStatus.ACTIVE) {
                    onDestinationChanged(
                            poi = parser.destination.toPoi(),
                            bearing = parser.bearing,
                            range = parser.range,
                            velocity = parser.velocity,
                            steerTo = parser.steerTo,
                            arrived = parser.arrivalStatus == DataStatus.ACTIVE
                    )
                }
                if (parser is RMCSentence) {
                    parser.course.forwardTo(
                            { heading: Double -> onHeadingChanged(heading, Heading.TRUE, Reference.POSITIONING, DataSource.NMEA) })
                    parser.speed.forwardTo(
                            { speed: Double -> onSpeedChanged(speed, Reference.POSITIONING, DataSource.NMEA) })
                }
                if (parser is RPMSentence && parser.status == DataStatus.ACTIVE) {
                    // Only engine readings are kept. Sentences for other RPM sources are dropped
                    // even when their status is active.
                    if (parser.isEngine) {
                        // The reading is stored before the listener fires, so the map handed to
                        // onRpmChanged already holds this engine's latest value. The map is keyed
                        // by engine id, so a repeated id overwrites that engine's earlier reading.
                        // Listeners always receive the whole map of every engine seen so far, not
                        // just the one that changed.
                        enginesRpm.put(parser.id, parser.rpm.toInt())
                        parser.rpm.forwardTo(
                                { rpm: Double -> onRpmChanged(enginesRpm, DataSource.NMEA) })
                    }
                }
                if (parser is RTESentence) {
                    // Each sentence may carry only one part of a route. The part index, the part
                    // count and the first and last flags are forwarded, so the listener can put
                    // the route back together.
                    onRouteChanged(
                            name = parser.routeId,
                            total = parser.sentenceCount,
                            index = parser.sentenceIndex,
                            waypoints = parser.waypointIds.toList(),
                            active = parser.isActiveRoute,
                            displayed = parser.isWorkingRoute,
                            first = parser.isFirst,
                            last = parser.isLast
                    )
                }
                if (parser is VBWSentence) {
                    if (parser.sternGroundSpeedStatus == DataStatus.ACTIVE) {
                        parser.sternGroundSpeed.forwardTo(
                                { speed: Double -> onSpeedChanged(speed, Reference.WATER, DataSource.NMEA) })
                    }
                    if (parser.sternWaterSpeedStatus == DataStatus.ACTIVE) {
                        parser.sternWaterSpeed.forwardTo(
                                { speed: Double -> onSpeedChanged(speed, Reference.WATER, DataSource.NMEA) })
                    }
                }
                if (parser is VHWSentence) {
                    parser.speedKnots.forwardTo(
                            { speed: Double -> onSpeedChanged(speed, Reference.WATER, DataSource.NMEA) })
                            ?: parser.speedKmh.forwardTo(SpeedUnit.KILOMETER_PER_HOUR, SpeedUnit.KNOTS,
                            { speed: Double -> onSpeedChanged(speed, Reference.WATER, DataSource.NMEA) })
                }
                if (parser is VLWSentence) {
                    // The unit letter selects kilometres or nautical miles, and both the trip and
                    // total logs are delivered in nautical miles.
                    parser.trip.forwardTo(parser.tripUnits, LengthUnit.NAUTICAL_MILE,
                            { speed: Double -> onTripLogChanged(speed, DataSource.NMEA) },
                            'K' to LengthUnit.KILOMETER, 'N' to LengthUnit.NAUTICAL_MILE)
                    parser.total.forwardTo(parser.totalUnits, LengthUnit.NAUTICAL_MILE,
                            { speed: Double -> onTotalLogChanged(speed, DataSource.NMEA) },
                            'K' to LengthUnit.KILOMETER, 'N' to LengthUnit.NAUTICAL_MILE)
                }
                if (parser is VTGSentence) {
                    parser.speedKnots.forwardTo(
                            { speed: Double -> onSpeedChanged(speed, Reference.POSITIONING, DataSource.NMEA) })
                            ?: parser.speedKmh.forwardTo(SpeedUnit.KILOMETER_PER_HOUR, SpeedUnit.PRIMARY,
                            { speed: Double -> onSpeedChanged(speed, Reference.POSITIONING, DataSource.NMEA) })
                    parser.trueCourse.forwardTo(
                            { heading: Double -> onHeadingChanged(heading, Heading.TRUE, Reference.POSITIONING, DataSource.NMEA) })
                    parser.magneticCourse.forwardTo(
                            { heading: Double -> onHeadingChanged(heading, Heading.MAGNETIC, Reference.POSITIONING, DataSource.NMEA) })
                }
                if (parser is VWRSentence) {
                    parser.let {
                        // Port-side angles arrive as positive values with a LEFT flag, so they are
                        // negated to make port negative and starboard positive. The remainder is
                        // then taken by 360. Kotlin's `%` keeps the sign of the left operand, so
                        // LEFT 30 becomes -30 and stays -30, while RIGHT 370 becomes 10. The
                        // result therefore lies between -360 and 360, not between 0 and 360.
                        val angle = it.windAngle
                        ((if ((it.directionLeftRight == Direction.LEFT) && (angle > 0)) -1 * angle else angle) % 360.0)
                                .forwardTo { heading: Double -> onWindAngleChanged(heading, Wind.APPARENT, DataSource.NMEA) }
                    }
                    parser.speedKnots.forwardTo(
                            { speed: Double -> onWindSpeedChanged(speed, Wind.APPARENT, DataSource.NMEA) })
                            ?: parser.speedKmh.forwardTo(SpeedUnit.KILOMETER_PER_HOUR, SpeedUnit.KNOTS,
                            { speed: Double -> onWindSpeedChanged(speed, Wind.APPARENT, DataSource.NMEA) })
                }
                if (parser is VWTSentence) {
                    parser.let {
                        // Same sign and remainder rule as the relative wind above: LEFT 45 is
                        // reported as -45 and RIGHT 45 as 45. The only difference is that this
                        // angle is passed on as true wind.
                        val angle = it.windAngle
                        ((if ((it.directionLeftRight == Direction.LEFT) && (angle > 0)) -1 * angle else angle) % 360.0)
                                .forwardTo { heading: Double -> onWindAngleChanged(heading, Wind.TRUE, DataSource.NMEA) }
                    }
                    parser.speedKnots.forwardTo(
                            { speed: Double -> onWindSpeedChanged(speed, Wind.TRUE, DataSource.NMEA) })
                            ?: parser.speedKmh.forwardTo(SpeedUnit.KILOMETER_PER_HOUR, SpeedUnit.KNOTS,
                            { speed: Double -> onWindSpeedChanged(speed, Wind.TRUE, DataSource.NMEA) })
                }
                if (parser is WPLSentence) {
                    onDestinationChanged(
                            poi = parser.waypoint.toPoi()
                    )
                }
            }
        } catch (e: IllegalArgumentException) {
            // Malformed or incomplete sentences are ignored
        } catch (e: IllegalStateException) {
        } catch (e: DataNotAvailableException) {
        } catch (e: Exception) {
            // Errors are recorded instead of rethrown, so one bad sentence never stops the
            // processing of the ones that follow.
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    companion object
}
