package com.fenletix.logbook.services

import android.content.SharedPreferences
import android.hardware.Sensor
import android.os.Handler
import android.util.SparseIntArray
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
import com.fenletix.logbook.model.enums.PoiIcon
import com.fenletix.logbook.model.realm.PointOfInterest
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Singleton
import net.sf.marineapi.nmea.util.Direction
import net.sf.marineapi.nmea.util.Waypoint

/**
 * Singleton fan-out point for NMEA readings. Each kind of reading is held in its own
 * BehaviorSubject together with the DataSource it came from. This lets a newly registered listener
 * be brought up to date by replaying the latest values.
 */
@Singleton
class NmeaService : Runnable, SharedPreferences.OnSharedPreferenceChangeListener, HeadingListener,
        DepthListener, HumidityListener, LocationListener, LogListener, PressureListener, RpmListener, SpeedListener,
        TemperatureListener, WindListener {

    /**
     * Holds the position together with the second and third location arguments, in the order
     * onLocationChanged takes them. Keep this Triple order in step with the replay call below.
     */
    val locationSubject = BehaviorSubject.create<Pair<Triple<LatLng, Long, Double>, DataSource>>()

    val altitudeSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    /**
     * Course over ground is kept apart from the compass headings. On replay it is sent with
     * Reference.POSITIONING, while compass headings are sent with Reference.WATER.
     */
    val cogTrueSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val cogMagneticSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val compassTrueSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val compassMagneticSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    /**
     * Speed over ground is replayed with Reference.POSITIONING. The speedSubject below is replayed
     * with Reference.WATER.
     */
    val sogSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val speedSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val tripLogSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val totalLogSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val relativeHumiditySubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val absoluteHumiditySubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val dewPointSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val pressureSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val airTemperatureSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val waterTemperatureSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    /**
     * Wind values are split by wind kind (true or apparent) and by heading reference (true or
     * magnetic). Each combination needs its own subject so a replay restores every one of them.
     */
    val trueWindDirectionTrueSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val trueWindDirectionMagneticSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val trueWindAngleSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val trueWindSpeedSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val apparentWindDirectionTrueSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val apparentWindDirectionMagneticSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val apparentWindAngleSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    val apparentWindSpeedSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    /**
     * The whole SparseIntArray is stored and replayed as one value, so a listener receives the
     * same array instance that was last emitted.
     */
    val rpmSubject = BehaviorSubject.create<Pair<SparseIntArray, DataSource>>()

    val depthSubject = BehaviorSubject.create<Pair<Double, DataSource>>()

    /** Replays the latest known value of every subject to the given listener on this handler. */
    private fun Handler.triggerLastValues(target: Any) = post {
        // Everything below runs in a single posted task on this Handler's thread. A subject that
        // has never emitted has a null value and is skipped, so a fresh listener is only told
        // about readings already seen.
        locationSubject.value?.let { (location, source) ->
            (target as? LocationListener)?.safeCall {
                it.onLocationChanged(
                    location.first,
                    location.second, location.third, source
                )
            }
        }
        // Altitude goes through LocationListener as its own callback, not as part of the location
        // Triple.
        altitudeSubject.value?.let { (value, source) ->
            (target as? LocationListener)?.safeCall { it.onAltitudeChanged(value, source) }
        }

        // The four heading subjects map onto the Heading and Reference pairs as follows: COG true
        // or magnetic uses POSITIONING, and compass true or magnetic uses WATER. Changing either
        // enum argument would mislabel the replayed value.
        cogTrueSubject.value?.let { (value, source) ->
            (target as? HeadingListener)?.safeCall {
                it.onHeadingChanged(
                    value, Heading.TRUE,
                    Reference.POSITIONING, source
                )
            }
        }
        cogMagneticSubject.value?.let { (value, source) ->
            (target as? HeadingListener)?.safeCall {
                it.onHeadingChanged(
                    value, Heading.MAGNETIC,
                    Reference.POSITIONING, source
                )
            }
        }

        compassTrueSubject.value?.let { (value, source) ->
            (target as? HeadingListener)?.safeCall {
                it.onHeadingChanged(value, Heading.TRUE, Reference.WATER, source)
            }
        }
        compassMagneticSubject.value?.let { (value, source) ->
            (target as? HeadingListener)?.safeCall {
                it.onHeadingChanged(value, Heading.MAGNETIC, Reference.WATER, source)
            }
        }

        sogSubject.value?.let { (value, source) ->
            (target as? SpeedListener)?.safeCall {
                it.onSpeedChanged(
                    value,
                    Reference.POSITIONING, source
                )
            }
        }
        speedSubject.value?.let { (value, source) ->
            (target as? SpeedListener)?.safeCall { it.onSpeedChanged(value, Reference.WATER, source) }
        }
        tripLogSubject.value?.let { (value, source) ->
            (target as? LogListener)?.safeCall { it.onTripLogChanged(value, source) }
        }
        totalLogSubject.value?.let { (value, source) ->
            (target as? LogListener)?.safeCall { it.onTotalLogChanged(value, source) }
        }

        relativeHumiditySubject.value?.let { (value, source) ->
            (target as? HumidityListener)?.safeCall { it.onRelativeHumidityChange(value, source) }
        }
        absoluteHumiditySubject.value?.let { (value, source) ->
            (target as? HumidityListener)?.safeCall { it.onAbsoluteHumidityChange(value, source) }
        }
        dewPointSubject.value?.let { (value, source) ->
            (target as? HumidityListener)?.safeCall { it.onDewPointChange(value, source) }
        }

        pressureSubject.value?.let { (value, source) ->
            (target as? PressureListener)?.safeCall { it.onPressureChanged(value, source) }
        }

        // Air and water temperature share one callback and are told apart only by
        // TemperatureReference.
        airTemperatureSubject.value?.let { (value, source) ->
            (target as? TemperatureListener)?.safeCall {
                it.onTemperatureChanged(
                    value,
                    TemperatureReference.AIR, source
                )
            }
        }
        waterTemperatureSubject.value?.let { (value, source) ->
            (target as? TemperatureListener)?.safeCall {
                it.onTemperatureChanged(
                    value, TemperatureReference.WATER,
                    source
                )
            }
        }

        // For direction callbacks the Heading argument gives the bearing reference and the Wind
        // argument gives true or apparent. Angle and speed callbacks carry only the Wind argument.
        trueWindDirectionTrueSubject.value?.let { (value, source) ->
            (target as? WindListener)?.safeCall {
                it.onWindDirectionChanged(value, Heading.TRUE, Wind.TRUE, source)
            }
        }
        trueWindDirectionMagneticSubject.value?.let { (value, source) ->
            (target as? WindListener)?.safeCall {
                it.onWindDirectionChanged(value, Heading.MAGNETIC, Wind.TRUE, source)
            }
        }
        trueWindAngleSubject.value?.let { (value, source) ->
            (target as? WindListener)?.safeCall { it.onWindAngleChanged(value, Wind.TRUE, source) }
        }
        trueWindSpeedSubject.value?.let { (value, source) ->
            (target as? WindListener)?.safeCall { it.onWindSpeedChanged(value, Wind.TRUE, source) }
        }

        apparentWindDirectionTrueSubject.value?.let { (value, source) ->
            (target as? WindListener)?.safeCall {
                it.onWindDirectionChanged(value, Heading.TRUE, Wind.APPARENT, source)
            }
        }
        apparentWindDirectionMagneticSubject.value?.let { (value, source) ->
            (target as? WindListener)?.safeCall {
                it.onWindDirectionChanged(value, Heading.MAGNETIC, Wind.APPARENT, source)
            }
        }
        apparentWindAngleSubject.value?.let { (value, source) ->
            (target as? WindListener)?.safeCall { it.onWindAngleChanged(value, Wind.APPARENT, source) }
        }
        apparentWindSpeedSubject.value?.let { (value, source) ->
            (target as? WindListener)?.safeCall { it.onWindSpeedChanged(value, Wind.APPARENT, source) }
        }

        rpmSubject.value?.let { (rpm, source) ->
            (target as? RpmListener)?.safeCall { it.onRpmChanged(rpm, source) }
        }

        depthSubject.value?.let { (value, source) ->
            (target as? DepthListener)?.safeCall { it.onDepthChanged(value, source) }
        }
    }

    /**
     * Converts an NMEA waypoint into a point of interest. Every converted waypoint gets the fixed
     * "NMEA" category, the harbor marker icon, and a visibility zoom of 10.0. The waypoint id is
     * reused as the point's id, so two waypoints with the same id map to the same id.
     */
    private fun Waypoint.toPoi() = PointOfInterest(
        id = id,
        name = description,
        category = "NMEA",
        icon = PoiIcon.POI_MARKER_HARBOR.name,
        latitude = latitude,
        longitude = longitude,
        visibleAtZoom = 10.0
    )

    /**
     * Accuracy changes do not affect any stored value, so nothing is done here.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    /**
     * Destination updates are accepted but nothing is stored or published for them, and no subject
     * holds this data.
     */
    fun onDestinationChanged(
        poi: PointOfInterest,
        bearing: Double?,
        range: Double?,
        speed: Double?,
        direction: Direction?,
        arrived: Boolean?
    ) {
    }

    /**
     * Route updates are accepted without effect, and replay does not cover routes.
     */
    fun onRouteChanged(
        id: String,
        count: Int,
        index: Int,
        waypointIds: List<String>,
        isActive: Boolean,
        isWorking: Boolean,
        isFirst: Boolean,
        isLast: Boolean
    ) {
    }

    companion object
}
