/*
 * Sets up the app's shared registries when the injector builds this singleton. All work runs in
 * init, so it happens once, during construction, before the injected register call. AppRegistry
 * gets the name, icons and build data first; the other registries then receive the start-up view,
 * start page, cockpit screens, map zoom, billing products and help archive.
 */
package com.fenletix.logbook

import android.content.Context
import com.fenletix.android.injection.NetworkPreferences
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.splash_screen.StartupActivity
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.ui.compose.main.StartPage
import com.fenletix.logbook.feature.billing.BillingPlugin
import com.fenletix.logbook.feature.billing.Product
import com.fenletix.logbook.feature.cockpit.CockpitPlugin
import com.fenletix.logbook.feature.cockpit.ui.CockpitReference
import com.fenletix.logbook.feature.cockpit.ui.CockpitScreen
import com.fenletix.logbook.feature.help.HelpPlugin
import com.fenletix.logbook.theme.AppTheme
import com.fenletix.logbook.theme.Startup
import com.fenletix.logbook.ui.StartPageWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Application-wide start-up registrations: the registries, the splash screen, the start page and
 * the server URL are set up once, when the application injects this singleton.
 */
@Singleton
class ApplicationPlugin @Inject constructor(
    @ApplicationContext context: Context
) : Plugin {

    /**
     * The context is used only here; it is not kept as a property.
     */
    init {
        // Version code and debug flag come from the build configuration, so each build type
        // supplies its own.
        AppRegistry.init(
            launcherIcon = R.mipmap.ic_launcher_flat,
            launcherIconSimple = R.drawable.ic_launcher_simple,
            applicationName = "logbook",
            packageName = context.packageName,
            versionCode = BuildConfig.VERSION_CODE,
            splashScreenActivity = StartupActivity::class,
            isInDebugMode = BuildConfig.DEBUG
        )
        // The database schema follows the app's version: each update runs the registered migrations.
        PersistenceHelper.version = BuildConfig.VERSION_CODE.toLong()
        // The server has no built-in address: the base URL comes from the string resource, a
        // value stored in the preferences still takes precedence.
        NetworkPreferences.ServerUrlBase.registerDefault(context.getString(R.string.server_url_base))
        // Passes MainActivity and a start-up view that draws the given progress and text inside
        // the app theme.
        StartupActivity.init(MainActivity::class) { progress, text -> AppTheme { Startup(progress, text) } }
        // The cockpit is the home page; the wrapper shows the update, announcement and rate dialogs
        // over it.
        StartPage.init(CockpitReference) { screenContext, entry ->
            screenContext.StartPageWrapper(entry, startPage = { CockpitScreen(this, it) })
        }
        // Screen 0 is always the cockpit; the other default screens are written once, on the first
        // start.
        CockpitPlugin.init(
            firstScreen = { COCKPIT_SCREEN },
            defaultScreens = { listOf(COCKPIT_SCREEN, COMPASS_SCREEN, NAVIGATION_SCREEN, WIND_SCREEN, STARTLINE_SCREEN) }
        )
        // Both ZOOM_MIN and ZOOM_MAX are inside the allowed range.
        MapRegistry.init(zoomRange = ZOOM_MIN..ZOOM_MAX)
        // The trial flag keeps its current value; the store offers the products of the catalogue.
        BillingPlugin.init(isTrial = BillingPlugin.isTrial, products = Product.entries)
        // Help is always enabled; its archive address is read from a string resource.
        HelpPlugin.init(isEnabled = true, zipUrl = context.getString(R.string.help_zip_url))
    }

    @Inject
    override fun register() = super.register()
}
