package com.fenletix.android.auth

import androidx.compose.runtime.Composable
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.SettingsApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthPlugin @Inject constructor() : Plugin {

    init {
        // Adds the account entry as the first item of the cloud settings category when the
        // singleton is created.
        SettingsApi.addItemTo(R.string.preferences_category_cloud, 0) { screenContext, _ ->
            screenContext.SettingsButton()
        }
    }

    // Invoked by the injector right after construction so the plugin registers itself.
    @Inject
    override fun register() {
        // Delegates to the default Plugin registration; the @Inject annotation makes the injector
        // call it after construction.
        super.register()
    }
}

/** Settings item showing the Google Drive settings button. */
internal val googleDriveSettingsItem: @Composable ScreenContext.(MutableStatesStore) -> Unit = {
    SettingsButton()
}
