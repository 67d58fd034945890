/*
 * Holds prebuilt composable lambdas for the trips feature: twelve navigation screens, one map
 * content block and four preference rows. Each screen lambda either decodes its typed route from
 * the NavBackStackEntry with toRoute and passes it to the screen composable, or ignores the entry
 * when the screen takes no arguments. The preference lambdas draw switch or number rows bound to
 * preference objects. Number rows keep a local int state, seeded from the stored value and updated
 * through onChange, so their description follows the value being edited.
 */
package com.fenletix.logbook.feature.trips

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoMode
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.map.ui.MapView
import com.fenletix.android.sensors.rememberNmeaEnabledState
import com.fenletix.android.support.formatDurationText
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.PreferenceNumberView
import com.fenletix.logbook.feature.settings.api.PreferenceSwitchView
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.ui.LogEntryForm
import com.fenletix.logbook.feature.trips.ui.LogEntryList
import com.fenletix.logbook.feature.trips.ui.LogEntryListReference
import com.fenletix.logbook.feature.trips.ui.LogEntryPager
import com.fenletix.logbook.feature.trips.ui.LogEntryPagerReference
import com.fenletix.logbook.feature.trips.ui.LogEntryReference
import com.fenletix.logbook.feature.trips.ui.NarrativeForm
import com.fenletix.logbook.feature.trips.ui.NarrativeList
import com.fenletix.logbook.feature.trips.ui.NarrativeTypeReference
import com.fenletix.logbook.feature.trips.ui.PickPhoto
import com.fenletix.logbook.feature.trips.ui.TakePhoto
import com.fenletix.logbook.feature.trips.ui.TripForm
import com.fenletix.logbook.feature.trips.ui.TripList
import com.fenletix.logbook.feature.trips.ui.TripMapReference
import com.fenletix.logbook.feature.trips.ui.TripMapRoute
import com.fenletix.logbook.feature.trips.ui.TripReference
import com.fenletix.logbook.feature.trips.ui.YachtForm
import com.fenletix.logbook.feature.trips.ui.YachtList
import com.fenletix.logbook.feature.trips.ui.YachtReference
import java.util.concurrent.TimeUnit

/**
 * Composable screen, map content and preference item lambdas of the trips plugin.
 */
@Suppress("FunctionName", "ClassName", "PackageDirectoryMismatch")
object ComposableSingletonsTripsPluginKt {
    /**
     * Decodes the entry's arguments as LogEntryListReference, so the entry's arguments must match
     * that route type for toRoute to read them.
     */
    @JvmField
    val lambda_1: @Composable ScreenContext.(NavBackStackEntry) -> Unit =
        entry@{ entry: NavBackStackEntry -> LogEntryList(entry.toRoute<LogEntryListReference>()) }

    /**
     * The entry is ignored because NarrativeList takes no route arguments.
     */
    @JvmField
    val lambda_2: @Composable ScreenContext.(NavBackStackEntry) -> Unit =
        entry@{ NarrativeList() }

    /**
     * Reads the narrative type from the entry so NarrativeForm knows which kind of narrative to
     * edit.
     */
    @JvmField
    val lambda_3: @Composable ScreenContext.(NavBackStackEntry) -> Unit =
        entry@{ entry: NavBackStackEntry -> NarrativeForm(entry.toRoute<NarrativeTypeReference>()) }

    @JvmField
    val lambda_4: @Composable ScreenContext.(NavBackStackEntry) -> Unit =
        entry@{ entry: NavBackStackEntry -> LogEntryForm(entry.toRoute<LogEntryReference>()) }

    /**
     * Decodes a LogEntryPagerReference for the pager screen, separate from the single-entry
     * LogEntryReference used by the form.
     */
    @JvmField
    val lambda_5: @Composable ScreenContext.(NavBackStackEntry) -> Unit =
        entry@{ entry: NavBackStackEntry -> LogEntryPager(entry.toRoute<LogEntryPagerReference>()) }

    /**
     * Camera screen that reads nothing from the entry; PickPhoto below behaves the same.
     */
    @JvmField
    val lambda_6: @Composable ScreenContext.(NavBackStackEntry) -> Unit =
        entry@{ TakePhoto() }

    @JvmField
    val lambda_7: @Composable ScreenContext.(NavBackStackEntry) -> Unit =
        entry@{ PickPhoto() }

    @JvmField
    val lambda_8: @Composable ScreenContext.(NavBackStackEntry) -> Unit =
        entry@{ TripList() }

    @JvmField
    val lambda_9: @Composable ScreenContext.(NavBackStackEntry) -> Unit =
        entry@{ entry: NavBackStackEntry -> TripForm(entry.toRoute<TripReference>()) }

    /**
     * Converts the trip-specific route into a map reference with toMapReference, so trips reuse
     * the shared MapView screen.
     */
    @JvmField
    val lambda_10: @Composable ScreenContext.(NavBackStackEntry) -> Unit =
        entry@{ entry: NavBackStackEntry -> MapView(entry.toRoute<TripMapReference>().toMapReference()) }

    @JvmField
    val lambda_11: @Composable ScreenContext.(NavBackStackEntry) -> Unit =
        entry@{ YachtList() }

    @JvmField
    val lambda_12: @Composable ScreenContext.(NavBackStackEntry) -> Unit =
        entry@{ entry: NavBackStackEntry -> YachtForm(entry.toRoute<YachtReference>()) }

    /**
     * The string argument is discarded, so TripMapRoute is drawn whatever string is passed.
     */
    @JvmField
    val lambda_13: @Composable MapContext.(String) -> Unit =
        String@{ _: String -> TripMapRoute() }

    /**
     * Switch row bound to AutologPreferences.ShowInLists; only a descriptionTrue text is passed.
     */
    @JvmField
    val lambda_14: @Composable ScreenContext.(MutableStatesStore) -> Unit = {
        PreferenceSwitchView(
            title = stringResource(id = R.string.preferences_auto_log_show_in_lists_title),
            descriptionTrue = stringResource(id = R.string.preferences_auto_log_show_in_lists_summary),
            preference = AutologPreferences.ShowInLists
        )
    }

    /**
     * Reminder interval in minutes, limited to 14..720. newValue is read from the stored
     * preference once, because remember has no keys, and onChange keeps it current so the
     * description switches live. Any value below 15 shows the disabled summary, and 14 is the
     * lowest value the range allows. For example, 14 shows the disabled text and 15 shows the
     * normal summary. The formatter is remembered per context, turns minutes into duration text,
     * and falls back to an empty string when formatting gives null.
     */
    @JvmField
    val lambda_15: @Composable ScreenContext.(MutableStatesStore) -> Unit =
        {
            val context = LocalContext.current
            val newValue = remember { mutableIntStateOf(ManualLogPreferences.ReminderInterval.get(context)) }
            PreferenceNumberView(
                vector = Icons.Outlined.Timer,
                title = stringResource(id = R.string.preferences_manual_log_reminder_interval_title),
                description = if (newValue.intValue < 15) stringResource(id = R.string.preferences_manual_log_reminder_interval_summary_disabled)
                else stringResource(id = R.string.preferences_manual_log_reminder_interval_summary),
                preference = ManualLogPreferences.ReminderInterval,
                range = 14..720,
                formatter = remember(context) { { context.formatDurationText(it, TimeUnit.MINUTES).orEmpty() } },
                onChange = remember { { newValue.intValue = it } }
            )
        }

    /**
     * The whole row is emitted only while the NMEA-enabled state read from the store is true;
     * otherwise this lambda draws nothing.
     */
    @JvmField
    val lambda_16: @Composable ScreenContext.(MutableStatesStore) -> Unit =
        { store ->
            val context = LocalContext.current
            if (store.rememberNmeaEnabledState(context = context).value) {
                // Seeded once from the stored AutoManualLogEntryInterval and then driven only by
                // onChange.
                val newValue = remember { mutableIntStateOf(ManualLogPreferences.AutoManualLogEntryInterval.get(context)) }
                // Picks a string resource id rather than a string, and is re-created whenever
                // newValue changes because it is keyed on that value. For example, 10 selects the
                // disabled summary and 60 selects the normal one.
                val summary= remember(newValue.intValue) { derivedStateOf {
                    if (newValue.intValue < 15) R.string.preferences_auto_manual_log_interval_summary_disabled
                    else R.string.preferences_auto_manual_log_interval_summary
                } }
                // Uses the same minute formatting and the same 15 threshold as the reminder row,
                // but caps the range at 300.
                PreferenceNumberView(
                    vector = Icons.Outlined.Timer,
                    title = stringResource(id = R.string.preferences_auto_manual_log_interval_title),
                    description = stringResource(id = summary.value),
                    preference = ManualLogPreferences.AutoManualLogEntryInterval,
                    range = 14..300,
                    formatter = remember(context) { { context.formatDurationText(it, TimeUnit.MINUTES).orEmpty() } },
                    onChange = remember { { newValue.intValue = it } }
                )
            }
        }

    /**
     * Switch row bound to PublishLocationPreferences.Enabled, shown with the AutoMode icon.
     */
    @JvmField
    val lambda_17: @Composable ScreenContext.(MutableStatesStore) -> Unit =
        {
            PreferenceSwitchView(
                vector = Icons.Default.AutoMode,
                title = stringResource(id = R.string.preferences_publish_location_title),
                descriptionTrue = stringResource(id = R.string.preferences_publish_location_summary),
                preference = PublishLocationPreferences.Enabled
            )
        }
}
