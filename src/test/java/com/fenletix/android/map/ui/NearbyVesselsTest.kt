/*
 * Exercises nearby vessels against a local server that is started for each test instance and
 * stopped after the test. The app gets a closed trip on a named yacht, a new trip continues it and
 * the ongoing-trip service starts, then location fixes are fed until a second client, OtherVessel,
 * finds the app's vessel through the nearby query. That client then publishes its own position,
 * and the app's NearbyVesselsViewModel must list that vessel alone.
 */
package com.fenletix.android.map.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import com.fenletix.android.map.MapPreferences
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.LogbookApplication
import com.fenletix.logbook.OtherVessel
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.services.OngoingTripService
import com.fenletix.logbook.feature.trips.ui.OngoingTripViewModel
import com.fenletix.logbook.graphql.NearbyVesselsQuery
import com.fenletix.logbook.graphql.PublishPositionMutation
import com.fenletix.logbook.resolveNamesFromHostsFile
import com.fenletix.logbook.startServer
import io.realm.kotlin.types.RealmInstant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Instant

/**
 * Nearby vessels through the server replacement, another vessel played by the test: a trip continued on the app's
 * yacht publishes the own position with its automatic log entry, which the other vessel then finds nearby; the app
 * lists the other vessel nearby and leaves itself out (the list its map draws as markers; Google's map itself can't be
 * had here).
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class NearbyVesselsTest {
    /**
     * Names are resolved from the hosts file before the server starts; JUnit creates one instance
     * per test, so each test gets its own server.
     */
    private val server = resolveNamesFromHostsFile().let { startServer() }

    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @After
    fun stopServer() = server.stop()

    @Test
    fun ownPositionPublishedAndOtherVesselListed() {
        // Asked every second instead of every minute.
        MapPreferences.NearbyVesselsDelay.set(run.app, 1_000L)
        run.useTestWorkManager()
        run.start()
        run.runWork("TokenUpdateWorker")
        val plugin = (run.app as LogbookApplication).messagingPlugin
        // The app's last trip, ended an hour ago, was on its yacht: the new one continues it.
        plugin.persistenceHelper.realm.writeBlocking {
            // Opened now − 7200 s and closed now − 3600 s, so the trip is closed and ended before
            // the new one starts.
            copyToRealm(Trip(name = "Baltic", yacht = Yacht(name = "Sea Star"), openingTimestamp = RealmInstant.from(Instant.now().epochSecond - 7200, 0),
                closingTimestamp = RealmInstant.from(Instant.now().epochSecond - 3600, 0)))
        }
        // The start dialog offers to continue it once the app's trip model has it.
        run.waitFor { ViewModelProvider(run.activity)[OngoingTripViewModel::class.java].lastTrip.value }
        run.click(run.app.getString(R.string.trip_start))
        run.click(run.app.getString(R.string.trip_question_continue, "Baltic"))
        run.click(run.app.getString(R.string.close))
        run.startService(OngoingTripService::class.java)

        val other = OtherVessel(server.url())
        // Fixes a second apart until the trip service's listener, which subscribes a moment after its start, hears one.
        val seen = run.fixesUntil(54.32, 10.14, 3f, 90f) {
            other.graphql(NearbyVesselsQuery.OPERATION_DOCUMENT, mapOf("latitude" to 54.33, "longitude" to 10.15)).getJSONArray("result").optJSONObject(0)
        }
        assertEquals("Sea Star", seen.getString("name"))
        // Matching the app account's device id shows the found vessel is the app's own published
        // position.
        assertEquals(plugin.account.deviceId.toString(), seen.getJSONObject("device").getString("id"))

        other.graphql(PublishPositionMutation.OPERATION_DOCUMENT, mapOf("name" to "Black Pearl", "latitude" to 54.33, "longitude" to 10.15, "isPublic" to true))
        // Taken from the activity's ViewModelProvider, so it is the activity-scoped instance the
        // app itself holds.
        val nearby = ViewModelProvider(run.activity)[NearbyVesselsViewModel::class.java]
        val vessels = run.waitFor(30) { nearby.vessels.value.takeIf { it.isNotEmpty() } }
        // Exactly one entry: the app's own vessel, also nearby, must be left out of its own list.
        assertEquals(listOf("Black Pearl" to other.deviceId), vessels.map { it.name to it.device.id })
    }
}
