/*
 * Describes a colored, styled graph rectangle by two opposite corners.
 */
package com.fenletix.android.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawStyle

data class Rectangle(
    val color: Color,
    val style: DrawStyle,
    val topLeft: DataPoint,
    val bottomRight: DataPoint
) : GraphElement {
    /**
     * Corner order is top-left, then bottom-right.
     */
    override val points: List<DataPoint> = listOf(topLeft, bottomRight)
}
