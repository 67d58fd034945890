/*
 * Walks the route flow in the app: create a route, and add two waypoints from GPS fixes offered by
 * the coordinates dialog. Then start navigating it, and read bearing, range and waypoint number on
 * the cockpit. Each step waits on UI or preferences from the step before, because listeners and
 * the navigation start act a moment after their screen shows.
 */
package com.fenletix.logbook.feature.navigation.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.format
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.navigation.NavigationPreferences
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RouteListTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun aRouteOfTwoWaypointsIsNavigated(): Unit = with(run) {
        start()
        openDrawerItem(app.getString(R.string.routes))
        addToList()
        type("name", "Harbour run")
        clickTag("SAVE")
        listed("Harbour run")

        // The row's second button lists the route's waypoints; each is set at the GPS fix the coordinates dialog offers.
        clickTag("BUTTON_2")
        // withIndex numbers the waypoints, which the list shows as #1 and #2.
        for ((index, position) in listOf(LatLng(54.5, 10.2), LatLng(54.6, 10.3)).withIndex()) {
            addToList()
            click(app.getString(R.string.dialog_coordinates_title))
            // Fixes a second apart until the dialog's listener, which subscribes a moment after it opens, hears one.
            fixesUntil(position.latitude, position.longitude) { compose.onAllNodesWithText(position.format(app)).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
            click(position.format(app))
            // The dialog's last button is Done.
            compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast().performSemanticsAction(SemanticsActions.OnClick)
            advance()
            listed("#${index + 1} ${app.getString(R.string.waypoint)}")
        }
        back()
        listed("Harbour run")
        // The row's first button starts navigating along the route.
        clickTag("BUTTON_1")
        // (It starts off the main thread, in the list's view model: a user takes longer than that to leave.)
        waitFor { NavigationPreferences.Active.getOrNull(app) }
        openDrawerItem(app.getString(R.string.cockpit))
        // The cockpit's navigation page shows bearing and range from the fix to the first waypoint, 6.9 NM: fixes a second
        // apart until the page's listener, which subscribes a moment after it shows, hears one.
        page(2)
        // Matches any node under the RNG instrument whose text contains 6.9, since the value may
        // carry more text around it.
        val range = hasAnyAncestor(hasTestTag("INSTRUMENT:RNG")) and hasText("6.9", substring = true)
        // From 54.4 N 10.1 E, the first waypoint is 0.1° north (6 NM) and 0.1° east (about 3.5 NM
        // at this latitude). That gives about 6.9 NM at bearing 030.
        fixesUntil(54.4, 10.1) { compose.onAllNodes(range, true).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        instrument("BRG", "030")
        // Its button moves on to the next waypoint.
        clickTag("COMPASS_BUTTON_BOTTOM_END")
        // 2/2 is the second of the route's two waypoints.
        instrument("WPT", "2/2")
    }
}
