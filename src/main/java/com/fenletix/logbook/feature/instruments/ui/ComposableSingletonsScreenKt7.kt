/*
 * Draws a CompassButtonView with the auto-mirrored volume-up icon inside a ScreenContext, placing
 * and sizing it only through the supplied modifier m.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenletix.android.ui.compose.main.ScreenContext

import kotlin.Pair

internal object ComposableSingletonsScreenKt7 {
    @Composable
    fun ScreenContext.invoke(
        it: Pair<Int, Int>,
        m: Modifier
    ) {
        // The auto-mirrored icon flips horizontally in right-to-left layouts, so the speaker faces
        // the reading direction.
        CompassButtonView(
            Icons.AutoMirrored.Filled.VolumeUp,
            "",
            m
        ) {

        }
    }
}
