package com.fenletix.logbook

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingPolicies
import com.fenletix.android.splash_screen.ApplicationPrepareService
import com.fenletix.android.splash_screen.StartupActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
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
import java.util.concurrent.TimeUnit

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
        // Realm Kotlin's JVM native library exists for x86-64 only; the start opens the app's Realm.
        assumeTrue("Realm Kotlin's native library is x86-64 only", System.getProperty("os.arch") in setOf("amd64", "x86_64"))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(StartupActivity::class.java.name, launch.component!!.className)

        // The sources hold no Firebase configuration (the google-services values): this run gives Firebase a
        // stand-in one, so the preparation's token request and error reports reach Firebase as on a device. A JVM
        // has no default crash handler, and Crashlytics' handler ends the process when it finds none.
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("$thread: ${error.stackTraceToString()}") }
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
            .setApplicationId("1:0:android:0").setApiKey("start-test").setProjectId("start-test").build())
        // Generous: on an emulated host the first frames take minutes.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)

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
                // Firebase's session service is started too: the preparation's start is picked out.
                generateSequence { shadowOf(app).nextStartedService }
                    .firstOrNull { it.component?.className == ApplicationPrepareService::class.java.name }
            }
            service.withIntent(started).startCommand(0, 1)
            val main = waitFor { shadowOf(app).nextStartedActivity }
            assertEquals(MainActivity::class.java.name, main.component!!.className)
            // StartupActivity finished itself after starting MainActivity: the system destroys it.
            it.moveToState(Lifecycle.State.DESTROYED)

            // MainActivity consumes its intent (sets it to null), which ActivityScenario can't follow: Robolectric's
            // controller runs it. The main screen animates without end, so it is never idle: the test moves the
            // frame clock on by itself.
            compose.mainClock.autoAdvance = false
            val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
            compose.mainClock.advanceTimeBy(FRAMES_MILLIS)
            println(compose.onRoot(useUnmergedTree = true).printToString())
            // Drawn straight onto a bitmap: Compose's captureToImage waits for a redraw only 2 s of real time.
            val window = activity.window.decorView
            val screen = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
            window.draw(Canvas(screen))
            File("target/start-screen.png").outputStream().use { png ->
                screen.compress(Bitmap.CompressFormat.PNG, 100, png)
            }
            // The drawer opens from the top bar's menu button.
            compose.onNodeWithTag("DRAWER_HEADER").assertIsNotDisplayed()
            compose.onNodeWithTag("DRAWER_MENU_BUTTON").performClick()
            compose.mainClock.advanceTimeBy(FRAMES_MILLIS)
            compose.onNodeWithTag("DRAWER_HEADER").assertIsDisplayed()
        }
    }

    private companion object {
        const val FRAMES_MILLIS = 2_000L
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
