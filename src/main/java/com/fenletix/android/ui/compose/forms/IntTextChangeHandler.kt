/*
 * Builds the text-change callback for an Int-typed optional number field: the parsed text is
 * stored in the value state, reported, and compared with the initial value.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.MutableState

import com.fenletix.android.support.toNumberOrNull

/** Lambda for [OptionalNumberFormField] value change handler on textual input. */
internal val IntTextChangeHandler = { valueState: MutableState<Number?>, converters: Pair<(Number) -> Number, (Number) -> Number>, onValueChange: (Number?) -> Unit, name: String?, content: FormContent, initialValueDelegate: MutableState<Number?> -> { text: String ->
    valueState.value = text.toNumberOrNull(Int::class)?.let { number -> converters.second(number) }
    // A null parse result skips the second converter and stores null, which is still reported.
    onValueChange(valueState.value)
    // Only named fields report changes; if the initial value is null and the text yields null,
    // changed is false.
    name?.let { fieldName -> content.changedValue(fieldName, (valueState.value != initialValueDelegate.value)) }
} }
