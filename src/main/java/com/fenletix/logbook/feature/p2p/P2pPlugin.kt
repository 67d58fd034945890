/*
 * Wires the p2p feature into the app when the singleton is constructed: it registers the
 * nearby-devices screen with the navigation graph and adds two entries to the "other" settings
 * category. The switch entry saves the preference and also copies the new value into the shared
 * enabled state. The devices entry reads that same state, so it appears or disappears as the
 * switch flips. Both entries get the state through rememberP2pEnabledState, so they read and write
 * the same store key.
 */
package com.fenletix.logbook.feature.p2p

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BlurOn
import androidx.compose.material.icons.filled.SettingsEthernet
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.p2p.ui.P2pNearbyList
import com.fenletix.logbook.feature.p2p.ui.P2pNearbyListReference
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.PreferenceItemView
import com.fenletix.logbook.feature.settings.api.PreferenceSwitchView
import com.fenletix.logbook.feature.settings.api.SettingsApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class P2pPlugin @Inject constructor() : Plugin {
    init {
        NavigationGraph.register<P2pNearbyListReference> { screenContext, _ ->
            screenContext.P2pNearbyList()
        }

        // Priority 100 against 110 sets where the switch sits relative to the devices entry within
        // the category.
        SettingsApi.addItemTo(
            priority = 100,
            category = R.string.preferences_category_other
        ) { _, mutableStatesStore: MutableStatesStore ->
            val context = LocalContext.current
            val enabledState = mutableStatesStore.rememberP2pEnabledState(context)
            // Setting enabledState here is what makes the priority-110 entry recompose and show or
            // hide itself.
            PreferenceSwitchView(
                vector = Icons.Default.SettingsEthernet,
                title = stringResource(R.string.preferences_p2p_enabled_title),
                descriptionTrue = stringResource(R.string.preferences_p2p_enabled_summary),
                preference = P2pEnabledPreference
            ) { value ->
                enabledState.value = value
            }
        }

        SettingsApi.addItemTo(
            priority = 110,
            category = R.string.preferences_category_other
        ) { screenContext, mutableStatesStore: MutableStatesStore ->
            val context = LocalContext.current
            val enabledState = mutableStatesStore.rememberP2pEnabledState(context)
            // When p2p is off, this lambda emits nothing, so the devices entry is absent rather
            // than disabled.
            if (enabledState.value) {
                PreferenceItemView(
                    vector = Icons.Default.BlurOn,
                    title = stringResource(R.string.preferences_p2p_devices_title),
                    description = stringResource(R.string.preferences_p2p_devices_summary),
                    onClick = { screenContext.navController.navigate(P2pNearbyListReference) }
                )
            }
        }
    }

    @Inject
    override fun register() = super.register()
}
