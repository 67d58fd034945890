/*
 * Builds the supported devices screen from composables that other code registers with a priority.
 * Constructing the singleton puts a renderer into NavigationGraph, keyed by the
 * SupportedDevicesReference class. When that screen is shown, the renderer lays out every
 * registered composable in a padded column and gives each one an onClick that navigates to
 * PreferencesReference. The list is read each time the column is composed, so an entry added
 * earlier is drawn at that point.
 */
package com.fenletix.logbook.feature.supported_devices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenletix.android.support.api.Plugin
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.settings.ui.PreferencesReference

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SupportedDevicesPlugin @Inject constructor() : Plugin {
    init {
        NavigationGraph.graph[SupportedDevicesReference::class] = { screenContext, _ ->
            Column(
                modifier = Modifier
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Registered composables are rendered in ascending priority order; a device is
                // connected through its sensor settings, so its button opens the settings.
                registeredComposables.sortedBy { (k, _) -> k }
                    .forEach { (_, c) -> c { screenContext.navController.navigate(PreferencesReference) } }
            }
        }
    }

    @Inject
    override fun register() {
        super.register()
    }

    companion object {
        /**
         * Shared by all callers and never cleared. Duplicate registrations are all drawn, and
         * because sortedBy is stable, entries with equal priority keep the order in which they
         * were registered.
         */
        private val registeredComposables: MutableList<Pair<Int, @Composable (onClick: () -> Unit) -> Unit>> = mutableListOf()

        fun register(priority: Int, composable: @Composable (onClick: () -> Unit) -> Unit) {
            registeredComposables.add(Pair(priority, composable))
        }
    }
}
