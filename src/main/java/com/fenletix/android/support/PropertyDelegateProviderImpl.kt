package com.fenletix.android.support

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Implementation for [PropertyDelegateProvider] which field will be handled by [LifecycleReadWritePropertyImpl].
 *
 * The delegate will be added to the [LifecycleOwner]
 *
 * @param T underlying property value
 * @param lifecycleOwner owner of the property, the property entry will be destroyed when the owner is destroyed
 * @param initialValue initial (default) value of the property
 * @param viewModelKlass type of [ViewModel], for which property will be created
 * @param default lambda to provide default value for property
 * @param isWriteable lambda to determine if property is writeable, for example if it belongs to an active [LifecycleOwner], e.g. [Fragment]
 * @param getter getter from [ViewModel]
 * @param setter setter from [ViewModel]
 * @param onDestroy callback, which is invoked when the [LifecycleOwner] is destroyed and the property gets destroyed. Can be used e.g. for cleanup up resources.
 * @param onSet callback, which is invoked when a new value is set to the property, for example for triggering UI changes
 */
internal class PropertyDelegateProviderImpl<T, VM : ViewModel>(
  private val lifecycleOwner: LifecycleOwner,
  private val initialValue: T,
  private val viewModelKlass: KClass<VM>,
  private val default: ((String) -> T)?,
  private val isWriteable: (() -> Boolean)?,
  private val getter: VM.(String) -> T,
  private val setter: VM.(String, T) -> Unit,
  private val onDestroy: ((T) -> Unit)?,
  private val onSet: ((T, T) -> Unit)?
) : PropertyDelegateProvider<Any, ReadWriteProperty<Any, T>> {

  /**
   * @param thisRef [Any] instance of the class, where property is defined
   * @param property [KProperty] instance of the property
   */
  override fun provideDelegate(thisRef: Any, property: KProperty<*>): ReadWriteProperty<Any, T> =
    LifecycleReadWritePropertyImpl(
      propertyName = "${thisRef::class}.${property.name}",
      initialValue = initialValue,
      viewModelKlass = viewModelKlass,
      defaultValue = default,
      isWriteable = isWriteable,
      getter = getter,
      setter = setter,
      onDestroy = onDestroy,
      onSet = onSet
    ).also { lifecycleOwner.lifecycle.addObserver(it as LifecycleObserver) }
}
