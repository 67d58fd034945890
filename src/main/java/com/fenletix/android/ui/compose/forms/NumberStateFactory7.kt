/*
 * Creates a new Compose MutableState holding the given value; every call returns a separate state
 * object.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private class NumberStateFactory7(private val value: Number)
    : () -> MutableState<Number> {
    override fun invoke(): MutableState<Number> = mutableStateOf(value)
}
