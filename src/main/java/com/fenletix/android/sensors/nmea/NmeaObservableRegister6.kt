/*
 * Handles a failure in a flow of NMEA sentence maps. Debug builds log the message and stack trace,
 * and other builds report the exception to Crashlytics.
 */
package com.fenletix.android.sensors.nmea

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry

import kotlinx.coroutines.flow.FlowCollector

import net.sf.marineapi.nmea.sentence.Sentence

internal class NmeaObservableRegister6 {
    suspend operator fun invoke(collector: FlowCollector<Map<String, Sentence>>, e: Throwable) {
        // The message falls back to the exception's class name when both messages are null.
        if (AppRegistry.DEBUG) Log.println(Log.ERROR, NmeaObservable.LOG_TAG,
                (e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e))
        else FirebaseCrashlytics.getInstance().recordException(e)
    }
}
