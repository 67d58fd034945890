package com.fenletix.logbook.services

import android.content.SharedPreferences
import android.os.Handler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.api.DepthListener
import com.fenletix.android.commons.api.HeadingListener
import com.fenletix.android.commons.api.HumidityListener
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.LogListener
import com.fenletix.android.commons.api.PressureListener
import com.fenletix.android.commons.api.RpmListener
import com.fenletix.android.commons.api.SpeedListener
import com.fenletix.android.commons.api.TemperatureListener
import com.fenletix.android.commons.api.WindListener
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Singleton
import kotlin.concurrent.read

@Singleton
class NmeaService : Runnable, SharedPreferences.OnSharedPreferenceChangeListener,
    HeadingListener, DepthListener, HumidityListener, LocationListener, LogListener, PressureListener,
    RpmListener, SpeedListener, TemperatureListener, WindListener {

    /**
     * Read-write lock lets several triggers collect listeners at once, while registration changes
     * take exclusive access.
     */
    private val listenersLock = ReentrantReadWriteLock()
    /**
     * Each listener maps to the handler whose thread its callbacks run on.
     */
    private val listeners = mutableMapOf<Any, Handler>()

    // Posts the action to every registered listener of type L on that listener's handler.
    private inline fun <reified L> trigger(noinline action: L.() -> Unit) {
        try {
            listenersLock.read {
                listeners
                    .filterKeys { it is L }
                    .mapNotNull { (listener, handler) -> (listener as? L)?.let { it to handler } }
                    .forEach { (listener, handler) ->
                        handler.post { trigger<L>(listener, action) }
                    }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Runs one action on one listener, and recording any exception keeps a failing listener from
     * breaking its handler's thread or the other listeners.
     */
    private inline fun <reified L> trigger(listener: Any?, action: L.() -> Any?) {
        try {
            (listener as? L)?.action()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

}
