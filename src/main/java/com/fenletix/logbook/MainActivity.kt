/*
 * Main screen whose content is a Compose tree, MainView inside AppTheme. The base context is
 * wrapped for light/dark theming before anything else runs. Injection through the Hilt base class
 * sets the three concern fields during super.onCreate, before setContent runs. New intents replace
 * the stored one, so later calls to getIntent see the latest.
 */
package com.fenletix.logbook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.fenletix.android.feature.wearos.WearOsActivityConcern
import com.fenletix.android.splash_screen.MainActivityConcern
import com.fenletix.android.splash_screen.ThemeActivityConcern
import com.fenletix.android.ui.compose.theme.createLightDarkThemeContext
import com.fenletix.logbook.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The main screen, opened by [com.fenletix.android.splash_screen.StartupActivity] once the
 * application is prepared and by navigation actions ("${packageName}.MainActivity").
 */
@Suppress("DEPRECATION")
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * The concerns are never read here; each one attaches itself to this activity's lifecycle
     * when injected.
     */
    @Inject internal lateinit var mainActivityConcern: MainActivityConcern

    @Inject internal lateinit var themeActivityConcern: ThemeActivityConcern

    @Inject internal lateinit var wearOsActivityConcern: WearOsActivityConcern

    /**
     * Wraps [newBase] with the light/dark theme context, as the startup activity does.
     */
    override fun attachBaseContext(newBase: Context?) {
        // A null base context is passed on as null, not wrapped.
        super.attachBaseContext(newBase?.createLightDarkThemeContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before setContent, because the base onCreate injects the fields and sets up
        // the saved-state holder that view models created in MainView rely on.
        super.onCreate(savedInstanceState)
        setContent { AppTheme { MainView() } }
    }

    /**
     * Keeps the newest intent, so the deep link and navigation action it carries are handled on
     * the next resume.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }
}
