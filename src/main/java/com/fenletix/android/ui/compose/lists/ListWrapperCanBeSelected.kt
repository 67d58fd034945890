/*
 * Defers the selectability check, asking isSelectable about the captured item on each call.
 */
package com.fenletix.android.ui.compose.lists

internal class ListWrapperCanBeSelected(private val isSelectable: (Any?) -> Boolean, private val item: Any?) : () -> Boolean {
    override fun invoke(): Boolean = isSelectable(item)
}
