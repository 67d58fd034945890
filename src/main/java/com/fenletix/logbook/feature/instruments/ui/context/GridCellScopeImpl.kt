/*
 * Applies weight through the Column or Row scope it was given, and delegates the grid cell context
 * members to the wrapped context.
 */
package com.fenletix.logbook.feature.instruments.ui.context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

class GridCellScopeImpl(
    private val scope: Any,
    gridCellContext: GridCellContext,
) : GridCellScope, GridCellContext by gridCellContext {

    /**
     * Weights of zero or less, and unknown scopes, leave the modifier unchanged. For example,
     * weight 1.5 in a Column becomes Column weight 1.5, while weight -1 is ignored.
     */
    override fun Modifier.weight(weight: Float, fill: Boolean): Modifier = when (scope) {
        is ColumnScope -> with(scope) { if (weight > 0) { this@weight.weight(weight, fill) } else this@weight }
        is RowScope -> with(scope) { if (weight > 0) { this@weight.weight(weight, fill) } else this@weight }
        else -> this@weight
    }
}
