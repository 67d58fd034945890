package com.fenletix.android.support

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

private const val LOG_TAG = "ExceptionTools"

@Suppress("RedundantNullableReturnType")
fun <R> logException(tag: String?, block: () -> R): R? = try {
    block()
} catch (e: Throwable) {
    if (AppRegistry.DEBUG) Log.println(
        Log.ERROR,
        tag,
        (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e)
    )
    else FirebaseCrashlytics.getInstance().recordException(e)
    null
}

fun Throwable.log(
    tag: String?,
    priority: Int = Log.ERROR,
    useFirebase: Boolean = true,
    logStack: Boolean = true,
    context: Map<String, Any?>? = null
) {
    if (AppRegistry.DEBUG) Log.println(
        priority,
        tag,
        (localizedMessage ?: message ?: javaClass.simpleName) + if (logStack) "\n" + Log.getStackTraceString(this) else ""
    )
    else if (useFirebase) {
        // Context is written before recording so the exception report carries it.
        context?.crashlyticsContext()
        FirebaseCrashlytics.getInstance().recordException(this)
    }
}

fun logError(
    tag: String?,
    message: String,
    priority: Int = Log.ERROR,
    useFirebase: Boolean = true,
    logStack: Boolean = true,
    context: Map<String, Any?>? = null
) {
    // The exception is created here only to carry the message and the call stack of this function.
    val e = RuntimeException(message)
    if (AppRegistry.DEBUG) {
        Log.println(
            priority,
            tag,
            (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + if (logStack) "\n" + Log.getStackTraceString(e) else ""
        )
    } else if (useFirebase) {
        context?.crashlyticsContext()
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

fun log(tag: String?, message: String, priority: Int = Log.ERROR, useFirebase: Boolean = true, context: Map<String, Any?>? = null) {
    if (AppRegistry.DEBUG) Log.println(priority, tag, message)
    else if (useFirebase) {
        context?.crashlyticsContext()
        // Crashlytics receives the message as a breadcrumb, not as a recorded exception.
        FirebaseCrashlytics.getInstance().log(message)
    }
}

@Suppress("RedundantNullableReturnType")
fun <T, R> T.letOrNull(block: (T) -> R): R? = try {
    block(this)
} catch (e: Throwable) {
    if (AppRegistry.DEBUG) Log.println(
        Log.ERROR,
        LOG_TAG,
        (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e)
    )
    else FirebaseCrashlytics.getInstance().recordException(e)
    null
}

/**
 * Keys of Lifecycle functions with complete type
 */
private val lifeCycleLastLock = ReentrantReadWriteLock()
private val lifecycleLast = LinkedHashMap<String, String?>()

/**
 * Countings for Lifecycle functions
 */
private val lifeCycleSequenceLock = ReentrantReadWriteLock()
private val lifecycleSequence = LinkedHashMap<String, Long>()

/**
 * Use Firebase Crashlytics custom keys for "living" thread context visualization
 * @param type a type or name of complex context, it's used as a key for custom key
 * @param direction direction of lifecycle
 * @param instance the object currently aware within the lifecycle
 * @param milestone description of lifecycle milestone
 */
fun crashlyticsLifecycle(type: String, direction: CrashlyticsLifecycleDirection?, instance: Any, milestone: String) {
    // Key looks like type plus In or Out, so both directions of one type hold separate custom
    // keys; a null direction gives the bare type.
    val typeWithDirection = "$type${direction ?: ""}"
    val instanceName = instance::class.simpleName

    direction?.apply {
        val oppositeDirection = when (this) {
            CrashlyticsLifecycleDirection.In -> CrashlyticsLifecycleDirection.Out
            else -> CrashlyticsLifecycleDirection.In
        }
        val oppositeTypeWithDirection = "$type$oppositeDirection"
        lifeCycleLastLock.write {
            // Clears the opposite-direction key only when the same instance class set it last, so
            // a newer instance of a different class keeps its entry.
            if (lifecycleLast[oppositeTypeWithDirection] == instanceName) {
                crashlyticsSetCustomKey(oppositeTypeWithDirection, "")
                lifecycleLast[oppositeTypeWithDirection] = null
            }
            lifecycleLast[typeWithDirection] = instanceName
        }
    }

    val number = lifeCycleSequenceLock.write {
        // The counter is per type, shared by both directions, and starts at 1 on first use.
        val number = lifecycleSequence[type]?.inc() ?: 1L
        lifecycleSequence[type] = number
        number
    }

    // Value reads like "MainActivity/onResume (3)", using the instance class simple name.
    crashlyticsSetCustomKey(typeWithDirection, "$instanceName/$milestone ($number)")
}

/**
 * Set custom key, but don't do it in DEBUG
 *
 * @param key A string key for the custom key
 * @param value A string value for the custom key
 */
fun crashlyticsSetCustomKey(key: String, value: String) {
    // Skipped in DEBUG, so local runs leave no Crashlytics keys behind.
    if (!AppRegistry.DEBUG) Firebase.crashlytics.setCustomKey(key, value)
}

/**
 * Add a value to key based on MutableList
 * @param key a string key for the custom key
 * @param value a string value for the custom key
 */
fun MutableList<String>.crashlyticsAddCustomKey(key: String, value: String) {
    add(value)
    // Sets the key unconditionally, even in DEBUG; the joined value reads like "a > b > c".
    Firebase.crashlytics.setCustomKey(key, joinToString(" > "))
}

/**
 * Remove the last value from MutableList key and re-present it
 * @param key a string key for the custom key
 * @param value a new string value for the custom key
 */
fun MutableList<String>.crashlyticsReplaceLastCustomKey(key: String, value: String) {
    // On an empty list nothing is removed, so this acts as a plain add.
    removeLastOrNull()
    add(value)
    Firebase.crashlytics.setCustomKey(key, joinToString(" > "))
}

/**
 * Log additional context which is shown as a single custom key
 * @receiver context possible values
 */
fun Map<String, *>.crashlyticsContext() {
    // All entries go into one "context" key, overwriting any earlier context; a map {a=1, b=null}
    // gives "a:1, b:null".
    Firebase.crashlytics.setCustomKey("context", entries.map { "${it.key}:${it.value}" }.joinToString())
}

/**
 * Log additional context which is shown as a single custom key
 * @receiver context possible values
 * @param key name of the context to extends
 * @param value the value to add
 */
fun MutableMap<String, Any?>.crashlyticsContext(key: String, value: Any?) {
    put(key, value)
    crashlyticsContext()
}
