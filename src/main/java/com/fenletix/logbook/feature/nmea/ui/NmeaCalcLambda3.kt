/*
 * Renders NmeaCalc with wind starting true and compass false, three NMEA readings including a
 * negative VAR and AWA, and usages 0. Only the wind and compass callbacks have an effect, updating
 * the remembered toggles.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

@Composable
internal fun NmeaCalcLambda3() {
    val wind = remember { mutableStateOf(true) }
    val compass = remember { mutableStateOf(false) }
    // Negative values are kept as given. The map is snapshot state, so Compose observes writes to
    // it.
    val values = remember {
        mutableStateMapOf(
            "${Sensor.COG_TRUE}/${DataSource.NMEA}" to 123.0,
            "${Sensor.VAR}/${DataSource.NMEA}" to -8.0,
            "${Sensor.AWA}/${DataSource.NMEA}" to -54.0
        )
    }
    NmeaCalc(
        values = values,
        windRelative = wind.value,
        compassMagnetic = compass.value,
        usages = 0,
        onCalculate = {},
        onSave = { _, _ -> },
        onWindChanged = { wind.value = it },
        onCompassChanged = { compass.value = it }
    )
}
