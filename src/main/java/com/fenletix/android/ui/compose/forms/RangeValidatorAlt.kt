package com.fenletix.android.ui.compose.forms

import com.fenletix.android.ui.compose.R
import kotlin.ranges.ClosedRange

/** Lambda [OptionalNumberFormField] validator with optional range. */
internal val RangeValidatorAlt = { range: ClosedRange<Double>?, onValidate: (Double?) -> Int? -> { v: Double? -> if (v != null && range?.contains(v) == false) R.string.error_invalid else onValidate.invoke(v) } }
