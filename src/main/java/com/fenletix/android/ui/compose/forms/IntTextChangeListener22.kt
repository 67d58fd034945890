/*
 * Reads the text as an Int via toNumberOrNull and reports it to onValueChange, using defaultValue
 * whenever the conversion yields null.
 */
package com.fenletix.android.ui.compose.forms

import com.fenletix.android.support.toNumberOrNull

private class IntTextChangeListener22(private val onValueChange: (Number) -> Unit, private val defaultValue: Number
) : (String) -> Unit {
    override fun invoke(it: String) = onValueChange(it.toNumberOrNull(Int::class) ?: defaultValue)
}
