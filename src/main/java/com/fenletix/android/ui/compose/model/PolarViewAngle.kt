/*
 * Polar view item for an arc between the from and to angles, at a distance, with color and stroke
 * width.
 */
package com.fenletix.android.ui.compose.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class PolarViewAngle(var from: Float, var to: Float, var distance: Float, var color: Color,
                          val strokeWidth: Dp) : PolarViewItem
