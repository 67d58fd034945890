/*
 * Renders the synchronization settings rows. The synchronize and photo-upload switches appear only
 * while the account view model reports a signed-in user. The server base URL text row is always
 * shown. Each row hands a preference object to a shared settings view.
 */
package com.fenletix.logbook.feature.synchronization

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material.icons.filled.Sync
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import com.fenletix.android.auth.AccountViewModel
import com.fenletix.android.injection.NetworkPreferences
import com.fenletix.logbook.feature.settings.api.PreferenceSwitchView
import com.fenletix.logbook.feature.settings.api.PreferenceTextView

/**
 * The default model is fetched with the hosting activity as its owner, so the composition's
 * context must be a ComponentActivity or the cast fails.
 */
@Composable
internal fun PreferenceItemSynchronize(model: AccountViewModel = hiltViewModel(LocalContext.current as ComponentActivity)) {
    // Collecting the flow as state recomposes this row whenever sign-in changes, so the switch
    // appears or vanishes without a screen reload.
    val signedIn by model.isSignedIn.collectAsState()
    // When signed out, nothing is emitted, leaving no empty space in the list.
    if (signedIn) {
        PreferenceSwitchView(
            vector = Icons.Default.Sync,
            title = stringResource(id = R.string.synchronize),
            descriptionTrue = stringResource(id = R.string.preferences_synchronize_summary),
            preference = SynchronizationPreferences.Auto)
    }
}

/**
 * Gets its model the same way as the synchronize row, with the same ComponentActivity requirement.
 */
@Composable
internal fun PreferenceItemUploadPhotos(model: AccountViewModel = hiltViewModel(LocalContext.current as ComponentActivity)) {
    val signedIn by model.isSignedIn.collectAsState()
    if (signedIn) {
        PreferenceSwitchView(
            vector = Icons.Default.Photo,
            title = stringResource(id = R.string.synchronize_photos),
            descriptionTrue = stringResource(id = R.string.preferences_synchronize_photos_summary),
            preference = SynchronizationPreferences.GoogleDrivePhotos)
    }
}

/**
 * Has no sign-in check, so the server base URL stays editable while signed out.
 */
@Composable
fun PreferenceItemBaseUrl() {
    PreferenceTextView(
        title = stringResource(id = R.string.preferences_server_url_base_title),
        description = stringResource(id = R.string.preferences_server_url_base_summary),
        preference = NetworkPreferences.ServerUrlBase)
}
