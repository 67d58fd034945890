package com.fenletix.logbook.feature.settings.api

import android.content.Context
import androidx.compose.runtime.MutableState
import com.fenletix.android.preferences.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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

/**
 * Stores the item at [index] in [value] and the preference, then reports it to [onChange].
 */
@Suppress("UNCHECKED_CAST")
internal fun onPreferenceListItemSelected(
    items: List<*>,
    coroutineScope: CoroutineScope,
    onChange: Function1<*, *>,
    value: MutableState<*>,
    preference: Preferences<*>,
    context: Context,
    index: Int
) {
    val item = items[index]
    (value as MutableState<Any?>).value = item
    coroutineScope.launch(Dispatchers.IO) { (preference as Preferences<Any>).set(context, item as Any) }
    (onChange as (Any?) -> Unit)(item)
}
