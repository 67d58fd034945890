/*
 * Checks a narrative entry's position and its display in the log list of a trip started through
 * AppRun. It then checks that a tap leaves the list for the pager, and that Add also leads to the
 * weather form. Positions are fed with run.fixesUntil while the narrative form is open, and the
 * saved entry is read back from the app's Realm.
 */
package com.fenletix.logbook.feature.trips

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.DialogDraw
import com.fenletix.logbook.LogbookApplication
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.type
import io.realm.kotlin.ext.query
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * A narrative entry added from the log list of a running trip (drawer › Log list › Add › Narrative) is saved at the
 * position the receiver gives while the form is open; the list shows it, and a tap opens it in the pager.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NarrativeFromLogListTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun narrativeFromTheLogListIsSavedAtTheFedPosition() {
        run.start()
        run.startTrip()
        run.openDrawerItem("Log list")
        add("NEW_NARRATIVE_LOG_ENTRY")
        run.waitForText("Comment")
        // Fixes reach the open form a second apart, as a receiver gives them (the app keeps no reading older than 20 s): its
        // listener subscribes a moment after it opens, and NmeaService hands readings on once a second (of real time).
        var seconds = 0
        // The block gives null on its first four calls and true on the fifth, which ends the fixes
        // at 43.5, 16.4.
        run.fixesUntil(43.5, 16.4) { (++seconds > 4).takeIf { it } }
        DialogDraw.use {
            compose.onNodeWithTag("TEXT_FIELD", true).performTextReplacement("Pilot on board")
            run.advance()
            compose.onNodeWithTag("SAVE").performSemanticsAction(SemanticsActions.OnClick)
            run.advance()
        }
        run.waitForText("Pilot on board")
        // 43.5° is 43° plus 0.5 × 60 = 30 minutes, shown with four decimals.
        run.waitForText("N 43°30.0000'")
        val realm = (run.app as LogbookApplication).exportTripsPlugin.persistenceHelper.realm
        val entry = realm.query<LogEntry>("comment == $0", "Pilot on board").find().single()
        // Type and both coordinates are checked together, so the entry must carry exactly the fed
        // position.
        assertEquals(listOf(LogEntryType.NARRATIVE, 43.5, 16.4), listOf(entry.type, entry.latitude, entry.longitude))

        // A tap opens the entry in the pager; the list's Add also opens the weather form.
        compose.onAllNodes(hasClickAction() and hasAnyDescendant(entryItem), true)[0].performSemanticsAction(SemanticsActions.OnClick)
        // The block gives true once the list is gone, meaning the pager shows the entry, and null
        // before that.
        run.waitFor(30) { compose.onAllNodesWithTag("LOG_ENTRY_LIST").fetchSemanticsNodes().isEmpty().takeIf { it } }
        run.waitForText("Pilot on board")
        run.openDrawerItem("Log list")
        add("NEW_WEATHER_LOG_ENTRY")
        run.waitForText("Temperature air")
    }

    /**
     * Matches any node whose test tag starts with LOG_ENTRY_ITEM_, whatever follows the prefix.
     */
    private val entryItem = SemanticsMatcher("a log entry") { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("LOG_ENTRY_ITEM_") == true }

    /** The list's add button (once the list has loaded) opens its menu of entry kinds. */
    private fun add(kind: String) {
        run.clickTag("ADD")
        // The menu entry for the kind is waited for before it is clicked.
        run.waitFor(10) { compose.onAllNodesWithTag(kind).fetchSemanticsNodes().firstOrNull() }
        compose.onNodeWithTag(kind).performSemanticsAction(SemanticsActions.OnClick)
        run.advance()
    }
}
