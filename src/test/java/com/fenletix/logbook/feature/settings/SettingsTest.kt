/*
 * Exercises two settings in one run: the battery saver toggle, read back through
 * batteryPlugin.batteryCondition, and the hidden expert mode. Expert mode is unlocked by taps on
 * the app's name and confirmed by the latest Robolectric toast, its settings entry and an expert
 * item in the map overlays screen.
 */
package com.fenletix.logbook.feature.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.LogbookApplication
import com.fenletix.logbook.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun batterySaverAndExpertMode(): Unit = with(run) {
        start()
        openDrawerItem(app.getString(R.string.settings))
        // The battery saver holds back what the battery allows otherwise.
        val battery = (app as LogbookApplication).batteryPlugin
        // The condition holds before the toggle, so the later wait shows that the click changed
        // it.
        assertTrue(battery.batteryCondition())
        click(app.getString(R.string.preferences_battery_save_mode_title))
        waitFor { true.takeIf { !battery.batteryCondition() } }

        // Quick taps on the app's name unlock expert mode: its settings and the drawer's expert items show.
        val expertMode = app.getString(R.string.preferences_expert_mode_title)
        assertTrue(compose.onAllNodesWithText(expertMode).fetchSemanticsNodes().isEmpty())
        // The first node showing the app's name; its click action is fired directly.
        val name = compose.onAllNodesWithText(app.getString(R.string.app_name))[0]
        // Taps count only within 500 ms of the last (real time): where a loaded machine stalls between two, the 20 taps
        // are given again, after a pause that starts the count anew.
        val unlocked = app.getString(R.string.preferences_expert_mode_unlocked)
        // Each pass returns the toast's text if it matches. Otherwise it sleeps 600 ms, past the
        // 500 ms window, fires 20 taps and advances, then yields null so that waitFor polls again,
        // for up to 60.
        waitFor(60) {
            ShadowToast.getTextOfLatestToast()?.takeIf { it == unlocked }
                ?: null.also { Thread.sleep(600); repeat(20) { name.performSemanticsAction(SemanticsActions.OnClick) }; advance() }
        }
        waitForText(expertMode)
        openDrawerItem(app.getString(R.string.map_overlays))
        // This overlay showing confirms that the drawer's expert items are on.
        waitForText(app.getString(R.string.map_servers_overlay))
    }
}
