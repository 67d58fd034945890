/*
 * Draws a CompassButtonView with the Explore icon inside a ScreenContext, passing the caller's
 * modifier m through unchanged.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Explore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenletix.android.ui.compose.main.ScreenContext

import kotlin.Pair

internal object ComposableSingletonsScreenKt8 {
    @Composable
    fun ScreenContext.invoke(
        it: Pair<Int, Int>,
        m: Modifier
    ) {
        // Icons.Default is an alias for Icons.Filled, which is why the icon comes from the
        // filled.Explore import.
        CompassButtonView(
            Icons.Default.Explore,
            "",
            m
        ) {

        }
    }
}
