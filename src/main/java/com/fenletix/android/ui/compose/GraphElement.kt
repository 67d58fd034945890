/*
 * Contract for any element that exposes a read-only list of DataPoint values.
 */
package com.fenletix.android.ui.compose

interface GraphElement {
	val points: List<DataPoint>
}
