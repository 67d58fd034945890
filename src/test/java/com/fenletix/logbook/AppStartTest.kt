package com.fenletix.logbook

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.fenletix.android.splash_screen.ApplicationPrepareService
import com.fenletix.android.splash_screen.StartupActivity
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app as Android would: the launcher intent opens StartupActivity, which starts and binds
 * ApplicationPrepareService; when the preparation finishes, MainActivity shows the main screen. Prints the
 * texts on the screen and writes target/start-screen.png. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startsFromTheLauncherToTheMainScreenWithItsDrawer() {
        // Runs on request (the README's start command): the start can't finish yet, as the sources hold no Firebase
        // configuration and the preparation asks Firebase Messaging for its token.
        assumeTrue("the start runs on request: -Dlogbook.start=true", System.getProperty("logbook.start") == "true")
        // Realm Kotlin's JVM native library exists for x86-64 only; the start opens the app's Realm.
        assumeTrue("Realm Kotlin's native library is x86-64 only", System.getProperty("os.arch") in setOf("amd64", "x86_64"))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(StartupActivity::class.java.name, launch.component!!.className)

        // Robolectric runs no service by itself: the preparation service is created here and hands its
        // binder to the activity's bindService, as the system would.
        val prepareIntent = Intent(app, ApplicationPrepareService::class.java)
        val service = Robolectric.buildService(ApplicationPrepareService::class.java, prepareIntent).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            prepareIntent, ComponentName(app, ApplicationPrepareService::class.java), service.get().onBind(prepareIntent))

        ActivityScenario.launch<StartupActivity>(launch).use {
            // A host with a su binary counts as rooted: the start then waits until the warning is understood.
            val understood = app.getString(R.string.understood)
            val started = waitFor {
                if (compose.onAllNodesWithText(understood).fetchSemanticsNodes().isNotEmpty())
                    compose.onNodeWithText(understood).performClick()
                shadowOf(app).nextStartedService
            }
            service.withIntent(started).startCommand(0, 1)
            val main = waitFor { shadowOf(app).nextStartedActivity }
            assertEquals(MainActivity::class.java.name, main.component!!.className)

            ActivityScenario.launch<MainActivity>(main).use {
                compose.waitForIdle()
                println(compose.onRoot(useUnmergedTree = true).printToString())
                File("target/start-screen.png").outputStream().use { png ->
                    compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, png)
                }
                // The drawer opens from the top bar's menu button.
                compose.onNodeWithTag("DRAWER_HEADER").assertIsNotDisplayed()
                compose.onNodeWithTag("DRAWER_MENU_BUTTON").performClick()
                compose.waitForIdle()
                compose.onNodeWithTag("DRAWER_HEADER").assertIsDisplayed()
            }
        }
    }

    private fun <T : Any> waitFor(next: () -> T?): T {
        // Generous: on an emulated host the preparation takes minutes.
        val deadline = System.currentTimeMillis() + 600_000
        while (System.currentTimeMillis() < deadline) {
            next()?.let { return it }
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        throw AssertionError("the start did not go on")
    }
}
