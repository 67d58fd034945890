/*
 * Draws one list row inside a clickable Box whose background comes from ListWrapperBackgroundColor
 * and whose content comes from itemGetter. Row state is shared with callers through the
 * MutableState fields selected, isSelectionMode and mutableItems, which are handed to the
 * long-click and click handlers. A size listener writes the measured height into a remembered
 * MutableIntState through setHeight.
 */
package com.fenletix.android.ui.compose.lists

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged

internal class ListWrapperDraggableItem(
    private val isFailed: (Any?) -> Boolean,
    private val item: Any?,
    private val keyGetter: (Any?) -> Any?,
    private val index: Int,
    private val canBeSelected: State<Boolean>,
    private val selected: MutableState<Collection<*>>,
    private val isSelectable: (Any?) -> Boolean,
    private val isSelectionMode: MutableState<Boolean>,
    private val onSelectionChanged: (index: Int) -> Unit,
    private val mutableItems: MutableState<List<Any?>>,
    private val onClick: (Any?) -> Unit,
    private val itemGetter: @Composable (context: ListContext, index: Int, item: Any?) -> Unit,
    private val listContext: ListContext
) {

    @Composable
    operator fun ColumnScope.invoke(isDragging: Boolean) {
        // Last measured height in pixels; it starts at 0 and is set by ListWrapperSizeListener
        // after layout.
        val height = remember { mutableIntStateOf(0) }
        val colorScheme = MaterialTheme.colorScheme
        // Recomputed when the index, failure result, current selection, key or drag flag changes;
        // derivedStateOf also tracks the selection read inside the color lambda.
        val background = remember(index, isFailed(item), listWrapperSelection(selected), keyGetter(item), isDragging) {
            derivedStateOf {
                ListWrapperBackgroundColor(index, isFailed, item, colorScheme, isDragging, keyGetter, selected).invoke()
            }
        }
        Box(modifier = Modifier
                .onSizeChanged(remember { ListWrapperSizeListener(height) })
                .combinedClickable(
                        onLongClick = remember(canBeSelected, keyGetter, selected, isSelectable, isSelectionMode, onSelectionChanged, mutableItems, item) {
                            ListWrapperLongClick(item, canBeSelected, keyGetter, isSelectable, selected, onSelectionChanged, isSelectionMode, mutableItems)
                        }, onClick = remember(canBeSelected, isSelectionMode, keyGetter, selected, isSelectable, onSelectionChanged, mutableItems, item, onClick) {
                    ListWrapperItemClick(item, onClick, canBeSelected, isSelectionMode, keyGetter, isSelectable, selected, onSelectionChanged, mutableItems)
                })
                .background(backgroundValue(background)),
                contentAlignment = Alignment.TopStart) {
            itemGetter(listContext, index, item)
        }
    }

    companion object {
        internal fun setHeight(state: MutableIntState, value: Int) {
            state.intValue = value
        }
        /**
         * Reading value during composition makes the row recompose when the derived color changes.
         */
        private fun backgroundValue(state: State<Color>) = state.value
    }
}
