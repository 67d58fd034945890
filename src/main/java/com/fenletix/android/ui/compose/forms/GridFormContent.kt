/*
 * Gives a grid's content lambda one receiver for both jobs: form members come from the given
 * FormContent through Kotlin delegation, while item and items forward unchanged to the wrapped
 * LazyGridScope.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable

/**
 * Pairs the form content with the lazy grid scope (a sealed interface, so it is wrapped rather than delegated), so
 * grid items and form fields are callable from one receiver.
 */
class GridFormContent(private val gridFormScope: LazyGridScope, content: FormContent) : FormContent by content {
    /**
     * A null span leaves each item at the grid's default width of one cell.
     */
    fun item(span: (LazyGridItemSpanScope.() -> GridItemSpan)? = null, content: @Composable LazyGridItemScope.() -> Unit) =
        gridFormScope.item(span = span, content = content)

    fun <T> items(items: List<T>, itemContent: @Composable LazyGridItemScope.(item: T) -> Unit) =
        gridFormScope.items(items, itemContent = itemContent)
}
