package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.mutableStateOf

/** Lambda [OptionalNumberFormField] value state holder factory. */
internal val DoubleStateFactory = { value: Number? -> { mutableStateOf(value) } }
