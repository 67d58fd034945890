package com.fenletix.logbook.tasks

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenletix.android.commons.support.WeakApplicationContext
import com.fenletix.logbook.components.ApplicationComponent
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the test, so the app's own start-up (its plugins, Realm) doesn't run.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivateWifiTaskTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    /** Injects the task with the device's own services, as the app's component does. */
    private val component = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApplicationComponent::class.java)) { _, _, args ->
        (args?.singleOrNull() as? ActivateWifiTask)?.let { task ->
            ActivateWifiTask_MembersInjector.injectWeakApplicationContext(task, WeakApplicationContext(context))
            ActivateWifiTask_MembersInjector.injectConnectivityManager(task, context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            ActivateWifiTask_MembersInjector.injectWifiManager(task, context.getSystemService(Context.WIFI_SERVICE) as WifiManager)
        }
        null
    } as ApplicationComponent

    @Test
    fun aCancelledActivationReportsOnce() {
        val results = mutableListOf<Boolean>()
        val task = ActivateWifiTask(component) { results += it }
        task.execute()
        task.cancel(false)

        // The task ends within a poll of its wait, then reports on the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("reported $results", 1, results.size)
    }
}
