/*
 * Stores typed values in Bundle and Intent extras under keys prefixed with the app package name,
 * so a value put with a short name is read back by getArgument with the same name. The put
 * functions pick the setter from the value's runtime type and store a UUID as its string. The
 * reified getters pick the reader from the requested class and turn that string back into a UUID.
 */
package com.fenletix.android.support

import android.content.Intent
import android.os.Bundle
import java.util.UUID

/** Prepend fully qualified app package to the key if not already present */
fun String.toIntentExtrasKey() =
	if (!startsWith(AppRegistry.packageName + "."))
		/**
		 * For example, with package com.example, "id" becomes "com.example.id", and
		 * "com.example.id" is left unchanged, so a second prefixing does nothing.
		 */
		AppRegistry.packageName + "." + this
	else
		this

fun Bundle.putArgument(name: String, value: Any): Bundle {
	val key = name.toIntentExtrasKey()
	// Only these seven types are accepted; any other type throws NotImplementedError.
	when (value) {
		is Boolean -> putBoolean(key, value)
		is Int -> putInt(key, value)
		is Long -> putLong(key, value)
		is Float -> putFloat(key, value)
		is Double -> putDouble(key, value)
		is String -> putString(key, value)
		is UUID -> putString(key, value.toString())
		else -> throw NotImplementedError()
	}
	return this
}

inline fun <reified T> Bundle.getArgument(name: String): T? {
	val key = name.toIntentExtrasKey()
	return when (T::class) {
		// Missing Boolean, Int and Long keys read as false or 0, never null. Float and Double use
		// NaN as the missing marker and turn it into null.
		Boolean::class -> getBoolean(key)
		Int::class -> getInt(key, 0)
		Long::class -> getLong(key, 0L)
		Float::class -> getFloat(key, Float.NaN).takeIf { !it.isNaN() }
		Double::class -> getDouble(key, Double.NaN).takeIf { !it.isNaN() }
		String::class -> getString(key)
		UUID::class -> getString(key)?.toUuidOrNull()
		else -> throw NotImplementedError()
	} as T?
}

fun Intent.putArgument(name: String, value: Any): Intent {
	val key = name.toIntentExtrasKey()
	when (value) {
		is Boolean -> putExtra(key, value)
		is Int -> putExtra(key, value)
		is Long -> putExtra(key, value)
		is Float -> putExtra(key, value)
		is Double -> putExtra(key, value)
		is String -> putExtra(key, value)
		is UUID -> putExtra(key, value.toString())
		else -> throw NotImplementedError()
	}
	return this
}

inline fun <reified T> Intent.getArgument(name: String): T? {
	val key = name.toIntentExtrasKey()
	return when (T::class) {
		// The defaults match the Bundle getter: false or 0 for missing primitives, and null for a
		// missing Float, Double, String or UUID.
		Boolean::class -> getBooleanExtra(key, false)
		Int::class -> getIntExtra(key, 0)
		Long::class -> getLongExtra(key, 0L)
		Float::class -> getFloatExtra(key, Float.NaN).takeIf { !it.isNaN() }
		Double::class -> getDoubleExtra(key, Double.NaN).takeIf { !it.isNaN() }
		String::class -> getStringExtra(key)
		UUID::class -> getStringExtra(key)?.toUuidOrNull()
		else -> throw NotImplementedError()
	} as T?
}
