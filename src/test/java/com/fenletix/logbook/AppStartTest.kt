/*
 * Drives the whole start through AppRun and checks what the user meets first. Firebase is
 * configured from the app's resources, the Realm file exists, the main screen renders and its
 * drawer opens, and back exits only on the second press. Each test builds its own AppRun on the
 * empty compose rule, which finds whatever Compose content the launched activity sets. UI checks
 * wait for run.advance(FRAMES_MILLIS) so that what was started has time to settle.
 */
package com.fenletix.logbook

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Starts the app as Android would: the launcher intent opens StartupActivity, which starts and binds
 * ApplicationPrepareService; when the preparation finishes, MainActivity shows the main screen. Prints the
 * texts on the screen and writes target/start-screen.png. The README's start command runs this class.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun startsFromTheLauncherToTheMainScreenWithItsDrawer() {
        val activity = run.start()
        // Firebase started by itself, from the app's own configuration; the app's Realm is in its files directory.
        assertEquals(run.app.getString(R.string.google_app_id), FirebaseApp.getInstance().options.applicationId)
        assertTrue(File(run.app.filesDir, "db.realm").exists())
        run.advance(FRAMES_MILLIS)
        // useUnmergedTree prints every semantics node, including texts that merged trees fold into
        // their parents.
        println(compose.onRoot(useUnmergedTree = true).printToString())
        // Drawn straight onto a bitmap: Compose's captureToImage waits for a redraw only 2 s of real time.
        val window = activity.window.decorView
        // At xxhdpi's factor of 3, the configured 411 by 891 dp screen comes to about 1233 by 2673
        // pixels; ARGB_8888 keeps full colour for the PNG.
        val screen = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(screen))
        // The path is relative, so it resolves against the test JVM's working directory; if target
        // does not exist there, outputStream throws and the test fails.
        File("target/start-screen.png").outputStream().use { png ->
            screen.compress(Bitmap.CompressFormat.PNG, 100, png)
        }
        // The drawer opens from the top bar's menu button.
        compose.onNodeWithTag("DRAWER_HEADER").assertIsNotDisplayed()
        compose.onNodeWithTag("DRAWER_MENU_BUTTON").performClick()
        // Gives the drawer's opening time to finish before the header is expected on screen.
        run.advance(FRAMES_MILLIS)
        compose.onNodeWithTag("DRAWER_HEADER").assertIsDisplayed()
    }

    @Test
    fun backOnTheMainScreenAsksOnceThenExits() {
        val activity = run.start()
        // The back stack holds the navigation graph's entry beside the main screen: the first back only warns.
        run.back()
        assertEquals(run.app.getString(R.string.press_one_more_back_to_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        run.back()
        // isFinishing turns true once finish has been called on the activity, so only the second
        // back ends it.
        assertTrue(activity.isFinishing)
    }

    private companion object {
        /**
         * Two seconds, passed to run.advance after the start and after the menu click.
         */
        const val FRAMES_MILLIS = 2_000L
    }
}
