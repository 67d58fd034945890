/*
 * Opens the map screen from the drawer and checks that the app's own controls and the overlays
 * action in the top bar show over the empty map area. mapsHost() is set up after start and before
 * the screen opens. Each check that depends on later loading goes through waitFor, where
 * runCatching turns a failed display assertion into null.
 */
package com.fenletix.android.map.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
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
class MapViewTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun opensFromTheDrawerWithItsControlsOverGoogleMapsPlace() {
        run.start()
        run.mapsHost()
        run.openDrawerItem(run.app.getString(R.string.map))
        // Google's map has no Play services here: its place stays empty, the app's own parts stand over it. The place
        // comes once the map's view model has read the last position (on IO), a moment after the screen.
        run.waitFor(30) { runCatching { compose.onNodeWithTag("GOOGLE_MAP").assertIsDisplayed() }.getOrNull() }
        // Checked without waiting once the map's area shows; the lock control's tag includes its
        // state, here false.
        listOf("MAP_COMPASS", "MAP_LOCK_LOCATION:false", "MAP_ZOOM_IN", "MAP_ZOOM_OUT", "MAP_ZOOM_INFO")
            .forEach { compose.onNodeWithTag(it).assertIsDisplayed() }
        // The map screen's actions join the top bar a moment after the screen shows.
        run.waitFor(30) { runCatching { compose.onNodeWithContentDescription(run.app.getString(R.string.map_overlays)).assertIsDisplayed() }.getOrNull() }
    }
}
