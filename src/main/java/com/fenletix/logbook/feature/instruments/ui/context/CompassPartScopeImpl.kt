/*
 * Applies weight through the Compose Column or Row scope it was given, and delegates the compass
 * context members to the wrapped context.
 */
package com.fenletix.logbook.feature.instruments.ui.context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

class CompassPartScopeImpl(
    private val scope: Any,
    compassPartContext: CompassPartContext,
) : CompassPartScope, CompassPartContext by compassPartContext {

    /**
     * A weight of zero or less, or a scope that is neither ColumnScope nor RowScope, returns the
     * modifier unchanged. For example, weight 0 in a Row adds nothing instead of reaching
     * Compose's weight, which requires a positive value.
     */
    override fun Modifier.weight(weight: Float, fill: Boolean): Modifier = when (scope) {
        is ColumnScope -> with(scope) { if (weight > 0) { this@weight.weight(weight, fill) } else this@weight }
        is RowScope -> with(scope) { if (weight > 0) { this@weight.weight(weight, fill) } else this@weight }
        else -> this@weight
    }
}
