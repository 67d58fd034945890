/*
 * Registers the NMEA feature once the singleton is built: its init block maps NmeaPagerReference
 * to the pager screen in the shared navigation graph and adds two items to the NMEA settings
 * category. Its cleanup and register overrides only delegate to Plugin.
 */
package com.fenletix.logbook.feature.nmea

import com.fenletix.android.support.api.Plugin
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.nmea.ui.NmeaPagerReference
import com.fenletix.logbook.feature.nmea.ui.NmeaPagerScreen
import com.fenletix.logbook.feature.settings.api.SettingsApi
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Main NMEA plugin class responsible for plugin initialization and feature registration
 *
 * Registers NMEA-related navigation and settings items
 */
@Singleton
class NmeaPlugin @Inject constructor()
    : Plugin {

    init {
        // Register navigation reference
        NavigationGraph.graph[NmeaPagerReference::class] = { screenContext, _ -> screenContext.NmeaPagerScreen() }

        // Register settings menu items
        SettingsApi.addItemTo(
            category = R.string.preferences_category_nmea,
            priority = 200,
            composable = NmeaPluginSingletons.SCREEN_PREFERENCE_ITEM_VIEW_MESSAGES)

        // Both items share one category; their priorities, 200 and 500, set their order relative
        // to each other.
        SettingsApi.addItemTo(
            category = R.string.preferences_category_nmea,
            priority = 500,
            composable = NmeaPluginSingletons.SCREEN_PREFERENCE_ITEM_VIEW_SERVER)
    }

    override suspend fun cleanup() {
        super.cleanup()
    }

    /**
     * As an injected method, register() is called by the injector after construction, so it runs
     * after the init block.
     */
    @Inject
    override fun register() {
        super.register()
    }


}
