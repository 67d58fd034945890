package com.fenletix.android.sensors.nmea

import android.util.Log
import android.util.SparseIntArray

import com.fenletix.android.sensors.toDoubleArray
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.noop
import com.fenletix.android.units.LengthUnit
import com.fenletix.android.units.PressureUnit
import com.fenletix.android.units.SpeedUnit
import com.fenletix.android.units.UnitInterface

import net.sf.marineapi.nmea.parser.DataNotAvailableException
import net.sf.marineapi.nmea.parser.ParseException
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
import net.sf.marineapi.nmea.sentence.RMCSentence
import net.sf.marineapi.nmea.sentence.RPMSentence
import net.sf.marineapi.nmea.sentence.Sentence
import net.sf.marineapi.nmea.sentence.VBWSentence
import net.sf.marineapi.nmea.sentence.VHWSentence
import net.sf.marineapi.nmea.sentence.VLWSentence
import net.sf.marineapi.nmea.sentence.VTGSentence
import net.sf.marineapi.nmea.sentence.VWRSentence
import net.sf.marineapi.nmea.sentence.VWTSentence
import net.sf.marineapi.nmea.util.DataStatus
import net.sf.marineapi.nmea.util.Direction
import net.sf.marineapi.nmea.util.Units

/**
 * Processes NMEA sentences and contributes their values to the matching sensors.
 *
 * @property contribute The function used for delivering parsed data.
 * @constructor Create NmeaSentenceProcessor
 */
class NmeaSentenceProcessor(val contribute: (Sensor, DoubleArray, DataSource) -> Unit) {

    companion object {
        /**
         * simpleName can be null for anonymous classes, but this is a named class.
         */
        private val LOG_TAG = NmeaSentenceProcessor::class.simpleName
    }

    /**
     * Holds the last RPM per engine id and is never cleared, so each RPM contribution carries
     * every engine seen so far, not only the one in the current sentence. SparseIntArray keeps its
     * keys sorted, so engine ids are held in ascending order.
     */
    private val enginesRpm = SparseIntArray()

    /**
     * Process the provided [sentence].
     *
     * @param sentence The actual [Sentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    internal fun process(sentence: Sentence, dataSource: DataSource) {
        // Generic interfaces run first and concrete types second, so a sentence that is both, for
        // example a GGASentence that is also a PositionSentence, contributes through both paths
        // for one call.
        processGenerics(sentence, dataSource)
        processConcretes(sentence, dataSource)
    }

    /**
     * Process generic types of the [sentence].
     *
     * @param sentence The actual [Sentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun processGenerics(sentence: Sentence, dataSource: DataSource) {
        (sentence as? DepthSentence)?.let { process(it, dataSource) }
        (sentence as? HeadingSentence)?.let { process(it, dataSource) }
        (sentence as? PositionSentence)?.let { process(it, dataSource) }
    }

    /**
     * Process specific types of the [sentence].
     *
     * @param sentence The actual [Sentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun processConcretes(sentence: Sentence, dataSource: DataSource) {
        // Types outside this list are ignored here, but any generic interfaces they implement were
        // already handled by processGenerics.
        when (sentence) {
            is GGASentence -> process(sentence, dataSource)
            is MDASentence -> process(sentence, dataSource)
            is MHUSentence -> process(sentence, dataSource)
            is MMBSentence -> process(sentence, dataSource)
            is MTASentence -> process(sentence, dataSource)
            is MTWSentence -> process(sentence, dataSource)
            is MWDSentence -> process(sentence, dataSource)
            is MWVSentence -> process(sentence, dataSource)
            is RMCSentence -> process(sentence, dataSource)
            is RPMSentence -> process(sentence, dataSource)
            is VBWSentence -> process(sentence, dataSource)
            is VHWSentence -> process(sentence, dataSource)
            is VLWSentence -> process(sentence, dataSource)
            is VTGSentence -> process(sentence, dataSource)
            is VWRSentence -> process(sentence, dataSource)
            is VWTSentence -> process(sentence, dataSource)
            else -> noop()
        }
    }

    /**
     * Process the [depthSentence] from the [dataSource].
     *
     * @param depthSentence The actual [DepthSentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(depthSentence: DepthSentence, dataSource: DataSource) {
        // The Sentence-typed local is used only in the log message, which relies on the sentence's
        // string form.
        val sentence: Sentence = depthSentence
        try {
            // Forward depth.
            forwardTo(depthSentence.depth) {
                // Depth is forwarded as reported, with no unit conversion.
                contribute(Sensor.DPT, doubleArrayOf(it), dataSource)
            }
        } catch (e: ParseException) {
            // Parse failures are swallowed. They are logged only when AppRegistry.DEBUG is set,
            // and otherwise the sentence is dropped without a trace.
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [ggaSentence] from the [dataSource].
     *
     * @param ggaSentence The actual [GGASentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(ggaSentence: GGASentence, dataSource: DataSource) {
        val sentence: Sentence = ggaSentence
        try {
            // Convert and forward altitude if applicable.
            forwardTo(ggaSentence.altitude, ggaSentence.altitudeUnits, LengthUnit.METER, {
                contribute(Sensor.ALT, doubleArrayOf(it), dataSource)
            }, Units.METER to LengthUnit.METER, Units.FEET to LengthUnit.FOOT)
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [headingSentence] from the [dataSource].
     *
     * @param headingSentence The actual [HeadingSentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(headingSentence: HeadingSentence, dataSource: DataSource) {
        val sentence: Sentence = headingSentence
        try {
            // Suggest heading degrees in correct coordinates depending on being reported relative to true or magnetic north.
            forwardTo(headingSentence.heading) {
                // The same Sensor slot never receives both references; the isTrue flag chooses
                // between true and magnetic heading.
                val sensor = if (headingSentence.isTrue) Sensor.HDG_TRUE else Sensor.HDG_MAGNETIC
                contribute(sensor, doubleArrayOf(it), dataSource)
            }
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [mdaSentence] from the [dataSource].
     *
     * @param mdaSentence The actual [MDASentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(mdaSentence: MDASentence, dataSource: DataSource) {
        val sentence: Sentence = mdaSentence
        try {
            // Forward air temperature if applicable.
            forwardTo(mdaSentence.airTemperature) {
                contribute(Sensor.AIR, doubleArrayOf(it), dataSource)
            }
            // Forward water temperature if applicable.
            forwardTo(mdaSentence.waterTemperature) {
                // MDA fills the same SST and AIR slots as MTW and MTA, so several sentence types
                // may feed one sensor.
                contribute(Sensor.SST, doubleArrayOf(it), dataSource)
            }
            // Forward rel humidity if applicable.
            forwardTo(mdaSentence.relativeHumidity) {
                contribute(Sensor.RH, doubleArrayOf(it), dataSource)
            }
            // Forward abs humidity if applicable.
            forwardTo(mdaSentence.absoluteHumidity) {
                contribute(Sensor.AH, doubleArrayOf(it), dataSource)
            }
            // Forward dew point if applicable.
            forwardTo(mdaSentence.dewPoint) {
                contribute(Sensor.DP, doubleArrayOf(it), dataSource)
            }
            // Convert and forward barometer if applicable.
            forwardTo(
                // 'I' is inches of mercury, 25.4 Torr each.
                mdaSentence.primaryBarometricPressure * (if (mdaSentence.primaryBarometricPressureUnit == 'I') 25.4 else 1.0), mdaSentence.primaryBarometricPressureUnit,
                PressureUnit.STANDARD_ATMOSPHERE, {
                    contribute(Sensor.BAR, doubleArrayOf(it), dataSource)
                },
                'B' to PressureUnit.BAR,
                'I' to PressureUnit.TORR,
                'P' to PressureUnit.PASCAL
            )
            // Suggest wind direction true if applicable.
            forwardTo(mdaSentence.trueWindDirection) {
                contribute(Sensor.TWD_TRUE, doubleArrayOf(it), dataSource)
            }
            // Suggest wind direction magnetic if applicable.
            forwardTo(mdaSentence.magneticWindDirection) {
                contribute(Sensor.TWD_MAGNETIC, doubleArrayOf(it), dataSource)
            }
            // Convert and forward wind speed if applicable.
            forwardTo(mdaSentence.windSpeedKnots) {
                // The elvis falls back to the m/s field only when the knots value is NaN or
                // infinite, because forwardTo then returns null. If a getter throws instead, the
                // catch ends this method and every later field in the sentence is skipped as well.
                contribute(Sensor.TWS, doubleArrayOf(it), dataSource)
            } ?: forwardTo(
                mdaSentence.windSpeed, SpeedUnit.METER_PER_SECOND, SpeedUnit.KNOTS, {
                    contribute(Sensor.TWS, doubleArrayOf(it), dataSource)
                }
            )
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [mhuSentence] from the [dataSource].
     *
     * @param mhuSentence The actual [MHUSentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(mhuSentence: MHUSentence, dataSource: DataSource) {
        val sentence: Sentence = mhuSentence
        try {
            // Forward rel humidity if applicable.
            forwardTo(mhuSentence.relativeHumidity) {
                contribute(Sensor.RH, doubleArrayOf(it), dataSource)
            }
            // Forward abs humidity if applicable.
            forwardTo(mhuSentence.absoluteHumidity) {
                contribute(Sensor.AH, doubleArrayOf(it), dataSource)
            }
            // Forward dew point if applicable.
            forwardTo(mhuSentence.dewPoint) {
                contribute(Sensor.DP, doubleArrayOf(it), dataSource)
            }
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [mmbSentence] from the [dataSource].
     *
     * @param mmbSentence The actual [MMBSentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(mmbSentence: MMBSentence, dataSource: DataSource) {
        val sentence: Sentence = mmbSentence
        try {
            // Bars are preferred. The second reading is used only when the bars value is NaN or
            // infinite.
            forwardTo(orNaN { mmbSentence.bars }, PressureUnit.BAR, PressureUnit.STANDARD_ATMOSPHERE) {
                contribute(Sensor.BAR, doubleArrayOf(it), dataSource)
            } ?: forwardTo(mmbSentence.inchesOfMercury * 25.4, PressureUnit.TORR, PressureUnit.STANDARD_ATMOSPHERE) { // 1 inHg = 25.4 Torr
                contribute(Sensor.BAR, doubleArrayOf(it), dataSource)
            }
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [mtaSentence] from the [dataSource].
     *
     * @param mtaSentence The actual [MTASentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(mtaSentence: MTASentence, dataSource: DataSource) {
        val sentence: Sentence = mtaSentence
        try {
            // Suggest air temperature.
            forwardTo(mtaSentence.temperature) {
                contribute(Sensor.AIR, doubleArrayOf(it), dataSource)
            }
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [mtwSentence] from the [dataSource].
     *
     * @param mtwSentence The actual [MTWSentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(mtwSentence: MTWSentence, dataSource: DataSource) {
        val sentence: Sentence = mtwSentence
        try {
            // Suggest water temperature.
            forwardTo(mtwSentence.temperature) {
                contribute(Sensor.SST, doubleArrayOf(it), dataSource)
            }
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [mwdSentence] from the [dataSource].
     *
     * @param mwdSentence The actual [MWDSentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(mwdSentence: MWDSentence, dataSource: DataSource) {
        val sentence: Sentence = mwdSentence
        try {
            // Suggest wind direction true if applicable.
            forwardTo(mwdSentence.trueWindDirection) {
                contribute(Sensor.TWD_TRUE, doubleArrayOf(it), dataSource)
            }
            // Suggest wind direction magnetic if applicable.
            forwardTo(mwdSentence.magneticWindDirection) {
                contribute(Sensor.TWD_MAGNETIC, doubleArrayOf(it), dataSource)
            }
            // Convert and forward wind speed if applicable.
            forwardTo(mwdSentence.windSpeedKnots) {
                contribute(Sensor.TWS, doubleArrayOf(it), dataSource)
            } ?: forwardTo(
                mwdSentence.windSpeed, SpeedUnit.METER_PER_SECOND, SpeedUnit.KNOTS, {
                    contribute(Sensor.TWS, doubleArrayOf(it), dataSource)
                }
            )
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [mwvSentence] from the [dataSource].
     *
     * @param mwvSentence The actual [MWVSentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(mwvSentence: MWVSentence, dataSource: DataSource) {
        val sentence: Sentence = mwvSentence
        try {
            // Only read wind data reported as valid.
            if (mwvSentence.status == DataStatus.ACTIVE) {
                // Convert and forward wind speed if applicable.
                forwardTo(
                    mwvSentence.speed, mwvSentence.speedUnit, SpeedUnit.KNOTS, {
                        contribute(
                            if (mwvSentence.isTrue) Sensor.TWS else Sensor.AWS,
                            doubleArrayOf(it),
                            dataSource
                        )
                    },
                    Units.KILOMETERS to SpeedUnit.KILOMETER_PER_HOUR,
                    Units.NAUTICAL_MILES to SpeedUnit.KNOTS,
                    Units.METER to SpeedUnit.METER_PER_SECOND
                )
                // The sensor slot follows isTrue: true wind goes to TWA and relative wind goes to
                // AWA, matching the speed branch above.
                forwardTo(mwvSentence.angle) { angle ->
                    // Normalize angle into the -180..180° range.
                    val diff = ((angle + 540) % 360) - 180
                    contribute(if (mwvSentence.isTrue) Sensor.TWA else Sensor.AWA, doubleArrayOf(diff), dataSource)
                }
            }
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [positionSentence] from the [dataSource].
     *
     * @param positionSentence The actual [PositionSentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(positionSentence: PositionSentence, dataSource: DataSource) {
        val sentence: Sentence = positionSentence
        try {
            // Suggest the position; the timestamp is carried as the raw bits of the double.
            val timestamp = Double.fromBits(System.currentTimeMillis())
            // If reading the position throws, the catch below drops the whole contribution. No
            // partial location is sent.
            val position = positionSentence.position
            // The array layout is latitude, longitude, NaN in the third slot, then the bit-packed
            // timestamp. Receivers index by position, so the order must be kept.
            contribute(
                Sensor.LOC, doubleArrayOf(
                    position.latitude, position.longitude,
                    Double.NaN, timestamp
                ), dataSource
            )
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [rmcSentence] from the [dataSource].
     *
     * @param rmcSentence The actual [RMCSentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(rmcSentence: RMCSentence, dataSource: DataSource) {
        val sentence: Sentence = rmcSentence
        try {
            // Suggest course over ground.
            forwardTo(rmcSentence.course) {
                contribute(Sensor.COG_TRUE, doubleArrayOf(it), dataSource)
            }
            // Suggest speed over ground.
            forwardTo(rmcSentence.speed) {
                contribute(Sensor.SOG, doubleArrayOf(it), dataSource)
            }
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [rpmSentence] from the [dataSource].
     *
     * @param rpmSentence The actual [RPMSentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(rpmSentence: RPMSentence, dataSource: DataSource) {
        val sentence: Sentence = rpmSentence
        try {
            // Only active readings from an engine source are kept. Other RPM sources never reach
            // enginesRpm.
            if (rpmSentence.status == DataStatus.ACTIVE && rpmSentence.isEngine) {
                forwardTo(rpmSentence.rpm) {
                    // put overwrites an earlier value for the same id. toInt truncates toward
                    // zero, so 1234.9 is stored as 1234.
                    enginesRpm.put(rpmSentence.id, rpmSentence.rpm.toInt())
                    // The whole array is sent on every update. After engines 0 and 1 have
                    // reported, an update for engine 1 still contains engine 0's last value.
                    contribute(Sensor.RPM, enginesRpm.toDoubleArray(), dataSource)
                }
            }
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [vbwSentence] from the [dataSource].
     *
     * @param vbwSentence The actual [VBWSentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(vbwSentence: VBWSentence, dataSource: DataSource) {
        val sentence: Sentence = vbwSentence
        try {
            // Suggest ground speed for the aft.
            if (vbwSentence.sternGroundSpeedStatus == DataStatus.ACTIVE) {
                forwardTo(vbwSentence.sternGroundSpeed) {
                    contribute(Sensor.SOG, doubleArrayOf(it), dataSource)
                }
            }
            // Suggest water speed for the aft.
            if (vbwSentence.sternWaterSpeedStatus == DataStatus.ACTIVE) {
                forwardTo(vbwSentence.sternWaterSpeed) {
                    contribute(Sensor.STW, doubleArrayOf(it), dataSource)
                }
            }
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [vhwSentence] from the [dataSource].
     *
     * @param vhwSentence The actual [VHWSentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(vhwSentence: VHWSentence, dataSource: DataSource) {
        val sentence: Sentence = vhwSentence
        try {
            // Convert and forward water speed if possible.
            forwardTo(orNaN { vhwSentence.speedKnots }) {
                contribute(Sensor.STW, doubleArrayOf(it), dataSource)
            } ?: forwardTo(vhwSentence.speedKmh, SpeedUnit.KILOMETER_PER_HOUR, SpeedUnit.KNOTS, {
                contribute(Sensor.STW, doubleArrayOf(it), dataSource)
            })
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [vlwSentence] from the [dataSource].
     *
     * @param vlwSentence The actual [VLWSentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(vlwSentence: VLWSentence, dataSource: DataSource) {
        val sentence: Sentence = vlwSentence
        try {
            // Suggest trip log. Prefer nautical miles.
            forwardTo(
                vlwSentence.trip, vlwSentence.tripUnits, LengthUnit.NAUTICAL_MILE, {
                    contribute(Sensor.LOG_TRIP, doubleArrayOf(it), dataSource)
                },
                'K' to LengthUnit.KILOMETER,
                'N' to LengthUnit.NAUTICAL_MILE
            )
            // Suggest total distance. Prefer nautical miles.
            forwardTo(
                vlwSentence.total, vlwSentence.totalUnits, LengthUnit.NAUTICAL_MILE, {
                    contribute(Sensor.LOG_TOTAL, doubleArrayOf(it), dataSource)
                },
                'K' to LengthUnit.KILOMETER,
                'N' to LengthUnit.NAUTICAL_MILE
            )
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [vtgSentence] from the [dataSource].
     *
     * @param vtgSentence The actual [VTGSentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(vtgSentence: VTGSentence, dataSource: DataSource) {
        val sentence: Sentence = vtgSentence
        try {
            // The knots value is passed unconverted, while the km/h fallback is converted to knots.
            forwardTo(orNaN { vtgSentence.speedKnots }) {
                contribute(Sensor.SOG, doubleArrayOf(it), dataSource)
            } ?: forwardTo(vtgSentence.speedKmh, SpeedUnit.KILOMETER_PER_HOUR, SpeedUnit.KNOTS, {
                contribute(Sensor.SOG, doubleArrayOf(it), dataSource)
            })
            // Course readings are independent of speed. A null result from the speed chain does
            // not stop them, though a thrown exception does.
            forwardTo(vtgSentence.trueCourse) {
                contribute(Sensor.COG_TRUE, doubleArrayOf(it), dataSource)
            }
            forwardTo(vtgSentence.magneticCourse) {
                contribute(Sensor.COG_MAGNETIC, doubleArrayOf(it), dataSource)
            }
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [vwrSentence] from the [dataSource].
     *
     * @param vwrSentence The actual [VWRSentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(vwrSentence: VWRSentence, dataSource: DataSource) {
        val sentence: Sentence = vwrSentence
        try {
            // Convert and forward apparent wind angle.
            forwardTo(vwrSentence.windAngle) { angle ->
                // Normalize angle into the -180..180° range.
                val diff = ((angle + 540) % 360) - 180
                // Invert left angles to negative values if they are positive.
                val sign = if (vwrSentence.directionLeftRight == Direction.LEFT && (angle > 0)) -1 else 1
                contribute(Sensor.AWA, doubleArrayOf(diff * sign), dataSource)
            }
            // Convert and forward apparent wind speed.
            forwardTo(orNaN { vwrSentence.speedKnots }) {
                contribute(Sensor.AWS, doubleArrayOf(it), dataSource)
            } ?: forwardTo(vwrSentence.speedKmh, SpeedUnit.KILOMETER_PER_HOUR, SpeedUnit.KNOTS, {
                contribute(Sensor.AWS, doubleArrayOf(it), dataSource)
            })
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /**
     * Process the [vwtSentence] from the [dataSource].
     *
     * @param vwtSentence The actual [VWTSentence].
     * @param dataSource The [DataSource] the [sentence] came from.
     */
    private fun process(vwtSentence: VWTSentence, dataSource: DataSource) {
        val sentence: Sentence = vwtSentence
        try {
            // Convert and forward true wind angle.
            forwardTo(vwtSentence.windAngle) { angle ->
                // Normalize angle into the -180..180° range.
                val diff = ((angle + 540) % 360) - 180
                // Invert left angles to negative values if they are positive.
                val sign = if (vwtSentence.directionLeftRight == Direction.LEFT && (angle > 0)) -1 else 1
                // The value is diff times sign, so the normalisation is applied before any sign
                // flip.
                contribute(Sensor.TWA, doubleArrayOf(diff * sign), dataSource)
            }
            // Convert and forward true wind speed.
            forwardTo(orNaN { vwtSentence.speedKnots }) {
                contribute(Sensor.TWS, doubleArrayOf(it), dataSource)
            } ?: forwardTo(vwtSentence.speedKmh, SpeedUnit.KILOMETER_PER_HOUR, SpeedUnit.KNOTS, {
                contribute(Sensor.TWS, doubleArrayOf(it), dataSource)
            })
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }

    /** The library throws for an empty field; NaN lets the caller's "else" fallback run. */
    private fun orNaN(read: () -> Double): Double = try { read() } catch (e: DataNotAvailableException) { Double.NaN }

    /**
     * Try to forward the [value] to the [consumer]. Return the [value] if it was forwarded.
     *
     * @param value The [Double] which should be forwarded.
     * @param consumer The callback function.
     * @return The [Double] [value] if successful.
     */
    private fun forwardTo(value: Double, consumer: (Double) -> Unit): Double? =
        (value.takeUnless { it.isInfinite() || it.isNaN() })?.also { consumer(it) }

    /**
     * Try to forward the [value] to the [consumer], while converting it to the [primaryUnit] from the source [units].
     * Return the converted [Double] if successful.
     *
     * @param U The existing source [UnitInterface].
     * @param value The [Double] which should be forwarded.
     * @param units The source [UnitInterface]. Must implement [UnitInterface].
     * @param primaryUnit The destination [UnitInterface]. Must implement [UnitInterface].
     * @param consumer The callback function.
     * @return The converted [Double] if successful.
     */
    private fun <U : UnitInterface<U>> forwardTo(
        value: Double,
        units: U,
        primaryUnit: U,
        consumer: (Double) -> Unit
    ): Double? =
        (value.takeUnless { it.isInfinite() || it.isNaN() })?.let { units.convertTo(primaryUnit, it) }
            ?.also { consumer(it) }

    /**
     * Try to forward the [value] to the [consumer], while converting it to the [primaryUnits] from the source [units],
     * using the provided [unitsMap]. This command can be useful if the source vs target relations does not directly
     * have direct defaults (like NMEA, which has uses a lot of single characters for units). Return the converted
     * [Double] if successful.
     *
     * @param U The source unit type.
     * @param PU The destination [UnitInterface].
     * @param value The [Double] which should be forwarded.
     * @param units The source [U].
     * @param primaryUnits The destination [PU]. Must implement [UnitInterface].
     * @param unitsMap Mapping class for the conversion of [U] to [PU].
     * @param consumer The callback function.
     * @return The converted [Double] if successful.
     */
    private fun <U : Any, PU : UnitInterface<PU>> forwardTo(
        value: Double,
        units: U,
        primaryUnits: PU,
        consumer: (Double) -> Unit,
        vararg unitsMap: Pair<U, PU>
    ): Double? =
        (value.takeUnless { it.isInfinite() || it.isNaN() })
            ?.let { unitsMap.toMap()[units]?.convertTo(primaryUnits, it) }
            ?.also { consumer(it) }

    /**
     * Handle parsing of both [ParseException] and [DataNotAvailableException] in one go.
     *
     * @param sentence The actual [Sentence]
     * @param body Function which will be executed within this exception handler context.
     */
    private fun handleParseErrors(sentence: Sentence, body: () -> Unit) {
        // Runs body and absorbs the same two exception types the process methods catch inline,
        // logging only when AppRegistry.DEBUG is set.
        try {
            body()
        } catch (e: ParseException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        } catch (e: DataNotAvailableException) {
            if (AppRegistry.DEBUG) {
                Log.e(LOG_TAG, "$sentence: ${e.message ?: e::class.java.simpleName}")
            }
        }
    }
}
