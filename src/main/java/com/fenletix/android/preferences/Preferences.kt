/*
 * Wraps one SharedPreferences key as a typed value, choosing the storage format from the runtime
 * class of defaultValue. get and set branch on that class: enums, Float, Double, Long, UUID and
 * String are written as strings, Boolean and Int natively, and any other type as JSON. On read, a
 * value stored in another form is converted where possible, and an unparseable one falls back to
 * the default, sometimes removing the key. The first get or set on an instance runs validate
 * before anything else, and set calls afterChange once the write is queued or committed.
 */
package com.fenletix.android.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.jackson.fromJsonMap
import com.fenletix.android.jackson.fromJsonOrNull
import com.fenletix.android.jackson.toJson
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.toUuidOrNull
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass

/**
 * sharedPreferences is resolved on every call and defaults to the app-wide file from
 * Context.sharedPreferences; afterChange runs after set only, not after reset.
 */
open class Preferences<T : Any>(
	val key: String,
	val defaultValue: T,
	val afterChange: (Context, T) -> Unit = { _, _ -> },
	val sharedPreferences: (Context) -> SharedPreferences = { it.sharedPreferences() }
) {

	companion object {
	    private val LOG_TAG = Preferences::class.simpleName
    }

    // Taken from the runtime class of defaultValue, so it alone decides which branch get and set
    // use.
    private val clazz: KClass<out T> = defaultValue::class

    @Suppress("UNCHECKED_CAST")
    open operator fun get(context: Context): T {
        // Runs the one-time Int repair before the value is read.
        validate(context.applicationContext)
        return (when {
            // Enums are matched by toString against the stored name; if no constant matches, for
            // example after a constant is renamed, the first constant is returned.
            clazz.java.isEnum -> sharedPreferences(context.applicationContext)
                .getString(key, defaultValue.toString())
                .let { enumName -> clazz.java.enumConstants
                    ?.find { it.toString() == enumName  }
                    ?: clazz.java.enumConstants?.first()!! }
            clazz == Boolean::class -> sharedPreferences(context.applicationContext)
                .getBoolean(key, defaultValue as? Boolean ?: false)
            // Ints are written with putInt, but a key holding a string makes getInt throw
            // ClassCastException; the string is then parsed, so "42" gives 42 and "abc" gives the
            // default.
            clazz == Int::class -> (defaultValue as? Int ?: 0)
                .let { preference ->
                    try {
                        sharedPreferences(context.applicationContext)
                            .getInt(key, preference)
                    } catch (ex: ClassCastException) {
                        sharedPreferences(context.applicationContext)
                            .getString(key, preference.toString())
	                        ?.toIntOrNull()
		                    ?: preference
                    }
                }
            clazz == Float::class -> (defaultValue as? Float ?: 0f)
                .let { preference ->
                    try {
                        // set writes Float as a string, so the string is read and parsed first.
                        sharedPreferences(context.applicationContext)
		                    .getString(key, preference.toString())
		                    ?.toFloat()
		                    ?: preference
                    } catch (ex: ClassCastException) {
                        // A key holding a native float makes getString throw ClassCastException,
                        // and it is read with getFloat instead.
                        sharedPreferences(context.applicationContext)
                            .getFloat(key, preference)
                    } catch (ex: NumberFormatException) {
                        // The stored string is not a number, so it is removed and the default
                        // returned.
                        sharedPreferences(context.applicationContext)
                            .edit()
                            .remove(key)
                            ?.apply()
                        preference
                    }
                }
            clazz == Double::class -> (defaultValue as? Double ?: .0)
                .let { preference ->
                    try {
                        sharedPreferences(context.applicationContext)
		                    .getString(key, preference.toString())
		                    ?.toDouble()
		                    ?: preference
                    } catch (ex: ClassCastException) {
                        sharedPreferences(context.applicationContext)
                            .edit()
                            .remove(key)
                            ?.apply()
                        preference
                    } catch (ex: NumberFormatException) {
                        sharedPreferences(context.applicationContext)
                            .edit()
                            .remove(key)
                            ?.apply()
                        preference
                    }
                }
            clazz == Long::class -> (defaultValue as? Long ?: 0L)
                .let { preference ->
                    try {
                        sharedPreferences(context.applicationContext)
		                    .getString(key, preference.toString())
		                    ?.toLong()
		                    ?: preference
                    } catch (ex: ClassCastException) {
                        // A key holding a native long is read with getLong when getString fails.
                        sharedPreferences(context.applicationContext)
                            .getLong(key, preference)
                    } catch (ex: NumberFormatException) {
                        sharedPreferences(context.applicationContext)
                            .edit()
                            .remove(key)
                            ?.apply()
                        preference
                    }
                }
            // When the stored string does not convert to a UUID, the default is used, or NO_UUID
            // if the default is not a UUID.
            clazz == UUID::class -> sharedPreferences(context.applicationContext)
                .getString(key, "")
                ?.toUuidOrNull()
                ?: defaultValue as? UUID ?: OptionalUuidPreferences.NO_UUID
            clazz == String::class -> sharedPreferences(context.applicationContext)
                .getString(key, defaultValue as? String ?: "")
            // JSON is decoded into a mutable map only when both type parameters resolve to
            // classes; otherwise the default is returned unchanged.
            clazz == Map::class || clazz == Map::class -> {
                val keyClass = clazz.java.typeParameters.getOrNull(0)?.genericDeclaration as Class<*>?
                val valueClass = clazz.java.typeParameters.getOrNull(1)?.genericDeclaration as Class<*>?
                if (keyClass != null && valueClass != null) {
                    sharedPreferences(context.applicationContext)
                        .getString(key, defaultValue.toJson())
                        ?.fromJsonMap(keyClass, valueClass)
                        ?.toMutableMap()
                        ?: defaultValue
                } else {
                    defaultValue
                }
            }
            else -> try {
                    // Any other type is decoded from JSON, with the default's JSON as the fallback
                    // string when the key is missing.
                    sharedPreferences(context.applicationContext)
                        .getString(key, defaultValue.toJson())
                        ?.fromJsonOrNull(clazz)
                        ?: defaultValue
                } catch (ex: Exception) {
                    // Decode failures are logged in debug builds and sent to Crashlytics
                    // otherwise; either way the default is returned.
                    if (AppRegistry.DEBUG) {
                        val message = ex.localizedMessage ?: ex.message ?: ex.javaClass.simpleName
                        Log.println(Log.ERROR, LOG_TAG, message + "\n" + Log.getStackTraceString(ex))
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                    defaultValue
                }
        } as T)
    }

    // commit is allowed on purpose: sync = true blocks until the write is on disk, while the
    // default apply writes in the background.
    @SuppressLint("ApplySharedPref")
    open fun set(context: Context, value: T, sync: Boolean = false) {
        validate(context)
        sharedPreferences(context.applicationContext)
            .edit()
            .let { editor ->
                when {
                    // The write format in each branch must match what get expects to read for the
                    // same class.
                    clazz.java.isEnum -> editor.putString(key, value.toString())
                    clazz == Boolean::class -> editor.putBoolean(key, value as Boolean)
                    clazz == Int::class -> editor.putInt(key, value as Int)
                    clazz == Float::class -> editor.putString(key, value.toString())
                    clazz == Double::class -> editor.putString(key, value.toString())
                    clazz == Long::class -> editor.putString(key, value.toString())
                    clazz == UUID::class -> editor.putString(key, value.toString())
                    clazz == String::class -> editor.putString(key, value.toString())
                    else -> editor.putString(key, value.toJson())
                }
            }
            .let { editor -> if (sync) editor.commit() else editor.apply() }
        // Called with the application context and the new value after the edit is applied or
        // committed.
        afterChange.invoke(context.applicationContext, value)
	}

    // Removes the key, so the next get returns defaultValue; afterChange is not called.
    open fun reset(context: Context) {
        sharedPreferences(context)
            .edit()
            .remove(key)
            ?.apply()
    }

	// Set by the first compareAndSet, so later calls skip validate, including the get and set it
	// triggers itself.
	private val isValidated = AtomicBoolean(false)

	// Once per instance, rewrites an int value that was stored under a different type
	private fun validate(context: Context?): Context? =
        context.takeIf { isValidated.compareAndSet(false, true) }
            ?.also {
                if (clazz == Int::class) {
                    try {
                        // A ClassCastException here means the Int key holds a string; get parses
                        // it and set stores it back with putInt, and the flag already being true
                        // stops these calls from running validate again.
                        sharedPreferences(it.applicationContext)
                            .getInt(key, 0)
                    } catch (ex: ClassCastException) {
                        set(it.applicationContext, get(it.applicationContext))
                    }
                }
            }

}
