/*
 * Runs a one-shot startup preparation pass as an intent service that stays in the foreground while
 * it cleans caches, migrates preferences and storage, restores a backup archive, converts and
 * repairs persisted data, and then restarts background services. onHandleIntent calls the steps in
 * a fixed order, and every step reports through notify, which updates the single ongoing
 * notification and the bound progress listener. A client bound through onBind can register the
 * progress and finish callbacks. The first exception stops the remaining steps, and finish then
 * reports the outcome and stops the service.
 */
package com.fenletix.logbook.services

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.rxMutate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.services.LocalBinder
import com.fenletix.android.commons.support.externalStorageAppDirectory
import com.fenletix.android.commons.support.externalStorageCount
import com.fenletix.android.commons.support.moveRecursively
import com.fenletix.logbook.Notifications
import com.fenletix.logbook.REQUEST_CODE_SPLASH_SCREEN_OPEN
import com.fenletix.logbook.R
import com.fenletix.logbook.SetMessageTokenMutation
import com.fenletix.android.splash_screen.StartupActivity as SplashScreenActivity
import com.fenletix.logbook.feature.anchor_alarm.AnchorAlarmService
import com.fenletix.logbook.feature.anchor_alarm.AnchorPreferences
import com.fenletix.logbook.feature.tiles.services.DownloadMapServerAreaService
import com.fenletix.logbook.feature.tiles.services.GenerateTilesService
import com.fenletix.logbook.model.enums.OngoingTripState
import com.fenletix.logbook.model.helpers.OrmLightPersistenceHelper
import com.fenletix.logbook.model.helpers.fixLogEntriesWithoutTrip
import com.fenletix.logbook.model.helpers.fixTripNumbering
import com.fenletix.logbook.model.helpers.fixTripOpeningClosingTimestamps
import com.fenletix.logbook.model.helpers.ongoingTrip
import com.fenletix.logbook.model.migrations.migrateOrmLiteToRealm
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.net.errorLogger
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.preferences.AutologPreferences
import com.fenletix.logbook.preferences.DayPreferences
import com.fenletix.logbook.preferences.ManualLogPreferences
import com.fenletix.logbook.preferences.OngoingTripPreferences
import com.fenletix.logbook.preferences.PublishLocationPreferences
import com.fenletix.logbook.preferences.ReviewPreferences
import com.fenletix.logbook.preferences.SynchronizationPreferences
import com.fenletix.logbook.preferences.TargetPreferences
import com.fenletix.logbook.support.ApplicationAccount
import com.fenletix.logbook.support.createNotificationChannels

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern
import java.util.zip.ZipInputStream

import javax.inject.Inject

class ApplicationPrepareService : ComponentEnhancedIntentService(ApplicationPrepareService::class.simpleName!!) {
    @set:Inject
    protected var apolloClient: ApolloClient? = null

    @Inject
    protected lateinit var persistenceHelper: PersistenceHelper

    @Inject
    protected lateinit var account: ApplicationAccount

    private val binder = LocalBinder(this)

    private var builder: NotificationCompat.Builder? = null

    /**
     * Receives the message, the progress and the total from each notify call; until a bound client
     * sets a listener these calls do nothing.
     */
    private var progressListener: (CharSequence, Int, Int) -> Unit = { _, _, _ -> }

    /**
     * Receives true after every step has completed and false after any step has thrown.
     */
    private var finishListener: (Boolean) -> Unit = { _ -> }

    fun setProgressListener(progressListener: (CharSequence, Int, Int) -> Unit) {
        this.progressListener = progressListener
    }

    fun setFinishListener(finishListener: (Boolean) -> Unit) {
        this.finishListener = finishListener
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onHandleIntent(intent: Intent?) {
        // Injection must come first because later steps use persistenceHelper and account.
        component.inject(this)
        // The channels exist before the first notify, whose builder posts to the "channel_task"
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels()
        }
        // Starts the service in the foreground at once, with an empty message and indeterminate
        // progress.
        notify()
        try {
            cleanCache()
            migrateProperties()
            updateFirebaseToken()
            migrateApp()
            restore()
            TokenUpdateJobService.schedule(this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                moveToProperExternalDirectory()
            }
            deleteTempDirectory()
            // The Realm configuration runs before convertToRealm, which writes into the configured
            // helper, and fixData runs after both so it repairs the converted data.
            migrateRealm()
            if (OrmLightPersistenceHelper.exists(this)) {
                convertToRealm()
            }
            fixData()
            cleanPhotos()
            restartServices()
            OpenHelperManager.releaseHelper()
            finish(true)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            finish(false)
        }
    }

    private fun cleanCache() {
        val lastVersion = ApplicationPreferences.VersionOpened.get(this)
        // The caches are wiped only when the stored opened version differs from 115; every child
        // of the internal, external and media cache directories is deleted recursively.
        if (lastVersion!! != 115) {
            cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                externalMediaDirs?.flatMap { it.listFiles()?.toList() ?: emptyList() }?.forEach { it.deleteRecursively() }
            }
        }
    }

    private fun migrateProperties() {
        val preferences = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
        if (ApplicationPreferences.VersionOpened.get(this)!! != 115) {
            // Under the same version check these preferences are reset to their defaults.
            listOf(ApplicationPreferences.BackgroundImage, AutologPreferences.Interval, AutologPreferences.MaximalSpeed, AutologPreferences.MinimalTime, AutologPreferences.MaximalSpeed).forEach {
                it.reset(this)
            }
        }
        // Each listed key is read as an int. If the stored value has another type, getInt throws
        // ClassCastException, and the value is then written back through the preference's own get
        // and set.
        listOf(AutologPreferences.Interval, AutologPreferences.MinimalDistance, AutologPreferences.MinimalTime, AutologPreferences.MaximalSpeed, DayPreferences.Start, DayPreferences.End, ApplicationPreferences.GpsMinimalAccuracy, ManualLogPreferences.ReminderInterval, TargetPreferences.OffCourseTolerance, PublishLocationPreferences.Interval, ApplicationPreferences.Storage, ReviewPreferences.PostponedAfterTripCount, ApplicationPreferences.VersionOpened, ApplicationPreferences.VersionReminded).forEach {
            try {
                preferences.getInt(it.getKey(this), 0)
            } catch (e: ClassCastException) {
                it.set(this, it.get(this))
            }
        }
        // Clamps the off-course tolerance, so a stored 45 becomes 30 while 20 stays 20.
        if (TargetPreferences.OffCourseTolerance.get(this)!! > 30) {
            TargetPreferences.OffCourseTolerance.set(this, 30)
        }
    }

    private fun updateFirebaseToken() {
        // Marked unsynchronized first and set true only when the mutation succeeds. The success
        // listener runs asynchronously, so the later steps do not wait for it.
        SynchronizationPreferences.FirebaseTokenSynchronized.set(this, false)
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { instanceIdResult ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                apolloClient?.rxMutate(SetMessageTokenMutation(instanceIdResult.token))
                        ?.subscribe({
                            SynchronizationPreferences.FirebaseTokenSynchronized.set(this, true)
                        }, errorLogger)

            }
        }
    }

    private fun migrateApp() {
        // Empties the "device_id.xml" preferences file.
        getSharedPreferences("device_id.xml", Context.MODE_PRIVATE).edit().clear().apply()
    }

    private fun restore() {
        // Looks for a readable Restore/data.zip under the chosen storage; when it is absent,
        // extraction is skipped entirely.
        val restoreDir = externalStorageAppDirectory(ApplicationPreferences.Storage.get(this)!!, "Restore")
        val datFile = restoreDir?.resolve("data.zip")?.takeIf { it.exists() && it.canRead() }
        if (datFile != null) {
            notify(getString(R.string.preparation_notification_restoring))
            ZipInputStream(BufferedInputStream(FileInputStream(datFile))).use { input ->
                var entry = input.nextEntry
                while (entry != null) {
                    if (!entry.isDirectory) {
                        val entryName = entry.name
                        // The first path segment chooses the root: names starting with "private"
                        // go under the parent of filesDir, and all other names go under the parent
                        // of the external app directory. The rest of the name after the first "/"
                        // is resolved against that root.
                        val rootDir = if (entryName.startsWith("private")) {
                            filesDir.parentFile
                        } else {
                            externalStorageAppDirectory(ApplicationPreferences.Storage.get(this)!!, null)?.parentFile
                        }
                        // Entries resolving outside of the root directory are not extracted
                        val entryFile = rootDir?.let { root ->
                            root.resolve(entryName.split("/", limit = 2)[1])
                                    .takeIf { it.canonicalPath.startsWith(root.canonicalPath + File.separator) }
                        }
                        // The parent directories are created on demand; when that fails, the entry
                        // is skipped and the failure is recorded without aborting the restore.
                        if (entryFile?.parentFile?.let { it.exists() || it.mkdirs() } == true) {
                            try {
                                // copyTo reads only up to the end of the current zip entry, and a
                                // write error for one file is logged while the loop continues.
                                BufferedOutputStream(FileOutputStream(entryFile)).use { output -> input.copyTo(output) }
                            } catch (e: IOException) {
                                Log.e(LOG_TAG, e.message, e)
                            }
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Directory ${entryFile?.parentFile} does not exist and could not be created"))
                        }
                    }
                    entry = input.nextEntry
                }
            }
        }
        // Runs whether or not an archive was extracted, and deletes data.zip only when it exists
        // and is writable.
        val filesDir = externalStorageAppDirectory(ApplicationPreferences.Storage.get(this)!!, "Restore")
        filesDir?.resolve("data.zip")?.let { if (it.exists() && it.canWrite()) it.delete() }
    }

    @SuppressLint("NewApi")
    private fun moveToProperExternalDirectory() {
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val count = externalStorageCount()
            // A stored storage index that no longer exists falls back to 0; for example, with one
            // mounted volume (count 1) and a stored index of 1, it is reset to 0.
            if (count <= (ApplicationPreferences.Storage.get(this)!!)) {
                ApplicationPreferences.Storage.set(this, 0)
            }
            val storageDir = externalStorageAppDirectory(ApplicationPreferences.Storage.get(this)!!, null)
            if (storageDir != null) {
                // Collects every other usable external files directory, meaning one that exists,
                // is a readable and writable directory and is not the target, as a source to merge
                // into the chosen storage.
                val oldEntries = getExternalFilesDirs(null)
                        .filterNotNull()
                        .filter { it.exists() }
                        .filter { it.isDirectory }
                        .filter { it.canRead() }
                        .filter { it.canWrite() }
                        .filter { it.absolutePath != storageDir.absolutePath }
                // Progress is reported as the index of the directory against the number of
                // directories. Files that already exist at the target are skipped, while any other
                // error propagates and aborts the preparation.
                oldEntries.forEachIndexed { index, directory ->
                    directory.moveRecursively(storageDir,
                            statusUpdater = { notify(it, index, oldEntries.size) },
                            onError = { _ /*source*/, error ->
                                when (error) {
                                    is FileAlreadyExistsException -> OnErrorAction.SKIP
                                    else -> throw error
                                }
                            })
                }
            }
        }
    }

    private fun deleteTempDirectory() {
        externalStorageAppDirectory(ApplicationPreferences.Storage.get(this)!!, "Temp")?.deleteRecursively()
    }

    private fun migrateRealm() {
        // Configuration progress messages are forwarded to the notification, which is then reset
        // to an empty indeterminate state.
        persistenceHelper.configure { notify(it) }
        notify()
    }

    private fun convertToRealm() {
        val persistenceHelper = OpenHelperManager.getHelper(this, OrmLightPersistenceHelper::class.java)
        // Polls every 150 ms until the ORMLite schema reports that it is up to date; an
        // interruption is recorded and polling continues.
        while (!persistenceHelper.isUpToDate()) {
            try {
                Thread.sleep(150)
            } catch (e: InterruptedException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        persistenceHelper.migrateOrmLiteToRealm(this.persistenceHelper) { _, processed, total ->
            if ((processed % 137) == 0) {
                notify(getString(R.string.preparation_notification_migrating_model, processed, total), processed, total)
            }
        }
        // After copying, the ORMLite helper is closed, its database is purged and the helper is
        // released. The trips are then renumbered in the Realm store.
        persistenceHelper.close()
        OrmLightPersistenceHelper.purgeDB(this)
        OpenHelperManager.releaseHelper()
        this.persistenceHelper.fixTripNumbering()
        notify()
    }

    private fun fixData() {
        notify()
        persistenceHelper.fixTripOpeningClosingTimestamps()
        persistenceHelper.fixLogEntriesWithoutTrip()
        // Reconciles the stored trip state with the data: with no ongoing trip any state other
        // than STOPPED becomes STOPPED, an ongoing trip marked STOPPED becomes PAUSED, and every
        // other combination is left as it is.
        val hasOngoingTrip = persistenceHelper.ongoingTrip() != null
        val ongoingTripState = OngoingTripPreferences.State.get(applicationContext)
        if (!hasOngoingTrip && (ongoingTripState != OngoingTripState.STOPPED)) {
            OngoingTripPreferences.State.set(applicationContext, OngoingTripState.STOPPED)
        } else if (hasOngoingTrip && (ongoingTripState == OngoingTripState.STOPPED)) {
            OngoingTripPreferences.State.set(applicationContext, OngoingTripState.PAUSED)
        }
    }

    private fun cleanPhotos() {
        notify()
        // Renames each picture "LogEntry-<id>.jpg" whose id has no LogEntry to "Orphan-<id>.jpg"
        // in the same directory. The pattern needs a lowercase ".jpg" and an id without dots, so
        // "LogEntry-x.JPG" passes the first filter but is not renamed.
        externalStorageAppDirectory(ApplicationPreferences.Storage.get(this)!!, Environment.DIRECTORY_PICTURES)
                ?.listFiles()
                ?.filter { it.name.lowercase(Locale.US).endsWith(".jpg") }
                ?.map { it to Pattern.compile("^LogEntry-([^.]+)\\.jpg").matcher(it.name) }
                ?.filter { it.second.matches() }
                ?.filter { (_, matcher) -> persistenceHelper.notExists(LogEntry::class, matcher.group(1)) }
                ?.forEach { (file, matcher) -> file.parentFile?.let { file.renameTo(it.resolve("Orphan-${matcher.group(1)}.jpg")) } }
    }

    private fun restartServices() {
        // The map download and tile generation services are always started, the anchor alarm only
        // while an anchor is set, and synchronization only for a signed-in account.
        ContextCompat.startForegroundService(this, Intent(this, DownloadMapServerAreaService::class.java))
        ContextCompat.startForegroundService(this, Intent(this, GenerateTilesService::class.java))
        if (AnchorPreferences.Anchor.get(this).isSet()) {
            ContextCompat.startForegroundService(this, Intent(this, AnchorAlarmService::class.java))
        }
        if (account.isSignedIn) {
            account.schedulePeriodicSynchronization()
            account.synchronize()
        }
    }

    /**
     * Applies one progress update to the builder; a total of 0 selects indeterminate progress, and
     * a null message shows empty text.
     */
    private fun NotificationCompat.Builder.notify(message: CharSequence? = null, progress: Int = 0, total: Int = 0): NotificationCompat.Builder = apply {
        this.setContentText(message ?: "")
        this.setProgress(total, progress, total == 0)
        // Tapping the notification opens the splash screen, and FLAG_CANCEL_CURRENT replaces any
        // earlier pending intent with the same request code.
        this.setContentIntent(PendingIntent.getActivity(this@ApplicationPrepareService, REQUEST_CODE_SPLASH_SCREEN_OPEN,
                Intent(this@ApplicationPrepareService, SplashScreenActivity::class.java),
                PendingIntent.FLAG_CANCEL_CURRENT))
    }

    internal fun notify(message: CharSequence? = null, progress: Int = 0, total: Int = 0) {
        // The builder is created once, on the first call, and reused by every later update.
        builder = (builder ?: NotificationCompat.Builder(this, "channel_task").apply {
            setSmallIcon(R.mipmap.ic_launcher_simple)
            setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_flat))
            setContentTitle(getString(R.string.preparation_notification_title))
            setPriority(NotificationCompat.PRIORITY_MIN)
            setShowWhen(false)
            setAutoCancel(false)
            setOngoing(true)
        })
        builder?.notify(message, progress, total)?.let {
            // The same notification id PREPARATION_ID is cancelled in finish(), and each update replaces the
            // previous one.
            startForeground(Notifications.PREPARATION_ID, it.build())
        }
        // The listener receives an empty string when no message is given, so it is always passed a
        // non-null text.
        progressListener(message ?: "", progress, total)
    }

    private fun finish(success: Boolean) {
        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(Notifications.PREPARATION_ID)
        this.finishListener(success)
        stopForeground(true)
        stopSelf()
    }

    companion object {
        private val LOG_TAG = ApplicationPrepareService::class.simpleName
    }
}
