/*
 * Runs setup blocks once only, or at most once per interval. Runs are keyed by the receiver's
 * class simple name plus a caller-chosen name, and recorded in two app-private SharedPreferences
 * files. preparationPart also times the body and catches any Throwable. It logs the error when
 * AppRegistry.DEBUG is set and reports it to Crashlytics otherwise.
 */
package com.fenletix.android.support

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Returns true only for the first call with a given tag/key pair. The flag is stored before the
 * body runs, so a body that throws is never retried. A null tag becomes "null" in the key.
 */
private fun Context.oneTimeMigration(tag: String?, key: String): Boolean {
    val prefsName = "${packageName}_one_time_migrations"
    val fullKey = "$tag-$key"
    val preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    val executed = preferences.getBoolean(fullKey, false)
    if (!executed) preferences.edit().putBoolean(fullKey, true).apply()
    return !executed
}

fun Any.oneTimeMigration(context: Context, name: String, body: () -> Unit) {
    if (context.oneTimeMigration(this::class.simpleName, name)) body()
}

/**
 * Only the body moves to the dispatcher. The preference check runs on the caller's context.
 */
suspend fun Any.oneTimeMigration(context: Context, dispatcher: CoroutineDispatcher, name: String, body: suspend () -> Unit) {
    if (context.oneTimeMigration(this::class.simpleName, name)) withContext(dispatcher) { body() }
}


/**
 * Returns true when the caller should skip. For example, with an interval of 60000 ms and a stored
 * run at 1000, calls skip until the clock reaches 61000. An interval of zero or less never skips
 * and writes nothing.
 */
private fun Context.rateLimit(tag: String?, key: String, interval: Long = 0): Boolean {
    if (interval > 0) {
        val prefsName = "${packageName}_last_run"
        val fullKey = "lastRun-$tag-$key"
        val preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        val lastRun = preferences.getLong(fullKey, 0)
        val now = System.currentTimeMillis()
        return if (lastRun + interval > now) {
            Log.d(tag, "prepare::$key skipped ($prefsName/$fullKey)")
            true
        } else {
            // Because the timestamp is saved before the body runs, a failing body still starts a
            // new interval.
            preferences.edit().putLong(fullKey, now).apply()
            false
        }
    } else return false
}

/**
 * Clears the stored times for every tag and name, so each rate-limited block runs on its next
 * call.
 */
fun Context.resetPreparationRateLimits() {
    val prefsName = "${packageName}_last_run"
    getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        .edit()
        .clear()
        .apply()
}

fun Any.rateLimit(context: Context, interval: Long, name: String = "main", body: () -> Unit) {
    if (context.rateLimit(this::class.simpleName, name, interval)) return
    body()
}

suspend fun Any.rateLimit(context: Context, dispatcher: CoroutineDispatcher, interval: Long, name: String, body: suspend () -> Unit) {
    if (context.rateLimit(this::class.simpleName, name, interval)) return
    withContext(dispatcher) { body() }
}
/**
 * Errors never reach the caller, and the duration is logged even when the body throws.
 */
fun Any.preparationPart(context: Context, name: String, interval: Long = 0, body: () -> Unit) {
    val tag = this::class.simpleName
    if (context.rateLimit(tag, name, interval)) return
    val now = System.currentTimeMillis()
    try {
        body()
    } catch (ex: Throwable) {
        if (AppRegistry.DEBUG) {
            val message = ex.localizedMessage ?: ex.message ?: ex::class.java.simpleName
            Log.e(tag, message + "\n" + Log.getStackTraceString(ex))
        } else {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
    Log.d(tag, "prepare::$name took ${System.currentTimeMillis() - now}ms")
}

suspend fun Any.preparationPart(context: Context, dispatcher: CoroutineDispatcher, name: String, interval: Long = 0, body: suspend () -> Unit) {
    val tag = this::class.simpleName
    if (context.rateLimit(tag, name, interval)) return
    // Timing starts inside the dispatcher, so the switch to it is not counted.
    withContext(dispatcher) {
        val now = System.currentTimeMillis()
        try {
            body()
        } catch (ex: Throwable) {
            if (AppRegistry.DEBUG) {
                val message = ex.localizedMessage ?: ex.message ?: ex::class.java.simpleName
                Log.e(tag, message + "\n" + Log.getStackTraceString(ex))
            } else {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
        Log.d(tag, "prepare::$name took ${System.currentTimeMillis() - now}ms")
    }
}
