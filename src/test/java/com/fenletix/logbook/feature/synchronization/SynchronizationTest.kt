/*
 * Runs the two-device story on a single app instance, with a local server started per test
 * instance and stopped after it. Runs of the synchronization are tracked through WorkManager's
 * unique work SynchronizationWork: a run enqueued by a local change shows up as a work id not seen
 * before, and is then executed with runWork. The first device's credentials are captured in a
 * separate Apollo client before sign-out, so it can still act on the server after the app has
 * become the second device. The assertions read the app's Realm directly.
 */
package com.fenletix.logbook.feature.synchronization

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.work.WorkManager
import com.apollographql.apollo3.ApolloClient
import com.fenletix.android.injection.ApplicationInjector
import com.fenletix.android.network.apolloInstantTypeAdapter
import com.fenletix.android.network.apolloUuidTypeAdapter
import com.fenletix.android.persistence.create
import com.fenletix.android.persistence.deleteEntity
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.graphql.DeleteEntityMutation
import com.fenletix.logbook.graphql.FetchNewYachtsQuery
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.Type
import com.fenletix.logbook.graphql.type.UUID
import com.fenletix.logbook.startServer
import dagger.hilt.EntryPoints
import dagger.hilt.android.EntryPointAccessors
import io.realm.kotlin.ext.query
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Base64
import java.util.Date

/**
 * Synchronization with the server replacement through the app's own worker. One app plays both devices in turn: the
 * first signs in and synchronizes a yacht, a trip and two log entries; signing out gives the app a new device id, and
 * with those data removed from its Realm it is a second device of the same Google account, which pulls them. The first device, now
 * only known to the server, then deletes the trip with its own credentials, and the second loses it at its next run;
 * a deletion on the second device reaches the first device's next pull.
 */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SynchronizationTest {
    private val server = startServer()

    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @After
    fun stopServer() = server.stop()

    @Test
    fun synchronizesTripsAndDeletionsBetweenTwoDevicesOfOneAccount() {
        run.useTestWorkManager()
        run.start()
        // The same account object is read across sign-out and sign-in, and its deviceId and
        // deviceToken change with them. That is why firstDevice must be built before signOut.
        val account = EntryPointAccessors.fromApplication(run.app, ApplicationInjector::class.java).applicationAccount()
        // Fully qualified because the imported ApplicationInjector is a different entry point;
        // this one hands out the persistence helper and its Realm.
        val realm = EntryPoints.get(run.app, com.fenletix.android.persistence.injection.ApplicationInjector::class.java)
            .persistenceHelper().realm

        // The first device signs in, gets its token and the verified account; the synchronization the sign-in starts
        // finds nothing yet.
        run.signIn(SUBJECT, EMAIL)
        run.runWork("TokenUpdateWorker")
        run.runWork(SYNCHRONIZATION)
        // Ids of the synchronization work already known, so the wait below ends only on a run
        // enqueued by the write.
        val started = synchronizations().map { it.id }
        // writeBlocking returns the lambda's value, here the trip. Its id is what the second
        // device must pull and what the first device later deletes.
        val trip = realm.writeBlocking {
            val yacht = create(Yacht(name = "Fenna"))
            create(Trip(name = "Round Fehmarn", yacht = yacht)).also { trip ->
                create(LogEntry(trip = trip, latitude = 54.32, longitude = 10.14, comment = "Cast off"))
                create(LogEntry(trip = trip, latitude = 54.41, longitude = 11.05, comment = "Burgtiefe"))
            }
        }
        // The changes start their push.
        run.waitFor { synchronizations().filter { it.id !in started }.takeIf { it.isNotEmpty() } }
        run.runWork(SYNCHRONIZATION)
        // deviceToken!! holds because the token worker ran above. From here on, the first device
        // exists only through this client.
        val firstDevice = graphQL(account.deviceId.toString(), account.deviceToken!!)

        // The second device: a new device id and token for the same account, and none of the synchronized data.
        run.signOut()
        // takeUnless gives null while the account is still signed in, and the account itself once
        // it is signed out.
        run.waitFor { account.takeUnless { it.isSignedIn } }
        // Clears all three types, so whatever is in the Realm after the next synchronization must
        // have come from the server.
        realm.writeBlocking { delete(LogEntry::class); delete(Trip::class); delete(Yacht::class) }
        run.signIn(SUBJECT, EMAIL)
        run.runWork("TokenUpdateWorker")
        // After the token worker, the account holds a new device id and token for the same
        // subject.
        assertTrue(account.isAssigned)
        run.runWork(SYNCHRONIZATION)
        // One yacht by name, the trip under the same id, and both comments: the pull recreated the
        // first device's data.
        assertEquals(listOf("Fenna"), realm.query<Yacht>().find().map { it.name })
        assertEquals(trip.id, realm.query<Trip>().find().single().id)
        assertEquals(setOf("Cast off", "Burgtiefe"), realm.query<LogEntry>().find().map { it.comment }.toSet())

        // The first device deletes the trip; the second one's next run, the periodic one, deletes it too.
        runBlocking { firstDevice.mutation(DeleteEntityMutation(trip.id!!.toUUID(), Type.Trip)).execute() }
        // The periodic work has a name separate from SynchronizationWork, so running it shows that
        // the deletion arrives without any local change.
        run.runWork("SynchronizationWorker.Periodic")
        // count().find() gives a Long, hence 0L.
        assertEquals(0L, realm.query<Trip>().count().find())

        // The second device deletes the yacht: its change is pushed, and the first device's next pull gets the deletion.
        val before = synchronizations().map { it.id }
        // deleteEntity is used here rather than Realm's delete. The first device then finds the
        // yacht with deletedAt set, not missing.
        realm.writeBlocking { deleteEntity(query<Yacht>().find().single()) }
        run.waitFor { synchronizations().filter { it.id !in before }.takeIf { it.isNotEmpty() } }
        run.runWork(SYNCHRONIZATION)
        // Date(0) is the epoch. The first device's result must hold exactly one node, the yacht.
        val yachts = runBlocking { firstDevice.query(FetchNewYachtsQuery(Date(0), 0, 10)).execute() }.data!!.result!!.nodes
        assertNotNull(yachts.single().onYacht!!.deletedAt)
        // Locally, the yacht is gone from the Realm after the pushed run.
        assertEquals(0L, realm.query<Yacht>().count().find())
    }

    /**
     * get() blocks on WorkManager's future. The list is compared by work id, which is how new runs
     * are told apart from earlier ones.
     */
    private fun synchronizations() = WorkManager.getInstance(run.app).getWorkInfosForUniqueWork(SYNCHRONIZATION).get()

    /** The server's GraphQL as a device with its own credentials. */
    private fun graphQL(deviceId: String, token: String) = ApolloClient.Builder()
        .serverUrl("${server.url()}/api/graphql")
        .addHttpHeader("Authorization", "Basic " + Base64.getEncoder().encodeToString("$deviceId:$token".toByteArray()))
        .addCustomScalarAdapter(GraphQLID.type, apolloUuidTypeAdapter)
        .addCustomScalarAdapter(UUID.type, apolloUuidTypeAdapter)
        .addCustomScalarAdapter(Instant.type, apolloInstantTypeAdapter)
        .build()

    private companion object {
        // The unique work name under which the app's synchronization is enqueued. SUBJECT and
        // EMAIL are passed to both sign-ins, which makes the two devices one account.
        const val SYNCHRONIZATION = "SynchronizationWork"
        const val SUBJECT = "104857600123"
        const val EMAIL = "skipper@example.org"
    }
}
