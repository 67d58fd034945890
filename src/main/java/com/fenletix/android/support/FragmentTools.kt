package com.fenletix.android.support

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.Serializable
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Tag for debug logging when writing an argument fails.
 */
private const val LOG_TAG = "FragmentTools"

/**
 * Custom readers keyed by exact class, consulted by getValue only after all built-in types and
 * enums have been tried.
 */
private val typeGetters: MutableMap<KClass<*>, (Bundle, String) -> Any?> = mutableMapOf()

/**
 * Allows to register custom getters with the [Bundle.getValue] function. The first parameter
 * describes the class of the property, the second parameter is a function that returns the
 * property from a given [Bundle] by a given key.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> registerBundleType(
	type: KClass<T>,
	getter: (Bundle, String) -> T?,
	setter: (Bundle, String, T) -> Unit
) {
	// Registering the same type again replaces the earlier getter and setter.
	typeGetters[type] = getter
	// The setter is stored type-erased; setValue looks it up by the runtime class of the value, so
	// subclasses of a registered type do not match.
	typeSetters[type] = setter as (Bundle, String, Any) -> Unit
}

/**
 * Getter for any value from a [Bundle] by its key.
 */
inline fun <reified T : Any> Bundle.getValue(key: String): T? = getValue(key, T::class)

/**
 * Getter for any value from a [Bundle] by its key.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Bundle.getValue(key: String, type: KClass<T>): T? =
	when {
		// A missing key yields null instead of the primitive default such as 0 or false that the
		// typed getters below would return.
		!this.containsKey(key) -> null
		// Byte is read here, but setValue has no Byte branch, so a Byte is written as
		// Serializable.
		type == Byte::class -> this.getByte(key)
		type == Boolean::class -> this.getBoolean(key)
		type == Int::class -> this.getInt(key)
		type == Float::class -> this.getFloat(key)
		type == Double::class -> this.getDouble(key)
		type == Long::class -> this.getLong(key)
		type == String::class -> this.getString(key)
		// UUIDs, Uris and enums are stored as strings, mirroring setValue.
		type == UUID::class -> this.getString(key)?.toUuidOrNull()
		type == Uri::class -> this.getString(key)?.let { Uri.parse(it) }
		// Enum lookup is case-insensitive against toString(), so "red" matches RED; no match gives
		// null.
		type.java.isEnum ->
			this.getString(key)?.let { keyValue ->
				type.java.enumConstants?.firstOrNull { keyValue.equals(it.toString(), ignoreCase = true) }
			}
		// Custom getters are reached only for types not handled above, so a registration cannot
		// override String, Int and the other built-in cases.
		typeGetters.containsKey(type) -> (typeGetters[type] as ((Bundle, String) -> T?))(this, key)
		else -> this.getSerializable(key) as T?
	} as T?

/**
 * Getter for string arrays from a [Bundle] by its key. Since [Bundle.getStringArray] might fail
 * when the value stored is a [String], we try several times to return a (potentially empty) array
 * of [String].
 */
fun Bundle.getStringArrayOrNull(key: String): Array<String>? =
	try {
		// Falls back to wrapping a single stored String as a one-element array.
		getStringArray(key)
			?: getString(key)?.let { arrayOf(it) }
	} catch (ex: ClassCastException) {
		// Reached when the stored value has the wrong type; a single String is still accepted.
		try {
			getString(key)?.let { arrayOf(it) }
		} catch (ex: ClassCastException) {
			// Any other stored type yields null instead of throwing.
			null
		}
	}

/**
 * Helper to check if an argument is present from within a [Fragment] context.
 *
 * @param key The key within the argument's [Bundle]
 * @return `TRUE` if a the attached argument [Bundle] contains the given key.
 */
fun Fragment.hasArgument(key: String): Boolean = this.arguments?.containsKey(key) == true

/**
 * Helper to get an argument value from a [Fragment] context.
 *
 * @param key The key within the argument's [Bundle]
 * @return The value found in the attached argument [Bundle] for the given key or `null`.
 */
inline fun <reified T : Any> Fragment.getArgument(key: String): T? =
	if (this.arguments?.containsKey(key) == true) this.arguments?.getValue<T>(key)
	else null

/**
 * Helper to get an argument value from a [Fragment] context.
 *
 * @param key The key within the argument's [Bundle]
 * @return The value found in the attached argument [Bundle] for the given key or the provided
 * [defaultValue].
 */
inline fun <reified T : Any> Fragment.getArgument(key: String, defaultValue: T) =
	this.arguments?.let { if (it.containsKey(key)) it.getValue<T>(key) else null }
		?: defaultValue

/**
 * Helper to get an argument value from a [Fragment] context. Calling this function will [Bundle.remove] the
 * value from the [Bundle] as soon as it was been successfully retrieved. If the given value is `null`,
 * a [defaultValue] will be returned.
 *
 * @param key The key within the argument's [Bundle]
 * @param defaultValue The value to be returned as soon as [key] was not found in the attached argument
 * [Bundle] or the stored value is `null`.
 * @return The value found in the attached argument [Bundle] for the given [key] or a provided
 * [defaultValue]. In case there was a value under [key] the stored value will be removed from the
 * [Bundle] as soon as this function returns.
 *
 * @see [getArgument]
 * @see [popValue]
 */
inline fun <reified T : Any> Fragment.popArgument(key: String, defaultValue: T) =
	this.arguments?.let { if (it.containsKey(key)) it.getValue<T>(key) else null }
		?.also { this.arguments?.remove(key) }
		?: defaultValue

/**
 * Helper to get an argument value from a [Fragment] context. Calling this function will [Bundle.remove] the
 * value from the [Bundle] as soon as it was been successfully retrieved.
 *
 * @param key The key within the argument's [Bundle]
 * @return The value found in the attached argument [Bundle] for the given [key] or `null`. In case there
 * was a value under [key] the stored value will be removed from the [Bundle] as soon as this function returns.
 *
 * @see [getArgument]
 * @see [popValue]
 */
inline fun <reified T : Any> Fragment.popArgument(key: String): T? =
	this.arguments?.let { if (it.containsKey(key)) it.getValue<T>(key) else null }
		?.also { this.arguments?.remove(key) }

/**
 * Helper to set an argument value for a [Fragment] context.
 *
 * @param key The key within the argument's [Bundle]
 * @param value The value to be assigned to the given key. If the value's type is not supported by the
 * [Bundle] class, it has to have a registered getter and setter.
 *
 * @see [setArguments]
 * @see [registerBundleType]
 */
fun <F : Fragment, T> F.setArgument(key: String, value: T) = this.apply {
	// Failures are logged in debug builds and reported to Crashlytics otherwise, so the fragment
	// is returned unchanged instead of throwing.
	try {
		// Assigning the Bundle back creates one when the fragment had no arguments yet.
		this.arguments = (this.arguments ?: Bundle()).setValue(key, value)
	} catch (ex: IllegalStateException) {
		// Falls back to the message and then the class name because both messages may be null.
		if (AppRegistry.DEBUG) Log.e(LOG_TAG, ex.localizedMessage ?: ex.message ?: ex::class.java.simpleName, ex)
		else FirebaseCrashlytics.getInstance().recordException(ex)
	}
}

/**
 * Helper to set multiple argument values for a [Fragment] context by a given [Map].
 *
 * @param args The values to be assigned to the given keys. If the value's type is not supported by the
 * [Bundle] class, it has to have a registered getter and setter.
 *
 * @see [setArgument]
 * @see [registerBundleType]
 */
fun <F : Fragment> F.setArguments(args: Map<String, Any?>) = this.apply {
	// Each entry is written separately, so one failing entry does not stop the rest.
	args.forEach { (key, value) -> this.setArgument(key, value) }
}

/**
 * Getter for any value from a [Bundle] by its key and a default value that is returned in case the
 * [key] is not found or the stored value is `null`.
 */
inline fun <reified T : Any> Bundle.getValue(key: String, defaultValue: T): T =
	(if (this.containsKey(key)) this.getValue<T>(key) else null)
		?: defaultValue

/**
 * Getter for any value from a [Bundle] by its key and a default value that is returned in case the
 * [key] is not found or the stored value is `null`. If a value was retrieved, it will be removed
 * from the [Bundle] as soon as this function returns.
 */
inline fun <reified T : Any> Bundle.popValue(key: String, defaultValue: T): T =
	(if (this.containsKey(key)) this.getValue<T>(key) else null)
		?.also { this.remove(key) }
		?: defaultValue

/**
 * Getter for any value from a [Bundle] by its key. If a value was retrieved,
 * it will be removed from the [Bundle] as soon as this function returns.
 */
inline fun <reified T : Any> Bundle.popValue(key: String): T? =
	(if (this.containsKey(key)) this.getValue<T>(key) else null)
		?.also { this.remove(key) }

/**
 * Removes a given key from the [Bundle] and returns if the [Bundle] previously contained it.
 */
fun Bundle.containsAndRemoveKey(key: String): Boolean = containsKey(key).takeIf { it }
	?.also { remove(key) }
	?: false

/**
 * Setter for any value into a [Bundle] under its key.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Bundle.setValue(key: String, value: T?): Bundle = apply {
	// Branch order matters: the first match wins, so the UUID, Uri and enum string forms take
	// priority over registered setters and Serializable.
	when {
		// A null value leaves any existing entry under the key unchanged; it does not remove it.
		value == null -> noop()
		value is Boolean -> putBoolean(key, value)
		value is Int -> putInt(key, value)
		value is Float -> putFloat(key, value)
		value is Double -> putDouble(key, value)
		value is Long -> putLong(key, value)
		value is String -> putString(key, value)
		value is UUID -> putString(key, value.toString())
		value is Uri -> putString(key, value.toString())
		// Only the simple name is stored, so a KClass cannot be read back by getValue.
		value is KClass<*> -> putString(key, value.simpleName)
		// Enums are stored by toString(); an enum that overrides toString() must keep it unique
		// for the case-insensitive lookup in getValue.
		value::class.java.isEnum -> putString(key, value.toString())
		// Registered setters apply only when the value's exact class is registered.
		value::class in typeSetters -> (typeSetters[value::class] as ((Bundle, String, T) -> Unit)?)
			?.invoke(this, key, value)
		// Values of other unregistered types that are not Serializable are dropped silently.
		value is Serializable -> putSerializable(key, value)
		else -> noop()
	}
}

/**
 * Declared after use; top-level initialization still runs before any function here executes.
 */
private val typeSetters = mutableMapOf<KClass<*>, (Bundle, String, Any) -> Unit>()
