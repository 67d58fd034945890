/*
 * Returns an error string resource when a number falls outside the range, and null otherwise.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.annotation.StringRes
import com.fenletix.android.ui.compose.R
import kotlin.ranges.ClosedRange

class RangeValidator(private val range: ClosedRange<*>?) : kotlin.jvm.functions.Function1<Number?, Int?> {
    @StringRes
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Number?): Int? = when {
        // A null range or null value counts as valid; for example, 12 checked against 1..10 yields
        // error_invalid.
        range != null && value != null
                && !(range as ClosedRange<Comparable<Any>>).contains(value as Comparable<Any>) -> R.string.error_invalid
        else -> null
    }
}
