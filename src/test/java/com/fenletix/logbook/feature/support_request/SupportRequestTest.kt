/*
 * Drives the About page's support request against a local server, which this class starts when it
 * is built and stops after the test, then checks the result from the server's side. The app starts
 * with the test WorkManager and its token worker is run. The request is then filled in and
 * submitted through tagged Compose nodes. The server's copy is read through the app's own Apollo
 * client, and the uploaded zip through the upload endpoint with the device's Basic credentials.
 * Closing the request must leave the server with no open request for the device.
 */
package com.fenletix.logbook.feature.support_request

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.fenletix.android.injection.ActivityInjector
import com.fenletix.android.injection.ApplicationInjector
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.R
import com.fenletix.logbook.graphql.FetchSupportRequestQuery
import com.fenletix.logbook.startServer
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.net.URL
import java.util.Base64
import java.util.zip.ZipInputStream

/**
 * A support request from Settings › About, with the app's data: the zip is uploaded, the request submitted (the server
 * answers it as new) and closed again.
 */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SupportRequestTest {
    private val server = startServer()

    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @After
    fun stopServer() = server.stop()

    @Test
    fun aRequestWithTheAppsDataIsSubmittedAndClosed() {
        // Set up before start, so that the named work below can be run by hand with runWork.
        run.useTestWorkManager()
        run.start()
        // Run before anything else, because credentials() later sends the account's deviceToken.
        run.runWork("TokenUpdateWorker")
        run.openDrawerItem(run.app.getString(R.string.settings))
        run.click(run.app.getString(R.string.about_title))
        // The page first asks the server for the device's open request and stores the answer, over what is typed: the
        // user types once it has come.
        run.waitFor(30) { SupportRequestPreferences.Status.run { sharedPreferences(run.app).contains(key).takeIf { it } } }
        // Each text field sits inside a tagged container, so it is found as the node with a
        // set-text action below that tag.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("SUPPORT_REQUEST_EMAIL"))).performTextReplacement("skipper@example.org")
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag("SUPPORT_REQUEST_MESSAGE"))).performTextReplacement("The log stops after midnight.")
        // Ticks the option that attaches the app's data, which the zip check below relies on.
        compose.onNodeWithTag("SUPPORT_REQUEST_WITH_DATA").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithTag("SUPPORT_REQUEST_SUBMIT").performSemanticsAction(SemanticsActions.OnClick)
        // This is the state text the page shows once the server answers the request as new.
        run.waitForText(run.app.getString(R.string.support_request_state_new))

        // The server holds the request, and the zip under its name holds the app's database and preferences.
        val request = fetch()!!.onSupportRequest!!
        assertEquals("NEW" to "The log stops after midnight.", request.status to request.message)
        // The zip is fetched under the request's fileName, with the same Basic credentials that
        // the device's account holds.
        val upload = URL("${server.url()}/api/client/upload/${request.fileName}").openConnection().apply {
            setRequestProperty("Authorization", credentials())
        }
        // Reads entry names until nextEntry gives null. As a set the order does not matter, but
        // any extra entry fails the equality below.
        val entries = ZipInputStream(upload.getInputStream()).use { zip -> generateSequence { zip.nextEntry?.name }.toSet() }
        // <packageName>_preferences.xml is the file name of Android's default SharedPreferences.
        assertEquals(setOf("db.realm", "${run.app.packageName}_preferences.xml"), entries)

        compose.onNodeWithTag("SUPPORT_REQUEST_CLOSE").performSemanticsAction(SemanticsActions.OnClick)
        run.waitForText(run.app.getString(R.string.support_request_state_none))
        // Once the request is closed, the query's result is null, meaning no open request remains
        // for this device.
        assertNull(fetch())
    }

    /**
     * Basic auth: deviceId:deviceToken in Base64 after the word Basic, read from the application
     * account after the token worker has run.
     */
    private fun credentials(): String {
        val account = EntryPointAccessors.fromApplication(run.app, ApplicationInjector::class.java).applicationAccount()
        return "Basic " + Base64.getEncoder().encodeToString("${account.deviceId}:${account.deviceToken}".toByteArray())
    }

    /** The device's open request, as the server answers the app's own query through the app's client. */
    private fun fetch() = runBlocking {
        // The activity's injector supplies the client, so the query goes out as the app itself
        // sends it. data!! fails the test if the response carries no data.
        EntryPointAccessors.fromActivity(run.activity, ActivityInjector::class.java).apolloClient()
            .query(FetchSupportRequestQuery()).execute().data!!.result
    }
}
