/*
 * Runs the whole app under Robolectric. It buys the premium flag, adds an alarm row in the
 * instrument alarm settings, sets it to SOG > 8 and enables it, and starts alarms from the top
 * bar. It then starts the service as the system would and feeds location fixes with a speed. The
 * result is read from two places, the service's firing map and the notifications posted through
 * the shadowed NotificationManager. choose does the drop-down picking for a row, and every step
 * after a UI action calls advance so the next screen state exists before it is searched for.
 */
package com.fenletix.logbook.feature.instrument_alarm

import android.app.Notification
import android.app.NotificationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.performTextReplacement
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.DialogDraw
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.billing.PremiumPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class InstrumentAlarmTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * AppRun wraps the compose rule; every helper used in the test comes from it.
     */
    private val run = AppRun(compose)

    /** Opens a row's drop-down (FIELD_instrument, FIELD_sign) and picks the option with the text from its menu. */
    private fun choose(field: String, option: String) = with(run) {
        // The row is one clickable node of the list: its fields are found in the unmerged tree.
        val anchor = hasAnyAncestor(hasTestTag("FIELD_$field")) and hasClickAction()
        // Waits until the row's field has a clickable node, because the row may not have been
        // composed yet.
        waitFor(30) { compose.onAllNodes(anchor, true).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        compose.onNode(anchor, true).performSemanticsAction(SemanticsActions.OnClick)
        advance()
        // Limited to nodes inside a popup, so the label already shown in the row's own field is
        // not picked by mistake.
        val item = hasText(option) and hasClickAction() and hasAnyAncestor(isPopup())
        waitFor(30) { compose.onAllNodes(item).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        compose.onNode(item).performSemanticsAction(SemanticsActions.OnClick)
        advance()
    }

    @Test
    fun aSogAlarmSetInTheListFiresOnFixesAboveItsThreshold(): Unit = with(run) {
        // Instrument alarms are a paid feature: the purchase, as the app records it from Play.
        PremiumPreferences.Enabled.set(app, true)
        start()
        openDrawerItem(app.getString(R.string.settings))
        click(app.getString(R.string.instrument_alarms))
        // A new row watches COG; it is set to SOG > 8 kn and ticked.
        clickTag("ADD")
        choose("instrument", app.getString(R.string.sog_digital))
        choose("sign", Sign.GREATER_THAN.symbol)
        // The value field is reached by its TEXT_FIELD tag in the unmerged tree and its text is
        // replaced with 8.
        DialogDraw.use { compose.onNode(hasAnyAncestor(hasTestTag("FIELD_value")) and hasTestTag("TEXT_FIELD"), true).performTextReplacement("8") }
        clickTag("FIELD_isEnabled")
        advance()
        // The instrument field now shows the chosen SOG label.
        compose.onNode(hasAnyAncestor(hasTestTag("FIELD_instrument")) and hasText(app.getString(R.string.sog_digital)), true).assertExists()

        // Started from the top bar, after the conditions are accepted; the system starts the service the app asks for.
        compose.onNodeWithContentDescription(app.getString(R.string.start)).performSemanticsAction(SemanticsActions.OnClick)
        advance()
        click(app.getString(R.string.accept))
        // The app only asks for the service to be started, so the test starts it here, as the
        // system would.
        val service = startService(InstrumentAlarmService::class.java)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Only notifications whose text starts with the speed-over-ground label count, so no other
        // notification is mistaken for the alarm.
        fun alarmText() = notifications.allNotifications.map { it.extras.getString(Notification.EXTRA_TEXT).orEmpty() }
            .firstOrNull { it.startsWith(app.getString(R.string.speed_over_ground)) }

        // 4 m/s = 7.8 kn stays below the threshold: the alarm is checked, not firing.
        val (alarm, _, _) = fixesUntil(54.5, 10.2, speed = 4f) { service.firing.values.singleOrNull()?.takeIf { it.second > 0 } }
        // The stored form is id, instrument, sign, the value as a Double, and the enabled flag.
        assertEquals("${alarm.id} SOG > 8.0 true", alarm.toString())
        assertEquals(false, service.firing.getValue(alarm.id).third)
        // 5 m/s = 9.7 kn passes it: the alarm's notification tells the speed.
        fix(54.501, 10.2, speed = 5f, bearing = 0f)
        val text = waitFor(30) { alarmText() }
        // The notification shows the speed to one decimal, 9.7.
        assertTrue(text, text.contains("9.7"))
    }
}
