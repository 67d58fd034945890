/*
 * Supplies one preview of Compass4Angle2DirectionCanvas that passes the sensors in the reverse
 * order of its sibling previews: Sensor.AWD_TRUE first, then Sensor.AWA.
 */
package com.fenletix.logbook.feature.nmea.ui.canvas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

@Suppress("ClassName", "ObjectPropertyName")
object `ComposableSingletons$Compass4Direction2AngleCanvasKt` {
  internal val lambda_1: @Composable () -> Unit = {
    // Sample values keyed as "<sensor>/<source>"
    val data = remember {
      mutableStateMapOf(
        "${Sensor.COG_TRUE}/${DataSource.NMEA}" to 30.0,
        "${Sensor.VAR}/${DataSource.NMEA}" to 10.0,
        "${Sensor.AWD_TRUE}/${DataSource.NMEA}" to 80.0,
      )
    }
    PreviewBoxScopeDataContext(data) {
      // The sample map holds a Sensor.AWD_TRUE reading of 80.0 in place of an AWA reading,
      // matching the first sensor passed here.
      Compass4Angle2DirectionCanvas(data, Sensor.AWD_TRUE, Sensor.AWA, false, remember { { _: Boolean -> } })
    }
  }
}
