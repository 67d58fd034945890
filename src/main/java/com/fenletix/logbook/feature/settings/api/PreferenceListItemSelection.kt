package com.fenletix.logbook.feature.settings.api

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenletix.android.preferences.Preferences
import kotlinx.coroutines.CoroutineScope

/**
 * Binds the selection handler of a preference list to its [items] and [preference] so the caller
 * can invoke it with the selected index only.
 */
internal fun preferenceListItemSelectionLambda(
    items: List<*>,
    coroutineScope: CoroutineScope,
    onChange: Function1<*, *>,
    value: MutableState<*>,
    preference: Preferences<*>,
    context: Context
): (Int) -> Unit {
    // The returned lambda captures every argument at creation, so later calls pass only the index;
    // a changed list or preference needs a new lambda.
    return { onPreferenceListItemSelected(items, coroutineScope, onChange, value, preference, context, it) }
}
