/*
 * Handles a failure in the connection-state flow. Debug builds log the message and stack trace,
 * and other builds report the exception to Crashlytics.
 */
package com.fenletix.android.sensors.nmea

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry

import kotlinx.coroutines.flow.FlowCollector

internal class NmeaObservableRegister9 {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        // Falls back to the exception's class name when neither message exists.
        if (AppRegistry.DEBUG) Log.println(Log.ERROR, NmeaObservable.LOG_TAG,
                (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e))
        else FirebaseCrashlytics.getInstance().recordException(e)
    }
}
