/*
 * Runs the whole app through AppRun to choose km/h as a custom speed unit in Settings, then checks
 * that the cockpit's SOG cell shows speeds in it. GPS fixes are fed until the cell shows the
 * value, because the cell starts listening only after the screen appears.
 */
package com.fenletix.android.units

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class UnitsPluginTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun aCustomSpeedUnitShowsInTheCockpit(): Unit = with(run) {
        start()
        openDrawerItem(app.getString(R.string.settings))
        // Settings › Units › Custom, then Speed unit › km/h.
        click(app.getString(R.string.preferences_units_title))
        click(app.getString(R.string.units_items_custom))
        click(app.getString(R.string.preferences_speed_unit_title))
        click(app.getString(R.string.speed_unit_kmh))
        openDrawerItem(app.getString(R.string.cockpit))
        // 3 m/s = 10.8 km/h; the cockpit's cells listen a moment after the screen shows: fixes go on until it shows.
        fixesUntil(54.5, 10.2, speed = 3f) { runCatching { instrument("SOG", "10.8", 1) }.getOrNull() }
        // Checks the unit's label in the same cell.
        instrument("SOG", app.getString(R.string.kmh))
    }
}
