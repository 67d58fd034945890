/*
 * Renders one indexed row of a draggable list. It takes the item at the given index and wraps that
 * item's selectability in a remembered derived state. It then passes the drag state, the index and
 * a DraggableItemContent to DraggableItem. That content is built from the stored callbacks and the
 * shared selection, selection-mode and item-list states. Every call on one instance hands the same
 * state objects to its rows, so their selection changes land in one place.
 */
package com.fenletix.android.ui.compose.lists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback

internal class ListWrapperItemsIndexed3<T : Any>(
    private val items: List<T>,
    private val dragDropState: DragDropState,
    private val isSelectable: (T) -> Boolean,
    private val isFailed: (T?) -> Boolean,
    private val keyGetter: (T) -> Any,
    private val selectedState: MutableState<Set<Any>>,
    private val isSelectionModeState: MutableState<Boolean>,
    private val onSelectionChanged: ((selectedItems: State<Set<T>>, menuState: MutableState<Boolean>, haptic: HapticFeedback) -> Unit)?,
    private val mutableItemsState: MutableState<MutableList<T>>,
    private val onClick: ((T?) -> Unit),
    private val itemGetter: (@Composable (context: ListContext, item: T?, isFailed: Boolean, isSelected: Boolean, isDragged: Boolean) -> Unit)?,
    private val listContext: ListContext,
    private val dirty: Int
) {
    @Composable
    operator fun invoke(itemsIndexedScope: LazyItemScope, index: Int) {
        // The index must be within items, or this throws.
        val item = items[index]
        // Passed on as state so the item content reads the current value
        val canBeSelected = remember(item) { derivedStateOf { isSelectable(item) } }
        // The same index goes to both the drag handling and the row content.
        DraggableItem(
            itemsIndexedScope = itemsIndexedScope,
            dragDropState = dragDropState,
            index = index,
            content = DraggableItemContent(
                dirty = dirty,
                isFailed = isFailed,
                item = item,
                keyGetter = keyGetter,
                index = index,
                canBeSelected = canBeSelected,
                selectedState = selectedState,
                isSelectable = isSelectable,
                isSelectionModeState = isSelectionModeState,
                onSelectionChanged = onSelectionChanged,
                mutableItemsState = mutableItemsState,
                onClick = onClick,
                itemGetter = itemGetter,
                listContext = listContext
            )
        )
    }
}
