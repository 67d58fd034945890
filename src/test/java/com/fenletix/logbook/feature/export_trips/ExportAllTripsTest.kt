/*
 * Exports through the real UI and reads the files back. A trip is started and fed fixes until the
 * export plugin's Realm holds an entry, whose position must then appear in the all-data CSV and
 * GPX and in the single-trip CSV. Every run goes through export, which answers the picker's
 * request with a file in the app's files dir and waits for the worker to finish writing it.
 */
package com.fenletix.logbook.feature.export_trips

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performSemanticsAction
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.LogbookApplication
import com.fenletix.logbook.feature.trips.realm.LogEntry
import io.realm.kotlin.ext.query
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.w3c.dom.Element

/**
 * Export from the app's start: a trip gets an automatic entry at a fed fix; the main screen's Export action writes all
 * data as CSV and as GPX, the trip form's Export this one trip. The test hands the app the document the picker would
 * have created and reads what the export worker wrote into it.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExportAllTripsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun exportsAllTripsToCsvAndGpxAndOneTripFromItsForm() {
        run.start()
        run.startTrip()
        // The same Realm the export plugin uses, so the entry found here is one the export can
        // see.
        val realm = (run.app as LogbookApplication).exportTripsPlugin.persistenceHelper.realm
        // The service listens a moment after its start: fixes go on until it has written an entry.
        val entry = run.fixesUntil(43.5, 16.4) { realm.query<LogEntry>().first().find() }
        // Positions are compared in the Double's toString form.
        val position = listOf(entry.latitude.toString(), entry.longitude.toString())

        // All data (the start page registers no item): one header, then the trip's entries with their positions.
        val csv = export("Export as CSV", "all.csv").split("\r\n").filter { it.isNotEmpty() }.map { it.split(",") }
        val header = csv.first()
        assertEquals(listOf("#", "Name"), header.take(2))
        // Columns are located by header name, not by position.
        assertTrue(csv.drop(1).any { row -> listOf("Latitude", "Longitude").map { row[header.indexOf(it)] } == position })
        val gpx = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(export("Export as GPX", "all.gpx").byteInputStream()).documentElement
        // The first track point of the whole document must carry the entry's position.
        val point = gpx.getElementsByTagName("trkpt").item(0) as Element
        assertEquals(position, listOf(point.getAttribute("lat"), point.getAttribute("lon")))

        // The trip form offers this trip's part alone.
        run.openDrawerItem("Trips")
        // The clickable row is the one whose subtree holds the TRIP_ tag with the trip's UUID; the
        // true flag searches the unmerged tree, where the tagged child can still be found.
        compose.onAllNodes(hasClickAction() and hasAnyDescendant(hasTestTag("TRIP_${entry.trip!!.id!!.toUUID()}")), true)[0]
            .performSemanticsAction(SemanticsActions.OnClick)
        run.advance(2_000)
        val single = export("Export as CSV", "single.csv") {
            // The SINGLE choice is tapped inside the export dialog, before the format, through
            // choose.
            run.waitFor(60) { compose.onAllNodesWithTag("SINGLE", true).fetchSemanticsNodes().firstOrNull() }
            compose.onNodeWithTag("SINGLE", true).performSemanticsAction(SemanticsActions.OnClick)
            run.advance()
        }
        // Latitude and longitude must sit in adjacent columns of some row, hence the commas on
        // both sides.
        assertTrue(single.contains(",${position.joinToString(",")},"))
    }

    /** The screen's Export action, [choose] in its dialog, then the format; the picker's document is handed back. */
    private fun export(format: String, name: String, choose: () -> Unit = {}): String {
        compose.onNodeWithContentDescription("Export").performSemanticsAction(SemanticsActions.OnClick)
        run.waitFor(30) { compose.onAllNodesWithText(format).fetchSemanticsNodes().firstOrNull() }
        choose()
        run.click(format)
        // The format's click must have launched the create-document picker for a result; its
        // intent is kept so the answer matches it.
        val picker = shadowOf(run.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        val document = File(run.app.filesDir, name)
        // Answers that request with a file URI, as if the user had picked a location.
        shadowOf(run.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(document)))
        // The export worker writes the document in the background: done once it stops growing.
        var written = 0L
        // Each poll sleeps 300 ms and compares the length with the previous poll, so the wait ends
        // only on a non-empty file whose size held across one interval; reads of 0, 4096, 8192 and
        // 8192 end at the fourth.
        run.waitFor(60) { Thread.sleep(300); document.length().takeIf { it > 0 && it == written }.also { written = document.length() } }
        return document.readText()
    }
}
