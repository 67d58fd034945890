/*
 * Places a label at one of eight directions around its point, or centred on it.
 */
package com.fenletix.android.ui.compose

enum class LabelPosition {
	TOP,
	TOP_RIGHT,
	RIGHT,
	BOTTOM_RIGHT,
	BOTTOM,
	BOTTOM_LEFT,
	LEFT,
	TOP_LEFT,
	CENTER,
}
