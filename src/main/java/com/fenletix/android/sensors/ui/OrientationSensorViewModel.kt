/*
 * Exposes the device's rounded bearing and tilt as state flows for Compose screens. Each
 * composable getter ties an OrientationSensor registration to the caller's composition. The single
 * listener object writes azimuth into the bearing flow and pitch into the tilt flow, and skips
 * changes smaller than one unit after rounding. Both flows hold null until the first reading
 * arrives.
 */
package com.fenletix.android.sensors.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.ViewModel
import com.fenletix.android.sensors.api.OrientationListener
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.sensors.OrientationSensor
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.round
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class OrientationSensorViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val orientationSensor: OrientationSensor
) : ViewModel() {

    @Composable
    fun brgUpdates(): StateFlow<Double?> {
        // Starts the sensor for as long as the calling composition stays active; the empty block
        // exists only to give registerForUpdates a return value.
        registerForUpdates {}
        return orientationListener.brg
    }

    @Composable
    fun tiltUpdates(): StateFlow<Double?> {
        registerForUpdates {}
        return orientationListener.tilt
    }

    private val orientationListener = object : OrientationListener {

        private val _brg = MutableStateFlow<Double?>(null)
        val brg = _brg.asStateFlow()

        private val _tilt = MutableStateFlow<Double?>(null)
        val tilt = _tilt.asStateFlow()

        // Infinite or NaN pitch leaves the tilt flow as it was, while azimuth is passed on without
        // that check.
        override suspend fun onOrientationChanged(azimuth: Double, pitch: Double, roll: Double, dataSource: DataSource) {
            azimuth.updateIfChanged(_brg, 1.0)
            if (!pitch.isInfinite() && !pitch.isNaN())
                pitch.updateIfChanged(_tilt, 1.0)
        }
    }

    // Keeps the sensor running while the calling composition is active
    @Composable
    private fun <T> registerForUpdates(block: () -> T): T =
        block().also {
            // Keying on Unit runs start once when the call enters composition and stop once when
            // it leaves, not on each recomposition.
            DisposableEffect(Unit) {
                orientationSensor.start(context, orientationListener, 1_000_000, 1_000_000)
                onDispose {
                    orientationSensor.stop(orientationListener)
                }
            }
        }

    /**
     * Rounds to the nearest whole number and stores it when nothing is stored yet or the gap is at
     * least minDifference; with 10.0 stored, 10.4 rounds to 10.0 and is skipped, while 11.6 rounds
     * to 12.0 and is stored.
     */
    private fun Double.updateIfChanged(state: MutableStateFlow<Double?>, minDifference: Double) {
        val value = round(this)
        if (state.value == null
            || abs(value - (state.value ?: 0.0)) >= minDifference
        )
            state.value = value
    }
}
