/*
 * Mirrors announcement settings pushed by the upstream service into local preferences and clears
 * two stored flags during preparation. When the plugin is constructed, it subscribes to seven
 * upstream values. Each emission is written to the matching AnnouncementPreferences entry through
 * the application context. Dagger calls register after construction, and prepare later removes the
 * flags on the IO dispatcher.
 */
package com.fenletix.logbook.feature.announcement

import android.content.Context

import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.preferences.UpstreamServiceInfo
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class AnnouncementPlugin @Inject constructor(
        @ApplicationContext private val context: Context
) : Plugin, PluginPrepare {

    init {
        // Each subscription writes every emitted value straight through, so the stored preference
        // holds whatever the upstream service last sent. Nothing here removes these subscriptions,
        // so they last as long as this singleton.
        UpstreamServiceInfo.announcementEnabled.subscribe { AnnouncementPreferences.Enabled.set(context, it) }
        UpstreamServiceInfo.announcementTitle.subscribe { AnnouncementPreferences.Title.set(context, it) }
        UpstreamServiceInfo.announcementIcon.subscribe { AnnouncementPreferences.Icon.set(context, it) }
        UpstreamServiceInfo.announcementContent.subscribe { AnnouncementPreferences.Content.set(context, it) }
        UpstreamServiceInfo.announcementOneTime.subscribe { AnnouncementPreferences.OneTime.set(context, it) }
        UpstreamServiceInfo.announcementActionId.subscribe { AnnouncementPreferences.ActionId.set(context, it) }
        UpstreamServiceInfo.announcementIsTest.subscribe { AnnouncementPreferences.IsTest.set(context, it) }
    }

    override suspend fun cleanup() {
        super<Plugin>.cleanup()
    }

    /**
     * Dagger invokes injected methods right after construction, so registration happens as soon as
     * the singleton is created.
     */
    @Inject
    override fun register() {
        super<Plugin>.register()
    }

    override suspend fun prepare() {
        // The edits use apply, which updates memory at once and writes to disk in the background.
        // The IO dispatcher keeps the preferences lookup off the caller's thread.
        withContext(Dispatchers.IO) {
            context.sharedPreferences().also {
                it.edit()
                        .remove("charityUkraineDoNotShow")
                        .apply()
            }.also {
                it.edit()
                        .remove("announcementPaymentProblemDoNotShow")
                        .apply()
            }
        }
    }
}
