/*
 * Supplies two preview composables that draw Compass4Angle2DirectionCanvas over remembered sample
 * readings. The only difference between them is the second sensor: Sensor.AWD_TRUE in one and
 * Sensor.AWD_MAGNETIC in the other.
 */
package com.fenletix.logbook.feature.nmea.ui.canvas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

@Suppress("ClassName", "ObjectPropertyName")
object `ComposableSingletons$Compass4Angle2DirectionCanvasKt` {
  internal val lambda_1: @Composable () -> Unit = {
    // Sample values keyed as "<sensor>/<source>"
    val data = remember {
      // A snapshot state map inside remember survives recomposition, and any edit to the readings
      // redraws the canvas.
      mutableStateMapOf(
        "${Sensor.COG_TRUE}/${DataSource.NMEA}" to 30.0,
        "${Sensor.VAR}/${DataSource.NMEA}" to 10.0,
        "${Sensor.AWA}/${DataSource.NMEA}" to 80.0,
      )
    }
    PreviewBoxScopeDataContext(data) {
      // The same map feeds both the context wrapper and the canvas. The remembered no-op callback
      // keeps one lambda instance across recompositions.
      Compass4Angle2DirectionCanvas(data, Sensor.AWA, Sensor.AWD_TRUE, false, remember { { _: Boolean -> } })
    }
  }
  internal val lambda_2: @Composable () -> Unit = {
    // Sample values keyed as "<sensor>/<source>"
    val data = remember {
      mutableStateMapOf(
        "${Sensor.COG_TRUE}/${DataSource.NMEA}" to 30.0,
        "${Sensor.VAR}/${DataSource.NMEA}" to 10.0,
        "${Sensor.AWA}/${DataSource.NMEA}" to 80.0,
      )
    }
    PreviewBoxScopeDataContext(data) {
      Compass4Angle2DirectionCanvas(data, Sensor.AWA, Sensor.AWD_MAGNETIC, false, remember { { _: Boolean -> } })
    }
  }
}
