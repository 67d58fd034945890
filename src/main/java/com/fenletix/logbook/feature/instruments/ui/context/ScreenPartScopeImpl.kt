/*
 * Adapts a screen part context to the layout scope it renders in. Context members are forwarded to
 * the wrapped part context, and weight requests become column or row weights on the stored scope
 * object.
 */
package com.fenletix.logbook.feature.instruments.ui.context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

class ScreenPartScopeImpl(private val scope: Any,
						  screenPartContext: ScreenPartContext,) : ScreenPartScope,
	ScreenPartContext by screenPartContext {
	/**
	 * Callers that omit fill get true, the default declared in the interface.
	 */
	override fun Modifier.weight(weight: Float, fill: Boolean): Modifier {
		var mod = this
		// Weight is only applied inside a column or row and only when positive
		when (scope) {
			is ColumnScope -> {
				if (weight > 0f) mod = with(scope) { mod.weight(weight = weight, fill = fill) }
			}
			is RowScope -> {
				if (weight > 0f) mod = with(scope) { mod.weight(weight = weight, fill = fill) }
			}
		}
		return mod
	}
}
