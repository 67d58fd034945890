/*
 * Listens to the orientation sensor while the fragment is resumed and animates the view returned
 * by imagePlumbBobArrow to the current roll angle. Rolls beyond MAX_TILT on either side of zero
 * are ignored.
 */
package com.fenletix.logbook.concerns

import android.content.Context
import android.hardware.Sensor
import android.widget.ImageView
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.OrientationListener
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.sensors.OrientationSensor
import com.fenletix.logbook.ANIMATION_DURATION
import com.fenletix.logbook.databinding.FragmentCompassBinding
import javax.inject.Inject

@FragmentScope
class PlumbBobConcern @Inject constructor(
    private val context: Context,
    private val orientationSensor: OrientationSensor
) : FragmentConcern, OrientationListener {

    var binding: FragmentCompassBinding? = null
    private var currentRoll: Double = 0.0
    private val imagePlumbBobArrow: ImageView? get() = null

    override fun onResume() {
        super.onResume()
        // Started in onResume() and stopped in onPause(), so listening matches the fragment's
        // resumed life.
        orientationSensor.start(context, this, 3, 1000, null)
    }

    override fun onPause() {
        orientationSensor.stop(this)
        super.onPause()
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onOrientationChanged(azimuth: Double, pitch: Double, roll: Double) {
        // Roll wraps at 360, so the accepted bands are up to 50 and from 310 upward. For example,
        // 30 and 340 pass, while 200 is dropped and currentRoll keeps its last value.
        if (roll <= MAX_TILT || roll >= 360 - MAX_TILT) {
            imagePlumbBobArrow
                ?.animate()
                ?.rotation(roll.toFloat())
                ?.setDuration(ANIMATION_DURATION)
                ?.start()
            currentRoll = roll
        }
    }

    companion object {
        private const val MAX_TILT = 50.0f
    }
}
