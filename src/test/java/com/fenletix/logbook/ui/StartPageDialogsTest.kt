package com.fenletix.logbook.ui

import android.accounts.AccountManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.preferences.UpstreamServiceInfo
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.R
import com.fenletix.logbook.startServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The start page's dialogs from the server's info: a version is published that this app's version is below and that
 * the server requires, and an announcement. Unsigned, the update is offered; signed in (with synchronization), it is
 * required; once put off, the announcement shows.
 */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartPageDialogsTest {
    private val server = startServer()
        .info("appVersion", "1.0.3")
        .info("requiresVersion", "1.0.3")
        .info("announcementEnabled", true)
        .info("announcementTitle", """{"en":"Harbour closed"}""")
        .info("announcementContent", """{"en":"Burgtiefe is closed on Sunday."}""")

    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @After
    fun stopServer() = server.stop()

    @Test
    fun theUpdateIsOfferedThenRequiredAndTheAnnouncementFollows() {
        // The build's version code is 1, which the app takes for an unreleased build that is never asked to update:
        // the installed app is a released one, version code 2.
        shadowOf(run.app.packageManager).getInternalMutablePackageInfo(run.app.packageName).longVersionCode = 2
        run.useTestWorkManager()
        run.start()
        // The start page asked for the info before the device had its token: it asks again when it shows again.
        run.runWork("TokenUpdateWorker")
        run.openDrawerItem(run.app.getString(R.string.settings))
        run.openDrawerItem(run.app.getString(R.string.cockpit))

        run.waitForText(run.app.getString(R.string.new_version_content, "1.0.3"))
        run.signIn("108236571234", "skipper@example.org")
        run.waitForText(run.app.getString(R.string.new_version_required_content, "1.0.3"))
        run.click(run.app.getString(R.string.review_app_later))

        run.waitForText("Burgtiefe is closed on Sunday.")
        run.click(run.app.getString(R.string.ok))
        run.waitFor { compose.onAllNodesWithText("Harbour closed").fetchSemanticsNodes().takeIf { it.isEmpty() } }
    }

    @Test
    fun aClearedUpdateDialogNoLongerFollowsTheVersions() {
        val store = ViewModelStore()
        val model = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                UpdateDialogViewModel(run.app, ApplicationAccount(run.app, AccountManager.get(run.app))) as T
        })[UpdateDialogViewModel::class.java]
        UpstreamServiceInfo.appVersion.set("1.0.3")
        assertEquals("1.0.3", model.appVersion.value)

        // The dialog's owner is finished.
        store.clear()
        UpstreamServiceInfo.appVersion.set("1.0.4")
        assertEquals("1.0.3", model.appVersion.value)
    }
}
