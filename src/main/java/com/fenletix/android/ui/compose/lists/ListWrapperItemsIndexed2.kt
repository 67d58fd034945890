/*
 * Looks up the item at an index and returns its content type; an out-of-range index throws.
 */
package com.fenletix.android.ui.compose.lists

internal class ListWrapperItemsIndexed2<T : Any>(
    private val items: List<T>,
    private val contentType: (T) -> Any?
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = items[index].let(contentType)
}
