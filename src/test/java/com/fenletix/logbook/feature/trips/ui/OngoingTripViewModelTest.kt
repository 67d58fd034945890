/*
 * Drives trip view models on a PersistenceHelper whose Realm lives in a temporary folder: setUp
 * swaps user.dir before the helper is built, and tearDown restores it. Each case seeds Realm,
 * starts a view model whose work runs in the background, and polls every 50 ms for up to 60 s
 * until an effect can be seen. It then cancels viewModelScope, so the coroutines stop before the
 * Realm is closed.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.logbook.assumeRealm
import android.app.Application
import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.persistence.create
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.api.Plugin
import com.fenletix.logbook.feature.trips.AutologPreferences
import com.fenletix.logbook.feature.trips.OngoingTripPreferences
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.enums.OngoingTripState
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.realm.ongoingTrip
import com.fenletix.logbook.feature.trips.realm.type
import com.fenletix.logbook.feature.trips.services.OngoingTripService
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.TypedRealmObject
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.reflect.KClass

/**
 * Stopping a trip through OngoingTripViewModel built with the app's own PersistenceHelper. A plain Application hosts
 * the test, so the app's own start-up doesn't run; the helper opens its "db.realm" in Realm's default directory
 * (user.dir on the JVM), pointed at a temporary folder here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OngoingTripViewModelTest {

    /** The classes TripsPlugin and ContactsPlugin put into the schema. */
    private object ModelPlugin : Plugin, RealmPlugin {
        /**
         * Registered before the helper is built, so its schema holds these classes.
         */
        override val schema: Set<KClass<out TypedRealmObject>> = setOf(LogEntry::class, Trip::class, Yacht::class, Person::class)
    }

    @get:Rule
    val folder = TemporaryFolder()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var helper: PersistenceHelper
    private lateinit var userDir: String

    @Before
    fun setUp() {
        assumeRealm()
        AppRegistry.DEBUG = false
        AppRegistry.register(ModelPlugin)
        // Saved so tearDown can restore it for later tests in the same JVM.
        userDir = System.getProperty("user.dir")
        // Has to precede the helper's construction below, which resolves its directory from
        // user.dir.
        System.setProperty("user.dir", folder.root.absolutePath)
        PersistenceHelper.version = 1
        helper = PersistenceHelper(context)
    }

    @After
    fun tearDown() {
        // If setUp stopped before the helper was built, tearDown has nothing to close or reset.
        if (!::helper.isInitialized) return
        // The Realm is closed, then the helper is reset, and only then is user.dir restored.
        helper.realm.close()
        helper.reset()
        System.setProperty("user.dir", userDir)
    }

    /** Calls stopTrip() and waits for its last step, the request to stop the tracking service. */
    private fun stop(): Intent? {
        // Each call builds a fresh view model.
        val viewModel = OngoingTripViewModel(context, helper)
        viewModel.stopTrip()
        val deadline = System.currentTimeMillis() + 60_000
        var stopped: Intent? = null
        while (stopped == null && System.currentTimeMillis() < deadline) {
            // Stays null until a stop request is recorded. A timeout returns null, so the caller's
            // class-name check fails.
            stopped = shadowOf(context).nextStoppedService
            if (stopped == null) Thread.sleep(50)
        }
        // Cancelled whether or not the stop was seen, so no work outlives the case.
        viewModel.viewModelScope.cancel()
        return stopped
    }

    @Test
    fun stoppingClosesTheOngoingTripAndStopsTracking() {
        // With no closingTimestamp, this trip is the ongoing one to be closed.
        helper.realm.writeBlocking { create(Trip(name = "Split - Vis", openingPlace = "Split")) }
        OngoingTripPreferences.State.set(context, OngoingTripState.RUNNING)
        // Taken before stopping, so the closing time must fall between this value and the moment
        // of the check.
        val before = RealmInstant.now()

        val stopped = stop()

        assertEquals(OngoingTripService::class.java.name, stopped?.component?.className)
        assertNull(helper.realm.ongoingTrip())
        val closedAt = helper.realm.query<Trip>("name == $0", "Split - Vis").first().find()?.closingTimestamp
        assertNotNull(closedAt)
        assertTrue(closedAt!! >= before && closedAt <= RealmInstant.now())
        assertEquals(OngoingTripState.STOPPED, OngoingTripPreferences.State.get(context))
    }

    @Test
    fun stoppingWithNoOngoingTripLeavesClosedTripsAsTheyWere() {
        // A fixed time, so any change to it would show.
        val closedAt = RealmInstant.from(1_700_000_000, 0)
        helper.realm.writeBlocking { create(Trip(name = "Closed", closingTimestamp = closedAt)) }
        // The state can still say RUNNING, e.g. after the ongoing trip was deleted.
        OngoingTripPreferences.State.set(context, OngoingTripState.RUNNING)

        val stopped = stop()

        assertEquals(OngoingTripService::class.java.name, stopped?.component?.className)
        // The closed trip's closing time is left as it was.
        assertEquals(closedAt, helper.realm.query<Trip>().first().find()?.closingTimestamp)
        assertEquals(OngoingTripState.STOPPED, OngoingTripPreferences.State.get(context))
    }

    @Test
    fun entriesMovedToAClosedTripSetItsOpeningAndClosing() {
        // The entry's time, 1_700_004_000, is later than the destination's whole span of
        // 1_700_002_000 to 1_700_003_000.
        val moved = RealmInstant.from(1_700_004_000, 0)
        helper.realm.writeBlocking {
            val from = create(Trip(name = "Split - Vis", openingTimestamp = RealmInstant.from(1_700_000_000, 0), closingTimestamp = RealmInstant.from(1_700_009_000, 0)))
            create(Trip(name = "Vis - Hvar", openingTimestamp = RealmInstant.from(1_700_002_000, 0), closingTimestamp = RealmInstant.from(1_700_003_000, 0)))
            create(LogEntry().apply { trip = from; timestamp = moved })
        }
        // Queried again on every call, so each check sees the latest frozen copy.
        fun destination() = helper.realm.query<Trip>("name == $0", "Vis - Hvar").first().find()!!
        val viewModel = LogEntryListViewModel(context, helper)
        viewModel.moveTo(helper.realm.query<LogEntry>().find(), destination())
        val deadline = System.currentTimeMillis() + 60_000
        // Waits for the opening time to take the moved entry's value.
        while (destination().openingTimestamp != moved && System.currentTimeMillis() < deadline) Thread.sleep(50)
        viewModel.viewModelScope.cancel()

        assertEquals(moved, destination().openingTimestamp)
        // Both ends now equal the one moved entry's time, 1_700_004_000.
        assertEquals(moved, destination().closingTimestamp)
    }

    @Test
    fun tripListCountsAutomaticEntriesWhenTheyAreShown() {
        // Set before the count, so the AUTO entry is included.
        AutologPreferences.ShowInLists.set(context, true)
        helper.realm.writeBlocking {
            val split = create(Trip(name = "Split - Vis"))
            create(LogEntry().apply { trip = split })
            create(LogEntry().apply { trip = split; type = LogEntryType.AUTO })
        }
        val viewModel = TripListItemViewModel(context, helper)
        viewModel.logCountFor(helper.realm.query<Trip>().first().find()!!)
        val deadline = System.currentTimeMillis() + 60_000
        // Waits while the count is still 0, its value before the result arrives.
        while (viewModel.logCount.value == 0 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        viewModel.viewModelScope.cancel()

        // One plain entry plus one AUTO entry.
        assertEquals(2, viewModel.logCount.value)
    }

    @Test
    fun mapRouteOfTheOngoingTripKeepsItsLastEntry() {
        helper.realm.writeBlocking {
            val split = create(Trip(name = "Split - Vis"))
            // The timestamps are one second apart in list order, so time order is 43.5, 43.3,
            // 43.1.
            listOf(43.5, 43.3, 43.1).forEachIndexed { index, lat ->
                create(LogEntry().apply { trip = split; timestamp = RealmInstant.from(1_700_000_000L + index, 0); latitude = lat; longitude = 16.2 })
            }
        }
        val viewModel = TripMapRouteViewModel(helper)
        val deadline = System.currentTimeMillis() + 60_000
        while (viewModel.coloredEntries.value.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        viewModel.viewModelScope.cancel()

        // All three entries stay in time order, including the last one, 43.1.
        assertEquals(listOf(43.5, 43.3, 43.1), viewModel.coloredEntries.value.map { it.second.latitude })
    }
}
