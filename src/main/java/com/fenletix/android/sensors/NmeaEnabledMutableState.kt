/*
 * Shares one NMEA-enabled flag between settings rows through a MutableStatesStore.
 */
package com.fenletix.android.sensors

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fenletix.logbook.feature.settings.api.MutableStatesStore

/**
 * All callers pass one name, and the saved preference supplies the value.
 */
@Composable
fun MutableStatesStore.rememberNmeaEnabledState(context: Context): MutableState<Boolean> =
    get(name = "isNmeaEnabled", value = NmeaPreferences.Enabled.get(context = context))
