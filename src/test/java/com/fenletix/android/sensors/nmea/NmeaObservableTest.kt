/*
 * Checks that an exception thrown by an NmeaConnectionListener's suspend callback is logged under
 * NmeaObservable.LOG_TAG. It must not reach the default uncaught-exception handler. The connection
 * stream emits true once and the other three never emit, so the only event a listener can get is
 * that single connected state.
 */
package com.fenletix.android.sensors.nmea

import android.app.Application
import com.fenletix.android.sensors.api.NmeaConnectionListener
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.atomic.AtomicReference

// A plain Application hosts the test, so the app's own start-up (its plugins, Realm) doesn't run.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NmeaObservableTest {

    /**
     * Saved when the test instance is created and restored after each test, so the replacement
     * installed below does not leak into other tests.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restoreHandler() = Thread.setDefaultUncaughtExceptionHandler(defaultHandler)

    @Test
    fun aFailingListenerIsLoggedNotThrownOutOfItsScope() {
        val uncaught = AtomicReference<Throwable?>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.set(e) }
        val observable = NmeaObservable(Observable.just(true), Observable.never(), Observable.never(), Observable.never())
        val listener = object : NmeaConnectionListener {
            override suspend fun onNmeaConnectionStateChanged(isConnected: Boolean) = throw IllegalStateException("listener")
        }
        observable.register(listener)
        // The callback runs asynchronously, so the test polls every 20 ms for up to 5 s. It stops
        // early as soon as either the handler or the log has recorded something.
        val end = System.currentTimeMillis() + 5_000
        while (uncaught.get() == null && ShadowLog.getLogsForTag(NmeaObservable.LOG_TAG).isEmpty() && System.currentTimeMillis() < end)
            Thread.sleep(20)
        // Nothing escaped to the handler, and the failure was logged instead.
        assertNull(uncaught.get())
        assertTrue(ShadowLog.getLogsForTag(NmeaObservable.LOG_TAG).isNotEmpty())
        observable.unregister(listener)
    }
}
