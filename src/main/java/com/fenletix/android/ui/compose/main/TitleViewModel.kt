/*
 * Holds the app bar's title and subtitle as flows, where null means nothing is set.
 */
package com.fenletix.android.ui.compose.main

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class TitleViewModel @Inject constructor() : ViewModel() {
    private val _title: MutableStateFlow<String?> = MutableStateFlow(null)
    val title: StateFlow<String?> = _title.asStateFlow()

    private val _subtitle: MutableStateFlow<String?> = MutableStateFlow(null)
    val subtitle: StateFlow<String?> = _subtitle.asStateFlow()

    fun set(title: String, subtitle: String? = null) {
        _title.value = title
        _subtitle.value = subtitle
    }

    /**
     * Changes only the subtitle and leaves the title as it is.
     */
    fun setSubtitle(subtitle: String?) {
        _subtitle.value = subtitle
    }

    /**
     * Each field is cleared only if it still equals the given value, so a leaving screen does not
     * wipe a title set since by another. For example, if the current title is "A", reset("B")
     * leaves it unchanged. The two checks are independent, so with subtitle "x", reset("A") clears
     * the title but keeps "x".
     */
    fun reset(title: String, subtitle: String? = null) {
        if (_title.value == title) {
            _title.value = null
        }
        if (_subtitle.value == subtitle) {
            _subtitle.value = null
        }
    }
}
