/*
 * Builds a preview of MaintenanceLogForm for a photo-type LogEntry, using a preview screen
 * context.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.logbook.feature.trips.realm.LogEntry

/**
 * Jetpack Compose
 */
@Suppress("ObjectPropertyName", "LocalVariableName")
internal object ComposableSingletonsMaintenanceLogForm3 {
    /**
     * Preview of the maintenance log form with a photo entry.
     */
    @Composable
    operator fun invoke() {
        val context: ScreenContext = previewScreenContext()
        val entry: LogEntry = LogEntry(comment = "This is a preview of photo log entry form.",
                                       _type = "PHOTO")
        // Wraps the ComposableSingletonsMaintenanceLogForm2 object, which renders GpsTicker(null).
        val gpsTicker: @Composable () -> Unit =
            { ComposableSingletonsMaintenanceLogForm2() }
        // remember keeps one empty lambda across recompositions, so the callback instance stays
        // the same.
        val onValidated: () -> Unit = remember { {} }
        val onContentLoss: () -> Unit = remember { {} }
        // Only the context and the entry reach the form, and the third argument is passed as null.
        MaintenanceLogForm(context,
                           entry,
                           null)
    }
}
