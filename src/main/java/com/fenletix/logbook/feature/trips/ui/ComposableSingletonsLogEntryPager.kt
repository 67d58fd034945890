/*
 * Keeps composable lambdas as properties of a single object, so each is created once and the same
 * instance is handed to every caller. Six of them, lambda_2 through lambda_7, each render
 * GpsTicker with a null argument. lambda_8 and lambda_9 render LogEntryDetailPreview for whatever
 * LogEntry they receive. lambda_10 shows an empty LogEntryPager preview built from a preview
 * screen context, start index 0 and an empty entry list, and passes lambda_9 as its last argument.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.nmea.ui.GpsTicker
import com.fenletix.logbook.feature.trips.realm.LogEntry

/**
 * Jetpack Compose objects.
 */
@Suppress("ObjectPropertyName", "LocalVariableName")
internal object `ComposableSingletons$LogEntryPagerKt` {
    /**
     * Runs the invoke operator of ComposableSingletonsLogEntryPager1 each time this lambda is
     * composed.
     */
    internal val lambda_1: @Composable () -> Unit = { ComposableSingletonsLogEntryPager1.invoke() }

    /**
     * GPS ticker
     */
    internal val lambda_2: @Composable () -> Unit =
        { GpsTicker(null) }

    /**
     * GPS ticker
     */
    internal val lambda_3: @Composable () -> Unit =
        { GpsTicker(null) }

    /**
     * GPS ticker
     */
    internal val lambda_4: @Composable () -> Unit =
        { GpsTicker(null) }

    /**
     * GPS ticker
     */
    internal val lambda_5: @Composable () -> Unit =
        { GpsTicker(null) }

    /**
     * GPS ticker
     */
    internal val lambda_6: @Composable () -> Unit =
        { GpsTicker(null) }

    /**
     * GPS ticker
     */
    internal val lambda_7: @Composable () -> Unit =
        { GpsTicker(null) }

    /**
     * Detail preview of a log entry
     */
    internal val lambda_8: @Composable (LogEntry) -> Unit =
        { LogEntryDetailPreview(data = it) }


    /**
     * Detail preview of a log entry
     */
    internal val lambda_9: @Composable (LogEntry) -> Unit =
        { LogEntryDetailPreview(data = it) }

    /**
     * Empty entry pager preview
     */
    internal val lambda_10: @Composable () -> Unit = {
        LogEntryPager(screenContext = previewScreenContext(),
                      initialIndex = 0,
                      logEntries = emptyList(),
                      lambda_9)
    }
}
