/*
 * Renders NmeaCalc with remembered toggles, wind starting false and compass true, and a snapshot
 * map of two NMEA readings. The toggle callbacks update that state; calculate and save do nothing.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

@Composable
internal fun NmeaCalcLambda2() {
    val wind = remember { mutableStateOf(false) }
    val compass = remember { mutableStateOf(true) }
    // Seeds VAR and AWD_MAGNETIC under "sensor/source" keys, and remember keeps this one map
    // across recompositions.
    val values = remember {
        mutableStateMapOf(
            "${Sensor.VAR}/${DataSource.NMEA}" to 8.0,
            "${Sensor.AWD_MAGNETIC}/${DataSource.NMEA}" to 284.0
        )
    }
    NmeaCalc(
        values = values,
        windRelative = wind.value,
        compassMagnetic = compass.value,
        usages = 5,
        onCalculate = {},
        onSave = { _, _ -> },
        onWindChanged = { wind.value = it },
        onCompassChanged = { compass.value = it }
    )
}
