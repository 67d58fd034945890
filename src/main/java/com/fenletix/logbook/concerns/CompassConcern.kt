/*
 * Rotates compass views in a bound layout to follow two sources: headings from the NMEA service
 * and azimuth from the orientation sensor. Both listeners are registered in onResume and removed
 * in onPause. Both sources go through updateCompass, which turns the views for a type and records
 * the bearing in currentHeading. rotateTo lets callers turn needles and target markers, and
 * measures absolute bearings against the last primary heading. The binding can be replaced at any
 * time, so every view access goes through it as a nullable value.
 */
package com.fenletix.logbook.concerns

import android.content.Context
import android.hardware.Sensor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.OrientationListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.sensors.OrientationSensor
import com.fenletix.android.commons.RuntimeConfig
import com.fenletix.logbook.ANIMATION_DURATION
import com.fenletix.logbook.databinding.PartCompassModernBinding
import com.fenletix.logbook.services.NmeaService
import javax.inject.Inject

@FragmentScope
class CompassConcern @Inject constructor(private val context: Context,
                                         private val nmeaService: NmeaService,
                                         private val orientationSensor: OrientationSensor) : FragmentConcern,
        LocationListener, OrientationListener {
    /**
     * Index constants for currentHeading and selectors for imageCompassRose; the array has seven
     * slots, one for each value from 0 to 6.
     */
    companion object {
        const val PRIMARY = 0
        const val MAGNETIC = 1
        const val NEEDLE_A = 2
        const val NEEDLE_B = 3
        const val POLAR = 4
        const val TARGET_A = 5
        const val TARGET_B = 6
    }

    /**
     * Assigning a binding re-runs the onCreateView setup so the new views start in the same
     * visibility state.
     */
    var compassBinding: PartCompassModernBinding? = null
        set(value) {
            field = value
            onCreateView(null, null)
        }

    /**
     * Each pair is the target marker view followed by its background view, or null while no
     * binding is attached.
     */
    val imageCompassTargetA: Pair<ImageView, ImageView>?
        get() = compassBinding?.let { it.compassTargetA to it.compassTargetABg }

    val imageCompassTargetB: Pair<ImageView, ImageView>?
        get() = compassBinding?.let { it.compassTargetB to it.compassTargetBBg }
    private var currentLocation: LatLng? = null
    private var currentLocationTime: Long = 0
    var fixPolar = false
    private var primaryHeadingTime: Long = 0
    // Only the primary heading starts known; all others are unset until first update
    private val currentHeading = Array<Double?>(7) { if (it == PRIMARY) 0.0 else null }

    override fun onCreateView(rootView: View?, savedInstanceState: Bundle?) {
        imageCompassRose(MAGNETIC).forEach { it.visibility = View.INVISIBLE }
    }


    override fun onResume() {
        // Callbacks are posted to the main looper because the handlers below change view
        // properties.
        nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
        orientationSensor.start(context, this, 3, 1000, null)
    }

    override fun onPause() {
        nmeaService.unregisterListener(this)
        orientationSensor.stop(this)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    /**
     * Only the location's time is used later, as the timestamp given to the primary heading.
     */
    override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
        currentLocation = location
        currentLocationTime = time
    }

    override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
    }

    override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
    }

    /**
     * Only headings with the POSITIONING reference drive the PRIMARY rose; every other reference
     * is ignored. The heading is stamped with the time of the latest location fix, not with a time
     * of its own.
     */
    override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
        when (reference) {
            Reference.POSITIONING -> {
                primaryHeadingTime = currentLocationTime
                updateCompass(PRIMARY, heading)
            }
            else -> Unit
        }

    }

    /**
     * The visibility check avoids setting the property again on every sensor event.
     */
    override fun onOrientationChanged(azimuth: Double, pitch: Double, roll: Double) {
        imageCompassRose(MAGNETIC)
                .filter { it.visibility != View.VISIBLE }
                .forEach { it.visibility = View.VISIBLE }
        updateCompass(MAGNETIC, azimuth)
    }


    private fun imageCompassRose(type: Int) = when (type) {
        PRIMARY -> listOfNotNull(compassBinding?.compass)
        NEEDLE_A -> listOfNotNull(compassBinding?.compassNeedleA)
        NEEDLE_B -> listOfNotNull(compassBinding?.compassNeedleB)
        POLAR -> listOfNotNull(compassBinding?.compassPolar)
        TARGET_A -> listOfNotNull(compassBinding?.compassTargetA, compassBinding?.compassTargetABg)
        TARGET_B -> listOfNotNull(compassBinding?.compassTargetB, compassBinding?.compassTargetBBg)
        else -> emptyList()
    }

    /**
     * The rotation is the negated bearing, so the rose turns against the heading: for a heading of
     * 45, the rotation is -45. When fixPolar is set, the polar view follows PRIMARY updates too.
     */
    private fun updateCompass(type: Int, bearing: Double) {
        if (RuntimeConfig.testing) {
            imageCompassRose(type).forEach { icr ->
                icr.rotation = -bearing.toFloat()
            }
            if (fixPolar && type == PRIMARY) compassBinding?.let { mb ->
                imageCompassRose(POLAR).forEach { icr ->
                    icr.rotation = -bearing.toFloat()
                }
            }
        } else {
            imageCompassRose(type).forEach { icr ->
                icr.animate().rotation(-bearing.toFloat()).setDuration(ANIMATION_DURATION).start()
            }
            if (fixPolar && type == PRIMARY) compassBinding?.let { mb ->
                imageCompassRose(POLAR).forEach { icr ->
                    icr.animate().rotation(-bearing.toFloat()).setDuration(ANIMATION_DURATION).start()
                }
            }
        }
        // Records the bearing so that rotateTo can turn absolute bearings into angles relative to
        // PRIMARY.
        currentHeading[type] = bearing
    }

    /**
     * With absolute set, the stored PRIMARY heading is subtracted, treated as 0 if unset: a
     * bearing of 90 with a primary heading of 30 gives 60. With absolute cleared, the bearing is
     * used unchanged.
     */
    fun rotateTo(type: Int, bearing: Double, absolute: Boolean = true, animationDuration: Long = ANIMATION_DURATION) {
        val degrees = if (absolute) bearing - (currentHeading[PRIMARY] ?: 0.0) else bearing
        if (RuntimeConfig.testing) {
            imageCompassRose(type).forEach { icr ->
                icr.rotation = -bearing.toFloat()
            }
        } else {
            imageCompassRose(type).forEach { icr ->
                icr.animate().rotation(degrees.toFloat()).setDuration(animationDuration).start()
            }
        }
        // Stores the relative angle, not the given bearing.
        currentHeading[type] = degrees
    }
}
