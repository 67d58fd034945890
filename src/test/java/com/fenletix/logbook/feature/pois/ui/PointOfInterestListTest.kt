/*
 * Adds two points of interest through the list's add form, checking each time that SAVE is absent
 * until a name is typed, then renames one by opening it from the list. The final checks require
 * the new name and the untouched point to be listed and the old name to be gone, so the edit
 * changed the point rather than adding another.
 */
package com.fenletix.logbook.feature.pois.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PointOfInterestListTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun twoPointsAddedOneRefusedWithoutNameOneEdited(): Unit = with(run) {
        start()
        openDrawerItem(app.getString(R.string.points_of_interests))
        for (name in listOf("Harbour", "Fuel dock")) {
            addToList()
            // A point needs a name.
            waitFor { compose.onAllNodesWithTag("FIELD_name").fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
            compose.onNodeWithTag("SAVE").assertDoesNotExist()
            type("name", name)
            clickTag("SAVE")
            listed(name)
        }
        click("Harbour")
        type("name", "Harbour office")
        clickTag("SAVE")
        listed("Harbour office")
        listed("Fuel dock")
        compose.onNodeWithText("Harbour").assertDoesNotExist()
    }
}
