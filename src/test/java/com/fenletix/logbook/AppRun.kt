/*
 * Drives the whole app under Robolectric for end-to-end tests. Free functions prepare the JVM: an
 * x86-64 guard for Realm, a hosts file for name lookups and a local LogbookServer. OtherVessel
 * plays a second device against that server. AppTestRunner installs manifest content providers,
 * and AppRun launches the app as the system would. After that, every step clicks, types or feeds
 * GPS fixes through Compose semantics and polls in waitFor, which pumps the main looper and the
 * Compose clock. Order matters: resolveNamesFromHostsFile, then startServer, then
 * useTestWorkManager, then start. DialogDraw is an idling resource that lays out dialogs
 * Robolectric never draws.
 */
package com.fenletix.logbook

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingPolicies
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.impl.Scheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.schedulers
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.fenletix.android.injection.NetworkPreferences
import com.fenletix.android.splash_screen.ApplicationPrepareService
import com.fenletix.android.splash_screen.StartupActivity
import com.fenletix.logbook.feature.trips.services.OngoingTripService
import com.fenletix.server.LogbookServer
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.nio.file.Path
import java.util.Base64
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assume.assumeTrue
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowLooper

/** Realm Kotlin's JVM native library exists for x86-64 only: every test that opens a Realm begins with this. */
fun assumeRealm() =
    assumeTrue("Realm Kotlin's native library is x86-64 only", System.getProperty("os.arch") in setOf("amd64", "x86_64"))

/**
 * The server replacement on a free port of loopback, with the app pointed at it through its own setting. The app builds
 * its network singletons with the application, so a test class that uses it is
 * `@LazyApplication(LazyApplication.LazyLoad.ON)` and starts it before its [AppRun] (a property declared first), and
 * stops it in `@After`.
 */
fun startServer(gribDir: Path? = null): LogbookServer =
    LogbookServer.start(0, gribDir).also { NetworkPreferences.ServerUrlBase.registerTesting(it.url()) }

/**
 * There is no DNS here, and some jobs go on only when a public name resolves (the app's isInternetAvailable looks up
 * google.com): the JVM takes names from the test resource `hosts` instead, as a device on line would resolve them. The
 * JVM reads the setting at its first lookup only, so a test class calls this first of all (before [startServer]).
 */
fun resolveNamesFromHostsFile() {
    // getResource finds the test resource on the classpath; the !! fails at once if it is absent.
    System.setProperty("jdk.net.hosts.file", AppRun::class.java.getResource("/hosts")!!.path)
    // The lookup has to succeed from the hosts file. If it fails, the JVM resolved a name earlier
    // without the file, and the message says so.
    assertFalse("the JVM looked up a name before: the hosts file came too late", runCatching { InetAddress.getByName("google.com") }.isFailure)
}

/**
 * Another vessel's device at the server, as its app would talk to it (a device token, then GraphQL over HTTP with
 * Basic credentials): it plays the other side of a job between vessels.
 */
class OtherVessel(private val serverUrl: String, val deviceId: UUID = UUID.randomUUID()) {
    private val http = OkHttpClient()
    /**
     * The constructor fetches the device token over HTTP, so the server must be running before an
     * OtherVessel is made. The user name is "--" followed by the device ID, with an empty
     * password.
     */
    private val token = http.newCall(Request.Builder().url("$serverUrl/api/client/token")
        .header("Authorization", Credentials.basic("--$deviceId", "")).build()).execute().use { it.body!!.string() }

    /** Runs a GraphQL operation as this device and answers its data; an answer with errors fails the test. */
    fun graphql(query: String, variables: Map<String, Any?> = emptyMap()): JSONObject {
        val body = JSONObject().put("query", query).put("variables", JSONObject(variables)).toString()
        // Later calls authenticate with the device ID as user and the token as password.
        val request = Request.Builder().url("$serverUrl/api/graphql").header("Authorization", Credentials.basic("$deviceId", token))
            .post(body.toRequestBody("application/json".toMediaType())).build()
        val answer = http.newCall(request).execute().use { JSONObject(it.body!!.string()) }
        // The whole answer is the failure message, so the server's errors appear in the report.
        assertFalse(answer.toString(), answer.has("errors"))
        return answer.getJSONObject("data")
    }
}

/**
 * Robolectric's runner, with one thing a device does that Robolectric leaves out by default: the content providers of
 * the manifest are created before Application.onCreate (Firebase's FirebaseInitProvider and androidx.startup's
 * InitializationProvider, which starts Realm's initializer). Tests that run the app use it.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // The setter is called through reflection on the sandbox's environment, before
        // super.beforeTest does the runner's own set-up.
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
    /**
     * Set by start(); waitFor checks isInitialized to tell whether the Compose clock may be moved.
     */
    lateinit var activity: MainActivity
    /** What failed uncaught on the main thread, where Android's runtime would end the app. */
    val crashes = mutableListOf<Throwable>()

    fun start(): MainActivity {
        // On other architectures the test is skipped, not failed.
        assumeRealm()
        // A JVM has no default crash handler, which Android's runtime always has; Crashlytics' handler ends the
        // process when it finds none.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            if (thread == Looper.getMainLooper().thread) crashes += error
            // Errors of every thread are printed; only those of the main thread are recorded in
            // crashes.
            System.err.println("$thread: ${error.stackTraceToString()}")
        }
        // Raises the idling timeout to 10 minutes, so long waits in Compose's idling are not cut
        // off.
        IdlingPolicies.setMasterPolicyTimeout(10, TimeUnit.MINUTES)
        // Granted ahead, so the app asks for no permission on the way.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS)
        // The system names the app's process after its package (Robolectric leaves it unnamed): WorkManager runs
        // work only in that, its default, process.
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher intent must point at StartupActivity, since the steps below follow its
        // path.
        assertEquals(StartupActivity::class.java.name, launch.component!!.className)

        // Robolectric runs no service by itself: the preparation service is created here and hands its binder to the
        // activity's bindService, as the system would.
        val prepareIntent = Intent(app, ApplicationPrepareService::class.java)
        // The service is created once here; its binder answers the activity's bindService, and the
        // same instance is started below.
        val service = Robolectric.buildService(ApplicationPrepareService::class.java, prepareIntent).create()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            prepareIntent, ComponentName(app, ApplicationPrepareService::class.java), service.get().onBind(prepareIntent))

        // use closes the scenario when the block ends; the block returns the intent for
        // MainActivity.
        val main = ActivityScenario.launch<StartupActivity>(launch).use {
            // A host with a su binary counts as rooted: the start then waits until the warning is understood.
            val understood = app.getString(R.string.understood)
            // Each pass clicks the rooted warning if it shows, then pops started services until
            // the preparation's start appears. The others popped on the way are dropped.
            val started = waitFor {
                if (compose.onAllNodesWithText(understood).fetchSemanticsNodes().isNotEmpty())
                    compose.onNodeWithText(understood).performClick()
                // Firebase's session service is started too: the preparation's start is picked out.
                generateSequence { shadowOf(app).nextStartedService }
                    .firstOrNull { it.component?.className == ApplicationPrepareService::class.java.name }
            }
            // Hands the start intent the activity sent to the service that was created above, with
            // flags 0 and start ID 1.
            service.withIntent(started).startCommand(0, 1)
            // The intent StartupActivity sent on, which is replayed below.
            val main = waitFor { shadowOf(app).nextStartedActivity }
            assertEquals(MainActivity::class.java.name, main.component!!.className)
            // StartupActivity finished itself after starting MainActivity: the system destroys it.
            it.moveToState(Lifecycle.State.DESTROYED)
            main
        }
        // MainActivity consumes its intent (sets it to null), which ActivityScenario can't follow: Robolectric's
        // controller runs it.
        compose.mainClock.autoAdvance = false
        // setup() runs the activity through create, start, resume and visible.
        activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        advance()
        return activity
    }

    /** Moves Compose's frame clock and the main looper on. */
    fun advance(millis: Long = 1_000) {
        // The clock moves first, so the work the frames post to the main looper runs in the idle
        // that follows.
        compose.mainClock.advanceTimeBy(millis)
        ShadowLooper.idleMainLooper()
    }

    /** Waits, in real time, for background work (Realm writes, coroutines on IO) to show on the screen. */
    fun <T : Any> waitFor(seconds: Long = 600, next: () -> T?): T {
        // The deadline is in real time: 600 s by default.
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < deadline) {
            // The first non-null answer ends the wait; null means try again.
            next()?.let { return it }
            ShadowLooper.idleMainLooper()
            // Before start() has set activity, only the looper is run. Each pass moves virtual
            // time by 100 ms and real time by at least 50 ms.
            if (::activity.isInitialized) compose.mainClock.advanceTimeBy(100)
            Thread.sleep(50)
        }
        // An AssertionError, so the test fails and does not error.
        throw AssertionError("waited $seconds s in vain")
    }

    /** Waits until a text shows. */
    fun waitForText(text: String, seconds: Long = 30) =
        waitFor(seconds) { compose.onAllNodesWithText(text).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }

    /** Clicks a node with the text, through its own click action. */
    fun click(text: String) {
        waitForText(text)
        // The click runs the node's own OnClick action, so the node needn't be on screen; the
        // first match is taken.
        compose.onAllNodesWithText(text)[0].performSemanticsAction(SemanticsActions.OnClick)
        advance()
    }

    /** Clicks the node with the test tag (a FAB's "ADD", "SAVE"), through its own click action. */
    fun clickTag(tag: String) {
        waitFor(30) { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        compose.onAllNodesWithTag(tag)[0].performSemanticsAction(SemanticsActions.OnClick)
        advance()
    }

    /**
     * A list's add button opens its menu, whose Add item (listed first) opens the form of a new entry. A grouped list
     * makes its button anew when its rows change (while it loads), which closes the menu: the button is pressed again
     * until the menu shows.
     */
    fun addToList() {
        // The lambda returns the nodes once exactly two carry ADD, the button and the menu's item.
        // Otherwise null.also clicks the button and gives null, so the loop presses it again.
        waitFor(30) { compose.onAllNodesWithTag("ADD").fetchSemanticsNodes().takeIf { it.size == 2 } ?: null.also { clickTag("ADD") } }
        // clickTag takes the node at index 0, the menu's Add item.
        clickTag("ADD")
    }

    /** Types into a form's field, named by its property ("FIELD_name"), as the keyboard would. */
    fun type(field: String, text: String) {
        // Matches the text field inside the container tagged FIELD_<field>.
        val node = hasTestTag("TEXT_FIELD") and hasAnyAncestor(hasTestTag("FIELD_$field"))
        waitFor(30) { compose.onAllNodes(node).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        // performTextReplacement replaces the whole content of the field.
        compose.onNode(node).performTextReplacement(text)
        advance()
    }

    /** Waits until a list shows a row with the title (a form's field with the same text does not count). */
    fun listed(title: String) =
        waitFor(30) { compose.onAllNodes(hasTestTag("TITLE") and hasText(title), useUnmergedTree = true).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }

    /** The system's back. */
    fun back() {
        // Goes through the activity's back dispatcher, as the system's back gesture does.
        activity.onBackPressedDispatcher.onBackPressed()
        advance()
    }

    /** Shows a page of a pager (the cockpit's instrument screens) through its tab. */
    fun page(index: Int) {
        // Tabs are found by their Role inside FAB_WRAPPER and picked by index, with no wait, so
        // the pager must already show.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and hasAnyAncestor(hasTestTag("FAB_WRAPPER")))[index]
            .performSemanticsAction(SemanticsActions.OnClick)
        // Two seconds of frames let the page change settle.
        advance(2_000)
    }

    /** Waits until an instrument's cell (INSTRUMENT:SOG, ...) shows the value. */
    fun instrument(name: String, value: String, seconds: Long = 30) {
        // Matches nodes inside the cell tagged INSTRUMENT:<name>; the second argument of
        // onAllNodes searches the unmerged tree.
        val cell = hasAnyAncestor(hasTestTag("INSTRUMENT:$name"))
        try {
            // The value may be part of a longer text: a substring match.
            waitFor(seconds) { compose.onAllNodes(cell and hasText(value, substring = true), true).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
        } catch (e: AssertionError) {
            // On timeout, collects the texts the cell shows, so the message says what was there.
            val shown = compose.onAllNodes(cell, true).fetchSemanticsNodes().mapNotNull { it.config.getOrElseNullable(SemanticsProperties.Text) { null } }
            throw AssertionError("$name shows $shown, not $value")
        }
    }

    /** Opens an item of the drawer, as a user would from the top bar's menu button. */
    fun openDrawerItem(title: String) {
        compose.onNodeWithTag("DRAWER_MENU_BUTTON").performClick()
        advance()
        // performScrollTo brings an item below the fold into view before the click.
        compose.onNodeWithText(title).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // Two seconds for the drawer to close and the new screen to show.
        advance(2_000)
    }

    /** Settings › P2P enabled › P2P devices: the list of nearby devices, where a proposal from one of them is answered. */
    fun openP2pDevices() {
        openDrawerItem(app.getString(R.string.settings))
        val enabled = app.getString(R.string.preferences_p2p_enabled_title)
        // One click flips the switch, so this turns P2P on only if it was off.
        compose.onNodeWithTag("SWITCH:$enabled").performSemanticsAction(SemanticsActions.OnClick)
        advance()
        click(app.getString(R.string.preferences_p2p_devices_title))
    }

    /** Creates and starts the app's service of the class once the app has asked for it, as the system would. */
    fun <T : Service> startService(type: Class<T>): T {
        // Pops started services until one of the type appears; the others popped on the way are
        // dropped.
        val intent = waitFor(30) { generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == type.name } }
        // Builds, creates and starts the service with start ID 1, and returns the instance.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get()
    }

    /** How far the test moved WorkManager's clock on, as waiting for a retry or the next period would. */
    private var waited = 0L

    /**
     * The app's WorkManager with the app's own configuration (its Hilt worker factory), but without the system's job
     * scheduling, which Robolectric doesn't run: work the app enqueues waits until [runWork] starts it. Call before
     * [start].
     */
    fun useTestWorkManager() {
        // The app must implement Configuration.Provider. The clock reads real time plus waited, so
        // runWork can move time forward without sleeping.
        val configuration = Configuration.Builder((app as Configuration.Provider).workManagerConfiguration)
            .setClock { System.currentTimeMillis() + waited }.build()
        // setDelegate makes WorkManager's getInstance return this one. Its scheduler schedules and
        // cancels nothing, so work runs only when runWork starts it.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor),
            schedulersCreator = schedulers(object : Scheduler {
                override fun schedule(vararg workSpecs: WorkSpec) {}
                override fun cancel(workSpecId: String) {}
                override fun hasLimitedSchedulingSlots() = false
            })))
    }

    /**
     * Runs the work enqueued under the unique name, each in its turn, as the system does once its constraints (network,
     * battery) are met and its time has come (the clock is moved on to it), and waits until each has ended or waits for
     * its next run (a retry, the next period).
     */
    fun runWork(uniqueName: String): List<WorkInfo> {
        val workManager = WorkManagerImpl.getInstance(app)
        val launcher = WorkLauncherImpl(workManager.processor, workManager.workTaskExecutor)
        // A snapshot taken once: only work of that name unfinished at the call is followed.
        val pending = workManager.getWorkInfosForUniqueWork(uniqueName).get().filter { !it.state.isFinished }
        val started = mutableMapOf<UUID, Long>()
        return waitFor(120) {
            // Reloads each followed item's state on every pass.
            val infos = pending.map { workManager.getWorkInfoById(it.id).get()!! }
            infos.filter { it.state == WorkInfo.State.ENQUEUED && it.id !in started }.forEach {
                // Moves the test clock to the item's scheduled time, never back. Work due 15
                // minutes ahead adds 900000 ms to waited.
                waited += maxOf(0, it.nextScheduleTimeMillis - (System.currentTimeMillis() + waited))
                // Records when, on the test clock, each item was started, so each starts at most
                // once per call.
                started[it.id] = System.currentTimeMillis() + waited
                // The token names the work ID with its generation.
                launcher.startWork(StartStopToken(WorkGenerationalId(it.id.toString(), it.generation)))
            }
            infos.takeIf {
                // Done when each item has finished or is enqueued again for after its start, as a
                // retry or the next period. An item never started counts against Long.MAX_VALUE
                // and so isn't done.
                infos.all { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.nextScheduleTimeMillis > (started[it.id] ?: Long.MAX_VALUE) }
            }
        }
    }

    /**
     * Signs in with a Google account from the drawer header's icon. Play services' part is done here: the sign-in
     * activity answers with the account, whose ID token is a JWT naming the account (`sub`) and its e-mail (Google's
     * signature can't be had).
     */
    fun signIn(subject: String, email: String) {
        // Sign-in activities an earlier sign-in started (it starts one at each composition) are answered already.
        while (shadowOf(activity).nextStartedActivityForResult != null) continue
        clickDrawerHeaderIcon()
        // The sign-in activity started by the click; its request intent is answered below.
        val request = waitFor(30) { shadowOf(activity).nextStartedActivityForResult }
        // The header and the payload are encoded as base64url without padding, and the literal
        // "signature" is the third part: a JWT in form only.
        val idToken = listOf("""{"alg":"RS256","typ":"JWT"}""", """{"iss":"https://accounts.google.com","sub":"$subject","email":"$email"}""")
            .joinToString(".", postfix = ".signature") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
        // Play services' own stored form of an account.
        val account = GoogleSignInAccount.zab(JSONObject(mapOf("id" to subject, "tokenId" to idToken, "email" to email,
            "displayName" to email.substringBefore('@'), "expirationTime" to "${System.currentTimeMillis() / 1000 + 3600}",
            "obfuscatedIdentifier" to subject, "grantedScopes" to JSONArray(listOf("email", "profile")))).toString())
        // Answers the request with RESULT_OK and the account and success status under the extras'
        // names.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        advance()
    }

    /** Signs out from the drawer header's icon, confirming the warning. */
    fun signOut() {
        clickDrawerHeaderIcon()
        click(app.getString(R.string.yes))
    }

    private fun clickDrawerHeaderIcon() {
        // The screen shows the account's last change first.
        advance()
        // If the header is hidden, the drawer is opened first.
        if (!compose.onNodeWithTag("DRAWER_HEADER").isDisplayed()) {
            compose.onNodeWithTag("DRAWER_MENU_BUTTON").performClick()
            advance()
        }
        // The header's first clickable child is the account icon.
        compose.onNodeWithTag("DRAWER_HEADER").onChildren().filter(hasClickAction()).onFirst()
            .performSemanticsAction(SemanticsActions.OnClick)
        advance()
    }

    /**
     * The part of Google Play services the map screen needs before a map exists (Play services initializes the Maps
     * SDK's camera updates when a map view is created; a host without it has none): camera updates that stand for
     * themselves. Google's map itself (tiles, and the markers drawn into it) stays away: no map arrives.
     */
    fun mapsHost() = CameraUpdateFactory.zza(Proxy.newProxyInstance(javaClass.classLoader,
        arrayOf(ICameraUpdateFactoryDelegate::class.java)) { _, method, args -> ObjectWrapper.wrap(method.name to args?.toList()) }
        as ICameraUpdateFactoryDelegate)

    /** When the last fix was taken: Robolectric compares fixes' own times, which the looper's clock doesn't move. */
    private var fixTime = 0L

    /**
     * A GPS fix, as the receiver gives it; the clock moves on first, as Robolectric drops fixes within 5 s or 10 m. The
     * fix's time is now, or 6 s after the last fix where that is later.
     */
    fun fix(latitude: Double, longitude: Double, speed: Float = 0f, bearing: Float = 0f) {
        // Moves Robolectric's clock on 6 s, past the 5 s within which a fix would be dropped.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        // The time is at least 6 s after the last fix: with the last at 1000 and now 3000, the fix
        // is stamped 7000.
        fixTime = maxOf(System.currentTimeMillis(), fixTime + 6_000)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; this.speed = speed; this.bearing = bearing
            // elapsedRealtimeNanos comes from SystemClock, which follows the looper's clock.
            accuracy = 5f; time = fixTime; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        advance()
    }

    /** Starts a trip from the main screen's button, its experience hint closed, and the trip's service that the app asks for. */
    fun startTrip() {
        // The button and the hint are found by their English texts.
        click("Start trip")
        click("Close")
        // The trip's service is created and started only once the app has asked for it.
        startService(OngoingTripService::class.java)
    }

    /**
     * Fixes at one place a second apart, as a receiver goes on giving them, until [until] gives something: a listener
     * subscribes a moment after its service, dialog or screen starts and hears only the fixes after that. Robolectric
     * drops a fix within 10 m of the last, so each comes after one 11 m north of the place; NmeaService hands the newest
     * reading on once a second, so each is left 1.5 s to pass.
     */
    fun <T : Any> fixesUntil(latitude: Double, longitude: Double, speed: Float = 0f, bearing: Float = 0f, until: () -> T?): T =
        waitFor(60) {
            // While until() gives null, a pass sends two fixes, 0.0001° north (about 11 m) and
            // then at the place, and yields null to keep waiting. Each pass takes at least 3 s of
            // real time, within the 60 s cap.
            until() ?: null.also {
                for (north in listOf(0.0001, 0.0)) {
                    fix(latitude + north, longitude, speed, bearing)
                    Thread.sleep(1_500)
                }
            }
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
        // Reaches the window manager's list of root views through reflection.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        // The list is copied before iterating, so laying out a root doesn't walk the live list.
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        views.toList().forEach { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.takeIf { it.isNotEmpty() } }
                .flatten().filterIsInstance<ViewRootForTest>()
                .filter { it.hasPendingMeasureOrLayout }
                .forEach { it.measureAndLayoutForTest() }
        }
        // It never reports busy, so it never holds up idling, and no transition callback is kept.
        return true
    }

    fun <T> use(block: () -> T): T {
        IdlingRegistry.getInstance().register(this)
        // Unregisters in finally, so a failing block doesn't leave it registered for later tests.
        try { return block() } finally { IdlingRegistry.getInstance().unregister(this) }
    }
}
