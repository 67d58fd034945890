package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import com.fenletix.android.ui.compose.main.ScreenContext

/**
 * Places up to four optional corner slots over the full cell; a null slot draws nothing, so any
 * subset of corners can be filled. Each slot gets the same context and data pair.
 */
@Composable
private fun Buttons(
    context: ScreenContext,
    data: Pair<Int, Int>,
    buttonTopStart: (@Composable (ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
    buttonTopEnd: (@Composable (ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
    buttonBottomStart: (@Composable (ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
    buttonBottomEnd: (@Composable (ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null
) {
    // fillMaxSize lets the corner alignments reach the edges of the parent rather than collapsing
    // to the size of the largest button.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The modifier passed in carries both the test tag and the corner alignment, so a slot
        // must apply it to its root for placement and tests to work.
        buttonTopStart?.let {
            it(
                context,
                data,
                Modifier
                    .testTag("COMPASS_BUTTON_TOP_START")
                    .align(Alignment.TopStart)
            )
        }
        buttonTopEnd?.let {
            it(
                context,
                data,
                Modifier
                    .testTag("COMPASS_BUTTON_TOP_END")
                    .align(Alignment.TopEnd)
            )
        }
        buttonBottomStart?.let {
            it(
                context,
                data,
                Modifier
                    .testTag("COMPASS_BUTTON_BOTTOM_START")
                    .align(Alignment.BottomStart)
            )
        }
        buttonBottomEnd?.let {
            it(
                context,
                data,
                Modifier
                    .testTag("COMPASS_BUTTON_BOTTOM_END")
                    .align(Alignment.BottomEnd)
            )
        }
    }
}

/**
 * Outlined icon button used for the compass corner slots; the caller supplies the modifier,
 * typically the aligned one from Buttons.
 */
@Composable
fun CompassButtonView(
    imageVector: ImageVector,
    description: String,
    modifier: Modifier,
    colors: IconButtonColors = IconButtonDefaults.outlinedIconButtonColors(),
    onClick: () -> Unit
) {
    OutlinedIconButton(
        onClick = onClick,
        modifier = modifier,
        colors = colors
    ) {
        // The description doubles as the accessibility label, since the button has no text.
        Icon(
            imageVector = imageVector,
            contentDescription = description
        )
    }
}

/**
 * Preview with a heading just below 360 and sensorAvailable false, so the unavailable-sensor path
 * renders; altitude, pitch and roll are null to show their empty state.
 */
@PreviewInstruments
@Composable
fun CompassCellPreview() {
    // Timestamp lying the given number of seconds before now
    fun secsInPast(secs: Int) =
        System.currentTimeMillis() - secs * 1000L

    MaterialTheme {
        CompassCell(
            context = ScreenContext.previewContext(),
            state = CompassState(
                data = InstrumentUiData(
                    heading = 359f,
                    speed = 46f,
                    altitude = null,
                    pitch = null,
                    roll = null,
                    satelliteCount = 2 to 5,
                    time = System.currentTimeMillis(),
                ),
            ),
            permissionManager = PermissionManagerPreview,
            sensorAvailable = false,
            isPortrait = true,
            alertColor = Color.Red,
            airplaneModeIntent = null,
            onEvent = {},
        )
    }
}
