/*
 * Three Compose buttons on the start-line compass screen let the user set the start time, the two
 * line points and the course and speed measurements. Each button collects the view model's
 * startline flow with collectAsState, so any new value recomposes it. Its container color is the
 * success color when its part of the start line is set and the error color otherwise. A click only
 * sets the dialog's state to true to show the dialog, and the dialog's callbacks write the result
 * back through the view model.
 */
package com.fenletix.logbook.feature.startline.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsBoat
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.theme.success
import com.fenletix.logbook.feature.instruments.ui.CompassButtonView
import com.fenletix.logbook.feature.nmea.ui.rememberCoordinatesDialog
import com.fenletix.logbook.feature.startline.R
import com.fenletix.logbook.feature.startline.Startline

@Composable
fun StartlineStartCompassButton(
    modifier: Modifier = Modifier, model: StartlineViewModel = hiltViewModel()
) {
    val startline by model.startline.collectAsState()
    // Keying remember on startline rebuilds the derived state for each new value. The button shows
    // success only while timestamp is non-null.
    val hasTimestamp by remember(startline) { derivedStateOf { startline.timestamp != null } }
    // The dialog's stop, reset and value-change callbacks go straight to the view model, so the
    // button keeps no start-time state of its own.
    val startState = rememberStartDialog(
        onStop = model::stop,
        onReset = model::reset,
        onValueChange = model::setStartTime,
    )
    CompassButtonView(
        imageVector = Icons.Default.PlayArrow,
        description = stringResource(id = R.string.showcase_compass_startline_button_4),
        modifier = modifier,
        colors = IconButtonDefaults.outlinedIconButtonColors(
            containerColor = if (hasTimestamp) MaterialTheme.colorScheme.success.colorContainer
            else MaterialTheme.colorScheme.errorContainer
        ),
        onClick = { startState.value = true },
    )
}

@Composable
fun StartlineSetPointCompassButton(
    index: Int, modifier: Modifier = Modifier, model: StartlineViewModel = hiltViewModel()
) {
    val startline by model.startline.collectAsState()
    // Index 0 selects point A, and every other index, such as 1 or 5, selects point B. The
    // description below follows the same rule.
    val pointState by remember(startline, index) { derivedStateOf { if (index == 0) startline.pointA else startline.pointB } }
    val hasPoint by remember(startline, index) { derivedStateOf { if (index == 0) startline.pointA != null else startline.pointB != null } }
    // With no point set, the dialog opens at LatLng(0.0, 0.0). Saving calls setPoint with the same
    // index.
    val coordinatesState = rememberCoordinatesDialog(value = pointState ?: LatLng(0.0, 0.0),
        onSet = { position -> model.setPoint(index, position) })
    CompassButtonView(imageVector = Icons.Default.Flag,
        description = stringResource(id = if (index == 0) R.string.showcase_compass_startline_button_1 else R.string.showcase_compass_startline_button_2),
        modifier = modifier,
        colors = IconButtonDefaults.outlinedIconButtonColors(
            containerColor = if (hasPoint) MaterialTheme.colorScheme.success.colorContainer
            else MaterialTheme.colorScheme.errorContainer
        ),
        onClick = { coordinatesState.value = true })
}

@Composable
fun ScreenContext.StartlineSetMeasurementCompassButton(
    modifier: Modifier = Modifier, model: StartlineViewModel = hiltViewModel()
) {
    val startline by model.startline.collectAsState()
    // The button counts as set only when both cog and sog are non-null. Having just one of them
    // still shows the error color.
    val hasMeasurements by remember(startline) { derivedStateOf { startline.cog != null && startline.sog != null } }
    // The dialog takes cog as an Int, so 123.7 opens as 123 and saves back as 123.0. Missing
    // values start at 0 and 0.0.
    val cogSogState = rememberCogSogDialog(
        initialCog = startline.cog?.toInt() ?: 0, initialSog = startline.sog ?: 0.0
    ) { cog, sog -> model.setMeasurements(cog.toDouble(), sog) }
    CompassButtonView(
        imageVector = Icons.Default.DirectionsBoat,
        description = stringResource(id = R.string.showcase_compass_startline_button_3),
        modifier = modifier,
        colors = IconButtonDefaults.outlinedIconButtonColors(
            containerColor = if (hasMeasurements) MaterialTheme.colorScheme.success.colorContainer
            else MaterialTheme.colorScheme.errorContainer
        ),
        onClick = { cogSogState.value = true },
    )
}
