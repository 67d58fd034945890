/*
 * Implements MapContext by delegating every ScreenContext member to the given context. It forwards
 * setBounds to the supplied setter lambda and takes its arguments and visible bounds as they are
 * passed in.
 */
package com.fenletix.android.map.ui

import androidx.compose.runtime.State

import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.ui.compose.main.ScreenContext

class MapContextImpl(
		screenContext: ScreenContext,
		override val arguments: List<String>,
		override val visibleBounds: State<LatLngBounds?>,
		private val boundsSetter: (LatLngBounds) -> Unit
):
		MapContext,
		ScreenContext by screenContext {
	override fun setBounds(bounds: LatLngBounds) {
		this.boundsSetter(bounds)
	}
}
