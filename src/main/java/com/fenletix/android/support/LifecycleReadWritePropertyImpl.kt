/*
 * Backs a delegated property with a local value until the owner is created, then moves it into a
 * view model looked up by class. Reads fall back through view model, local value, default factory
 * and initial value.
 */
package com.fenletix.android.support

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

@Suppress("FunctionName")
internal class LifecycleReadWritePropertyImpl<T, VM : ViewModel>(
		private val propertyName: String,
		private val initialValue: T,
		private val viewModelKlass: KClass<VM>,
		private val defaultValue: ((String) -> T)?,
		private val isWriteable: (() -> Boolean)?,
		private val getter: (VM, String) -> T?,
		private val setter: (VM, String, T) -> Unit,
		private val onDestroy: ((T) -> Unit)?,
		private val onSet: ((T, T) -> Unit)?
) : ReadWriteProperty<Any, T>, DefaultLifecycleObserver {

	private var viewModel: VM? = null

	/**
	 * Holds writes made while no view model is attached, and is cleared once one attaches.
	 */
	private var manualValue: T? = initialValue

	/**
	 * Any null step falls through: with no view model, a null manualValue and a default returning
	 * "x", the result is "x".
	 */
	val value: T
		get() = viewModel?.let { getter(it, propertyName) } ?: manualValue ?: defaultValue?.invoke(propertyName) ?: initialValue

	fun setValue(value: T) {
		viewModel?.let { setter(it, propertyName, value) }
		if (viewModel == null) manualValue = value
	}

	override operator fun getValue(thisRef: Any, property: KProperty<*>): T = this.value

	override operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
		if (isWriteable?.invoke() != false) {
			// Read before writing so that onSet gets the value seen just before the change.
			val oldValue = getValue(thisRef, property)
			setValue(value)
			onSet?.invoke(oldValue, value)
		}
	}

	override fun onCreate(owner: LifecycleOwner) {
		super.onCreate(owner)
		// Inside takeIf the viewModel field is still null, so value falls back to the local chain.
		// A value already in the view model wins over the local one.
		viewModel = (owner as? ViewModelStoreOwner)
				?.run { ViewModelProvider(this)[viewModelKlass.java] }
				?.takeIf { viewModel ->
					setter(viewModel, propertyName, getter(viewModel, propertyName) ?: value)
					manualValue = null
					true
				}
	}

	override fun onDestroy(owner: LifecycleOwner) {
		onDestroy?.invoke(value)
		super.onDestroy(owner)
	}

	override fun toString(): String = value.toString()
}
