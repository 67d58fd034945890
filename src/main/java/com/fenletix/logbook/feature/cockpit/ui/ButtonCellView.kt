/*
 * Renders the cockpit grid's button cells by mapping each ButtonCell value to a composable that
 * reads trip or anchor state from a Hilt-provided view model and either draws one shared outlined
 * button or draws nothing. Whether a trip is ongoing decides visibility: the prepare, start and
 * anchor cells appear only when no trip is ongoing, while stop, pause/resume, new log entry and
 * engine appear only during one. A click either navigates through the ScreenContext's
 * navController, sets a remembered dialog or action state to true, or calls the view model. Every
 * visible cell goes through the private ButtonCellView, which lays out the icon, centred text and
 * an optional badge for a feature the context lacks.
 */
package com.fenletix.logbook.feature.cockpit.ui

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Anchor
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.Cyclone
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.Style
import androidx.compose.material3.Badge
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.support.Decoration
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.theme.success
import com.fenletix.android.units.formatRpm
import com.fenletix.logbook.feature.anchor_alarm.ui.rememberAnchorAlarmQrCodeDialog
import com.fenletix.logbook.feature.anchor_alarm.ui.rememberAnchorAlarmStart
import com.fenletix.logbook.feature.anchor_alarm.ui.rememberAnchorAlarmStop
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.has
import com.fenletix.logbook.feature.cockpit.R
import com.fenletix.logbook.feature.cockpit.instrument.ButtonCell
import com.fenletix.logbook.feature.instruments.ui.context.GridCellContext
import com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationListReference
import com.fenletix.logbook.feature.trips.enums.OngoingTripState
import com.fenletix.logbook.feature.trips.ui.LogEntryReference
import com.fenletix.logbook.feature.trips.ui.OngoingTripViewModel
import com.fenletix.logbook.feature.trips.ui.rememberEngineDialog
import com.fenletix.logbook.feature.trips.ui.rememberTripStart
import com.fenletix.logbook.feature.trips.ui.rememberTripStopDialog

/**
 * The when is exhaustive over ButtonCell, so a new enum value will not compile until it is mapped
 * here. Cells that navigate or need ScreenContext are called with the GridCellContext receiver
 * serving as that context.
 */
@Composable
fun GridCellContext.ButtonCellView(cell: ButtonCell) {
    when (cell) {
        ButtonCell.PREPARE_TRIP -> TripPrepareButtonCell()
        ButtonCell.START_TRIP -> TripStartButtonCell()
        ButtonCell.SET_ANCHOR -> AnchorAlarmFirstButtonCell()
        ButtonCell.SHARE_ANCHOR -> AnchorAlarmShareButtonCell()
        ButtonCell.RESET_ANCHOR -> AnchorAlarmStopButtonCell()
        ButtonCell.ENGINE -> EngineButtonCell()
        ButtonCell.NEW_LOG_ENTRY -> NewLogEntryButtonCell()
        ButtonCell.PAUSE_RESUME_TRIP -> TripPauseToggleButtonCell()
        ButtonCell.FINISH_TRIP -> TripStopButtonCell()
    }
}

@Composable
fun ScreenContext.TripPrepareButtonCell(model: ButtonCellViewModel = hiltViewModel()) {
    // collectAsState recomposes this cell when the flag changes, so the button disappears as soon
    // as a trip becomes ongoing.
    val isOngoingTrip by model.isOngoingTrip.collectAsState()
    if (!isOngoingTrip) ButtonCellView(
        icon = Icons.Default.Style,
        text = stringResource(R.string.trip_prepare),
    ) { navController.navigate(TripPreparationListReference(false)) }
}

@Composable
fun ScreenContext.TripStartButtonCell(model: ButtonCellViewModel = hiltViewModel()) {
    val isOngoingTrip by model.isOngoingTrip.collectAsState()
    // The start state is remembered before the visibility check, so it keeps a stable slot whether
    // or not the button is drawn; the click only sets its value to true.
    val tripStart = rememberTripStart()
    if (!isOngoingTrip) ButtonCellView(
        icon = Icons.Default.PlayArrow,
        text = stringResource(R.string.trip_start),
        contentDescription = stringResource(R.string.showcase_button_trip_start),
    ) { tripStart.value = true }
}

@Composable
fun TripStopButtonCell(model: ButtonCellViewModel = hiltViewModel()) {
    val isOngoingTrip by model.isOngoingTrip.collectAsState()
    // As with the start cell, the stop dialog state is remembered outside the condition, and the
    // click just raises it.
    val tripFinish = rememberTripStopDialog()
    if (isOngoingTrip) ButtonCellView(
        icon = Icons.Default.Stop,
        text = stringResource(R.string.trip_stop),
        contentDescription = stringResource(R.string.showcase_button_trip_finish),
    ) { tripFinish.value = true }
}

@Composable
fun TripPauseToggleButtonCell(model: ButtonCellViewModel = hiltViewModel()) {
    val isOngoingTrip by model.isOngoingTrip.collectAsState()
    // RUNNING shows the pause icon and label; every other state, such as paused, shows play with
    // the resume label, and both cases call the same toggle on the model.
    val tripState by model.ongoingTripState.collectAsState()
    if (isOngoingTrip) ButtonCellView(
        icon = when (tripState) {
            OngoingTripState.RUNNING -> Icons.Default.Pause
            else -> Icons.Default.PlayArrow
        },
        text = stringResource(when (tripState) {
            OngoingTripState.RUNNING -> R.string.trip_pause
            else -> R.string.trip_resume
        }),
        contentDescription = stringResource(R.string.showcase_button_trip_pause_resume),
    ) { model.pauseResultTrip() }
}

@Composable
fun ScreenContext.NewLogEntryButtonCell(model: OngoingTripViewModel = hiltViewModel()) {
    val isOngoingTrip by model.isOngoingTrip.collectAsState()
    if (isOngoingTrip) ButtonCellView(
        icon = Icons.Default.ContentPaste,
        text = stringResource(R.string.log_entry_new),
        contentDescription = stringResource(R.string.showcase_button_new_log_entry),
    ) { navController.navigate(LogEntryReference()) }
}

@Composable
private fun EngineButtonCell(model: ButtonCellViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val isOngoingTrip by model.isOngoingTrip.collectAsState()
    // lastEngine is nullable. A positive value such as 1500 becomes the formatted rpm text with
    // units on a success-tinted container. Null, zero or a negative value falls back to the plain
    // engine label with default outlined colours.
    val engine by model.lastEngine.collectAsState()
    val engineDialog = rememberEngineDialog()
    if (isOngoingTrip) ButtonCellView(
        icon = Icons.Default.Cyclone,
        text = engine?.takeIf { it > 0 }?.let { it.formatRpm(context, Decoration.UNITS) } ?: stringResource(R.string.engine),
        contentDescription = stringResource(R.string.showcase_button_engine),
        colors = engine?.takeIf { it > 0 }?.let {
            ButtonDefaults.outlinedButtonColors().copy(containerColor = MaterialTheme.colorScheme.success.container)
        } ?: ButtonDefaults.outlinedButtonColors().copy(),
    ) { engineDialog.value = true }
}

@Composable
private fun ScreenContext.AnchorAlarmFirstButtonCell(model: ButtonCellViewModel = hiltViewModel()) {
    // This drives the SET_ANCHOR slot, which is empty during a trip. Otherwise it shows the start
    // button while not anchoring and switches to the share button once anchoring, so the same slot
    // changes role.
    val isAnchoring by model.isAnchoring.collectAsState()
    val isOngoingTrip by model.isOngoingTrip.collectAsState()
    if (!isOngoingTrip) when (isAnchoring) {
        false -> AnchorAlarmStartButtonCell()
        true -> AnchorAlarmShareButtonCell()
    }
}

@Composable
private fun ScreenContext.AnchorAlarmStartButtonCell() {
    val anchorStart = rememberAnchorAlarmStart()
    ButtonCellView(
        icon = Icons.Default.Anchor,
        text = stringResource(R.string.anchor_set),
        contentDescription = stringResource(R.string.showcase_button_anchor_set),
    ) { anchorStart.value = true }
}

@Composable
private fun AnchorAlarmStopButtonCell(model: ButtonCellViewModel = hiltViewModel()) {
    val isAnchoring by model.isAnchoring.collectAsState()
    val isOngoingTrip by model.isOngoingTrip.collectAsState()
    val configuration = LocalConfiguration.current
    // Keying remember on the orientation rebuilds the derived flag after a rotation, so the
    // placeholder choice below follows the current orientation.
    val isLandscape by remember(configuration.orientation) {
        derivedStateOf { configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }
    }
    val restAnchor = rememberAnchorAlarmStop()
    // With no ongoing trip, anchoring wins and shows the reset button. Otherwise the cell's
    // content depends on orientation; during a trip nothing is drawn in any orientation.
    if (!isOngoingTrip) when {
        isAnchoring -> ButtonCellView(
            icon = Icons.Default.Stop,
            text = stringResource(R.string.anchor_reset),
            contentDescription = stringResource(R.string.showcase_button_anchor_reset),
        ) { restAnchor.value = true }

        // Occupy the place in landscape mode
        isLandscape -> EmptyButtonCell()

        // In portrait mode do not occupy any additional space
        else -> Unit
    }
}

/**
 * The REMOTE_ANCHOR feature only adds a badge when the context lacks it; the click still opens the
 * QR code dialog either way.
 */
@Composable
private fun AnchorAlarmShareButtonCell() {
    val anchorQrCodeDialog = rememberAnchorAlarmQrCodeDialog()
    ButtonCellView(
        icon = Icons.Default.Anchor,
        text = stringResource(R.string.anchor_share),
        feature = Feature.REMOTE_ANCHOR,
    ) { anchorQrCodeDialog.value = true }
}

/**
 * This is an invisible placeholder that still takes a button's size. It is disabled, every content
 * and container colour is transparent, and the border is zero-width and transparent, while the
 * hourglass icon gives it the same height as a real cell.
 */
@Composable
private fun EmptyButtonCell() {
    ButtonCellView(
        icon = Icons.Default.HourglassEmpty,
        text = "",
        enabled = false,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            contentColor = Color.Transparent,
            disabledContentColor = Color.Transparent,
        ),
        border = BorderStroke(0.dp, Color.Transparent),
    ) {}
}

/**
 * The border default is computed from the enabled argument actually passed, because default
 * parameter values can use earlier parameters. A disabled call without a border therefore gets the
 * disabled outline.
 */
@Composable
private fun ButtonCellView(
    icon: ImageVector,
    text: String,
    contentDescription: String? = null,
    feature: Feature? = null,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    border: BorderStroke = ButtonDefaults.outlinedButtonBorder(enabled),
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    // Every cell fills the available width and carries the shared BUTTON_CELL test tag, so tests
    // find cells by this tag rather than by type.
    OutlinedButton(
        onClick = onClick,
        enabled = enabled,
        colors = colors,
        border = border,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("BUTTON_CELL"),
    ) {
        // All three children are aligned independently inside one full-width Box. The text is
        // therefore centred across the whole button regardless of the icon at the start or a badge
        // at the end.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Icon(
                imageVector = icon,
                contentDescription = contentDescription,
                modifier = Modifier.align(Alignment.CenterStart),
            )
            Text(
                text, modifier = Modifier.align(Alignment.Center),
                textAlign = TextAlign.Center,
            )
            // A badge appears only when a feature was given and context.has reports it as missing;
            // the button stays enabled in both cases.
            if (feature != null && !context.has(feature)) Badge(modifier = Modifier.align(Alignment.CenterEnd))
        }
    }
}

/**
 * The preview stacks the placeholder, a plain start cell, a feature-gated share cell and an engine
 * cell showing 1500 formatted as rpm on the success container colour.
 */
@Composable
@Preview
private fun ButtonCellViewPreview() {
    val context = LocalContext.current
    MaterialTheme {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // previewScreenContext is called first in the column, before the sample cells are
            // drawn.
            previewScreenContext()

            EmptyButtonCell()

            ButtonCellView(
                icon = Icons.Default.PlayArrow,
                text = stringResource(R.string.trip_start),
                contentDescription = stringResource(R.string.showcase_button_trip_start),
            ) {}

            ButtonCellView(
                icon = Icons.Default.Anchor,
                text = stringResource(R.string.anchor_share),
                feature = Feature.REMOTE_ANCHOR,
            ) {}

            ButtonCellView(
                icon = Icons.Default.Cyclone,
                text = 1500.formatRpm(context, Decoration.UNITS),
                contentDescription = stringResource(R.string.showcase_button_engine),
                colors = ButtonDefaults.outlinedButtonColors().copy(containerColor = MaterialTheme.colorScheme.success.container),
            ) {}

        }
    }
}
