package com.fenletix.logbook

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingPolicies
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import com.fenletix.android.splash_screen.ApplicationPrepareService
import com.fenletix.android.splash_screen.StartupActivity
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

/** Realm Kotlin's JVM native library exists for x86-64 only: every test that opens a Realm begins with this. */
fun assumeRealm() =
    assumeTrue("Realm Kotlin's native library is x86-64 only", System.getProperty("os.arch") in setOf("amd64", "x86_64"))

/**
 * Robolectric's runner, with one thing a device does that Robolectric leaves out by default: the content providers of
 * the manifest are created before Application.onCreate (Firebase's FirebaseInitProvider and androidx.startup's
 * InitializationProvider, which starts Realm's initializer). Tests that run the app use it.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

/**
 * Runs the app as Android would, for tests of its jobs: [start] goes from the launcher intent through StartupActivity
 * and ApplicationPrepareService to MainActivity. The main screen animates without end, so Compose's frame clock is
 * moved on by [advance] ([compose] must be `createEmptyComposeRule()`). Use with [AppTestRunner].
 */
class AppRun(val compose: ComposeTestRule) {
    val app: Application = ApplicationProvider.getApplicationContext()
    lateinit var activity: MainActivity

    fun start(): MainActivity {
        assumeRealm()
        // A JVM has no default crash handler, which Android's runtime always has; Crashlytics' handler ends the
        // process when it finds none.
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("$thread: ${error.stackTraceToString()}") }
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
        // Android names the app's process after its package where the manifest names none; Robolectric leaves the
        // name out, and WorkManager then takes the app for a secondary process and runs none of its work.
        app.applicationInfo.processName = app.packageName
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(StartupActivity::class.java.name, launch.component!!.className)

        // Robolectric runs no service by itself: the preparation service is created here and hands its binder to the
        // activity's bindService, as the system would.
        val prepareIntent = Intent(app, ApplicationPrepareService::class.java)
        val service = Robolectric.buildService(ApplicationPrepareService::class.java, prepareIntent).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            prepareIntent, ComponentName(app, ApplicationPrepareService::class.java), service.get().onBind(prepareIntent))

        val main = ActivityScenario.launch<StartupActivity>(launch).use {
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
            main
        }
        // MainActivity consumes its intent (sets it to null), which ActivityScenario can't follow: Robolectric's
        // controller runs it.
        compose.mainClock.autoAdvance = false
        activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        advance()
        return activity
    }

    /** Moves Compose's frame clock and the main looper on. */
    fun advance(millis: Long = 1_000) {
        compose.mainClock.advanceTimeBy(millis)
        ShadowLooper.idleMainLooper()
    }

    /** Waits, in real time, for background work (Realm writes, coroutines on IO) to show on the screen. */
    fun <T : Any> waitFor(seconds: Long = 600, next: () -> T?): T {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            next()?.let { return it }
            ShadowLooper.idleMainLooper()
            if (::activity.isInitialized) compose.mainClock.advanceTimeBy(100)
            Thread.sleep(50)
        }
        throw AssertionError("waited $seconds s in vain")
    }

    /** Waits until a text shows. */
    fun waitForText(text: String, seconds: Long = 30) =
        waitFor(seconds) { compose.onAllNodesWithText(text).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }

    /** Clicks a node with the text, through its own click action. */
    fun click(text: String) {
        waitForText(text)
        compose.onAllNodesWithText(text)[0].performSemanticsAction(SemanticsActions.OnClick)
        advance()
    }

    /** Opens an item of the drawer, as a user would from the top bar's menu button. */
    fun openDrawerItem(title: String) {
        compose.onNodeWithTag("DRAWER_MENU_BUTTON").performClick()
        advance()
        compose.onNodeWithText(title).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        advance(2_000)
    }

    /** A GPS fix, as the receiver gives it; the clock moves on first, as Robolectric drops fixes within 5 s and 10 m. */
    fun fix(latitude: Double, longitude: Double, speed: Float = 0f, bearing: Float = 0f) {
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; this.speed = speed; this.bearing = bearing
            accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        advance()
    }
}

/**
 * Stands in for a device's draw, which Robolectric never does for a dialog's window: a text field inside a
 * content-sized dialog asks for one more layout after each pass, and Compose's idling loop would never settle. While
 * registered ([use]), each idle check lays out every attached Compose root that still waits for it.
 */
object DialogDraw : IdlingResource {
    override fun getName() = "dialog draw"
    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {}
    override fun isIdleNow(): Boolean {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        views.toList().forEach { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.takeIf { it.isNotEmpty() } }
                .flatten().filterIsInstance<ViewRootForTest>()
                .filter { it.hasPendingMeasureOrLayout }
                .forEach { it.measureAndLayoutForTest() }
        }
        return true
    }

    fun <T> use(block: () -> T): T {
        IdlingRegistry.getInstance().register(this)
        try { return block() } finally { IdlingRegistry.getInstance().unregister(this) }
    }
}
