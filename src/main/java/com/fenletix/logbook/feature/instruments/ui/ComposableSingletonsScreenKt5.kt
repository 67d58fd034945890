/*
 * Fills a screen part with the two-by-four test grid, handing the grid its enclosing
 * ScreenPartScope.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope

internal object ComposableSingletonsScreenKt5 {
    @Composable
    fun ScreenPartScope.invoke(it: Modifier) {
        // TestGrid2x4 receives the scope explicitly through this.
        TestGrid2x4(this)
    }
}
