/*
 * Applies the same weighting rules as the part scope, but wraps a plain screen context. Members
 * are forwarded by delegation, and weight calls are resolved against the stored scope object,
 * which must be a column or row scope to have any effect.
 */
package com.fenletix.logbook.feature.instruments.ui.context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

import com.fenletix.android.ui.compose.main.ScreenContext

class ScreenScopeImpl(private val scope: Any,
					  screenContext: ScreenContext) : ScreenScope,
	ScreenContext by screenContext {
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
