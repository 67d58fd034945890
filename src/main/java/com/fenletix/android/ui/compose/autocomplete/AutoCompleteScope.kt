/*
 * Gives autocomplete UI the search flag, query filtering and a selection callback.
 */
package com.fenletix.android.ui.compose.autocomplete

interface AutoCompleteScope<T : AutoCompleteEntity> : AutoCompleteDesignScope {
    var isSearching: Boolean
    fun filter(query: String)
    fun onItemSelected(block: (T) -> Unit = {})
}
