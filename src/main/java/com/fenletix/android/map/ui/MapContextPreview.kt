/*
 * Builds map contexts for Compose previews, with no arguments, visible bounds that stay null and a
 * bounds setter that ignores calls. The bounds state and setter are remembered across
 * recompositions. The box variant pairs this context with the enclosing BoxScope.
 */
package com.fenletix.android.map.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.ui.compose.main.previewScreenContext

@Composable
fun previewMapContext() = MapContextImpl(
		screenContext = previewScreenContext(),
		arguments = emptyList(),
		visibleBounds = remember { mutableStateOf<LatLngBounds?>(null) },
		boundsSetter = remember { {} }
)

@Composable
fun BoxScope.previewMapBoxContext() = MapBoxContextImpl(
		mapContext = previewMapContext(),
		boxScope = this
)
