/*
 * Reads the text as a Double via toNumberOrNull and passes the result, possibly null, to
 * onValidate.
 */
package com.fenletix.android.ui.compose.forms

import com.fenletix.android.support.toNumberOrNull

private class DoubleTextValidator12(private val onValidate: (Number?) -> Int?) : (String) -> Int? {
    override fun invoke(it: String): Int? = onValidate(it.toNumberOrNull(Double::class))
}
