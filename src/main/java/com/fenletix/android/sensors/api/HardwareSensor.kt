/*
 * Accuracy callback for Android sensors whose default implementation only calls noop().
 */
package com.fenletix.android.sensors.api

import android.hardware.Sensor
import com.fenletix.android.support.noop

interface HardwareSensor {
	suspend fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = noop()
}
