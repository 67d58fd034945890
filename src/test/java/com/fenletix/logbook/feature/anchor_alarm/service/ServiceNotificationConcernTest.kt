/*
 * Checks the anchor monitor's notification helper on its own: build posts the foreground
 * notification, after which update rewrites its text, either from an alerting flag or from a
 * string resource. The text is read back from the shadow notification manager under the monitor's
 * notification id.
 */
package com.fenletix.logbook.feature.anchor_alarm.service

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.anchor_alarm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the test, so the app's own start-up (its plugins, Realm) doesn't run.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceNotificationConcernTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Built directly on the test context and manager, with no service around it.
     */
    private val concern = ServiceNotificationConcern(context, notificationManager)

    @Before
    fun registerApp() {
        // Initialised before each test with the system's default app icon for both icons.
        AppRegistry.init(android.R.drawable.sym_def_app_icon, android.R.drawable.sym_def_app_icon,
            "logbook", context.packageName, 1, Activity::class, true)
    }

    /**
     * Null when nothing is posted under the monitor id, which the second test relies on.
     */
    private fun shownText(): String? = shadowOf(notificationManager)
        .getNotification(ServiceNotificationConcern.NOTIFICATION_ANCHOR_MONITOR_ID)
        ?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    @Test
    fun draggingAndHoldingShowInTheMonitoringNotification() {
        // build must come first; the second test shows that an update without it posts nothing.
        concern.build(R.string.anchor_monitoring)
        concern.update(isAlerting = true)
        assertEquals(context.getString(R.string.anchor_monitoring_out), shownText())
        concern.update(isAlerting = false)
        assertEquals(context.getString(R.string.anchor_monitoring_ok), shownText())
        // The resource overload replaces the text with whatever string it is given.
        concern.update(R.string.anchor_monitoring_no_update)
        assertEquals(context.getString(R.string.anchor_monitoring_no_update), shownText())
    }

    @Test
    fun nothingIsPostedBeforeTheForegroundNotificationIsBuilt() {
        concern.update(isAlerting = true)
        assertNull(shownText())
    }
}
