/*
 * Handles a failure in a flow of sensor readings. Debug builds log the message and stack trace,
 * and other builds report the exception to Crashlytics.
 */
package com.fenletix.android.sensors.nmea

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.sensors.data.SensorData
import com.fenletix.android.support.AppRegistry

import kotlinx.coroutines.flow.FlowCollector

internal class NmeaObservableRegister3 {
    suspend operator fun invoke(collector: FlowCollector<List<SensorData>>, e: Throwable) {
        // The message falls back to the exception's class name when both messages are null.
        if (AppRegistry.DEBUG) Log.println(Log.ERROR, NmeaObservable.LOG_TAG,
                (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e))
        else FirebaseCrashlytics.getInstance().recordException(e)
    }
}
