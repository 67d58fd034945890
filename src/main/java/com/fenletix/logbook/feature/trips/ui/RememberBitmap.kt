/*
 * Gives composables a bitmap state for an entry's photo, or for the unsaved temporary file when
 * one is given. The state is reset to null whenever the entry or the file changes and is filled by
 * loadBitmap on IO. The effect uses the same keys, so a load for old keys is cancelled.
 */
package com.fenletix.logbook.feature.trips.ui

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.fenletix.logbook.feature.trips.realm.LogEntry
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The photo of the entry, or the unsaved [tempFile] when given, decoded off the main thread; null
 * until it is loaded or when there is none.
 */
@Composable
fun rememberBitmap(entity: LogEntry, tempFile: File?): State<Bitmap?> {
    val context = LocalContext.current
    // Keyed like the effect, so the previous entry's bitmap is never shown for a new one.
    val bitmap = remember(entity, tempFile) { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(entity, tempFile) { withContext(Dispatchers.IO) { loadBitmap(tempFile, entity, context, bitmap) } }
    return bitmap
}
