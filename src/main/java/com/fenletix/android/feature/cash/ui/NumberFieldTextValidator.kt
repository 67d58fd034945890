/*
 * Adapts a number validator to raw text. The text goes through toNumberOrNull as BigDecimal, and
 * the result, which may be null, is passed on unchanged.
 */
package com.fenletix.android.feature.cash.ui

import com.fenletix.android.support.toNumberOrNull
import java.math.BigDecimal

class NumberFieldTextValidator(
    private val onValidate: (Number?) -> Int?,
) : (String) -> Int? {
    override fun invoke(text: String): Int? = onValidate(text.toNumberOrNull<BigDecimal>())
}
