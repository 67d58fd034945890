/*
 * Orders TextUnit values by their number alone, so 12.sp and 12.em compare equal.
 */
package com.fenletix.android.ui.compose

import androidx.compose.ui.unit.TextUnit

import kotlin.comparisons.compareValues

class TextUnitValueComparator : Comparator<TextUnit> {
    override fun compare(
        a: TextUnit,
        b: TextUnit,
    ): Int = compareValues(a.value, b.value)
}
