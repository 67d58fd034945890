/*
 * Holds composable lambdas as top-level values so each is created once and reused. The third
 * lambda builds a screen context with previewScreenContext and renders LightSailsForm for a
 * default LogEntry with yacht type SLOOP. The second lambda is passed in as its save content.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.trips.enums.YachtType
import com.fenletix.logbook.feature.trips.realm.LogEntry

internal val lightSailsFormLambda1: @Composable () -> Unit = { lightSailsFormLambda1Content() }

internal val lightSailsFormLambda2: @Composable () -> Unit = { lightSailsFormLambda2Content() }

internal val lightSailsFormLambda3: @Composable () -> Unit = @Composable {
    val context: ScreenContext = previewScreenContext()

    val entry: LogEntry = LogEntry()

    val type: YachtType = YachtType.SLOOP

    // The change, yacht-type and map callbacks get null, and delete and export get empty lambdas,
    // so those actions run no code here.
    LightSailsForm(
            screenContext = context,
            entry = entry,
            yachtType = type,
            onValueChanged = null,
            onYachtTypeChange = null,
            onMapClick = null,
            save = lightSailsFormLambda2,
            onDelete = { },
            onExport = { },
    )
}
