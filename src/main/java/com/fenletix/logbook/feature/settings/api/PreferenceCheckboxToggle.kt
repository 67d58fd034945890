package com.fenletix.logbook.feature.settings.api

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenletix.android.preferences.BooleanPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adapts the checkbox toggle handler to a single-argument callback taking the new checked state.
 */
internal fun preferenceCheckboxOnToggle(
        scope: CoroutineScope, onChange: (Boolean) -> Unit, value: MutableState<Boolean>, preference: BooleanPreferences, context: Context
): (Boolean) -> Unit {
    // Each toggle forwards the new checked state with the captured scope, state and preference, so
    // callers never pass them again.
    return { isChecked ->
        onToggle(scope, onChange, value, preference, context, isChecked)
    }
}

/**
 * Stores the new checked state in [value] and the preference, then reports it to [onChange].
 */
internal fun onToggle(
        scope: CoroutineScope, onChange: (Boolean) -> Unit, value: MutableState<Boolean>, preference: BooleanPreferences, context: Context, isChecked: Boolean
) {
    value.value = isChecked
    scope.launch(Dispatchers.IO) { preference.set(context, isChecked) }
    onChange(isChecked)
}
