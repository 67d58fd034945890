package com.fenletix.android.ui.compose.model

import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow

/** Rounds [newValue] to a multiple of [minDifference] and stores it when it differs enough from the current value. */
fun MutableStateFlow<Double?>.updateIfChanged(newValue: Double, minDifference: Double): Boolean =
    (Math.rint(newValue / minDifference) * minDifference)
        .let { rounded ->
            (value == null || abs(rounded - (value ?: 0.0)) >= minDifference).also { if (it) value = rounded }
        }
