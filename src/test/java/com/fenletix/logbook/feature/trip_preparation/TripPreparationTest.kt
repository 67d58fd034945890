/*
 * Drives the trip preparation flow by visible texts and test tags, opens dialogs inside
 * DialogDraw.use, and checks the result in the app's Realm. The preparation is saved, and its
 * check list edited and saved, before a trip is started. The final assertions link the ongoing
 * trip to the single preparation through originId.
 */
package com.fenletix.logbook.feature.trip_preparation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.DialogDraw
import com.fenletix.logbook.LogbookApplication
import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation
import com.fenletix.logbook.feature.trip_preparation.realm.parsedCheckList
import com.fenletix.logbook.feature.trips.realm.ongoingTrip
import io.realm.kotlin.ext.query
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * A trip prepared from the main screen: the preparation is listed, its check list gets two items of which one is
 * checked in, and starting a trip offers the preparation, which becomes the ongoing trip.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TripPreparationTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun preparationIsListedCheckedInAndStartedAsTrip() {
        run.start()
        run.click("Prepare trip")
        DialogDraw.use {
            run.addToList()
            run.waitForText("Name")
            // The second text field in the unmerged tree takes the preparation's name.
            compose.onAllNodesWithTag("TEXT_FIELD", true)[1].performTextReplacement("Kornati")
            run.advance()
        }
        // Saves the preparation; clickRow then waits for its row to appear.
        compose.onNodeWithTag("SAVE").performSemanticsAction(SemanticsActions.OnClick)
        clickRow("Kornati") // the list draws the preparation's row
        run.click("Check in")
        DialogDraw.use {
            // For each item: open the add form, wait for its save text, type into the first field,
            // and save. Afterwards the list holds both items.
            listOf("Snorkels", "Spare fuel").forEach { name ->
                run.addToList()
                run.waitForText("Save task edit")
                compose.onAllNodesWithTag("TEXT_FIELD", true)[0].performTextReplacement(name)
                run.advance()
                run.click("Save task edit")
            }
        }
        // The custom items come last: the list is swiped up to them.
        run.waitFor(30) {
            // Returns the node once Snorkels exists. Until then, each pass swipes the list up and
            // advances time.
            compose.onAllNodesWithText("Snorkels").fetchSemanticsNodes().firstOrNull()
                .also { if (it == null) { compose.onNodeWithTag("LIST_COLUMN").performTouchInput { swipeUp() }; run.advance() } }
        }
        // The checkbox whose sibling holds the Snorkels text, so only that item is checked in.
        compose.onNode(hasTestTag("CHECKBOX") and hasAnySibling(hasText("Snorkels")), true).performSemanticsAction(SemanticsActions.OnClick)
        run.advance()
        // Saves the check list before leaving the page.
        compose.onNodeWithTag("SAVE").performSemanticsAction(SemanticsActions.OnClick)
        run.advance(2_000)

        // Starting a trip offers the preparation first.
        run.openDrawerItem("Cockpit")
        run.click("Start trip")
        run.click("Prepare the trip first?")
        run.click("Close") // the experience hint
        clickRow("Kornati")
        run.waitForText("Stop trip")

        // The app's Realm (any plugin's PersistenceHelper holds it): the trip took the preparation's name and checklist.
        val realm = (run.app as LogbookApplication).exportTripsPlugin.persistenceHelper.realm
        // ongoingTrip()!! fails the test when no trip is running.
        val trip = realm.ongoingTrip()!!
        assertEquals("Kornati", trip.name)
        val preparation = realm.query<TripPreparation>().find().single()
        // The preparation records the trip's originId, showing that the started trip came from it.
        assertEquals(trip.originId, preparation.tripOriginId)
        // Only the two custom items are compared, so other entries in the parsed list do not
        // matter. Snorkels is checked in, Spare fuel is not.
        assertEquals(mapOf("Snorkels" to true, "Spare fuel" to false),
            preparation.parsedCheckList.filter { it.name in setOf("Snorkels", "Spare fuel") }.associate { it.name to it.checkedIn })
    }

    private fun clickRow(text: String) {
        // Text fields showing the same text have a set-text action and are excluded, so only the
        // clickable row matches.
        val row = hasText(text) and hasClickAction() and !hasSetTextAction()
        // The block gives null until such a row exists.
        run.waitFor(30) { compose.onAllNodes(row).fetchSemanticsNodes().firstOrNull() }
        compose.onAllNodes(row)[0].performSemanticsAction(SemanticsActions.OnClick)
        run.advance()
    }
}
