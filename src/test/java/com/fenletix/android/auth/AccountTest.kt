/*
 * Runs the whole app under Robolectric against the server from startServer. JUnit makes a new test
 * instance per test, so each test starts its own server, and the @After method stops it. The test
 * drives sign-in and sign-out through AppRun and checks the ApplicationAccount state the app
 * holds.
 */
package com.fenletix.android.auth

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import com.fenletix.android.injection.ApplicationInjector
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.startServer
import dagger.hilt.android.EntryPointAccessors
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Sign-in and account from the drawer header against the server replacement: the device gets its token, the Google
 * account handed over by the sign-in is verified by the server, the header shows it, and signing out clears it.
 */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountTest {
    private val server = startServer()

    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @After
    fun stopServer() = server.stop()

    @Test
    fun signsInWithAVerifiedAccountShownInTheDrawerAndSignsOut() {
        run.useTestWorkManager()
        run.start()
        val account = EntryPointAccessors.fromApplication(run.app, ApplicationInjector::class.java).applicationAccount()
        // Signed in while the device's token update still waits for a network: the account's verification follows it.
        run.signIn("104857600123", "skipper@example.org")
        run.waitForText("skipper@example.org")
        assertTrue(account.isSignedIn)
        // The worker is run by hand here, and only after it runs does the test expect a device
        // token and an assignment.
        run.runWork("TokenUpdateWorker")
        // The !! fails the test with an exception if no token was stored at all.
        assertTrue(account.deviceToken!!.isNotEmpty())
        assertTrue(account.isAssigned)

        // Read before signing out so the check below can prove that the device id changes.
        val deviceId = account.deviceId
        run.signOut()
        // takeIf returns the list only when it is empty, so the lambda yields null while any node
        // still shows the address.
        run.waitFor { compose.onAllNodesWithText("skipper@example.org").fetchSemanticsNodes().takeIf { it.isEmpty() } }
        assertFalse(account.isSignedIn)
        assertNull(account.email)
        assertNull(account.deviceToken)
        assertNotEquals(deviceId, account.deviceId)
        assertFalse(account.isAssigned)
    }
}
