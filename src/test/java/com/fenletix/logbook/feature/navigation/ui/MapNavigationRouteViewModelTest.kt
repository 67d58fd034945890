package com.fenletix.logbook.feature.navigation.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.logbook.feature.navigation.NavigationPreferences
import com.fenletix.logbook.feature.navigation.R
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import io.realm.kotlin.types.RealmUUID
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application hosts the test, so the app's own start-up (its plugins, Realm) doesn't run.
// No Realm on this machine: the route's waypoints are handed to the view model's own state instead of being queried.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapNavigationRouteViewModelTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    private val ids = List(4) { UUID.randomUUID() }
    private val waypoints = ids.mapIndexed { index, id -> WayPoint(id = RealmUUID.from(id.toString()), order = index) }

    private fun viewModelWithWaypoints(): MapNavigationRouteViewModel =
        MapNavigationRouteViewModel(context, PersistenceHelper(context)).also { it._waypoints.value = waypoints }

    private fun awaitAhead(viewModel: MapNavigationRouteViewModel, size: Int) {
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.waypointsAhead.value.size != size && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun waypointsBeforeTheNextOneAreBehindAndTheNextOneStartsTheLegsAhead() {
        NavigationPreferences.Next.set(context, ids[2])
        val viewModel = viewModelWithWaypoints()
        awaitAhead(viewModel, 2)
        assertEquals(waypoints.subList(0, 2), viewModel.waypointsBehind.value)
        assertEquals(waypoints.subList(2, 4), viewModel.waypointsAhead.value)
    }

    @Test
    fun withoutAKnownNextWaypointTheWholeRouteIsAhead() {
        NavigationPreferences.Next.set(context, UUID.randomUUID())
        val viewModel = viewModelWithWaypoints()
        awaitAhead(viewModel, 4)
        assertEquals(emptyList<WayPoint>(), viewModel.waypointsBehind.value)
        assertEquals(waypoints, viewModel.waypointsAhead.value)
    }

    @Test
    fun turnAngleAtAWaypointPicksTheArrow() {
        val viewModel = MapNavigationRouteViewModel(context, PersistenceHelper(context))
        assertEquals(R.drawable.direction_up, viewModel.getDirectionIcon(0.0))
        assertEquals(R.drawable.direction_upright, viewModel.getDirectionIcon(45.0))
        assertEquals(R.drawable.direction_right, viewModel.getDirectionIcon(90.0))
        assertEquals(R.drawable.direction_left, viewModel.getDirectionIcon(-90.0))
        assertEquals(R.drawable.direction_downleft, viewModel.getDirectionIcon(-135.0))
        assertEquals(R.drawable.direction_down, viewModel.getDirectionIcon(-180.0))
        // Shared boundaries go to the first range listed.
        assertEquals(R.drawable.direction_up, viewModel.getDirectionIcon(22.5))
        // The last waypoint has no outgoing leg (NaN); out-of-range values also fall through.
        assertEquals(R.drawable.direction_harbor, viewModel.getDirectionIcon(Double.NaN))
        assertEquals(R.drawable.direction_harbor, viewModel.getDirectionIcon(400.0))
    }
}
