package com.fenletix.android.splash_screen

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.LocalBinder
import com.fenletix.android.support.log
import com.fenletix.android.support.toIsoLocalDateTimeString
import com.fenletix.android.ui.compose.dialogs.rememberInformationDialog
import com.fenletix.android.ui.compose.theme.createLightDarkThemeContext
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Splash screen activity that initializes the application, shows a loading
 * screen, and then navigates to the main activity.
 */
@AndroidEntryPoint
class StartupActivity : Hilt_StartupActivity() {

    /** True if the [ApplicationPrepareService] is currently bound. */
    protected var isApplicationMigrationServiceBound = false

    /** True if a bind request is currently in progress. */
    protected var isApplicationMigrationServiceBinding = false

    /** ViewModel that holds UI state for progress updates and dialogs. */
    protected val viewModel: StartupViewModel by viewModels()

    /** Connection to [ApplicationPrepareService] that controls startup progress. */
    private val applicationMigrationServiceConnection = object : ServiceConnection {
        private var applicationPrepareService: ApplicationPrepareService? = null

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            if (AppRegistry.DEBUG) Log.d(LOG_TAG, "onServiceConnected")
            val binder = service as LocalBinder<*>
            applicationPrepareService = binder.service as ApplicationPrepareService
            // Progress is converted to a percentage; for example current 3 of total 4 gives 75.0.
            // A total of zero yields a non-finite float rather than an exception.
            applicationPrepareService?.setProgressListener { message, current, total ->
                viewModel.updateProgress(current * 100f / total, message.toString())
            }
            applicationPrepareService?.setFinishListener { success ->
                if (success) startMainActivity() else viewModel.setFailed()
            }
            isApplicationMigrationServiceBound = true
            isApplicationMigrationServiceBinding = false
        }

        override fun onServiceDisconnected(name: ComponentName) {
            if (AppRegistry.DEBUG) Log.d(LOG_TAG, "onServiceDisconnected")
            // Listeners are replaced with no-ops so a service that outlives the connection stops
            // calling back into this activity.
            applicationPrepareService?.setProgressListener { _, _, _ -> }
            applicationPrepareService?.setFinishListener { }
            isApplicationMigrationServiceBound = false
            isApplicationMigrationServiceBinding = false
        }
    }

    /**
     * Wraps [newBase] with the light/dark theme context.
     */
    override fun attachBaseContext(newBase: Context?) {
        // The theme wrapper is applied here because the base context must be final before onCreate
        // inflates anything.
        super.attachBaseContext(newBase?.createLightDarkThemeContext())
    }

    /**
     * Initializes the splash screen, keeps it visible until the first composition,
     * and shows the startup UI. The [onCreate] method also logs an app-open event to Firebase.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must run before super.onCreate so the splash theme is swapped before
        // any view is inflated.
        val splashScreen = installSplashScreen()
        var keepVisible = true
        super.onCreate(savedInstanceState)
        // The condition is polled on each frame; while keepVisible stays true the system splash
        // covers the activity.
        splashScreen.setKeepOnScreenCondition { keepVisible }
        // Orientation is locked during startup so a rotation does not recreate the activity
        // mid-preparation; onDestroy restores user orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        setContent {
            val progress by viewModel.progress.collectAsState()
            val text by viewModel.text.collectAsState()
            val dialogRooted by viewModel.showRootedDeviceWarning.collectAsState()
            val dialogFailed by viewModel.isFailed.collectAsState()

            var rootedDeviceDialog by rememberInformationDialog(
                icon = Icons.Default.Error,
                title = stringResource(R.string.rooted_dialog_title),
                message = stringResource(R.string.rooted_dialog_message),
                buttonPositive = stringResource(R.string.understood),
                onDismiss = { viewModel.dismissRootedWarning(false) },
                onPositive = { viewModel.dismissRootedWarning(true) },
            )
            // Shows the rooted device warning, or starts up once it is not needed (anymore)
            LaunchedEffect(dialogRooted) {
                rootedDeviceDialog = dialogRooted == true
                // Null means the rooted check has not finished yet, so startup waits; only an
                // explicit false, after dismissal or when no warning is needed, starts the
                // service.
                if (dialogRooted == false) startup()
            }

            var failedDialog by rememberInformationDialog(
                icon = Icons.Default.Error,
                title = stringResource(R.string.failed_to_start_dialog_title),
                message = stringResource(R.string.failed_to_start_dialog_message),
                buttonPositive = stringResource(R.string.close),
                onDismiss = { finish() },
                onPositive = { finish() },
            )
            // The failed dialog is only ever opened here; both its buttons finish the activity.
            LaunchedEffect(dialogFailed) { if (dialogFailed) failedDialog = true }

            StartupView(progress, text)

            // Runs once after the first composition, releasing the keep-on-screen condition so the
            // splash hides only when the startup UI can draw.
            LaunchedEffect(Unit) { keepVisible = false }
        }

        log(
            "app_open",
            mapOf("start_date" to Date().toIsoLocalDateTimeString())
        )
    }

    /**
     * Unbinds the [ApplicationPrepareService] and restores the screen orientation
     * before letting the activity destroy naturally.
     */
    override fun onDestroy() {
        // The binding flag doubles as a guard against unbinding twice while an unbind is already
        // under way.
        if (isApplicationMigrationServiceBound && !isApplicationMigrationServiceBinding) {
            isApplicationMigrationServiceBinding = true
            unbindService(applicationMigrationServiceConnection)
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        super.onDestroy()
    }

    /**
     * Starts the [ApplicationPrepareService] as a foreground service and binds to
     * listen for completion or failure. The method also retrieves extras passed to
     * the activity in order to forward them to the service.
     */
    protected fun startup() {
        if (AppRegistry.DEBUG) Log.d(LOG_TAG, "startPrepareService")
        val intent = Intent(applicationContext, ApplicationPrepareService::class.java).apply {
            // Extras from the launching intent are copied first, so the versionCode put next
            // overrides any extra of the same name.
            this@StartupActivity.intent.extras?.let { putExtras(it) }
            putExtra("versionCode", AppRegistry.versionCode)
        }
        // Started as a foreground service so the preparation keeps running if the activity is
        // destroyed before it finishes.
        ContextCompat.startForegroundService(applicationContext, intent)
        // Both flags are checked so repeated startup calls, such as a recomposition re-running the
        // effect, issue only one bind request; starting the service itself may still repeat.
        if (!isApplicationMigrationServiceBound && !isApplicationMigrationServiceBinding) {
            isApplicationMigrationServiceBinding = true
            bindService(intent, applicationMigrationServiceConnection, BIND_AUTO_CREATE)
        }
    }

    /**
     * Resets the progress text and starts the [mainActivityReference], updating the persisted
     * version metadata before finishing the splash screen.
     */
    protected fun startMainActivity() {
        viewModel.updateProgress(0f, "")
        // Preferences are written on the IO dispatcher, then the navigation and finish run back on
        // the main thread.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                ApplicationPreferences.VersionOpened.set(applicationContext, AppRegistry.versionCode)

                val versionReminded = ApplicationPreferences.VersionReminded
                    .get(applicationContext)
                    .toInt()
                // VersionReminded only moves forward; a stored value above the current versionCode
                // is left untouched.
                if (versionReminded < AppRegistry.versionCode) {
                    ApplicationPreferences.VersionReminded.set(
                        applicationContext,
                        AppRegistry.versionCode
                    )
                }
            }

            // The main activity is started before finish so the task is never left without an
            // activity.
            withContext(Dispatchers.Main) {
                startActivity(Intent(applicationContext, mainActivityReference.java))
                finish()
            }
        }
    }

    companion object {
        /**
         * StartupView and mainActivityReference are lateinit, so init must be called before this
         * activity is created, or first access throws.
         */
        private lateinit var StartupView: @Composable (progress: Float, text: String) -> Unit
        lateinit var mainActivityReference: KClass<out Activity>
        private val LOG_TAG = StartupActivity::class.simpleName


        /**
         * Initializes the startup callbacks and target activity for the splash screen.
         */
        fun init(
            mainActivityReference: KClass<out Activity>,
            startupView: @Composable (progress: Float, text: String) -> Unit,
        ) {
            this.mainActivityReference = mainActivityReference
            StartupView = startupView
        }

    }
}
