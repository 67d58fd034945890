/*
 * Stores typed settings in one app-private SharedPreferences file, each instance bound to a key
 * string resource and a default given as a resource id or a literal value. Reads dispatch on the
 * bound class: enums as toString text, Boolean and Int natively, Float, Double and Long as
 * strings, String directly, and other types as JSON through AndroidObjectMapper. set writes each
 * type in the form get reads first, then calls afterChange.
 */
package com.fenletix.android.commons.preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.support.AndroidObjectMapper
import com.fenletix.android.commons.support.toJson
import kotlin.reflect.KClass

open class Preferences<T : Any> {
	private val clazz: KClass<T>
	private val keyId: Int
	/**
	 * Only one of defaultId and defaultValue is set; get prefers defaultValue and resolves
	 * defaultId as a resource on each read.
	 */
	private val defaultId: Int?
	private val defaultValue: T?
	val afterChange: (Context, T) -> Unit

	constructor(clazz: KClass<T>, keyId: Int, defaultId: Int, afterChange: (Context, T) -> Unit = { _, _ -> }) {
		this.clazz = clazz
		this.keyId = keyId
		this.defaultId = defaultId
		this.defaultValue = null
		this.afterChange = afterChange
	}

	constructor(clazz: KClass<T>, keyId: Int, defaultValue: T, afterChange: (Context, T) -> Unit = { _, _ -> }) {
		this.clazz = clazz
		this.keyId = keyId
		this.defaultId = null
		this.defaultValue = defaultValue
		this.afterChange = afterChange
	}

	fun getKey(context: Context?) = context?.resources?.getString(this.keyId)

	/**
	 * Falls back to default both when context is null and when the typed get yields null, as the
	 * String and JSON branches can despite the non-null T.
	 */
	operator fun get(context: Context?, default: T) = if (context != null) get(context) ?: default else default

	@Suppress("UNCHECKED_CAST")
	operator fun get(context: Context): T = when {
		// The stored text is matched against each constant's toString, with defaultValue's text or
		// the defaultId string as fallback; no stored text or no matching constant gives the first
		// constant.
		clazz.java.isEnum -> context.sharedPreferences().getString(
			context.getString(this.keyId),
			this.defaultValue?.toString() ?: this.defaultId?.let { context.getString(it) }
		)?.let { value -> clazz.java.enumConstants?.firstOrNull { it.toString() == value } }
			?: clazz.java.enumConstants!!.first()
		// With no default on either side this compares null == true, so the fallback is false.
		clazz == Boolean::class -> context.sharedPreferences().getBoolean(
			context.getString(this.keyId),
			(this.defaultValue as Boolean?
				?: this.defaultId?.let { context.resources.getBoolean(it) }) == true
		)
		clazz == Int::class -> {
			var value: Int? = (this.defaultValue as Int?)
				?: this.defaultId?.let { context.resources.getInteger(it) }
			// A value stored as a string makes getInt throw ClassCastException, so it is parsed
			// instead: "15" reads as 15, while "x" falls back to the default or 0.
			value = try {
				context.sharedPreferences().getInt(context.getString(this.keyId), value ?: 0)
			} catch (ce: ClassCastException) {
				context.sharedPreferences().getString(context.getString(this.keyId), (value ?: 0).toString())
					?.toIntOrNull()
					?: (value ?: 0)
			}
			value
		}
		clazz == Float::class -> {
			var value: Float? = (this.defaultValue as? Float)
				?: this.defaultId?.let { context.getString(it)?.toFloatOrNull() }
			// Read as a string first, matching set; a natively stored float is read by getFloat,
			// and text that does not parse is removed so later reads start from the default.
			try {
				context.sharedPreferences().getString(context.getString(this.keyId), (value ?: 0F).toString())
					?.toFloat()
					?: (value ?: 0F)
			} catch (ce: ClassCastException) {
				context.sharedPreferences().getFloat(context.getString(this.keyId), (value ?: 0F))
			} catch (ne: NumberFormatException) {
				context.sharedPreferences().edit().remove(context.getString(this.keyId)).apply()
				value ?: 0F
			}
		}
		clazz == Double::class -> {
			var value: Double? = (this.defaultValue as? Double)
				?: this.defaultId?.let { context.getString(it)?.toDoubleOrNull() }
			try {
				context.sharedPreferences().getString(context.getString(this.keyId), (value ?: 0.0).toString())
					?.toDouble()
					?: (value ?: 0.0)
			} catch (ce: ClassCastException) {
				// Unlike Float and Long, a Double stored in a non-string form is removed rather
				// than read, and the default is returned.
				context.sharedPreferences().edit().remove(context.getString(this.keyId)).apply()
				value ?: 0.0
			} catch (ne: NumberFormatException) {
				context.sharedPreferences().edit().remove(context.getString(this.keyId)).apply()
				value ?: 0.0
			}
		}
		clazz == Long::class -> {
			var value: Long? = (this.defaultValue as? Long)
				?: this.defaultId?.let { context.getString(it)?.toLong() }
			try {
				context.sharedPreferences().getString(context.getString(this.keyId), (value ?: 0).toString())
					?.toLong()
					?: (value ?: 0L)
			} catch (ce: ClassCastException) {
				context.sharedPreferences().getLong(context.getString(this.keyId), (value ?: 0))
			} catch (ne: NumberFormatException) {
				context.sharedPreferences().edit().remove(context.getString(this.keyId)).apply()
				value ?: 0L
			}
		}
		clazz == String::class -> context.sharedPreferences().getString(
			context.getString(this.keyId),
			this.defaultValue as String?
				?: this.defaultId?.let { context.getString(it) }
		)
		else -> try {
			// The default is serialised to JSON as the getString fallback; any failure is sent to
			// Crashlytics and yields defaultValue, which is null for the resource-id constructor.
			context.sharedPreferences()
				.getString(context.getString(keyId), defaultValue?.let { it.toJson() } ?: "")?.let {
					AndroidObjectMapper.readValue(
						it,
						clazz.java
					) ?: defaultValue
				} ?: defaultValue
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
			defaultValue
		}
	} as T

	/**
	 * Null context makes this a no-op; Float 1.5 is stored as the string "1.5", which get parses
	 * back.
	 */
	operator fun set(context: Context?, value: T) = context?.apply {
		sharedPreferences().edit()
			.run {
				when {
					clazz.java.isEnum ->
						putString(getString(this@Preferences.keyId), value.toString())
					clazz == Boolean::class ->
						putBoolean(getString(this@Preferences.keyId), value as Boolean)
					clazz == Int::class ->
						putInt(getString(this@Preferences.keyId), value as Int)
					clazz == Float::class ->
						putString(getString(this@Preferences.keyId), value.toString())
					clazz == Double::class ->
						putString(getString(this@Preferences.keyId), value.toString())
					clazz == Long::class ->
						putString(getString(this@Preferences.keyId), value.toString())
					clazz == String::class ->
						putString(getString(this@Preferences.keyId), value.toString())
					else ->
						putString(getString(keyId), value.toJson())
				}
			}
			.apply()
		// Runs after apply, which updates the in-memory values at once, so a get inside the
		// callback already sees value.
		this@Preferences.afterChange(this, value)
	}

	/**
	 * Removing the key makes the next get return the default.
	 */
	fun reset(context: Context?) = context?.sharedPreferences()?.edit()?.remove(context.getString(this.keyId))?.apply()

	companion object {
		private val LOG_TAG = Preferences::class.simpleName

		// Erases every key in the shared file, including those of all other instances.
		fun clear(context: Context) = context.sharedPreferences().edit().clear().apply()

		// All instances and clear share this one file, named from the app's package name.
		private fun Context.sharedPreferences() = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
	}
}
