/*
 * Names the stages of picking point A, then point B, then finishing.
 */
package com.fenletix.logbook.feature.tiles.ui

internal enum class Mode {
	SetPointA,
	SetPointB,
	Finish
}
