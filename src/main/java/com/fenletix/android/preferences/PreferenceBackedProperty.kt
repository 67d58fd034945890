package com.fenletix.android.preferences

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass

/**
 * Creates non-nullable [Preferences] delegate.
 *
 * @param defaultValue Default value for undefined cases.
 * @param ref (optional) SharedPreferences reference class.
 * @param onSet Callback executed when setting a new value.
 *
 * @return A new [Preferences] delegate for given configuration.
 */
@Suppress("unused")
fun <T : Any> Context.preference(defaultValue: T,
                                 ref: KClass<*>? = null,
                                 onSet: ((T) -> Unit)? = null): ReadWriteProperty<Any, T> =
        PreferenceBackedPropertyImpl(applicationContext, ref, { defaultValue }, onSet)

/**
 * Creates non-nullable [Preferences] delegate.
 *
 * @param ref (optional) SharedPreferences reference class.
 * @param onSet Callback executed when setting a new value.
 * @param defaultValue Default value for undefined cases.
 *
 * @return A new [Preferences] delegate for given configuration.
 */
@Suppress("unused")
fun <T : Any> Context.preference(onSet: ((T) -> Unit)? = null,
                                 ref: KClass<*>? = null,
                                 defaultValue: () -> T): ReadWriteProperty<Any, T> =
        PreferenceBackedPropertyImpl(applicationContext, ref, defaultValue, onSet)

/**
 * Creates possibly nullable [Preferences] delegate.
 *
 * @param nullValue Value which will be interpreted as `null` value.
 * @param ref (optional) SharedPreferences reference class.
 * @param onSet Callback executed when setting a new value.
 *
 * @return A new [Preferences] delegate for given configuration.
 */
@Suppress("unused")
fun <T : Any> Context.nullablePreference(nullValue: T,
                                         ref: KClass<*>? = null,
                                         onSet: ((T?) -> Unit)? = null): ReadWriteProperty<Any, T?> =
        NullablePreferenceBackedPropertyImpl(applicationContext, ref, nullValue, onSet)
