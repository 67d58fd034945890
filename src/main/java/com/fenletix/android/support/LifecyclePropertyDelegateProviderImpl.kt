/*
 * Creates, for each delegated property of a LifecycleOwner, a LifecycleReadWritePropertyImpl that
 * receives a computed key and all the stored settings. The new delegate is then registered as an
 * observer of the owner's lifecycle.
 */
package com.fenletix.android.support

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class LifecyclePropertyDelegateProviderImpl<T, VM : ViewModel>(
		private val initialValue: T,
		private val viewModelKlass: KClass<VM>,
		private val default: ((String) -> T)?,
		private val isWriteable: (() -> Boolean)?,
		private val getter: VM.(String) -> T,
		private val setter: VM.(String, T) -> Unit,
		private val onDestroy: ((T) -> Unit)?,
		private val onSet: ((T, T) -> Unit)?
) : PropertyDelegateProvider<LifecycleOwner, ReadWriteProperty<in LifecycleOwner, T>> {
	
	override fun provideDelegate(thisRef: LifecycleOwner, property: KProperty<*>): ReadWriteProperty<in LifecycleOwner, T> {
		// For example, a property count in com.example.MainActivity gets "class
		// com.example.MainActivity.count", so every instance of one class uses the same key.
		val key = thisRef::class.toString() + "." + property.name
		return LifecycleReadWritePropertyImpl(key, initialValue, viewModelKlass, default, isWriteable, getter, setter, onDestroy, onSet)
				.also { thisRef.lifecycle.addObserver(it) }
	}
}
