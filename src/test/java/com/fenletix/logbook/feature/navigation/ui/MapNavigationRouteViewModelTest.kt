/*
 * Checks how MapNavigationRouteViewModel maps a turn angle in degrees to an arrow drawable. The
 * view model is built on a plain Application. The checks cover inner angles, a shared boundary,
 * and the NaN and out-of-range angles that all get the harbour icon.
 */
package com.fenletix.logbook.feature.navigation.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.logbook.feature.navigation.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application hosts the test, so the app's own start-up (its plugins, Realm) doesn't run.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapNavigationRouteViewModelTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun turnAngleAtAWaypointPicksTheArrow() {
        val viewModel = MapNavigationRouteViewModel(context, PersistenceHelper(context))
        assertEquals(R.drawable.direction_up, viewModel.getDirectionIcon(0.0))
        assertEquals(R.drawable.direction_upright, viewModel.getDirectionIcon(45.0))
        assertEquals(R.drawable.direction_right, viewModel.getDirectionIcon(90.0))
        assertEquals(R.drawable.direction_left, viewModel.getDirectionIcon(-90.0))
        assertEquals(R.drawable.direction_downleft, viewModel.getDirectionIcon(-135.0))
        // -180 maps to down, so that end lies inside the lowest range.
        assertEquals(R.drawable.direction_down, viewModel.getDirectionIcon(-180.0))
        // Shared boundaries go to the first range listed.
        assertEquals(R.drawable.direction_up, viewModel.getDirectionIcon(22.5))
        // The last waypoint has no outgoing leg (NaN); out-of-range values also fall through.
        assertEquals(R.drawable.direction_harbor, viewModel.getDirectionIcon(Double.NaN))
        // 400 is past every range and gets the same icon as NaN.
        assertEquals(R.drawable.direction_harbor, viewModel.getDirectionIcon(400.0))
    }
}
