/*
 * A coloured, styled text label anchored to one DataPoint, which is also its only entry in points.
 */
package com.fenletix.android.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class Label(
	val color: Color,
	val text: String,
	val style: TextStyle = TextStyle(),
	val position: LabelPosition,
	val padding: Float = 0f,
	val point: DataPoint
) : GraphElement {
	override val points: List<DataPoint> = listOf(point)
}
