/*
 * Holds the search query as a flow with three states. Null means search is off, an empty string
 * means search has just started, and any other text is the current query.
 */
package com.fenletix.android.ui.compose.main

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SearchViewModel @Inject constructor() : ViewModel() {
    private val _query: MutableStateFlow<String?> = MutableStateFlow(null)
    val query: StateFlow<String?> = _query.asStateFlow()

    /**
     * Sets the query even if start was never called.
     */
    fun query(query: String) {
        _query.value = query
    }

    fun start() {
        _query.value = ""
    }

    fun stop() {
        _query.value = null
    }
}
