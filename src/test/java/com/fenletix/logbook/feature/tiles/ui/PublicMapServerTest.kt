/*
 * Publishes a map server on the local server as an unrelated device, then starts the app with
 * expert mode and the test WorkManager, runs its token worker, and opens the overlays from the
 * drawer. The id returned by publish ties the row tag MAP_SERVER_<id> to the checkbox that is
 * tapped. The outcome is read from the app's Realm, where the server must be stored as displayed.
 */
package com.fenletix.logbook.feature.tiles.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import com.apollographql.apollo3.ApolloClient
import com.fenletix.android.network.apolloInstantTypeAdapter
import com.fenletix.android.network.apolloUuidTypeAdapter
import com.fenletix.android.persistence.injection.ApplicationInjector
import com.fenletix.android.preferences.CommonPreferences
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.tiles.realm.MapServer
import com.fenletix.logbook.graphql.InsertMapServerMutation
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.MapServerInput
import com.fenletix.logbook.graphql.type.TileServerType
import com.fenletix.logbook.startServer
import dagger.hilt.EntryPoints
import io.realm.kotlin.ext.query
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.URL
import java.util.Base64
import java.util.UUID

/**
 * A map server published on the server (the app has no way to make one public, so another device's call makes it)
 * is listed among the app's overlay servers and added to the map.
 */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PublicMapServerTest {
    private val server = startServer()

    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @After
    fun stopServer() = server.stop()

    @Test
    fun aPublicServerIsListedAndAdded() {
        // Published before the app starts, with isPublic set. The id the server assigns comes back
        // and is used to find the row.
        val id = publish(MapServerInput(name = "Sea marks", url = "https://tiles.example.org/seamark/{z}/{x}/{y}.png", order = 1,
            type = TileServerType.PARTIAL, isPublic = true, downloadable = false, mirrors = "", retina = "",
            attribution = "Sea mark project"))
        // Expert mode (twenty taps on the app's name in Settings) shows the map overlays in the drawer.
        CommonPreferences.ExpertMode.set(run.app, true)
        // The test WorkManager is set first, so the token worker can be run by name after start.
        run.useTestWorkManager()
        run.start()
        run.runWork("TokenUpdateWorker")
        run.openDrawerItem(run.app.getString(R.string.map_overlays))

        run.waitForText("Sea marks")
        // Matches the checkbox under the row tagged with the published id, so it hits this server
        // and not another with the same name.
        val checkbox = hasTestTag("CHECKBOX") and hasAnyAncestor(hasTestTag("MAP_SERVER_$id"))
        // The unmerged tree exposes the checkbox's own tag, and the first match is tapped.
        compose.onAllNodes(checkbox, useUnmergedTree = true)[0].performSemanticsAction(SemanticsActions.OnClick)
        val realm = EntryPoints.get(run.app, ApplicationInjector::class.java).persistenceHelper().realm
        // first().find() gives null until a MapServer named Sea marks with displayed true is
        // stored.
        run.waitFor { realm.query<MapServer>("name == $0 AND displayed == true", "Sea marks").first().find() }
    }

    /** Another device makes the public map server, with its own token. */
    private fun publish(item: MapServerInput): UUID {
        // A random device id asks the token endpoint, and the whole response body is read as the
        // token.
        val device = UUID.randomUUID()
        val token = (URL("${server.url()}/api/client/token").openConnection().apply {
            setRequestProperty("Authorization", basic("--$device:"))
        }).getInputStream().use { String(it.readBytes()) }
        return runBlocking {
            // The mutation runs as that device. The client is closed after use, and data!! and
            // result!! fail the test if no result comes back.
            ApolloClient.Builder().serverUrl("${server.url()}/api/graphql").addHttpHeader("Authorization", basic("$device:$token"))
                .addCustomScalarAdapter(GraphQLID.type, apolloUuidTypeAdapter)
                .addCustomScalarAdapter(Instant.type, apolloInstantTypeAdapter)
                .build().use { it.mutation(InsertMapServerMutation(item)).execute() }.data!!.result!!.id
        }
    }

    /**
     * The credentials in Base64, after the word Basic.
     */
    private fun basic(credentials: String) = "Basic " + Base64.getEncoder().encodeToString(credentials.toByteArray())
}
