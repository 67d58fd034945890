/*
 * Renders the two-by-four test grid for a screen part, handing the grid the receiver scope as its
 * argument.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

internal object ComposableSingletonsScreenKt2 {
    @Composable
    fun ScreenPartScope.invoke(it: Modifier) {
        // TestGrid2x4 takes the scope as an ordinary argument, so the receiver is passed as this.
        TestGrid2x4(this)
    }
}
