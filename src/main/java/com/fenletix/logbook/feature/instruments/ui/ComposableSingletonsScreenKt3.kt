/*
 * Draws the two-by-four test grid inside a screen part, giving the grid the current
 * ScreenPartScope.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

internal object ComposableSingletonsScreenKt3 {
    @Composable
    fun ScreenPartScope.invoke(it: Modifier) {
        // The scope goes in as an explicit argument, not as a receiver.
        TestGrid2x4(this)
    }
}
