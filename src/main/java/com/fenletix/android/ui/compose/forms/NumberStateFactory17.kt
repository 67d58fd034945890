/*
 * Creates a new Compose MutableState holding the given value, typed as nullable so that null can
 * be stored later.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private class NumberStateFactory17(private val value: Number)
    : () -> MutableState<Number?> {
    override fun invoke(): MutableState<Number?> = mutableStateOf(value)
}
