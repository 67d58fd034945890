/*
 * Polar view item for an arrow at one angle and distance, with color and stroke width.
 */
package com.fenletix.android.ui.compose.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class PolarViewArrow(
    var angle: Float, var distance: Float, var color: Color,
    val strokeWidth: Dp
) : PolarViewItem
