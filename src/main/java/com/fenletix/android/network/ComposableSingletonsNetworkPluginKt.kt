/*
 * Holds a composable settings entry that shows a switch with a Wi-Fi icon for the network
 * preference on moving large data without Wi-Fi.
 */
package com.fenletix.android.network

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NetworkWifi
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.PreferenceSwitchView

/**
 * Title and summary are resolved from string resources during composition, and the switch is bound
 * to NetworkPreference.LargeDataWithoutWifi.
 */
internal val `lambda-1`: @Composable ScreenContext.(MutableStatesStore) -> Unit = {
    PreferenceSwitchView(
        vector = Icons.Default.NetworkWifi,
        title = stringResource(R.string.preferences_large_data_without_wifi_title),
        descriptionTrue = stringResource(R.string.preferences_large_data_without_wifi_summary),
        preference = NetworkPreference.LargeDataWithoutWifi
    )
}
