/*
 * Exercises MenuViewModel's static route registry and its per-model menu state. register fills a
 * shared map from a route's qualified name to a set of screen lambdas. add, reset and
 * resetOtherThan change the items held per route name. The model rebuilds actionMenu and subMenu
 * away from the main thread, so each step is checked by polling in expect(). Items go to the
 * action bar in priority order, with at most three slots.
 */
package com.fenletix.android.ui.compose.main

import android.app.Application
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Resetting the main dispatcher loads Android's own, so the test runs where Android classes are at hand.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class MenuViewModelTest {

    /**
     * Only their qualified names are used, as registry keys.
     */
    private class TripRoute
    private class YachtRoute

    /**
     * JUnit makes a new instance per test, so each test gets a fresh model; the registry behind
     * register is shared.
     */
    private val model = MenuViewModel()

    @Before
    fun mainDispatcher() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun resetMainDispatcher() = Dispatchers.resetMain()

    /**
     * The items differ by priority and by whether they ask for the action bar; the click lambda
     * does nothing.
     */
    private fun item(priority: Int, showAsAction: Boolean) = MenuItem(priority, Icons.Filled.Add, priority, showAsAction) {}

    /** The menu is rebuilt off the main thread; waits for the state one change leads to. */
    private fun expect(action: List<MenuItem>, sub: List<MenuItem>) {
        // Polls every 5 ms for up to 5 s until both menus match, then asserts, so a timeout
        // reports the values actually shown.
        val deadline = System.currentTimeMillis() + 5_000
        while ((model.actionMenu.value != action || model.subMenu.value != sub) && System.currentTimeMillis() < deadline)
            Thread.sleep(5)
        assertEquals(action, model.actionMenu.value)
        assertEquals(sub, model.subMenu.value)
    }

    @Test
    fun menuItemsAreRegisteredOncePerRouteName() {
        val export: @Composable (ScreenContext, NavBackStackEntry) -> Unit = { _, _ -> }
        val share: @Composable (ScreenContext, NavBackStackEntry) -> Unit = { _, _ -> }
        // The registry value is a snapshot, and later registrations don't change it.
        val before = model.registry.value
        MenuViewModel.register(TripRoute::class, export)
        // Registering the same lambda twice keeps one entry, as the values are sets.
        MenuViewModel.register(TripRoute::class, export)
        MenuViewModel.register(TripRoute::class, share)
        MenuViewModel.register(YachtRoute::class, share)
        val registry = model.registry.value
        assertEquals(setOf(export, share), registry[TripRoute::class.qualifiedName])
        assertEquals(setOf(share), registry[YachtRoute::class.qualifiedName])
        // An earlier snapshot is never changed by later registrations.
        assertTrue(TripRoute::class.qualifiedName !in before)
    }

    @Test
    fun actionItemsAloneAreAllShownInPriorityOrder() {
        val a1 = item(1, true)
        val a2 = item(2, true)
        // The menus show the items of the route last added to.
        model.add("trip", a2)
        expect(listOf(a2), listOf())
        model.add("trip", a1)
        expect(listOf(a1, a2), listOf())
    }

    @Test
    fun anOverflowMenuTakesOneOfTheThreeActionSlots() {
        val a1 = item(1, true)
        val a2 = item(2, true)
        val a3 = item(3, true)
        val plain = item(0, false)
        model.add("yacht", plain)
        expect(listOf(), listOf(plain))
        // With an overflow item present, the overflow button takes one of the three slots, so at
        // most two action items show.
        model.add("yacht", a3)
        expect(listOf(a3), listOf(plain))
        model.add("yacht", a1)
        expect(listOf(a1, a3), listOf(plain))
        // a1 and a2 have the two lowest priorities, so a3 moves into the sub-menu after plain,
        // ordered by priority (0, then 3).
        model.add("yacht", a2)
        expect(listOf(a1, a2), listOf(plain, a3))
    }

    @Test
    fun resetDropsTheItemsOfOtherRoutes() {
        val a1 = item(1, false)
        val b1 = item(2, false)
        val b2 = item(3, false)
        model.add("a", a1)
        expect(listOf(), listOf(a1))
        model.add("b", b1)
        // The menu now shows only route b's items; a1 is still held under "a".
        expect(listOf(), listOf(b1))
        model.resetOtherThan("a")
        // resetOtherThan drops b1, and the menu shows a's items again.
        expect(listOf(), listOf(a1))
        model.add("b", b2)
        // b2 alone shows: b1 was dropped by the reset.
        expect(listOf(), listOf(b2))
        // Resetting the route whose items show empties both menus.
        model.reset("b")
        expect(listOf(), listOf())
    }
}
