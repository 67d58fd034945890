/*
 * Plugin that, when constructed, replaces the speed-over-ground instrument's display with the
 * coach overlay. During prepare, on the IO dispatcher, it starts the coach service if the stored
 * coach setting is on.
 */
package com.fenletix.logbook.feature.coach

import android.content.Context
import android.content.Intent

import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.logbook.feature.instruments.InstrumentsRegistry

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class CoachPlugin @Inject constructor(
    @ApplicationContext private val context: Context
) : Plugin, PluginPrepare {

    @Inject
    override fun register() = super<Plugin>.register()

    init {
        // Registering in init ties the override to the construction of this singleton, not to
        // prepare.
        InstrumentsRegistry.registerOverride(Instrument.SOG) { screenContext, instrument, visibility, orientation ->
            screenContext.SogOverlay(instrument, visibility, orientation)
        }
    }

    override suspend fun prepare() {
        withContext(Dispatchers.IO) {
            // When the setting is false, no service start is attempted.
            if (CoachPreferences.Enabled.get(context))
                context.startService(Intent(context, CoachService::class.java)
                        .apply {
                            // CoachService acts on this extra by subscribing to speed updates and
                            // launching its announcement loop.
                            putExtra(CoachService.ARG_START, true)
                        })
        }
    }

}
