/*
 * Returns the error_invalid string id when the number lies outside range, and otherwise, or when
 * there is no range, defers to onValidate; for example, with range 1..10 the value 12 gives
 * error_invalid.
 */
package com.fenletix.android.ui.compose.forms

import com.fenletix.android.ui.compose.R

private class RangeValidator9(private val range: ClosedRange<Comparable<Any>>?,
                              private val onValidate: (Number) -> Int?
) : (Number) -> Int? {
    override fun invoke(it: Number): Int? = if (range == null || it as Comparable<Any> in range) onValidate(it) else R.string.error_invalid
}
