/*
 * Turns an index into a key via key(index, items[index]); an out-of-range index throws.
 */
package com.fenletix.android.ui.compose.lists

class ListWrapperItemsIndexedKey(private val key: (index: Int, item: Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
