/*
 * Checks that toggling the route already stored as active ends navigation. NavigationViewModel
 * clears the active and next preferences and drops only the point targets taken from waypoints.
 * Only preferences are set up, so the view model runs with a plain Application. The test joins the
 * view model's coroutines before reading the results.
 */
package com.fenletix.logbook.feature.navigation.ui

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.sensors.TargetPreferences
import com.fenletix.android.sensors.data.Target
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.navigation.NavigationPreferences
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import io.realm.kotlin.types.RealmUUID
import java.util.UUID
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application hosts the test, so the app's own start-up (its plugins, Realm) doesn't run.
// Ending navigation touches only preferences, so no Realm is opened.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationViewModelTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun togglingTheActiveRouteEndsNavigationAndDropsOnlyWaypointTargets() {
        // DEBUG keeps the end-of-navigation log away from Firebase.
        AppRegistry.init(android.R.drawable.sym_def_app_icon, android.R.drawable.sym_def_app_icon,
            "logbook", context.packageName, 1, Activity::class, true)
        val routeId = UUID.randomUUID()
        // The same id is passed to toggleNavigation below, which makes that route the one being
        // navigated.
        NavigationPreferences.Active.set(context, routeId)
        NavigationPreferences.Next.set(context, UUID.randomUUID())
        // A waypoint target carries the WayPoint class's simple name as its reference type; the
        // other target uses a different type.
        TargetPreferences.PointTargets.setTarget(context, Target(1.0, 2.0, referenceType = WayPoint::class.simpleName))
        TargetPreferences.PointTargets.setTarget(context, Target(3.0, 4.0, referenceType = "Mark"))

        val viewModel = NavigationViewModel(context, PersistenceHelper(context))
        // A Route holding only the id, converted from the java UUID through its string form.
        viewModel.toggleNavigation(Route(id = RealmUUID.from(routeId.toString())))
        // The toggle runs on the IO dispatcher: wait for it to end.
        runBlocking { viewModel.viewModelScope.coroutineContext.job.children.forEach { it.join() } }

        assertNull(NavigationPreferences.Active.getOrNull(context))
        assertNull(NavigationPreferences.Next.getOrNull(context))
        // Exactly one target is left, and it is the Mark one.
        assertEquals(listOf("Mark"), TargetPreferences.PointTargets.getAll(context).map { it.referenceType })
        assertTrue(TargetPreferences.PointTargets.hasTarget(context, type = "Mark"))
    }
}
