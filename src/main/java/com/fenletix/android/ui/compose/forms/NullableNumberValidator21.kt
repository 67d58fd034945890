/*
 * Validates a possibly null number, replacing null with defaultValue before calling onValidate;
 * defaultValue may itself be null.
 */
package com.fenletix.android.ui.compose.forms

private class NullableNumberValidator21(private val onValidate: (Number?) -> Int?,
                             private val defaultValue: Number?
) : (Number?) -> Int? {
    override fun invoke(number: Number?): Int? = onValidate(number ?: defaultValue)
}
