/*
 * Singleton plugin that runs as a highest-priority prerequisite and moves app files from other
 * external app directories into the one returned by externalStorageAppDirectory. On prepare it
 * deletes any existing Temp directories. Hilt constructs it with the application context, and the
 * init block adds a settings entry. Both the move and the cleanup run on the IO dispatcher, and
 * the move reports progress through the caller's notify callback.
 */
package com.fenletix.android.fs

import android.content.Context
import android.content.Intent
import android.os.Environment
import com.fenletix.android.fs.FsPreferences.Storage
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.support.api.PluginPrerequisite
import com.fenletix.android.support.formatKI
import com.fenletix.logbook.feature.settings.api.SettingsApi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class FsPlugin @Inject constructor(
        @ApplicationContext private val context: Context
) : Plugin, PluginPrerequisite, PluginPrepare {

    override val priority: PluginPrerequisite.Priority = PluginPrerequisite.Priority.HIGHEST

    init {
        SettingsApi.addItemTo(R.string.preferences_category_other, 300, `lambda-1`)
    }

    /**
     * Method injection makes Hilt call register right after construction, so the plugin registers
     * itself without an explicit call.
     */
    @Inject
    override fun register() {
        super<Plugin>.register()
    }

    override suspend fun cleanup() = super<Plugin>.cleanup()

    override suspend fun prerequisite(intent: Intent, notify: (String, Long, Long) -> Unit) {
        moveToProperExternalDirectory(context, notify)
    }

    private suspend fun moveToProperExternalDirectory(context: Context, notify: (String, Long, Long) -> Unit) =
            withContext(Dispatchers.IO) {
                with(Environment.getExternalStorageState()) {
                    if (Environment.MEDIA_MOUNTED == this) {
                        // A stored storage value that is not below the number of external storages
                        // is reset to 0. For example, with one storage and a stored 1, the value
                        // becomes 0.
                        if (context.externalStorageCount() <= Storage.get(context.applicationContext)) {
                            Storage.set(context.applicationContext, 0)
                        }
                        // Nothing is moved when no destination is returned. Otherwise, every
                        // existing, readable and writable external files directory other than the
                        // destination is moved into it.
                        context.externalStorageAppDirectory()
                                ?.also { dst ->
                                    context.getExternalFilesDirs(null)
                                            .filterNotNull()
                                            .filter { file -> file.exists() }
                                            .filter { file -> file.isDirectory }
                                            .filter { file -> file.canRead() }
                                            .filter { file -> file.canWrite() }
                                            .filter { file -> file.absolutePath != dst.absolutePath }
                                            .forEach { src ->
                                                // Notify progress only after every further 7 MiB moved
                                                val step = 7 * 1024 * 1024L
                                                // Each source directory starts its own threshold.
                                                // With thresh at 7 MiB, progress at 8 MiB notifies
                                                // and raises thresh to 15 MiB, so reports at 10 and
                                                // 14 MiB are skipped.
                                                var thresh = step
                                                val onProgress = { _: String?, current: Long, total: Long ->
                                                    if (current > thresh) {
                                                        notify("Moving ${current.formatKI()}/${total.formatKI()} ...", current, total)
                                                        thresh = current + step
                                                    }
                                                }
                                                // Returns SKIP when the file already exists at the
                                                // destination and TERMINATE for any other I/O error.
                                                val onError = { _: File, e: IOException ->
                                                    when {
                                                        e is FileAlreadyExistsException -> OnErrorAction.SKIP
                                                        else -> OnErrorAction.TERMINATE
                                                    }
                                                }
                                                src.moveRecursively(dst, false, onProgress, true, onError)
                                            }
                                }


                    }
                }
            }

    /**
     * Deletes each existing Temp directory returned by externalStorageAppDirectories, together
     * with its contents. Missing ones are skipped.
     */
    override suspend fun prepare() = withContext(Dispatchers.IO) {
        context.externalStorageAppDirectories("Temp")
                .asSequence()
                .filter { it.exists() }
                .forEach { it.deleteRecursively() }
    }
}
