/*
 * Focus callback that records whether a field has ever gained focus, then forwards every focus
 * event to an optional listener.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusTracker(
        private val onFocusChanged: kotlin.jvm.functions.Function1<FocusState, kotlin.Unit>?,
        private val wasFocused: MutableState<Boolean>
) : kotlin.jvm.functions.Function1<FocusState, kotlin.Unit> {
    override fun invoke(focusState: FocusState) {
        // Nothing here resets it, so it stays true after focus leaves.
        if (focusState.isFocused) wasFocused.value = true
        onFocusChanged?.invoke(focusState)
    }
}
