/*
 * Reorders lazy list rows by dragging. A gesture handler is to call onDragStart, then onDrag for
 * each movement, then onDragInterrupted at the end. The state tracks the dragged row by its index
 * and reports each swap through onMove, while DraggableItem reads the index and offset to lift and
 * shift that row.
 */
package com.fenletix.android.ui.compose.lists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex

/**
 * onMove and onDragEnd are not remember keys: new lambdas passed later are ignored until key or
 * lazyListState changes.
 */
@Composable
fun rememberDragDropState(
    key: Any?,
    lazyListState: LazyListState,
    onMove: (Int, Int) -> Unit = { _, _ -> },
    onDragEnd: () -> Unit = {}
): DragDropState = remember(key, lazyListState) { DragDropState(lazyListState, onMove, onDragEnd) }

/**
 * Drag state of one lazy list: the dragged row follows the finger and is swapped with the row under its middle.
 */
class DragDropState(
    val state: LazyListState,
    private val onMove: (Int, Int) -> Unit,
    private val onDragEnd: () -> Unit
) {
    /**
     * Null while idle; after each swap it takes the target's index, so the moved row is found
     * again.
     */
    var draggingItemIndex by mutableStateOf<Int?>(null)
        private set
    private var draggedDistance by mutableFloatStateOf(0f)
    private var draggingItemInitialOffset by mutableIntStateOf(0)
    private val draggingItem: LazyListItemInfo?
        get() = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == draggingItemIndex }
    /**
     * Example: a row starting at 100, dragged 80 down and now laid out at 150 is shifted by 100 +
     * 80 - 150 = 30.
     */
    val draggingItemOffset: Float
        get() = draggingItem?.let { draggingItemInitialOffset + draggedDistance - it.offset } ?: 0f

    fun onDragStart(offset: Offset) {
        // Ranges include both ends, so a touch on a shared edge picks the upper row.
        state.layoutInfo.visibleItemsInfo
            .firstOrNull { offset.y.toInt() in it.offset..(it.offset + it.size) }
            ?.also {
                draggingItemIndex = it.index
                draggingItemInitialOffset = it.offset
            }
    }

    fun onDragInterrupted() {
        // onDragEnd fires only for a drag that had a row.
        if (draggingItemIndex != null) onDragEnd()
        draggingItemIndex = null
        draggedDistance = 0f
        draggingItemInitialOffset = 0
    }

    fun onDrag(offset: Offset) {
        draggedDistance += offset.y
        val item = draggingItem ?: return
        // Middle of the row as drawn; example: layout offset 200, shift 40 and height 60 give 270.
        val middle = item.offset + draggingItemOffset + item.size / 2f
        state.layoutInfo.visibleItemsInfo
            .firstOrNull { middle.toInt() in it.offset..(it.offset + it.size) && it.index != item.index }
            ?.also {
                onMove(item.index, it.index)
                draggingItemIndex = it.index
            }
    }

    /** Distance by which the dragged row lies outside the viewport: positive below, negative above, else 0. */
    fun checkForOverScroll(): Float {
        val item = draggingItem ?: return 0f
        val start = item.offset + draggingItemOffset
        val end = start + item.size
        return when {
            // The sign of the total drag, not of the last delta, picks which edge is checked.
            draggedDistance > 0 -> (end - state.layoutInfo.viewportEndOffset).coerceAtLeast(0f)
            draggedDistance < 0 -> (start - state.layoutInfo.viewportStartOffset).coerceAtMost(0f)
            else -> 0f
        }
    }
}

@Composable
fun DraggableItem(
    itemsIndexedScope: LazyItemScope,
    dragDropState: DragDropState,
    index: Int,
    content: @Composable ColumnScope.(isDragging: Boolean) -> Unit
) = with(itemsIndexedScope) {
    val dragging = index == dragDropState.draggingItemIndex
    // zIndex draws the lifted row above its neighbours, which animate to their new slots.
    Column(
        modifier = if (dragging) Modifier.zIndex(1f).graphicsLayer { translationY = dragDropState.draggingItemOffset }
        else Modifier.animateItem()
    ) { content(dragging) }
}
