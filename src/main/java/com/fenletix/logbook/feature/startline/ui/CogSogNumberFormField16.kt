/*
 * Each call creates a new mutable state that holds the given number and is typed as Double state.
 */
package com.fenletix.logbook.feature.startline.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class CogSogNumberFormField16(private val value: Number) : () -> MutableState<Double> by {
    @Suppress("UNCHECKED_CAST")
    (mutableStateOf(value) as MutableState<Double>)
}
