/*
 * Tests the passage planner screen. One test replaces the stored demo plan through the Setup form
 * and reads the labels of the redrawn graph; the other calls the night shading calculation
 * directly. The graph is drawn on a canvas without semantics, so graphLabels reaches the
 * PassagePlannerGraphViewModel by reflection through the navigation controller's store of view
 * model stores and returns its Label data points. addWaypoint fills the waypoint dialog's name and
 * distance fields and then checks that the name is listed, so each waypoint is in the form before
 * the next is added.
 */
package com.fenletix.logbook.feature.passage_planner

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelStore
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.ui.compose.DataPoint
import com.fenletix.android.ui.compose.Label
import com.fenletix.android.ui.compose.Rectangle
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.DialogDraw
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.billing.PremiumPreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.GregorianCalendar

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PassagePlannerTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    /** Adds a waypoint through the form's waypoint dialog, its name and distance typed. */
    private fun addWaypoint(name: String, distance: String) {
        run.clickTag("PASSAGE_PLANNER_ADD_WAYPOINT")
        DialogDraw.use {
            // Lets the dialog compose before its fields are looked up.
            run.advance()
            // Both fields carry TEXT_FIELD; the ancestor's tag picks which one gets the text.
            compose.onNode(hasTestTag("TEXT_FIELD") and hasAnyAncestor(hasTestTag("WAYPOINT_NAME"))).performTextReplacement(name)
            compose.onNode(hasTestTag("TEXT_FIELD") and hasAnyAncestor(hasTestTag("WAYPOINT_DISTANCE"))).performTextReplacement(distance)
            run.advance()
            run.clickTag("WAYPOINT_ADD")
        }
        run.listed(name)
    }

    /**
     * The labels of the graph the planner draws: its canvas has no semantics, so they are read where the screen's
     * canvas takes them, from the screen's view model (kept by the navigation's store under the activity's).
     */
    @Suppress("UNCHECKED_CAST")
    private fun graphLabels(): List<Label> {
        // The activity's store must hold exactly one NavControllerViewModel, or single throws. Its
        // private viewModelStores map, one store per back stack entry, is read by reflection.
        val stores = run.activity.viewModelStore.let { it.keys().map(it::get) }.single { it?.javaClass?.simpleName == "NavControllerViewModel" }!!
            .let { it.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }.get(it) as Map<String, ViewModelStore> }
        // Exactly one PassagePlannerGraphViewModel must exist across those stores; only the Label
        // items of its current graphData are returned.
        return stores.values.flatMap { it.keys().map(it::get) }.filterIsInstance<PassagePlannerGraphViewModel>().single()
            .graphData.value.filterIsInstance<Label>()
    }

    @Test
    fun planWithTwoTypedWaypointsIsDrawnWithItsDepartureTime() {
        // The planner is a paid feature: the purchase, as the app records it from Play.
        PremiumPreferences.Enabled.set(run.app, true)
        run.start()
        run.openDrawerItem(run.app.getString(R.string.passage_planner))
        // The stored plan, the demo (arrival tomorrow between 14:00 and 18:00, waypoints at 20 and 35 nm), is drawn, not
        // its form; Setup opens that.
        run.waitFor(60) { graphLabels().takeIf { labels -> labels.any { it.text == "Waypoint 1" } } }
        run.advance()
        assertEquals(0, compose.onAllNodesWithTag("FIELD_distance").fetchSemanticsNodes().size)
        val setup = run.app.getString(R.string.setup)
        // The Setup icon is waited for first, because onNodeWithContentDescription fails at once
        // if the icon isn't shown yet.
        run.waitFor { compose.onAllNodesWithContentDescription(setup).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        compose.onNodeWithContentDescription(setup).performSemanticsAction(SemanticsActions.OnClick)
        run.advance(2_000)
        // The demo's waypoints deleted, 40 nm at 4 to 6 kn, two waypoints of the user's.
        repeat(2) {
            // The same tag is clicked twice, since the remaining demo waypoint then takes index 0.
            run.clickTag("WAYPOINT_0")
            run.click(run.app.getString(R.string.delete))
        }
        run.type("distance", "40")
        run.type("speedMin", "4")
        run.type("speedMax", "6")
        addWaypoint("Fehmarnsund", "12.5")
        addWaypoint("Gedser", "30")
        run.clickTag("SAVE")

        // The graph: the waypoints at their distances (the x axis starts 10 nm before the start), the start at
        // 40 nm / 5 kn = 8 h before the arrival at 16:00, the middle of the window, which the axis counts from.
        val labels = run.waitFor(60) { graphLabels().takeIf { labels -> labels.any { it.text == "Gedser" } } }
        // Fehmarnsund at 12.5 nm plus the axis's 10 nm offset gives x 22.5, and Gedser at 30 gives
        // 40.0. The demo's waypoint names are kept in the filter, so any left over would fail the
        // comparison.
        assertEquals(listOf("Fehmarnsund" to 22.5, "Gedser" to 40.0),
            labels.filter { it.text in setOf("Fehmarnsund", "Gedser", "Waypoint 1", "Waypoint 2") }.map { it.text to it.point.x }.sortedBy { it.second })
        assertEquals(8.0, labels.single { it.text == run.app.getString(R.string.start) }.point.y, 1e-9)
        // The label at (0, 8) reads 08:00, which is 16:00 less the 8 h the start lies before it.
        assertEquals("08:00", labels.single { it.point == DataPoint(0.0, 8.0) }.text)
        // Nothing may have been recorded as a crash during the run.
        assertEquals(listOf<Throwable>(), run.crashes)
    }

    @Test
    fun theNightOfAPassageIntoANewMonthIsShaded() {
        // 40 nm at 4 to 6 kn into an arrival window of 1 April, 06:00 to 10:00: the slowest start is 31 March, 22:00.
        val plan = PassagePlan(speedMin = 4.0, speedMax = 6.0, distance = 40.0).apply {
            arrivalNotBefore = GregorianCalendar(2025, Calendar.APRIL, 1, 6, 0).time
            arrivalNotAfter = GregorianCalendar(2025, Calendar.APRIL, 1, 10, 0).time
        }
        // The slowest start is 40 nm / 4 kn = 10 h before the earliest arrival, so the passage
        // runs through the night across the change of month, and exactly one Rectangle must shade
        // it.
        val nights = PassagePlannerGraphViewModel.loadNightData(run.app, LatLng(54.5, 10.2), PassagePlanCalculations(plan), Color.Black, Color.Gray)
        assertEquals(1, nights.filterIsInstance<Rectangle>().size)
    }
}
