/*
 * Turns raw Android sensor events into smoothed azimuth, pitch and roll in degrees and passes them
 * to an OrientationListener, each callback running in a new coroutine on the background
 * dispatcher. Accelerometer and magnetometer readings are cached until both exist; applyChange
 * then builds a rotation matrix, converts it to degrees, remaps it to the display rotation and
 * hands it to fireChange. Orientation-sensor readings skip that step and go straight to
 * fireChange. fireChange smooths each axis through lowPassFilter, which keeps running per-axis
 * state in the last* arrays shared by every launched coroutine.
 */
package com.fenletix.android.sensors.api

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Display
import android.view.Surface

import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.support.RuntimeConfig
import com.fenletix.android.units.AngleUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class OrientationSensorEventListener(
	private val backgroundDispatcher: CoroutineDispatcher,
	private val display: Display,
	private val listener: OrientationListener
) : SensorEventListener {

	companion object {
		const val AZIMUTH_SMOOTH_FACTOR = 0.9
		const val PITCH_SMOOTH_FACTOR = 0.9
		const val ROLL_SMOOTH_FACTOR = 0.9
		const val MIN_CHANGE = 2.0
	}

	private var lastAccelerometerSet = false
	private var lastMagnetometerSet = false
	private val lastAccelerometer = FloatArray(3)
	private val lastMagnetometer = FloatArray(3)
	private val rotationMatrix = FloatArray(9)
	private val orientation = FloatArray(3)

	/**
	 * Each array holds the last smoothed angle in radians, then the running sine and cosine
	 * averages; all start at zero.
	 */
	private val lastAzimuth = doubleArrayOf(0.0, 0.0, 0.0)
	private val lastPitch = doubleArrayOf(0.0, 0.0, 0.0)
	private val lastRoll = doubleArrayOf(0.0, 0.0, 0.0)

	override fun onSensorChanged(event: SensorEvent) {
		val type = event.sensor.type
		// Copied before launching so the coroutine works on this event's readings even if the
		// framework reuses the event object after the callback returns.
		val values = event.values.clone()
		CoroutineScope(backgroundDispatcher).launch {
			when (type) {
				Sensor.TYPE_ACCELEROMETER -> {
					System.arraycopy(values, 0, lastAccelerometer, 0, values.size)
					lastAccelerometerSet = true
					applyChange()
				}
				Sensor.TYPE_MAGNETIC_FIELD -> {
					System.arraycopy(values, 0, lastMagnetometer, 0, values.size)
					lastMagnetometerSet = true
					applyChange()
				}
				// These values are already angles in degrees, so no matrix work or display
				// remapping is done.
				Sensor.TYPE_ORIENTATION   -> fireChange(values[0], values[1], values[2])
			}
		}
	}

	/**
	 * Accuracy changes are forwarded unchanged, on the same background dispatcher as readings.
	 */
	override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
		CoroutineScope(backgroundDispatcher).launch {
			listener.onAccuracyChanged(sensor, accuracy)
		}
	}

	suspend private fun applyChange() {
		val azimuth: Float?
		val pitch: Float?
		val roll: Float?
		if (lastAccelerometerSet && lastMagnetometerSet
				&& SensorManager.getRotationMatrix(rotationMatrix, null, lastAccelerometer, lastMagnetometer)) {
			SensorManager.getOrientation(rotationMatrix, orientation)
			// A null result from toCircle falls back to an azimuth of 0.
			azimuth = AngleUnit.DEGREES.toCircle(Math.toDegrees(orientation[0].toDouble()))?.toFloat() ?: 0f
			pitch = Math.toDegrees(orientation[1].toDouble()).toFloat()
			roll = Math.toDegrees(orientation[2].toDouble()).toFloat()
		} else {
			azimuth = null
			pitch = null
			roll = null
		}
		if (azimuth == null || pitch == null || roll == null) return
		// Remap the angles to the current screen rotation
		when (display.rotation) {
			// Example: at ROTATION_90 an azimuth of 300 becomes (300 + 90) % 360 = 30, and pitch
			// and roll trade places.
			Surface.ROTATION_90  -> fireChange((azimuth + 90) % 360, roll, pitch)
			Surface.ROTATION_180 -> fireChange((azimuth + 180) % 360, pitch, roll)
			Surface.ROTATION_270 -> fireChange((azimuth + 270) % 360, -roll, -pitch)
			else                 -> fireChange(azimuth, -pitch, -roll)
		}
	}

	suspend private fun fireChange(azimuth: Float?, pitch: Float?, roll: Float?) {
		val fixAzimuth = if (azimuth != null) lowPassFilter(azimuth.toDouble(), lastAzimuth, AZIMUTH_SMOOTH_FACTOR) else null
		val fixPitch = if (pitch != null) lowPassFilter(pitch.toDouble(), lastPitch, PITCH_SMOOTH_FACTOR) else null
		val fixRoll = if (roll != null) lowPassFilter(roll.toDouble(), lastRoll, ROLL_SMOOTH_FACTOR) else null
		if (fixAzimuth != null && fixPitch != null && fixRoll != null)
			listener.onOrientationChanged(fixAzimuth, fixPitch, fixRoll, DataSource.SENSOR)
	}

	/** Smooths the angle on the unit circle; changes up to MIN_CHANGE degrees keep the last smoothed angle. */
	private fun lowPassFilter(angle: Double, last: DoubleArray, smoothFactor: Double): Double {
		if (RuntimeConfig.testing) return angle
		// last[0] comes from atan2, so it can be negative; this maps it into [0, 360), for example
		// -90 becomes 270.
		val lastDegrees = (Math.toDegrees(last[0]) % 360.0 + 360.0) % 360.0
		val angleDegrees = (angle % 360.0 + 360.0) % 360.0
		val lower = min(angleDegrees, lastDegrees)
		val upper = max(angleDegrees, lastDegrees)
		// Uses the shorter way round the circle: with last 359 and new 1, the gap is min(358, 2) =
		// 2, which is not above MIN_CHANGE, so the old angle is kept.
		return if (min(upper - lower, 360 + lower - upper) > MIN_CHANGE) {
			// Averages sine and cosine instead of degrees so that 359 and 1 do not average to 180;
			// each reading adds 10% at factor 0.9. From zero state, a reading of 90 gives sine 0.1
			// and cosine 0, and atan2 yields exactly 90.
			last[1] = last[1] * smoothFactor + (1 - smoothFactor) * sin(Math.toRadians(angle))
			last[2] = last[2] * smoothFactor + (1 - smoothFactor) * cos(Math.toRadians(angle))
			last[0] = atan2(last[1], last[2])
			AngleUnit.normalize(Math.toDegrees(last[0]))
		} else {
			AngleUnit.normalize(Math.toDegrees(last[0]))
		}
	}

}
