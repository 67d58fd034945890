/*
 * Shows the apparent-to-true wind construction by reading course, speed over ground, apparent wind
 * and true wind from the data context and passing them to WindCalcCanvas.
 */
package com.fenletix.logbook.feature.nmea.ui.canvas

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.sensors.data.Sensor
import com.fenletix.logbook.feature.nmea.ui.DataContext

// Apparent to true method no.4

@Composable
fun DataContext.WindApparent2TrueCanvas(data: SnapshotStateMap<String, Double>) {
    // Six derived states keyed on the map instance, each holding a nullable sensor value.
    val cogTrue = remember(data) { derivedStateOf { find(Sensor.COG_TRUE) } }
    val sog = remember(data) { derivedStateOf { find(Sensor.SOG) } }
    val awdTrue = remember(data) { derivedStateOf { find(Sensor.AWD_TRUE) } }
    val aws = remember(data) { derivedStateOf { find(Sensor.AWS) } }
    val twdTrue = remember(data) { derivedStateOf { find(Sensor.TWD_TRUE) } }
    val tws = remember(data) { derivedStateOf { find(Sensor.TWS) } }
    // Heading and current speed are fixed at zero, and every value that is null is drawn as zero.
    WindCalcCanvas(
        heading = 0.0f,
        currentSpeed = 0.0f,
        cog = cogTrue.value?.toFloat() ?: 0.0f,
        sog = sog.value?.toFloat() ?: 0.0f,
        awd = awdTrue.value?.toFloat() ?: 0.0f,
        aws = aws.value?.toFloat() ?: 0.0f,
        twd = twdTrue.value?.toFloat() ?: 0.0f,
        tws = tws.value?.toFloat() ?: 0.0f
    )
}

/**
 * The preview passes all zeros, so it shows only the empty construction.
 */
@Composable
@Preview(widthDp = 480, heightDp = 600)
private fun WindApparent2TrueCanvasPreview() {
    MaterialTheme {
        WindCalcCanvas(
            heading = 0.0f,
            currentSpeed = 0.0f,
            cog = 0.0f,
            sog = 0.0f,
            awd = 0.0f,
            aws = 0.0f,
            twd = 0.0f,
            tws = 0.0f
        )
    }
}
