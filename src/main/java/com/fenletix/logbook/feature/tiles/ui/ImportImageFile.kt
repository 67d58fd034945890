/*
 * Imports a picked image into a map overlay. It gets a name from the URI and records the name
 * change on the form against the initial name. It then saves the image to the given file and loads
 * that file into the bitmap and bitmap-size states. Last, it reads the file's EXIF location bounds
 * into the state that asks whether to use them.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.sensors.data.getExifLatLngBounds
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("LongParameterList")
internal suspend fun importImageFile(
        context: Context,
        uri: Uri,
        entity: MapOverlay,
        content: FormContent,
        onSaveImageFile: suspend (Uri, File) -> Unit,
        file: File,
        coroutineScope: CoroutineScope,
        initialNameState: MutableState<String>,
        screenSizeState: MutableState<IntSize>,
        bitmapState: MutableState<Bitmap>,
        bitmapSizeState: MutableState<IntSize>,
        askToUseBoundsState: MutableState<LatLngBounds?>
) {
    val name = context.processImageResult(uri)
    // A null name means the import failed: the failure message is launched in the given scope, and
    // the entity, file and states are left untouched.
    if (name == null) {
        coroutineScope.launch {
            content.showImportFailure(context)
        }
        return
    }

    entity.name = name
    content.changedValue(entity::name, initialNameState.value)
    // This must finish first, because the next two steps read the saved file, not the URI.
    onSaveImageFile(uri, file)
    context.setImage(file, screenSizeState.value) { bitmapState.value = it }
            ?.let { bitmapSizeState.value = it }
    askToUseBoundsState.value = FileInputStream(file).getExifLatLngBounds()
}
