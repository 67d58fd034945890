/*
 * Restores the app's data from a zip archive passed in through an intent, and keeps a daily upload
 * job scheduled. On construction it registers the backup directories and destinations with
 * BackupRegistry and adds its screen and settings item to the UI. prerequisite reads a
 * "restoreUri" or "restoreFile" extra and streams each archive entry into the app data or external
 * app directory. It reports progress through notify, runs the post-restore callback and restarts
 * the app. prepare schedules the periodic upload and schedules it again whenever the
 * large-data-without-Wi-Fi preference changes.
 */
package com.fenletix.android.backup

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.auth.getDriveService
import com.fenletix.android.backup.ui.BackupRestoreListReference
import com.fenletix.android.backup.workers.UploadWorker
import com.fenletix.android.fs.externalStorageAppDirectory
import com.fenletix.android.interaction.Callback
import com.fenletix.android.interaction.restart
import com.fenletix.android.network.NetworkPreference
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.RuntimeConfig
import com.fenletix.android.support.copyTo
import com.fenletix.android.support.formatKI
import com.fenletix.android.support.toUriOrNull
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.support.api.PluginPrerequisite
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.settings.api.SettingsApi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Singleton
class BackupPlugin @Inject constructor(@ApplicationContext private val context: Context) : Plugin, PluginPrerequisite,
    PluginPrepare {
    companion object {
        const val KEY_ALL_DATA: String = "all_data"
        const val KEY_APP_DATA: String = "app_data"

        private val LOG_TAG = BackupPlugin::class.simpleName

        const val PRIVATE_DIR = "private"

        /**
         * Progress messages are spaced by this many restored bytes: 7 shl 20 is 7,340,032.
         */
        private const val NOTIFICATION_STEP: Long = 7L shl 20 /* 7 MB */
    }

    override val priority: PluginPrerequisite.Priority = PluginPrerequisite.Priority.FIRST

    init {
        // The all-data set has no path, is kept off remote destinations and is flagged
        // experimental.
        BackupRegistry.registerDirectory(
            key = KEY_ALL_DATA,
            titleId = R.string.export_radio_all_data,
            path = null,
            forRemote = false,
            isExperimental = true
        )
        // App data lives under "private", and the lambda picks which file names belong to it: any
        // name containing ".realm", names like "com.fenletix.settings.xml", and the one listed
        // showcase prefs file.
        BackupRegistry.registerDirectory(
            key = KEY_APP_DATA,
            titleId = R.string.backup_app_data,
            path = "private",
            forRemote = true
        ) {
            it.matches(".*\\.realm.*".toRegex())
                || it.matches("com\\.fenletix\\..*\\.xml".toRegex())
                || it in listOf("material_showcaseview_prefs.xml")
        }
        BackupRegistry.registerDestination(
            titleId = R.string.local_storage,
            isRemote = false
        )
        // The lambda tells whether this destination is available: only when getDriveService
        // returns a service.
        BackupRegistry.registerDestination(
            titleId = R.string.google_drive,
            isRemote = true
        ) { context.getDriveService() != null }

        // Registers the restore-list screen under its reference type and adds the backup entry to
        // the "other" settings category at priority 400.
        NavigationGraph.graph[BackupRestoreListReference::class] =
            `ComposableSingletons$BackupPluginKt`.lambda_1
        SettingsApi.addItemTo(
            category = R.string.preferences_category_other,
            priority = 400,
            composable = `ComposableSingletons$BackupPluginKt`.lambda_2
        )
    }


    private var restoreLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Held in a field because SharedPreferences keeps its listeners only weakly, and an
     * unreferenced listener could be collected.
     */
    private var preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * The URI extra is handled before the file extra; each restore path ends by restarting the
     * app.
     */
    override suspend fun prerequisite(intent: Intent, notify: (String, Long, Long) -> Unit) {
        val restoreUri = intent?.getStringExtra("restoreUri")?.let(String::toUriOrNull)
        if (restoreUri != null) restore(context, restoreUri, notify)

        // A file path is used only if it names an existing, readable regular file; otherwise it is
        // ignored.
        val restoreFile = intent?.getStringExtra("restoreFile")?.let(::File)
            ?.takeIf(File::exists)?.takeIf(File::isFile)?.takeIf(File::canRead)
        if (restoreFile != null) restore(context, restoreFile, notify)
    }

    override suspend fun prepare() {
        withContext(Dispatchers.IO) {
            schedulePeriodic(context)
            // Cancelling by tag first and then scheduling again lets the new network constraint
            // take effect.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == NetworkPreference.LargeDataWithoutWifi.key) {
                    WorkManager.getInstance(context).cancelAllWorkByTag("UploadWorker.Periodic")
                    schedulePeriodic(context)

                }
            }
            preferenceListener = listener
            context.sharedPreferences().registerOnSharedPreferenceChangeListener(listener)
        }
    }

    override suspend fun cleanup() {
        restoreLauncher = null
    }

    /**
     * The source file is deleted once its entries are copied. After the restart is requested on
     * the main thread, the coroutine suspends for 30 seconds, so the caller does not go on in the
     * meantime.
     */
    private suspend fun restore(context: Context, file: File, notify: (String, Long, Long) -> Unit) =
        withContext(Dispatchers.IO) {
            restore(context, FileInputStream(file), notify)
            file.delete()
            withContext(Dispatchers.Main) { this@BackupPlugin.context.restart() }
            delay(30_000)
        }

    private suspend fun restore(context: Context, uri: Uri, notify: (String, Long, Long) -> Unit) =
        withContext(Dispatchers.IO) {
            // If the resolver yields no stream, nothing is restored, but the app is still
            // restarted.
            context.contentResolver.openInputStream(uri)?.let { restore(context, it, notify) }
            withContext(Dispatchers.Main) { this@BackupPlugin.context.restart() }
            delay(30_000)
        }

    /**
     * sum counts the bytes written across all entries, so progress keeps rising from one file to
     * the next. Directory entries are skipped. An IOException affects only its own entry; it is
     * logged or reported, and the loop moves on. POST_RESTORE runs once after the whole archive.
     */
    private suspend fun restore(context: Context, inputStream: InputStream, notify: (String, Long, Long) -> Unit) {
        notify(
            context.getString(R.string.preparation_notification_restoring),
            0L,
            0L
        )
        var sum = 0L
        ZipInputStream(inputStream.buffered()).use { zin ->
            var zipEntry = zin.nextEntry
            while (zipEntry != null) {
                if (!zipEntry.isDirectory) {
                    try {
                        val destination: File = getDestination(context, zipEntry)
                        sum += copy(context, zin, destination, sum, notify)
                        // A restored preference file is read again, or this process would write what it
                        // holds in memory back over it at its next change (the post-restore resets do)
                        if (destination.parentFile?.name == "shared_prefs") context.getSharedPreferences(destination.nameWithoutExtension, Context.MODE_MULTI_PROCESS)
                    } catch (e: IOException) {
                        if (AppRegistry.DEBUG) {
                            Log.e(
                                LOG_TAG,
                                e.localizedMessage ?: e.message ?: e::class.java.simpleName,
                                e
                            )
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
                zipEntry = zin.nextEntry
            }
        }
        Callback.POST_RESTORE.call(context.applicationContext)
    }

    @Throws(IOException::class)
    private fun getDestination(context: Context, zipEntry: ZipEntry): File {
        // Entries whose name starts with "private" go under the parent of filesDir, the app's data
        // directory; all others go under the external app directory.
        val baseDir = if (zipEntry.name.startsWith(PRIVATE_DIR)) context.filesDir.parentFile
        else context.externalStorageAppDirectory()
        // The first path segment is dropped: "private/shared_prefs/a.xml" becomes
        // "shared_prefs/a.xml" under the base directory.
        val destinationDir = baseDir?.resolve(zipEntry.name.split("/".toRegex(), limit = 2)[1])
        // Refuse entries pointing outside of the target directory (e.g. containing "..")
        if (baseDir != null && destinationDir != null
            && !destinationDir.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)
        ) throw IOException("Entry ${zipEntry.name} is outside of $baseDir")
        // The parent directory must already exist or be created here. A null base directory also
        // ends in the exception below.
        if (destinationDir?.parentFile?.exists() == true
            || destinationDir?.parentFile?.mkdirs() == true
        ) return destinationDir
        throw IOException("Directory $destinationDir does not exist or could not be created")
    }

    @Throws(IOException::class)
    private suspend fun copy(
        context: Context,
        zin: ZipInputStream,
        destination: File,
        sum: Long,
        notify: (String, Long, Long) -> Unit
    ): Long {
        // The threshold is counted from the start of the archive. With sum at 3 MB, the first
        // message comes once the combined total passes 10 MB, and the next at 17 MB.
        var notificationStep: Long = sum + NOTIFICATION_STEP
        destination.outputStream().buffered().use { os ->
            zin.copyTo(os, progress = { total ->
                if (total + sum > notificationStep) {
                    notify(
                        context.getString(R.string.preparation_notification_restoring) + " (${(total + sum).formatKI()})",
                        0L,
                        0L
                    )
                    notificationStep = total + sum + NOTIFICATION_STEP
                }
            })
        }
        // The written file's length is what gets added to the caller's running sum.
        return destination.length()
    }

    private fun schedulePeriodic(context: Context) {
        // No work is scheduled during unit tests.
        if (RuntimeConfig.unitTesting) return

        // Any connection is allowed when the user permits large data without Wi-Fi; otherwise only
        // an unmetered network will do.
        val requiredNetworkType = if (NetworkPreference.LargeDataWithoutWifi.get(context)) NetworkType.CONNECTED
        else NetworkType.UNMETERED
        // The job runs every 24 hours within a 3-hour flex window, and only when the battery is
        // not low. The "UploadWorker.Periodic" tag is the one the preference listener cancels by.
        val workRequest =
            PeriodicWorkRequest.Builder(UploadWorker::class.java, 24, TimeUnit.HOURS, 3, TimeUnit.HOURS)
                .addTag("ProgressWorker")
                .addTag("UploadWorker")
                .addTag("UploadWorker.Periodic")
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(requiredNetworkType)
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                .build()
        // Because the work name is unique and the policy is UPDATE, calling this again updates the
        // existing periodic job rather than adding a second one.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "UploadWork", ExistingPeriodicWorkPolicy.UPDATE, workRequest
        )
    }
}
