/*
 * Drives the local anchor alarm end to end: the UI sets an anchor at a fed GPS fix with a typed 50
 * m radius, the test runs the service the app asked to start, and then moves the boat inside and
 * outside the circle. The only output checked is the monitoring notification's text, which flips
 * between the ok and the out string, and no crash may be recorded along the way.
 */
package com.fenletix.logbook.feature.anchor_alarm.service

import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.DialogDraw
import com.fenletix.logbook.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AnchorAlarmServiceTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    /**
     * Scans every posted notification and returns the first text that is one of the two monitoring
     * strings, or null while neither is shown, so it can serve as a waitFor or fixesUntil
     * condition.
     */
    private fun anchorMessage() = shadowOf(run.app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() }
        .firstOrNull { it == run.app.getString(R.string.anchor_monitoring_ok) || it == run.app.getString(R.string.anchor_monitoring_out) }

    @Test
    fun anchorSetAtTheGpsPositionWithATypedRadiusAlarmsOnlyOutsideIt() {
        run.start()
        run.fix(54.3200, 10.1400)
        run.click(run.app.getString(R.string.anchor_set))
        run.click(run.app.getString(R.string.accept))
        run.click(run.app.getString(R.string.radius))
        DialogDraw.use {
            // The dialog takes over the newest GPS position: fixes a second apart until its listener, which subscribes a
            // moment after it opens, hears one.
            run.fixesUntil(54.3202, 10.1400) { compose.onAllNodesWithText("LatLng(latitude=54.3202, longitude=10.14)").fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
            run.click("LatLng(latitude=54.3202, longitude=10.14)")
            // The radius field is the text field nested under the FIELD_radius container; 50 is
            // the radius the later fixes are measured against.
            compose.onNode(hasTestTag("TEXT_FIELD") and hasAnyAncestor(hasTestTag("FIELD_radius"))).performTextReplacement("50")
            run.advance()
            compose.onNodeWithText(run.app.getString(android.R.string.ok)).performSemanticsAction(SemanticsActions.OnClick)
            run.advance()
        }
        // The system runs the service the app started.
        val started = run.waitFor {
            // Drains the shadow's queue of started-service intents until one names
            // AnchorAlarmService; an empty queue ends the sequence with null, so waitFor polls
            // again.
            generateSequence { shadowOf(run.app).nextStartedService }.firstOrNull { it.component?.className == AnchorAlarmService::class.java.name }
        }
        // Robolectric only records a start, so the service is built from that intent and taken
        // through onCreate and onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(AnchorAlarmService::class.java, started).create().startCommand(0, 1)
        // Fixes a second apart about 30 m from the anchor until the service's listener, which subscribes a moment after
        // its start, hears one.
        run.fixesUntil(54.3204, 10.1402) { anchorMessage() }
        // The fix 0.0002° north and east of 54.3202, 10.14 is about √(22² + 13²) ≈ 26 m away,
        // inside 50 m, so the ok text is expected.
        assertEquals(run.app.getString(R.string.anchor_monitoring_ok), anchorMessage())
        // 0.0028° of latitude north of the anchor is 0.0028 × 111 km ≈ 311 m, far beyond the 50 m
        // radius.
        run.fix(54.3230, 10.1400) // about 310 m
        // The ok text is still shown at first, so the wait only ends once the service has reacted
        // to the far fix.
        run.waitFor { anchorMessage()?.takeIf { it != run.app.getString(R.string.anchor_monitoring_ok) } }
        assertEquals(run.app.getString(R.string.anchor_monitoring_out), anchorMessage())
        assertEquals(listOf<Throwable>(), run.crashes)
    }
}
