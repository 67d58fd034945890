/*
 * Decodes a log entry's photo into Compose state, using the temporary file when one is given and
 * otherwise the entry's own photo file.
 */
package com.fenletix.logbook.feature.trips.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.compose.runtime.MutableState

import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.photoFile

import java.io.File

internal fun loadBitmap(tempFile: File?, entity: LogEntry, context: Context, bitmap: MutableState<Bitmap?>) {
    // A missing or undecodable file sets the state to null.
    bitmap.value = (tempFile ?: entity.photoFile(context))
        ?.takeIf { it.exists() }
        ?.let { BitmapFactory.decodeFile(it.absolutePath) }
}
