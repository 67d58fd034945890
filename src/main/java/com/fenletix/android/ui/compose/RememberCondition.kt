/*
 * Remembered flags that gate a composable block: the block is composed only while the state holds
 * true, or a non-null value, and it receives that state so it can reset it and remove itself.
 */
package com.fenletix.android.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun rememberCondition(composition: @Composable (MutableState<Boolean>) -> Unit): MutableState<Boolean> =
	remember { mutableStateOf(false) }.apply {
		// The state starts false, so nothing is composed until a caller sets value to true.
		if (value) {
			composition(this)
		}
	}

@Composable
fun <E> rememberConditionWithParameter(composition: @Composable (MutableState<E?>) -> Unit): MutableState<E?> =
	remember { mutableStateOf<E?>(null) }.apply {
		// A null value hides the block, and any non-null value both shows it and is handed to it.
		if (value != null) {
			composition(this)
		}
	}
