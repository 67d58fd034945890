/*
 * Renders NmeaCalc with local remembered state: wind and compass toggles both starting false, plus
 * a snapshot map of two NMEA readings. The change callbacks write back to the toggles, while
 * calculate and save are no-ops.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.Sensor

@Composable
internal fun NmeaCalcLambda1() {
    val wind = remember { mutableStateOf(false) }
    val compass = remember { mutableStateOf(false) }
    // Keys are "sensor/source" strings. AWD_TRUE is seeded here while compassMagnetic starts
    // false.
    val values = remember {
        mutableStateMapOf(
            "${Sensor.VAR}/${DataSource.NMEA}" to 8.0,
            "${Sensor.AWD_TRUE}/${DataSource.NMEA}" to 32.0
        )
    }
    NmeaCalc(
        values = values,
        windRelative = wind.value,
        compassMagnetic = compass.value,
        usages = 9,
        onCalculate = {},
        onSave = { _, _ -> },
        onWindChanged = { wind.value = it },
        onCompassChanged = { compass.value = it }
    )
}
