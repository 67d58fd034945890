/*
 * Picks a list row's background color by a fixed priority: failure first, then dragging, then
 * selection, then odd-row striping, with even rows otherwise transparent. Within each pair, odd
 * indices get the stronger shade and even indices get it at 0.7 alpha.
 */
package com.fenletix.android.ui.compose.lists

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class ListWrapperBackgroundColor(
    private val index: Int,
    private val isFailed: (Any?) -> Boolean,
    private val item: Any?,
    private val colorScheme: ColorScheme,
    private val isDragging: Boolean,
    private val keyGetter: (Any?) -> Any?,
    private val selected: State<Collection<*>>
) : () -> Color {
    override fun invoke(): Color {
        // Example: index 4, not failed, not dragging, with its key in the selection, gives the
        // 1000 dp surface color at 0.7 alpha, while index 5 gets it opaque.
        return if (index % 2 == 1 && isFailed(item)) colorScheme.errorContainer
        else if (isFailed(item)) colorScheme.errorContainer.copy(alpha = 0.7f)
        else if (isDragging) colorScheme.surfaceColorAtElevation(200.dp)
        else if (index % 2 == 1 && listWrapperSelection(selected).contains(keyGetter(item))) colorScheme.surfaceColorAtElevation(1000.dp)
        else if (listWrapperSelection(selected).contains(keyGetter(item))) colorScheme.surfaceColorAtElevation(1000.dp).copy(alpha = 0.7f)
        else if (index % 2 == 1) colorScheme.surfaceColorAtElevation(1.dp).copy(alpha = 0.3f)
        else Color.Transparent
    }
}

internal fun listWrapperSelection(selected: State<Collection<*>>): Collection<*> = selected.value
