/*
 * Exercises the map overlays page under Robolectric. The shadowed external storage is mounted, the
 * app started, and the overlays opened from the map's top bar. Local files reach the app through a
 * faked document picker, whose result carries a content uri backed by a file written to the cache
 * directory. A map server is added through its form inside DialogDraw.use. Each test ends by
 * checking that run.crashes is empty, so a refused file must not crash the app.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.DialogDraw
import com.fenletix.logbook.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MapOverlaysTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    /** From the start to the map, then its top bar's map overlays. */
    private fun openOverlays() {
        // A device's shared storage, where the app keeps its map files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        run.start()
        run.mapsHost()
        run.openDrawerItem(run.app.getString(R.string.map))
        val overlays = run.app.getString(R.string.map_overlays)
        // The block gives null until the overlays button exists, so it is never clicked before the
        // top bar is drawn.
        run.waitFor { compose.onAllNodesWithContentDescription(overlays).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        compose.onNodeWithContentDescription(overlays).performSemanticsAction(SemanticsActions.OnClick)
        // Time is advanced so the overlays page can come up before the tests look for its entries.
        run.advance(2_000)
    }

    /** A list's add button opens its menu (which stays open), whose add entry adds. */
    private fun add() {
        // Counts the ADD nodes on each pass. One node means only the list's button, so it is
        // clicked; two means the menu is open. When the menu is still open from an earlier call,
        // nothing is clicked again.
        run.waitFor {
            val buttons = compose.onAllNodesWithTag("ADD").fetchSemanticsNodes().size
            if (buttons == 1) {
                compose.onNodeWithTag("ADD").performSemanticsAction(SemanticsActions.OnClick)
                run.advance(3_000)
            }
            true.takeIf { buttons == 2 }
        }
        // The first of the two ADD nodes is taken as the menu's add entry.
        compose.onAllNodesWithTag("ADD")[0].performSemanticsAction(SemanticsActions.OnClick)
        run.advance()
    }

    /** Adds through the list; the system's document picker hands back the chosen file. */
    private fun pick(file: File) {
        add()
        // Drains the activities started for a result until the document-opening one appears; any
        // earlier ones are skipped.
        val picker = generateSequence { shadowOf(run.activity).nextStartedActivityForResult }
            .first { it.intent.action == Intent.ACTION_OPEN_DOCUMENT }
        // A document uri in the form the external storage provider uses, where %3A and %2F encode
        // ':' and '/' ahead of the file name.
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2F${file.name}")
        // The shadowed resolver serves the file's bytes for this uri, so the app reads the file as
        // if it came from the provider.
        shadowOf(run.app.contentResolver).registerInputStream(uri, file.inputStream())
        // Delivers RESULT_OK with the uri as data, as the picker would.
        shadowOf(run.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        run.advance()
    }

    /**
     * Creates or opens a database in the cache directory, runs each statement in order, closes it,
     * and returns the file.
     */
    private fun sqlite(name: String, vararg sql: String) = File(run.app.cacheDir, name).also { file ->
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db -> sql.forEach(db::execSQL) }
    }

    @Test
    fun localMbtilesFileIsAddedAndAnotherDatabaseRefused() {
        openOverlays()
        run.click(run.app.getString(R.string.local))
        // An SQLite file of another kind: its metadata table is not MBTiles' (name, value).
        pick(sqlite("settings.db", "CREATE TABLE metadata (key text, val text)", "INSERT INTO metadata VALUES ('version', '3')"))
        // A minimal MBTiles file: metadata with a name and an attribution, and a tiles table
        // holding one tile at zoom 1.
        pick(sqlite("kiel.mbtiles",
            "CREATE TABLE metadata (name text, value text)",
            "INSERT INTO metadata VALUES ('name', 'Kiel Fjord'), ('attribution', 'Survey 2024')",
            "CREATE TABLE tiles (zoom_level integer, tile_column integer, tile_row integer, tile_data blob)",
            "INSERT INTO tiles VALUES (1, 1, 1, x'89504e47')"))
        // The metadata name is what the list shows. The attribution appears within a longer text,
        // hence substring = true.
        run.waitForText("Kiel Fjord")
        compose.onNodeWithText("Survey 2024", substring = true).assertIsDisplayed()
        // The other database was refused: not listed (under its file name), and the app goes on.
        assertEquals(0, compose.onAllNodesWithText("settings.db").fetchSemanticsNodes().size)
        assertEquals(listOf<Throwable>(), run.crashes)
    }

    @Test
    fun mapServerIsAddedThroughItsForm() {
        openOverlays()
        run.click(run.app.getString(R.string.map_servers_partial))
        add()
        DialogDraw.use {
            run.advance()
            // Each text field is found by its tag inside its FIELD_ container. {z}/{x}/{y} is the
            // tile url template.
            compose.onNode(hasTestTag("TEXT_FIELD") and hasAnyAncestor(hasTestTag("FIELD_name"))).performTextReplacement("Harbour charts")
            compose.onNode(hasTestTag("TEXT_FIELD") and hasAnyAncestor(hasTestTag("FIELD_url")))
                .performTextReplacement("http://127.0.0.1:8080/charts/{z}/{x}/{y}.png")
            run.advance()
            // useUnmergedTree reaches the SAVE tag even where a parent merges its children's
            // semantics.
            compose.onNodeWithTag("SAVE", useUnmergedTree = true).performSemanticsAction(SemanticsActions.OnClick)
            run.advance()
        }
        // Saved: the form closes and the list shows the new server.
        run.waitFor { true.takeIf { compose.onAllNodesWithTag("MAP_SERVER_DIALOG").fetchSemanticsNodes().isEmpty() } }
        run.waitForText("Harbour charts")
        assertEquals(listOf<Throwable>(), run.crashes)
    }
}
