/*
 * Turns accelerometer and magnetometer readings into azimuth, pitch and roll in degrees for an
 * OrientationListener. Each reading is cached, and once both kinds have arrived, every new reading
 * rebuilds the rotation matrix, remaps the angles for the current display rotation and runs them
 * through a circular low-pass filter before the listener is called. Legacy TYPE_ORIENTATION events
 * skip the matrix step and go straight to the filter, whose state lives in this instance between
 * events.
 */
package com.fenletix.android.commons.sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Display
import android.view.Surface

import com.fenletix.android.commons.RuntimeConfig
import com.fenletix.android.commons.api.OrientationListener
import com.fenletix.android.commons.units.AngleUnit
import com.fenletix.android.commons.units.AngleUnit.Companion.FULL_CIRCLE
import com.fenletix.android.commons.units.AngleUnit.Companion.FULL_CIRCLE_FLOAT

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class OrientationSensorEventListener(private val display: Display, private val listener: OrientationListener) : SensorEventListener {
    private var lastAccelerometerSet: Boolean = false
    private var lastMagnetometerSet: Boolean = false
    private val lastAccelerometer: FloatArray = FloatArray(3)
    private val lastMagnetometer: FloatArray = FloatArray(3)
    private val rotationMatrix: FloatArray = FloatArray(9)
    private val orientation: FloatArray = FloatArray(3)
    /**
     * Filter state per angle: index 0 is the smoothed angle in radians, 1 its smoothed sine and 2
     * its smoothed cosine; all start at zero, so filtering begins from 0 degrees.
     */
    private var lastAzimuth: Array<Double> = arrayOf(0.0, 0.0, 0.0)
    private var lastPitch: Array<Double> = arrayOf(0.0, 0.0, 0.0)
    private var lastRoll: Array<Double> = arrayOf(0.0, 0.0, 0.0)

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_ORIENTATION -> fireChange(event.values[0], event.values[1], event.values[2])
            Sensor.TYPE_ACCELEROMETER -> {
                // Copies the whole values array, so it relies on the event carrying no more than
                // three values.
                System.arraycopy(event.values, 0, lastAccelerometer, 0, event.values.size)
                lastAccelerometerSet = true
                applyChange()
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                System.arraycopy(event.values, 0, lastMagnetometer, 0, event.values.size)
                lastMagnetometerSet = true
                applyChange()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        listener.onAccuracyChanged(sensor, accuracy)
    }

    private fun applyChange() {
        var azimuth: Float? = null
        var pitch: Float? = null
        var roll: Float? = null
        if (lastAccelerometerSet && lastMagnetometerSet) {
            // getRotationMatrix returns false when it cannot derive a matrix from the readings,
            // and then no change is fired.
            if (SensorManager.getRotationMatrix(rotationMatrix, null, lastAccelerometer, lastMagnetometer)) {
                SensorManager.getOrientation(rotationMatrix, orientation)
                azimuth = AngleUnit.DEGREES.toCircle(Math.toDegrees(orientation[0].toDouble()))?.toFloat() ?: 0.0f
                pitch = Math.toDegrees(orientation[1].toDouble()).toFloat()
                roll = Math.toDegrees(orientation[2].toDouble()).toFloat()
            }
        }
        if (azimuth != null && pitch != null && roll != null) {
            val adjustedAzimuth: Float
            val adjustedPitch: Float
            val adjustedRoll: Float
            // Remaps to the screen's frame; for example ROTATION_90 with azimuth 300 gives (300 +
            // 90) % 360 = 30 and swaps pitch with roll.
            when (display.rotation) {
                Surface.ROTATION_90 -> {
                    adjustedAzimuth = (azimuth + 90.0f) % FULL_CIRCLE_FLOAT
                    adjustedPitch = roll
                    adjustedRoll = pitch
                }
                Surface.ROTATION_180 -> {
                    adjustedAzimuth = (azimuth + 180.0f) % FULL_CIRCLE_FLOAT
                    adjustedPitch = pitch
                    adjustedRoll = roll
                }
                Surface.ROTATION_270 -> {
                    adjustedAzimuth = (azimuth + 270.0f) % FULL_CIRCLE_FLOAT
                    adjustedPitch = -roll
                    adjustedRoll = -pitch
                }
                else -> {
                    adjustedAzimuth = azimuth
                    adjustedPitch = -pitch
                    adjustedRoll = -roll
                }
            }
            fireChange(adjustedAzimuth, adjustedPitch, adjustedRoll)
        }
    }

    private fun fireChange(azimuth: Float?, pitch: Float?, roll: Float?) {
        val smoothAzimuth = if (azimuth != null) lowPassFilter(azimuth.toDouble(), lastAzimuth, AZIMUTH_SMOOTH_FACTOR) else null
        val smoothPitch = if (pitch != null) lowPassFilter(pitch.toDouble(), lastPitch, PITCH_SMOOTH_FACTOR) else null
        val smoothRoll = if (roll != null) lowPassFilter(roll.toDouble(), lastRoll, ROLL_SMOOTH_FACTOR) else null

        if (smoothAzimuth != null && smoothPitch != null && smoothRoll != null)
            listener.onOrientationChanged(smoothAzimuth, smoothPitch, smoothRoll)
    }

    private fun lowPassFilter(input: Double, old: Array<Double>, smoothFactor: Double): Double? {
        // Outside tests the angle is smoothed as a unit vector, so readings of 359 and 1 degree
        // average near 0 rather than 180; in tests the input is returned unchanged.
        if (RuntimeConfig.notTesting) {
            val lastAzimuthAngle = (Math.toDegrees(old[0]) % FULL_CIRCLE + FULL_CIRCLE) % FULL_CIRCLE
            val inputAngle = (input % FULL_CIRCLE + FULL_CIRCLE) % FULL_CIRCLE
            val min = min(inputAngle, lastAzimuthAngle)
            val max = max(inputAngle, lastAzimuthAngle)
            // The circular distance between the new input and the last smoothed output must exceed
            // MIN_CHANGE degrees; otherwise the previous output is repeated and the state stays as
            // it is, so the initial 0 holds for inputs within 2 degrees of it.
            if (min(max - min, (FULL_CIRCLE + min) - max) > MIN_CHANGE) {
                // Worked example from zero state: input 90 gives sine 0.1 and cosine about 0, so
                // atan2 yields 90; a following input 0 gives sine 0.09 and cosine 0.1, so the
                // output moves to about 42 degrees.
                old[1] = (smoothFactor * old[1] + (1.0 - smoothFactor) * sin(Math.toRadians(input)))
                old[2] = (smoothFactor * old[2] + (1.0 - smoothFactor) * cos(Math.toRadians(input)))
                old[0] = atan2(old[1], old[2])
                return AngleUnit.normalize(Math.toDegrees(old[0]))
            } else {
                return AngleUnit.normalize(Math.toDegrees(old[0]))
            }
        } else {
            return input
        }
    }

    companion object {
        const val MIN_CHANGE = 2.0
        /**
         * Weight kept by the previous smoothed sine and cosine; each accepted reading contributes
         * the remaining 0.1.
         */
        const val AZIMUTH_SMOOTH_FACTOR = 0.9
        const val PITCH_SMOOTH_FACTOR = 0.9
        const val ROLL_SMOOTH_FACTOR = 0.9
    }
}
