package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.MutableState

import com.fenletix.android.support.toNumberOrNull

/** Lambda for [OptionalNumberFormField] value change handler on textual input. */
internal val IntTextChangeHandler = { valueState: MutableState<Number?>, converters: Pair<(Number) -> Number, (Number) -> Number>, onValueChange: (Number?) -> Unit, name: String?, content: FormContent, initialValueDelegate: MutableState<Number?> -> { v: String ->
    valueState.value = v.toNumberOrNull(Int::class)?.let { n -> converters.second(n) }
    // Text that does not parse as Int gives null, and that null is passed on too.
    onValueChange(valueState.value)
    // The field counts as changed only while its value differs from the initial one, so typing
    // back the original clears it.
    name?.let { x -> content.changedValue(x, (valueState.value != initialValueDelegate.value)) }
} }
