package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Lambda [OptionalNumberFormField] value state holder factory starting from the initial value. */
internal val DoubleInitialStateFactory = { initialValueDelegate: MutableState<Number?> -> { mutableStateOf(initialValueDelegate.value) } }
