/*
 * Follows the cockpit through its pages and a man-overboard run. Fixes set the speed, course and
 * position cells, the drawer marks the man overboard at the current fix, and the compass page then
 * gives range and bearing back to it. Finally the cockpit's MOB button clears the mark after a
 * yes.
 */
package com.fenletix.logbook.feature.cockpit.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CockpitTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun pagesShowTheFixAndManOverboardIsSetThereAndStopped(): Unit = with(run) {
        start()
        // The cockpit is the main screen: its first page shows speed and course over ground, 3 m/s = 5.8 kn. Its cells
        // listen a moment after the screen shows: fixes go on until they show the fix.
        fixesUntil(54.5, 10.2, speed = 3f, bearing = 90f) { runCatching { instrument("SOG", "5.8", 1); instrument("COG", "090", 1) }.getOrNull() }
        // The second page, the compass screen, shows the position.
        page(1)
        // 0.5° is 30 minutes of arc, shown as 54°30.
        instrument("LAT", "54°30")

        // Man overboard from the drawer marks the fix, then the cockpit's button stops it after asking.
        fix(54.51, 10.21, speed = 3f, bearing = 90f)
        // 0.51° is 30.6 minutes, so the cell has taken the new fix.
        instrument("LAT", "54°30.6")
        // Each listener hears the newest reading once a second, on its own beat: the man overboard's may lag the cell.
        Thread.sleep(1_500)
        openDrawerItem(app.getString(R.string.mob))
        waitFor { compose.onAllNodesWithTag("MOB").fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        // The compass page now points back to the marked position: 0.6 NM south at the next fix.
        fix(54.52, 10.21, speed = 3f, bearing = 0f)
        // From 54.51 to 54.52 is 0.01° = 0.6 minutes of latitude, and a minute of latitude is a
        // nautical mile, so 0.6 NM; the mark lies due south, bearing 180.
        instrument("RNG", "0.6")
        instrument("BRG", "180")
        clickTag("MOB")
        waitForText(app.getString(R.string.mob_stop_question))
        click(app.getString(R.string.yes))
        // Waits until no MOB node remains before the final check.
        waitFor { compose.onAllNodesWithTag("MOB").fetchSemanticsNodes().takeIf { it.isEmpty() } }
        compose.onNodeWithTag("MOB").assertDoesNotExist()
    }
}
