/*
 * Turns edited text into a number for onValueChange. It parses the text as BigDecimal and
 * substitutes defaultValue whenever parsing yields null.
 */
package com.fenletix.android.feature.cash.ui

import com.fenletix.android.support.toNumberOrNull
import java.math.BigDecimal

class NumberFieldValueChangeListener(
    private val onValueChange: (Number?) -> Unit,
    private val defaultValue: Number?
) : (String) -> Unit {
    override fun invoke(text: String) {
        val number = text.toNumberOrNull<BigDecimal>()
        // defaultValue may itself be null, so listeners can still receive null.
        onValueChange(number ?: defaultValue)
    }
}
