package com.fenletix.android.auth

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore

/** Settings item showing the Google Drive settings button. */
internal val googleDriveSettingsItem: @Composable ScreenContext.(MutableStatesStore) -> Unit = {
    SettingsButton()
}
