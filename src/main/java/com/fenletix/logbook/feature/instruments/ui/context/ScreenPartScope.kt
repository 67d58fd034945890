/*
 * Adds a weight modifier extension to a screen part's context.
 */
package com.fenletix.logbook.feature.instruments.ui.context

import androidx.compose.ui.Modifier

interface ScreenPartScope : ScreenPartContext {
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier
}
