/*
 * Runs the app's start-up preparation as a foreground service with a progress notification. On
 * start it launches one IO coroutine that backs up persistence, prepares plugins and then runs
 * prerequisites, cache cleaning, preference, app and database migrations in that order, each
 * wrapped in preparationPart. A bound client gets this instance through the LocalBinder and
 * registers listeners. notify drives both the notification and the progress listener. On success
 * the finish listener gets true and finishService waits for a background plugin task; on any
 * exception the plugins' error hooks run, the listener gets false and finishServiceAlt is called.
 */
package com.fenletix.android.splash_screen

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.interaction.RequestCode
import com.fenletix.android.interaction.createNotificationChannels
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.services.ItemProcessingWorker
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.LocalBinder
import com.fenletix.android.support.preparationPart
import com.fenletix.android.support.repeatedly
import com.fenletix.android.support.api.Plugin
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class ApplicationPrepareService : Hilt_ApplicationPrepareService() {

	companion object {

		private val LOG_TAG = ApplicationPrepareService::class.simpleName

		const val ARG_VERSION_CODE = "versionCode"

		private val NOTIFICATION_PREPARATION_ID = NotificationId.request(219501)

		private val REQUEST_CODE_SPLASH_SCREEN_OPEN = RequestCode.next()
	}

	@Inject
	internal lateinit var account: ApplicationAccount

	@Inject
	internal lateinit var persistenceHelper: PersistenceHelper

	private val binder = LocalBinder(this)

	/**
	 * Defaults to a no-op so notify can run before any client has bound and registered a listener.
	 */
	private var progressListener: (text: CharSequence, progress: Int, total: Int) -> Unit = { _, _, _ -> }

	/**
	 * Suspending, and invoked from the IO coroutine, so a listener that touches UI must switch
	 * threads itself.
	 */
	private var finishListener: suspend (Boolean) -> Unit = { }

	/**
	 * Only ever switched from false to true, so later start commands on the same instance skip the
	 * whole sequence.
	 */
	private val isRunning = AtomicBoolean(false)

	/** Builder for the foreground notification*/
	private var builder: NotificationCompat.Builder? = null

	fun setProgressListener(progressListener: (text: CharSequence, progress: Int, total: Int) -> Unit) {
		this.progressListener = progressListener
	}

	fun setFinishListener(finishListener: suspend (Boolean) -> Unit) {
		this.finishListener = finishListener
	}

	override fun onBind(intent: Intent): IBinder {
		super.onBind(intent)
		return binder
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		this.createNotificationChannels()
		// Posting the notification first makes startForeground run immediately on every start
		// command, as Android expects of a started foreground service.
		notify()
		// A null intent, as on a sticky restart, skips the work; a missing extra passes -1 on as
		// the version code.
		intent?.getIntExtra(ARG_VERSION_CODE, -1)?.also { versionCode ->
			if (isRunning.compareAndSet(false, true))
				MainScope().launch(Dispatchers.IO) {
					val timeStart = System.currentTimeMillis()
					PersistenceHelper.backup(applicationContext)
					preparationPart(applicationContext, Dispatchers.IO, "beforePreparationStarts") {
						preparePlugins(this)
					}

					try {
						preparationPart(applicationContext, Dispatchers.IO, "prerequisite") {
							runPrerequisites(intent)
						}
						cleanCache(versionCode)
						migrateProperties()
						migrateApp(versionCode)
						migrateRealm()

						// Polled every 500 ms below; the child coroutine runs concurrently with
						// the scheduling and cleanup steps.
						var mainWorkFinished = false
						launch {
							preparePlugins(this@ApplicationPrepareService, Ref.BooleanRef())
							mainWorkFinished = true
						}

						ItemProcessingWorker.scheduleIfIncomplete(applicationContext)

						preparationPart(applicationContext, Dispatchers.IO, "cleanup") {
							cleanupPlugins()
						}
						Log.d(LOG_TAG, "prepare::main FINISHED in ${System.currentTimeMillis() - timeStart}ms")

						// Reported before the wait, so the client can move on while the background
						// plugin work is still running.
						finishListener(true)

						// Wait for the background main work before finishing the service
						while (!mainWorkFinished) delay(500)
						withContext(Dispatchers.Main) { finishService(this@ApplicationPrepareService) }
						Log.d(LOG_TAG, "prepare::main COMPLETED in ${System.currentTimeMillis() - timeStart}ms")
					} catch (ex: Exception) {
						if (AppRegistry.DEBUG) {
							Log.println(Log.ERROR, LOG_TAG, (ex.localizedMessage ?: ex.message ?: ex.javaClass.simpleName) + "\n"
									+ Log.getStackTraceString(ex))
						} else {
							FirebaseCrashlytics.getInstance().recordException(ex)
						}

						// Each Plugin's error hook runs as its own child coroutine, and all are
						// joined before failure is reported.
						AppRegistry.plugins
								.filterIsInstance<Plugin>()
								.map { launch { it.launchOnError() } }
								.forEach { it.join() }
						finishListener(false)
						withContext(Dispatchers.Main) { finishServiceAlt(this@ApplicationPrepareService) }
					}
				}
		}
		// Asks the system to recreate the service if it is killed; the restart then arrives with a
		// null intent.
		return Service.START_STICKY
	}

	private suspend fun cleanCache(versionCode: Int) = preparationPart(applicationContext, Dispatchers.IO, "cleanCache") {
		cleanCacheTask(versionCode, this@ApplicationPrepareService)
	}

	private suspend fun migrateProperties() = preparationPart(applicationContext, Dispatchers.IO, "migrateProperties") {
		// Opens the preferences file named after the package and removes keys no longer used, each
		// with its own asynchronous apply.
		with(getSharedPreferences("${packageName}_preferences", MODE_PRIVATE)) {
			listOf("compassType", "preferencesMockLocation", "preferencesSendLogs", "targetLockType",
					"targetPoiId", "themeAmbientLight").forEach { edit().remove(it).apply() }
		}
	}

	private suspend fun migrateApp(versionCode: Int) = preparationPart(applicationContext, Dispatchers.IO, "migrateApp") {
		migrateAppTask(versionCode, this@ApplicationPrepareService)
	}

	private suspend fun migrateRealm() = preparationPart(applicationContext, Dispatchers.IO, "migrateRealm") {
		// The text stays visible while the forced database configuration runs, then the plain
		// notification is restored.
		notify(text = "Migrating database ...")
		persistenceHelper.configure(force = true)
		notify()
	}

	fun notify(text: CharSequence? = null, progress: Long = 0L, total: Long = 0L) {
		if (builder == null)
			builder = NotificationCompat.Builder(applicationContext, "channel_task")
					.setSmallIcon(AppRegistry.ic_launcher_simple)
					.setLargeIcon(BitmapFactory.decodeResource(resources, AppRegistry.ic_launcher))
					.setContentTitle(getString(R.string.preparation_notification_title))
					.setPriority(NotificationCompat.PRIORITY_MIN)
					.setShowWhen(false)
					.setAutoCancel(false)
					.setOngoing(true)

		// Both values are divided by 10 until they fit in Int, keeping their ratio; for example
		// 5,000,000,000 of 10,000,000,000 becomes 500,000,000 of 1,000,000,000.
		val scaled = (progress to total).repeatedly { (it.first / 10) to (it.second / 10) }
				.first { (it.first <= Int.MAX_VALUE) && (it.second <= Int.MAX_VALUE) }
		// A total of zero shows an indeterminate bar; the content intent reopens StartupActivity,
		// replacing any earlier pending intent.
		builder?.setContentText(text ?: "")
				?.setProgress(scaled.second.toInt(), scaled.first.toInt(), total == 0L)
				?.setContentIntent(PendingIntent.getActivity(
						applicationContext,
						REQUEST_CODE_SPLASH_SCREEN_OPEN,
						Intent(applicationContext, StartupActivity::class.java),
						PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))
				?.also {
					// From Android 14 a foreground service type must be given; the short-service
					// type is used here.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
						startForeground(NOTIFICATION_PREPARATION_ID, it.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE)
					} else {
						startForeground(NOTIFICATION_PREPARATION_ID, it.build())
					}
				}
		// The listener receives the same scaled numbers as the notification bar, not the raw Long
		// values.
		progressListener(text ?: "", scaled.first.toInt(), scaled.second.toInt())
	}

	/**
	 * Removes the preparation notification, leaves the foreground state and stops the service.
	 */
	fun finish() {
		(getSystemService(Service.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(NOTIFICATION_PREPARATION_ID)
		stopForeground(Service.STOP_FOREGROUND_REMOVE)
		stopSelf()
	}
}
