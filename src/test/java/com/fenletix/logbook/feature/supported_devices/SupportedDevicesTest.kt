/*
 * Walks from the drawer's Supported devices page to the settings. The SailTimer product must be
 * listed, and its connect button must lead to a settings list that shows the units preference
 * title.
 */
package com.fenletix.logbook.feature.supported_devices

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SupportedDevicesTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun theSailTimerIsListedAndConnectsThroughTheSettings(): Unit = with(run) {
        start()
        openDrawerItem(app.getString(R.string.supported_devices))
        waitForText(app.getString(R.string.sailtimer_product))
        click(app.getString(R.string.supported_devices_connect))
        // The block gives null until a node tagged SETTINGS_LIST exists, so the title check below
        // runs only once the settings list is there.
        waitFor { compose.onAllNodesWithTag("SETTINGS_LIST").fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        waitForText(app.getString(R.string.preferences_units_title))
    }
}
