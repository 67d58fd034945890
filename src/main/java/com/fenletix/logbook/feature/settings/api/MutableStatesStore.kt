/*
 * Keeps Compose mutable states by name, so every caller that asks one store for the same name gets
 * the same state object.
 */
package com.fenletix.logbook.feature.settings.api

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class MutableStatesStore {
	private val store = mutableMapOf<String, MutableState<*>>()

	@Suppress("UNCHECKED_CAST")
	@Composable
	operator fun <T> get(name: String, value: T): MutableState<T> {
		// The value only seeds a newly created state. Once a name is stored, later calls return
		// that state and ignore value, even a value of another type, because the cast is
		// unchecked.
		return (store[name] ?: remember {
			when (value) {
				is Int -> mutableIntStateOf(value)
				is Long -> mutableLongStateOf(value)
				is Double -> mutableDoubleStateOf(value)
				else -> mutableStateOf(value)
			}
		}
			.also { store[name] = it }) as MutableState<T>
	}
}
