/*
 * Polar view item placing styled text at an angle and distance, in a given color.
 */
package com.fenletix.android.ui.compose.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

data class PolarViewText(var angle: Float, var distance: Float, var text: AnnotatedString, var color: Color) : PolarViewItem {
    /**
     * Wraps a plain string in an unstyled AnnotatedString, so callers need no builder.
     */
    constructor(angle: Float, distance:Float, text: String, color: Color): this(angle, distance, AnnotatedString.Builder().apply { append(text) }.toAnnotatedString(), color)
}
