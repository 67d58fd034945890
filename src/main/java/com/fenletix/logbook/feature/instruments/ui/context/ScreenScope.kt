/*
 * Gives a whole screen's context a weight modifier extension for layout use.
 */
package com.fenletix.logbook.feature.instruments.ui.context

import androidx.compose.ui.Modifier

import com.fenletix.android.ui.compose.main.ScreenContext

interface ScreenScope : ScreenContext {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier
}
