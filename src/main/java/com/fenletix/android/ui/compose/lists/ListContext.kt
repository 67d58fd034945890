/*
 * Lets list rows start drags on a shared DragDropState and scroll the list while a drag nears an
 * edge. dragAndDrop forwards drag start, move and end to dragDropState. After each move it asks
 * checkForOverScroll for an amount and runs at most one scroll animation at a time.
 */
package com.fenletix.android.ui.compose.lists

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ListContext(
    val list: List<*>,
    val dragDropState: DragDropState
) {
    /**
     * Lets later drag steps skip launching while a scroll runs, and lets drag end or cancel stop
     * it.
     */
    private var overscrollJob: Job? = null

    fun Modifier.dragAndDrop(
        coroutineScope: CoroutineScope,
        item: Any,
        height: Int
    ) = this.pointerInput(dragDropState) {
        detectDragGestures(
            onDragStart = { offset ->
                val index =
                    list.map { if (it is GroupedHolder<*, *>) it.item else it }.indexOf(item).let {
                        // Rows are matched after unwrapping GroupedHolder, and an unmatched item
                        // counts as index 0. The start y is index times height plus touch y: index
                        // 3, height 100 and touch y 20 give 320.
                        if (it == -1) 0 else it
                    }
                dragDropState.onDragStart(offset.copy(0f, index * height + offset.y))
            },
            onDragEnd = {
                dragDropState.onDragInterrupted()
                overscrollJob?.cancel()
            },
            onDragCancel = {
                dragDropState.onDragInterrupted()
                overscrollJob?.cancel()
            },
            onDrag = { change, offset ->
                change.consume()
                dragDropState.onDrag(offset = offset)

                if (overscrollJob?.isActive == true) return@detectDragGestures
                dragDropState
                    .checkForOverScroll()
                    .takeIf { it != 0f }
                    ?.let {
                        // A nonzero amount scrolls 1.3 times that far, and zero cancels any
                        // running scroll.
                        overscrollJob = coroutineScope.launch {
                            dragDropState.state.animateScrollBy(
                                it * 1.3f,
                                tween(easing = FastOutLinearInEasing)
                            )
                        }
                    }
                    ?: run { overscrollJob?.cancel() }
            }
        )
    }
}
