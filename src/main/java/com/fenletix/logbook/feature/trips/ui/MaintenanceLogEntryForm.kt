package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.trips.realm.LogEntry
import java.io.File

/**
 * Entry form of a maintenance log entry: like a photo entry, a comment with an optional photo,
 * [imageFile] being a photo not yet saved with it.
 */
@Composable
fun MaintenanceLogForm(context: ScreenContext, entity: LogEntry, imageFile: File? = null) = context.PhotoForm(entity, imageFile)
