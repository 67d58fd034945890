/*
 * Renders CompassCell in a Compose preview with fixed instrument data, the preview screen context,
 * the preview permission manager and an event handler that does nothing.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenletix.android.ui.compose.main.ScreenContext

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
        // time is read when the preview composes, so the data always looks current; satelliteCount
        // is the pair 2 to 5, and airplaneModeIntent is null.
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
