/*
 * Takes one picture into the given file with the ImageCapture held in the state, on the context's
 * executor, and passes the resulting file to onImageFile.
 */
package com.fenletix.android.feature.camerax

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.compose.runtime.MutableState
import java.io.File

internal suspend fun takeCameraPicture(
        context: Context,
        file: File,
        imageCaptureUseCase: MutableState<ImageCapture>,
        onImageFile: (File) -> Unit) {
    // The state is read once, so a use case swapped in during the capture does not affect it.
    val imageCapture = imageCaptureUseCase.value
    val executor = context.executor
    val picture = imageCapture.takePicture(executor, file)
    // This runs only after the suspending takePicture returns; if that call throws, onImageFile is
    // never called.
    onImageFile(picture)
}
