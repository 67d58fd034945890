/*
 * Exposes one SharedPreferences key as a Flow and as Compose State. A typed getter, chosen from
 * the default value's type, reads the key; a callbackFlow registers a change listener, emits the
 * stored value on start and unregisters when collection stops.
 */
package com.fenletix.android.ui.compose

import android.content.SharedPreferences
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

@Suppress("FunctionName")
@Composable
inline fun <reified T : Any> SharedPreferences.collectAsState(key: String, defaultValue: T): State<T> =
	getFlowForKey(key, defaultValue).collectAsState(defaultValue)

@Suppress("FunctionName")
inline fun <reified T : Any> SharedPreferences.getFlowForKey(keyFor: String, defaultValue: T): Flow<T> {
	// For example, a default of 0 reads with getInt, while a Double default throws
	// NotImplementedError.
	val get: (String) -> T = { key: String ->
		(when (defaultValue) {
			is Boolean -> getBoolean(key, defaultValue)
			is Int -> getInt(key, defaultValue)
			is Long -> getLong(key, defaultValue)
			is Float -> getFloat(key, defaultValue)
			is String -> getString(key, defaultValue)
			else -> throw NotImplementedError("${defaultValue::class} not implemented!")
		}) as T
	}

	// The unlimited buffer applied below means trySend from the listener does not fail for lack of
	// space.
	val flow = callbackFlow {
		val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
			if (keyFor == key) {
				try {
					// Reached only when key equals keyFor, so key is non-null here.
					trySend(get(key!!))
				} catch (e: NotImplementedError) {
					// Unsupported types are logged in debug builds and reported otherwise instead
					// of escaping the listener.
					if (AppRegistry.DEBUG) {
						Log.println(
							Log.ERROR,
							"getFlowForKey",
							(e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e)
						)
					} else {
						FirebaseCrashlytics.getInstance().recordException(e)
					}
				}
			}
		}

		// Registering before the first read means a change made between the two steps is still
		// delivered.
		registerOnSharedPreferenceChangeListener(listener)
		// Emit the current value right away if the key is already stored
		if (contains(keyFor)) {
			// An absent key emits nothing, so collectAsState keeps showing defaultValue.
			send(get(keyFor))
		}
		awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
	}.buffer(Int.MAX_VALUE)
	return flow
}
