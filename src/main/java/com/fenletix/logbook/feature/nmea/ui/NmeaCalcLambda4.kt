/*
 * Renders NmeaCalc with both toggles starting true, usages 4 and three NMEA readings: COG_TRUE, a
 * negative VAR and AWD_MAGNETIC. The toggle callbacks update the remembered state; calculate and
 * save are empty lambdas.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

@Composable
internal fun NmeaCalcLambda4() {
    val wind = remember { mutableStateOf(true) }
    val compass = remember { mutableStateOf(true) }
    val values = remember {
        mutableStateMapOf(
            "${Sensor.COG_TRUE}/${DataSource.NMEA}" to 123.0,
            "${Sensor.VAR}/${DataSource.NMEA}" to -8.0,
            "${Sensor.AWD_MAGNETIC}/${DataSource.NMEA}" to 54.0
        )
    }
    // Each recomposition passes the current toggle values, so flipping either one in NmeaCalc
    // feeds the new value straight back in.
    NmeaCalc(
        values = values,
        windRelative = wind.value,
        compassMagnetic = compass.value,
        usages = 4,
        onCalculate = {},
        onSave = { _, _ -> },
        onWindChanged = { wind.value = it },
        onCompassChanged = { compass.value = it }
    )
}
