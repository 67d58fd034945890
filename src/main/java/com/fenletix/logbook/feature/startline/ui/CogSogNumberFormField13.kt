/*
 * Parses text as an Int-kind number and passes the result, which may be null, to the validator.
 */
package com.fenletix.logbook.feature.startline.ui

import com.fenletix.android.support.toNumberOrNull

class CogSogNumberFormField13(private val onValidate: (Number?) -> Int?) : (String) -> Int? {
    override fun invoke(it: String) = onValidate(it.toNumberOrNull(Int::class))
}
