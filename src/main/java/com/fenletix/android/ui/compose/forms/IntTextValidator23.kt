/*
 * Reads the text as an Int via toNumberOrNull and passes the result, possibly null, to onValidate.
 */
package com.fenletix.android.ui.compose.forms

import com.fenletix.android.support.toNumberOrNull

private class IntTextValidator23(private val onValidate: (Number?) -> Int?) : (String) -> Int? {
    override fun invoke(it: String): Int? = onValidate(it.toNumberOrNull(Int::class))
}
