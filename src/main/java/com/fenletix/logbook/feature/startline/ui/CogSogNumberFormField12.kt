/*
 * Turns edited text into a number for the change callback, and passes the default when parsing
 * gives null.
 */
package com.fenletix.logbook.feature.startline.ui

import com.fenletix.android.support.toNumberOrNull

class CogSogNumberFormField12(private val onValueChange: (Number) -> Unit, private val defaultValue: Number) : (String) -> Unit {
    override fun invoke(it: String) = onValueChange((it.toNumberOrNull(Int::class) ?: defaultValue))
}
