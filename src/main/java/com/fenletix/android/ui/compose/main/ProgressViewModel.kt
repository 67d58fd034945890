/*
 * Tracks the state of one progress indicator in two flows: a nullable Float value and an
 * in-progress flag. Null means idle and -1f means indeterminate. execute and executeWithProgress
 * set the indeterminate state before launching in viewModelScope, then call stop after body
 * returns.
 */
package com.fenletix.android.ui.compose.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProgressViewModel @Inject constructor() : ViewModel() {
    /**
     * Values passed to set are stored as given, with no range check.
     */
    private val _value: MutableStateFlow<Float?> = MutableStateFlow(null)
    val value: StateFlow<Float?> = _value.asStateFlow()

    private val _inProgress: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isInProgress: StateFlow<Boolean> = _inProgress.asStateFlow()

    fun setIndeterminate() {
        // -1f marks an indeterminate indicator and is what the launchers show until body reports a
        // value.
        _value.value = -1f
        _inProgress.value = true
    }

    fun set(value: Float) {
        _value.value = value
        _inProgress.value = true
    }

    fun stop() {
        _value.value = null
        _inProgress.value = false
    }

    fun execute(context: CoroutineContext = EmptyCoroutineContext, body: suspend () -> Unit): Job {
        setIndeterminate()
        return viewModelScope.launch(context) {
            body()
            stop()
        }
    }

    fun executeWithProgress(
        context: CoroutineContext = EmptyCoroutineContext,
        body: suspend ((Float) -> Unit) -> Unit
    ): Job {
        setIndeterminate()
        return viewModelScope.launch(context) {
            // The callback writes only the value; the in-progress flag stays true from
            // setIndeterminate until stop.
            body { value -> _value.value = value }
            stop()
        }
    }
}
