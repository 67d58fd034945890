/*
 * Supplies two composable entry points for the instrument alarm feature: a navigation destination
 * that shows the alarm list, and a settings row that navigates to that list.
 */
package com.fenletix.logbook.feature.instrument_alarm

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.PreferenceItemView

internal object ComposableSingletonsInstrumentAlarmPluginKt {
    internal val lambda_1: @Composable ScreenContext.(NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
        InstrumentAlarmList()
    }

    /**
     * Runs with ScreenContext as its receiver, so navController comes from that context. A click
     * pushes InstrumentAlarmListReference, and the title and summary are read from string
     * resources.
     */
    internal val lambda_2: @Composable ScreenContext.(MutableStatesStore) -> Unit = { mutableStatesStore: MutableStatesStore ->
        val onClick: () -> Unit = {
            navController.navigate(InstrumentAlarmListReference)
        }
        PreferenceItemView(
            Icons.Default.NotificationsActive,
            stringResource(R.string.instrument_alarms),
            stringResource(R.string.instrument_alarms_summary),
            onClick = onClick
        )
    }
}
