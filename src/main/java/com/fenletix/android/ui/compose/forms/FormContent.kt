/*
 * Defines the scope through which form fields report per-name changed and valid flags. It also
 * exposes them as form-level State values.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.State
import com.fenletix.android.ui.compose.main.ScreenContext
import kotlin.reflect.KProperty0

interface FormContent : ScreenContext {
	val isChanged: State<Boolean>

	fun isChanged(name: String): Boolean

	fun changedValue(name: String, isChanged: Boolean)

	/**
	 * Compares the property's current value with initialValue and records the result under the
	 * property's name.
	 */
	fun <E> changedValue(property: KProperty0<E>, initialValue: E) = changedValue(property.name, property.get() != initialValue)

	val isValid: State<Boolean>

	fun isValid(name: String): Boolean

	fun validValue(name: String, isValid: Boolean)

	fun <E> validValue(property: KProperty0<E>, isValid: Boolean) = validValue(property.name, isValid)

	val title: Title

	enum class Title {
		Above,
		Prefix,
		Label
	}
}
