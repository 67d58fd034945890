/*
 * Receives layout size changes and stores only the height, in pixels, into the shared
 * MutableIntState through ListWrapperDraggableItem.setHeight.
 */
package com.fenletix.android.ui.compose.lists

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

internal class ListWrapperSizeListener(private val height: MutableIntState) : Function1<IntSize, Unit> {
    override fun invoke(p1: IntSize) {
        ListWrapperDraggableItem.setHeight(height, p1.height)
    }
}
