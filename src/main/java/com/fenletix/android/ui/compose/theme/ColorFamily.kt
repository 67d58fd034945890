/*
 * container and onContainer only re-read colorContainer and onColorContainer under shorter names;
 * fixedColor is optional and null by default.
 */
package com.fenletix.android.ui.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * A colour with the colour drawn on it, and their container variants.
 */
data class ColorFamily(
	val color: Color,
	val onColor: Color,
	val colorContainer: Color,
	val onColorContainer: Color,
	val fixedColor: Color? = null
) {
	val container: Color get() = colorContainer
	val onContainer: Color get() = onColorContainer
}
