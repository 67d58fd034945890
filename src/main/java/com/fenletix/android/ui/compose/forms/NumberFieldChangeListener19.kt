/*
 * Handles a new number from a form field: it is mapped through the second converter, stored in
 * valueState, and then forwarded to onValueChange. For a named field, formContent is then told
 * whether the stored value now differs from initialValueDelegate.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.MutableState

private class NumberFieldChangeListener19(private val converters: Pair<(Number) -> Number?, (Number) -> Number>,
                                          private val valueState: MutableState<Number?>,
                                          private val onValueChange: (Number) -> Unit,
                                          private val name: String?,
                                          private val formContent: FormContent,
                                          private val initialValueDelegate: MutableState<Number?>
) : (Number) -> Unit {
    override fun invoke(it: Number) {
        converters.second(it)
            .also {
                valueState.value = it
                onValueChange(it)
                if (name != null)
                    // The check runs after the store and uses equals, so initial 5 and new 5
                    // report false, while Int 5 against Double 5.0 reports true.
                    formContent.changedValue(name, valueState.value != initialValueDelegate.value)
            }
    }
}
