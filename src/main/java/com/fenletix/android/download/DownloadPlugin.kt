/*
 * Sets up downloading for the app. It registers DownloadWorkItem with the shared object mapper,
 * and when prepared it clears the stored download flag.
 */
package com.fenletix.android.download

import android.content.Context
import com.fenletix.android.jackson.AndroidObjectMapper
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class DownloadPlugin @Inject constructor(@ApplicationContext private val context: Context) : Plugin, PluginPrepare {
    /**
     * This lets JSON that names the subtype be read back as DownloadWorkItem.
     */
    init {
        AndroidObjectMapper.registerSubtypes(DownloadWorkItem::class.java)
    }

    /**
     * Because this is method injection, Hilt calls it right after construction, so creating the
     * singleton also registers it.
     */
    @Inject
    override fun register() {
        super<Plugin>.register()
    }

    override suspend fun prepare() {
        // Keeps preference access off the caller's thread; apply writes the removal
        // asynchronously.
        withContext(Dispatchers.IO) {
            context.sharedPreferences().edit()
                    .remove("downloadIncomplete")
                    .apply()
        }
    }

    override suspend fun cleanup() {
        super<Plugin>.cleanup()
    }
}
