/*
 * Applies a number entered in a form field: converts it, stores it in valueState, passes it to
 * onValueChange and reports to the enclosing form whether it changed.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.compose.runtime.MutableState
import com.fenletix.android.ui.compose.forms.FormContent

class TripPreparationFormNumberFieldInvoke9(
    private val converters: Pair<Any?, (number: Number?) -> Number?>,
	private val valueState: MutableState<Number?>,
	private val onValueChange: ((value: Number?) -> Unit),
	private val contentDescription: String?,
	private val thisNumberFormField: FormContent,
	private val initialValueDelegate: MutableState<Number?>,
) : Function1<Number, kotlin.Unit> {
    override fun invoke(it: Number) {
        val number = converters.second.invoke(it)
        valueState.value = number
        onValueChange.invoke(number)
        if (contentDescription != null) {
            // This reads valueState after the write above, so the converted value is compared, not
            // the raw input. A null initial value and a null converter result give isChanged
            // false.
            thisNumberFormField.changedValue(
                name = contentDescription,
                isChanged = valueState.value != initialValueDelegate.value
            )
        }
    }
}
