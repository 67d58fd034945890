package com.fenletix.logbook.feature.trips.ui

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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
 * The main screen's Engine button of a running trip opens the engine dialog; the rpm typed there is saved as an engine
 * log entry at the fed position, and the button then shows the running engine's rpm.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EngineEntryTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun typedRpmIsSavedAsEngineEntry() {
        run.start()
        run.startTrip()
        run.click("Engine")
        DialogDraw.use {
            run.type("engine", "1800")
            // Fixes a second apart, as a receiver gives them, until one reaches the open dialog (its listener subscribes a
            // moment after it opens; NmeaService hands readings on once a second): then it may set.
            run.fixesUntil(43.5, 16.4) { compose.onAllNodes(hasTestTag("BUTTON_SET") and isEnabled()).fetchSemanticsNodes().firstOrNull() }
            run.clickTag("BUTTON_SET")
        }
        run.waitForText("1800rpm") // the button shows the running engine
        val realm = (run.app as LogbookApplication).exportTripsPlugin.persistenceHelper.realm
        val entry = realm.query<LogEntry>("engine == $0", 1800).find().single()
        assertEquals(listOf(LogEntryType.ENGINE, 43.5, 16.4), listOf(entry.type, entry.latitude, entry.longitude))
    }
}
