/*
 * Covers NavigationGraph, a map from route type to screen lambda, and NavigationAction, a registry
 * of named navigation callbacks. Registering and performing an action, making a pending intent
 * from it and resolving intents back to it are all checked. AppRegistry.init runs before each test
 * because argument keys are prefixed with the package name it holds. Action names are global and
 * may be registered only once, so each test uses names of its own.
 */
package com.fenletix.android.ui.compose.navigation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.fenletix.android.map.MAP_ROUTE_REGISTER
import com.fenletix.android.map.ui.MapReference
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.ui.compose.main.ScreenContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A plain Application hosts the test, so the app's own start-up (its plugins, Realm) doesn't run.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationGraphTest {

    /**
     * Used only as keys of NavigationGraph.graph.
     */
    private class FirstRoute
    private class SecondRoute

    private val context: Context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun initRegistry() {
        // Argument keys carry the package name from the registry; debug mode keeps Crashlytics (not configured here) out.
        AppRegistry.init(0, 0, "test", context.packageName, 1, Activity::class, true)
    }

    @Test
    fun mapPluginPutsItsScreenUnderItsRouteType() {
        // MAP_ROUTE_REGISTER is an extension on NavigationGraph and is called here like any
        // registrar.
        NavigationGraph.MAP_ROUTE_REGISTER()
        assertTrue(MapReference::class in NavigationGraph.graph)
    }

    @Test
    fun aScreenIsKeyedByRouteTypeAndALaterOneReplacesIt() {
        val first: @Composable (ScreenContext, NavBackStackEntry) -> Unit = { _, _ -> }
        val second: @Composable (ScreenContext, NavBackStackEntry) -> Unit = { _, _ -> }
        NavigationGraph.register<FirstRoute>(first)
        NavigationGraph.register<SecondRoute>(first)
        // The graph is keyed by route class: a second register for FirstRoute replaces its lambda,
        // and one lambda may serve two routes.
        NavigationGraph.register<FirstRoute>(second)
        assertSame(second, NavigationGraph.graph[FirstRoute::class])
        assertSame(first, NavigationGraph.graph[SecondRoute::class])
    }

    @Test(expected = IllegalArgumentException::class)
    fun anActionNameRegistersOnlyOnce() {
        NavigationAction("test.once") { _, _ -> }
        NavigationAction("test.once") { _, _ -> }
    }

    @Test
    fun performRunsTheActionRegisteredUnderItsNameWithTheArguments() {
        val received = mutableListOf<Bundle>()
        // The lambda form registers the callback; the name-only form used next only refers to it.
        NavigationAction("test.perform") { _, bundle -> received += bundle }
        // An action made from the name alone reaches the same registration.
        NavigationAction("test.perform").perform(NavController(context), "trip" to 5, "name" to "Ariel")
        val bundle = received.single()
        // Each pair becomes a Bundle extra keyed "<package>.<name>", keeping its type: Int 5 and
        // String.
        assertEquals(5, bundle.getInt("${context.packageName}.trip"))
        assertEquals("Ariel", bundle.getString("${context.packageName}.name"))

        // An unknown name does nothing.
        NavigationAction("test.unknown").perform(NavController(context))
        // Still one call, and no exception was thrown for the unknown name.
        assertEquals(1, received.size)
    }

    @Test
    fun aPendingIntentOrAnIntendedStartResolvesToItsAction() {
        val navigate: (NavController, Bundle) -> Unit = { _, _ -> }
        val action = NavigationAction("test.pending", navigate)
        // The pending intent carries the action's name and its arguments under package-prefixed
        // keys; Robolectric's shadow gives the saved intent.
        val intent = shadowOf(action.pendingIntent(context, "id" to 3L)).savedIntent
        // resolve gives back the same callback instance that was registered.
        assertSame(navigate, NavigationAction.resolve(intent))
        assertEquals(3L, intent.getLongExtra("${context.packageName}.id", 0))
        assertNull(NavigationAction.resolve(null))

        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // intend starts an activity whose intent resolves to the same action.
        action.intend(activity)
        assertSame(navigate, NavigationAction.resolve(shadowOf(activity).nextStartedActivity))
    }
}
