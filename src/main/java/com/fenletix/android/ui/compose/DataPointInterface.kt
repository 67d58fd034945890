/*
 * Contract for any point that exposes double-precision x and y coordinates.
 */
package com.fenletix.android.ui.compose

interface DataPointInterface {
	val x: Double
	val y: Double
}
