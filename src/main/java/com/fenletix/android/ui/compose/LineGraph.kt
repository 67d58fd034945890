/*
 * A graph element that draws its points as a line in one colour and one DrawStyle.
 */
package com.fenletix.android.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawStyle

data class LineGraph(
	val color: Color,
	val style: DrawStyle,
	override val points: List<DataPoint>
) : GraphElement
