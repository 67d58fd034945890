/*
 * Binds a single Preview use case to the given lifecycle owner and camera selector through the
 * Context extension rebindCameraProvider, suspending until that call returns.
 */
package com.fenletix.android.feature.camerax

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner

internal suspend fun rebindCameraPreview(context: Context,
                                                lifecycleOwner: LifecycleOwner,
                                                cameraSelector: CameraSelector,
                                                previewUseCase: Preview) {
    // Only the preview use case goes into the array, which is spread into rebindCameraProvider's
    // varargs.
    val useCases = arrayOf<UseCase>(previewUseCase)
    context.rebindCameraProvider(lifecycleOwner, cameraSelector, *useCases)
}
