package com.fenletix.android.preferences

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Delegate providing non-nullable values.
 *
 * @property context Context needed to access [SharedPreferences].
 * @property reference A reference class when accessing the [SharedPreferences].
 * @property defaultValue Default value for undefined cases.
 * @property onSet Callback executed when setting a new value.
 */
@Suppress("UNCHECKED_CAST")
internal class PreferenceBackedPropertyImpl<T : Any>(private val context: Context,
                                                     private val reference: KClass<*>? = null,
                                                     private val defaultValue: () -> T,
                                                     private val onSet: ((T) -> Unit)? = null): ReadWriteProperty<Any, T> {
    /** Cached internal preferences instance. */
    private var preferences: Preferences<T>? = null

    /**
     * @return Access to the internal [Preferences] instance or creates one.
     */
    private fun getPreferences(thisRef: Any, property: KProperty<*>) =
            preferences ?: Preferences(key = property.name,
                    defaultValue = defaultValue(),
                    sharedPreferences = { it.sharedPreferences((reference ?: thisRef::class).simpleName.toString()) })
                    .also {
                        // The delegate caches the first Preferences it builds, so the key and file
                        // name come from the first property and receiver it serves. Reusing one
                        // delegate for another property keeps the first key.
                        preferences = it as Preferences<T>
                    }

    /**
     * The first read builds the preference with defaultValue(), so the lambda runs once and that
     * result stays the default for later reads.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val prefs = getPreferences(thisRef, property)
        return prefs.get(context)
    }

    /**
     * onSet runs only after the value has been passed to Preferences.set, and it receives the same
     * value.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val prefs = getPreferences(thisRef, property)
        prefs.set(context, value)
        onSet?.invoke(value)
    }
}
