/*
 * A compass part context that can also apply layout weights to modifiers.
 */
package com.fenletix.logbook.feature.instruments.ui.context

import androidx.compose.ui.Modifier

interface CompassPartScope : CompassPartContext {

    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier
}
