/*
 * A property delegate that stores a nullable T in a Preferences<T>, keyed by the property name, in
 * a shared-preferences file named after the reference class or the owner's class. Null is written
 * as the nullValue sentinel and read back from it, and onSet runs after every write. The
 * Preferences object is created on first access and then reused.
 */
package com.fenletix.android.preferences

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

open class NullablePreferenceBackedPropertyImpl<T : Any>(
    private val context: Context,
    private val reference: KClass<*>? = null,
    private val nullValue: T,
    private val onSet: ((T?) -> Unit)? = null
) : ReadWriteProperty<Any, T?> {
    private var preferences: Preferences<T>? = null

    /** Lazily creates the backing preference, stored in a file named after the reference or owner class. */
    private fun getPreferences(thisRef: Any, property: KProperty<*>): Preferences<T> {
        return preferences ?: Preferences(
            key = property.name,
            defaultValue = nullValue,
            sharedPreferences = {
                it.sharedPreferences((reference ?: thisRef::class).simpleName.toString())
            }).also { preferences = it }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T? {
        // With nullValue = -1, a stored 5 reads as 5, while a stored -1 or a missing key reads as
        // null because the default is also nullValue.
        return getPreferences(thisRef, property).run { get(context) }.takeIf { it != nullValue }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        getPreferences(thisRef, property).set(context, value ?: nullValue)
        onSet?.invoke(value)
    }
}
