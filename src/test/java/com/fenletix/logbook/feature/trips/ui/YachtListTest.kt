/*
 * Drives the running app through its yacht list with the Compose test rule. Two yachts are added
 * and each is checked as listed, then a third form checks that both an empty name and a name
 * already taken leave no save button. One yacht's overflow menu leads to its maintenance log,
 * where two entries are saved and one is renamed.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class YachtListTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun yachtsAndTheirMaintenanceLog(): Unit = with(run) {
        start()
        openDrawerItem(app.getString(R.string.yacht_list))
        for (name in listOf("Pearl", "Olali")) {
            addToList()
            type("name", name)
            clickTag("SAVE")
            listed(name)
        }
        // A yacht needs a name, and one that no other yacht has.
        addToList()
        // The new form's name field is still empty, so no save button is offered yet.
        compose.onNodeWithTag("SAVE").assertDoesNotExist()
        type("name", "Pearl")
        waitForText(app.getString(R.string.error_duplicate))
        compose.onNodeWithTag("SAVE").assertDoesNotExist()
        back()
        click(app.getString(R.string.no))

        // Yacht list › a yacht › the overflow's Maintenance: two entries, one edited; negative engine hours are refused.
        click("Pearl")
        // The yacht's actions join the top bar a moment after its form shows.
        val overflow = app.getString(R.string.dropdown_menu)
        // takeIf turns an empty node list into null, so waitFor keeps polling until the overflow
        // button appears in the top bar.
        waitFor(30) { compose.onAllNodesWithContentDescription(overflow).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        compose.onNodeWithContentDescription(overflow).performClick()
        advance()
        click(app.getString(R.string.maintenance))
        for (place in listOf("Marina A", "Marina B")) {
            addToList()
            type("place", place)
            type("engineHours", "-1")
            // A negative engine hours value removes the save button, just as an invalid yacht name
            // does.
            compose.onNodeWithTag("SAVE").assertDoesNotExist()
            type("engineHours", "120")
            clickTag("SAVE")
            listed(place)
        }
        // Renaming Marina B to Marina C must change that entry, not add a new one: afterwards
        // Marina C and Marina A are listed and Marina B is gone.
        click("Marina B")
        type("place", "Marina C")
        clickTag("SAVE")
        listed("Marina C")
        listed("Marina A")
        compose.onNodeWithText("Marina B").assertDoesNotExist()
    }
}
