/*
 * Holds the autocomplete results and box styling as Compose state, narrows the fixed start items
 * by query, and passes selections to one registered callback.
 */
package com.fenletix.android.ui.compose.autocomplete

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class AutoCompleteState<T : AutoCompleteEntity>(private val startItems: List<T>) : AutoCompleteScope<T> {
    /**
     * Starts as the full list, and each filter pass works again from startItems, so a shorter
     * query widens the results.
     */
    var filteredItems by mutableStateOf(startItems)
    override var isSearching by mutableStateOf(false)
    /**
     * Only the latest block is kept, and selectItem does nothing until onItemSelected has been
     * called.
     */
    private var onItemSelectedBlock: ((T) -> Unit)? = null

    fun selectItem(item: T) {
        onItemSelectedBlock?.invoke(item)
    }

    override fun onItemSelected(block: (T) -> Unit) {
        this.onItemSelectedBlock = block
    }

    override var boxWidthPercentage: Float by mutableStateOf(0.9F)
    override var shouldWrapContentHeight: Boolean by mutableStateOf(false)
    override var boxMaxHeight: Dp by mutableStateOf(TextFieldDefaults.MinHeight * 3)
    override var boxBorderStroke: BorderStroke by mutableStateOf(BorderStroke(2.dp, Color.Black))
    override var boxShape: Shape by mutableStateOf(RoundedCornerShape(8.dp))

    override fun filter(query: String) {
        // Queries are ignored while isSearching is false, which leaves filteredItems as it was
        // last set.
        if (isSearching)
            filteredItems = startItems.filter { it.filter(query) }
    }
}
