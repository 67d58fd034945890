/*
 * Wraps a number validator so that null input is validated as the default value.
 */
package com.fenletix.android.feature.cash.ui

class NumberFieldDefaultValidator(
    private val onValidate: (Number?) -> Int?,
    private val defaultValue: Number?
) : (Number?) -> Int? {
    override fun invoke(number: Number?): Int? = onValidate(number ?: defaultValue)
}
