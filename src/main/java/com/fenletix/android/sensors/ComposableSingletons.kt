/*
 * Holds five composable settings rows, each a lambda that draws one preference control inside a
 * ScreenContext and receives a MutableStatesStore. The first three rows ignore the store: two only
 * bind a saved preference to a number or option picker, and the accuracy row keeps its own
 * remembered copy so its summary follows edits. The two NMEA rows read the same store entry. The
 * enable switch writes that entry, and the true-wind row is drawn only while it is true.
 */
package com.fenletix.android.sensors

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.DirectionsBoat
import androidx.compose.material.icons.filled.LeakAdd
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.fenletix.android.sensors.data.CoordinatesFormat
import com.fenletix.android.sensors.data.SensorPreferences
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.PreferenceNumberView
import com.fenletix.logbook.feature.settings.api.PreferenceOptionsView
import com.fenletix.logbook.feature.settings.api.PreferenceSwitchView

/**
 * Every member has the same composable extension signature, so callers can hold them as
 * interchangeable settings rows.
 */
object `ComposableSingletons$SensorsPluginKt` {
    /**
     * Offers the off-course tolerance between 0 and 30 inclusive, read from and saved to
     * TargetPreferences.
     */
    internal val lambda_1: @Composable ScreenContext.(MutableStatesStore) -> Unit = { _ ->
        PreferenceNumberView(
            vector = Icons.Default.Code,
            title = stringResource(id = R.string.preferences_off_course_tolerance_title),
            description = stringResource(id = R.string.preferences_off_course_tolerance_summary),
            preference = TargetPreferences.OffCourseTolerance,
            range = (0..30)
        )
    }
    /**
     * Labels come from the location_format array by enum ordinal. The array must list at least as
     * many names as CoordinatesFormat has entries, in the same order; for example, the entry with
     * ordinal 2 shows names[2].
     */
    internal val lambda_2: @Composable ScreenContext.(MutableStatesStore) -> Unit = { _ ->
        val names = stringArrayResource(id = R.array.location_format)
        PreferenceOptionsView(
            vector = Icons.Default.MyLocation,
            title = stringResource(id = R.string.preferences_location_format_title),
            preference = SensorPreferences.LocationFormat,
            options = CoordinatesFormat.entries,
            textGetter = { names[it.ordinal] },
        )
    }
    internal val lambda_3: @Composable ScreenContext.(MutableStatesStore) -> Unit = { _ ->
        val context = LocalContext.current
        val state = remember {
            // Seeded once from the saved accuracy and kept across recompositions. onChange updates
            // it, so the plural summary uses the new count; for example, 1 and 500 can select
            // different plural forms.
            mutableIntStateOf(SensorPreferences.GpsMinimalAccuracy.get(context = context))
        }
        PreferenceNumberView(
            vector = Icons.Default.Code,
            title = stringResource(id = R.string.preferences_min_accuracy_title),
            description = pluralStringResource(id = R.plurals.preferences_min_accuracy_summary, count = state.intValue),
            preference = SensorPreferences.GpsMinimalAccuracy,
            range = (1..500),
            onChange = {
                state.intValue = it
            }
        )
    }
    /**
     * Each toggle is also written into the store entry, so lambda_5, which reads the same entry,
     * recomposes straight away.
     */
    internal val lambda_4: @Composable ScreenContext.(MutableStatesStore) -> Unit = { statesStore ->
        val context = LocalContext.current
        val state = statesStore.rememberNmeaEnabledState(context = context)
        PreferenceSwitchView(
            vector = Icons.Default.DirectionsBoat,
            title = stringResource(id = R.string.preferences_nmea_server_enabled_title),
            descriptionTrue = stringResource(id = R.string.preferences_nmea_server_enabled_summary),
            preference = NmeaPreferences.Enabled,
            onChange = { state.value = it },
        )
    }
    internal val lambda_5: @Composable ScreenContext.(MutableStatesStore) -> Unit = { statesStore ->
        val context = LocalContext.current
        val state = statesStore.rememberNmeaEnabledState(context = context)
        if (state.value) {
            // Hidden while NMEA is off. Switching it on in lambda_4 makes this row appear without
            // reopening the screen.
            PreferenceSwitchView(
                vector = Icons.Default.LeakAdd,
                title = stringResource(id = R.string.preferences_nmea_ignore_true_wind_title),
                descriptionTrue = stringResource(id = R.string.preferences_nmea_ignore_true_wind_summary),
                preference = NmeaPreferences.IgnoreNmeaTrueWind,
            )
        }
    }
}
