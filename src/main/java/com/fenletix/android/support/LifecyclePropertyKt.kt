/*
 * Builds property delegate providers whose values are read and written through a view model.
 * Overloads without an initial value pass null to their counterparts, which hand the
 * implementation classes the initial value, the view model class, the optional callbacks and a
 * reader and writer lambda. The plain variants store values in the parameters map of
 * ParameterViewModel, while the deprecated variants bind to one mutable property of a
 * caller-chosen view model class.
 */
package com.fenletix.android.support

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

fun <T> lifecycleProperty(
		function: ((String) -> T)? = null,
		isWriteable: (() -> Boolean)? = null,
		onDestroy: ((T) -> Unit)? = null,
		onSet: ((T, T) -> Unit)? = null): PropertyDelegateProvider<LifecycleOwner, ReadWriteProperty<LifecycleOwner, T?>> {
	// A null first argument selects the overload that takes an initial value, so the property
	// starts with none.
	return lifecycleProperty(null, function, isWriteable, onDestroy, onSet)
}

fun <T> LifecycleOwner.property(
		function: ((String) -> T)? = null,
		isWriteable: (() -> Boolean)? = null,
		onDestroy: ((T) -> Unit)? = null,
		onSet: ((T, T) -> Unit)? = null): PropertyDelegateProvider<Any, ReadWriteProperty<Any, T?>> {
	// This resolves to the initial-value extension overload below, with this owner as its
	// receiver.
	return property(null, function, isWriteable, onDestroy, onSet)
}

fun <T> lifecycleProperty(
		initialValue: T?,
		function: ((String) -> T)? = null,
		isWriteable: (() -> Boolean)? = null,
		onDestroy: ((T) -> Unit)? = null,
		onSet: ((T, T) -> Unit)? = null): PropertyDelegateProvider<LifecycleOwner, ReadWriteProperty<LifecycleOwner, T?>> {
	// The callbacks are cast to take nullable values to fit the provider's T? slots, and the
	// reader and writer index parameters by the property key.
	return LifecyclePropertyDelegateProviderImpl(initialValue, ParameterViewModel::class, function, isWriteable,
			{ key -> parameters[key] as T? }, { key, value -> parameters[key] = value },
			onDestroy as ((T?) -> Unit)?, onSet as ((T?, T?) -> Unit)?)
}

fun <T> LifecycleOwner.property(
		initialValue: T?,
		function: ((String) -> T)? = null,
		isWriteable: (() -> Boolean)? = null,
		onDestroy: ((T) -> Unit)? = null,
		onSet: ((T, T) -> Unit)? = null): PropertyDelegateProvider<Any, ReadWriteProperty<Any, T?>> {
	// The owner is captured here, so the provider is typed on Any and the delegate may be declared
	// in any class, not only in a LifecycleOwner.
	return PropertyDelegateProviderImpl(this, initialValue, ParameterViewModel::class, function, isWriteable,
			{ key -> parameters[key] as T? }, { key, value -> parameters[key] = value },
			onDestroy as ((T?) -> Unit)?, onSet as ((T?, T?) -> Unit)?)
}

@Deprecated("Don't use")
fun <T, VM : ViewModel> lifecycleProperty(
		viewModelKlass: KClass<VM>,
		property: KMutableProperty1<VM, T>,
		function: ((String) -> T)? = null,
		isWriteable: (() -> Boolean)? = null,
		onDestroy: ((T) -> Unit)? = null,
		onSet: ((T, T) -> Unit)? = null): PropertyDelegateProvider<LifecycleOwner, ReadWriteProperty<LifecycleOwner, T?>> {
	// The key is ignored here, so every delegate built from the same view model property shares
	// one stored value.
	return LifecyclePropertyDelegateProviderImpl(null, viewModelKlass, function, isWriteable,
			{ property.get(this) }, { _, value -> property.set(this, value as T) },
			onDestroy as ((T?) -> Unit)?, onSet as ((T?, T?) -> Unit)?)
}

@Deprecated("Don't use")
fun <T : Any, VM : ViewModel> lifecycleProperty(
		initialValue: T,
		viewModelKlass: KClass<VM>,
		property: KMutableProperty1<VM, T>,
		function: ((String) -> T)? = null,
		isWriteable: (() -> Boolean)? = null,
		onDestroy: ((T) -> Unit)? = null,
		onSet: ((T, T) -> Unit)? = null): PropertyDelegateProvider<LifecycleOwner, ReadWriteProperty<LifecycleOwner, T?>> {
	// Same as above, but the property starts from the given non-null initial value.
	return LifecyclePropertyDelegateProviderImpl(initialValue, viewModelKlass, function, isWriteable,
			{ property.get(this) }, { _, value -> property.set(this, value as T) },
			onDestroy as ((T?) -> Unit)?, onSet as ((T?, T?) -> Unit)?)
}
