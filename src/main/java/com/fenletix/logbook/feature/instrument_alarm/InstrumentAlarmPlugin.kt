/*
 * Hooks the instrument-alarm feature into the host app. Creating the singleton adds a list screen
 * to the shared navigation graph and a composable to the settings "other" category. prepare
 * relaunches the foreground service when the stored Active flag is true. The companion exposes a
 * navigation action to that list and a control action that clears the flag.
 */
package com.fenletix.logbook.feature.instrument_alarm

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.fenletix.android.interaction.ControlAction
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.ui.compose.navigation.NavigationAction
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.settings.api.SettingsApi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class InstrumentAlarmPlugin @Inject constructor(
        @ApplicationContext private val context: Context
) : Plugin, PluginPrepare {
    companion object {
        internal val SHOW_INSTRUMENT_ALARMS_ACTION = NavigationAction("InstrumentAlarm.showList") { navController, _ ->
            navController.navigate(InstrumentAlarmListReference)
        }

        /**
         * Only writes false to the persisted flag, which also keeps prepare from restarting the
         * service on the next launch.
         */
        internal val STOP_INSTRUMENT_ALARMS_ACTION = ControlAction("InstrumentAlarm.stop") { context, _ ->
            InstrumentAlarmPreferences.Active.set(context, false)
        }
    }

    init {
        NavigationGraph.graph[InstrumentAlarmListReference::class] = ComposableSingletonsInstrumentAlarmPluginKt.lambda_1

        SettingsApi.addItemTo(
                R.string.preferences_category_other,
                200,
                ComposableSingletonsInstrumentAlarmPluginKt.lambda_2)
    }

    /**
     * Dagger runs injected methods after constructor injection, so registration always follows the
     * init block's graph and settings setup.
     */
    @Inject
    override fun register() {
        super<Plugin>.register()
    }

    // Restarts the alarm service if alarms were left active
    override suspend fun prepare() = withContext(Dispatchers.Main) {
        if (InstrumentAlarmPreferences.Active[context]) {
            ContextCompat.startForegroundService(context, Intent(context, InstrumentAlarmService::class.java))
        }
    }

    override suspend fun cleanup() {
        super<Plugin>.cleanup()
    }

}
