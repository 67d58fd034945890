package com.fenletix.android.ui.compose.forms

import com.fenletix.android.ui.compose.R
import kotlin.ranges.ClosedRange

/** Lambda [OptionalNumberFormField] validator with optional range. */
internal val RangeValidator = { range: ClosedRange<Int>?, onValidate: (Int?) -> Int? -> { v: Int? -> if (v != null && range?.contains(v) == false) R.string.error_invalid else onValidate.invoke(v) } }
