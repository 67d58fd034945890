/*
 * Shows a dialog for scanning codes with the camera. rememberCameraDialog gets a Boolean state
 * from rememberCondition and composes CameraDialog with it. CameraDialog places a
 * BackgroundAlertDialog inside a CAMERA permission request, with a square CameraCapture preview as
 * its text. A captured file goes out through onCapture, and both capture and cancel set that
 * shared state to false.
 */
package com.fenletix.android.feature.camerax

import android.Manifest.permission.CAMERA
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.fenletix.android.ui.compose.PermissionRequestWrapper
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.rememberCondition
import java.io.File

@Composable
fun CameraPermissionWrapper(content: @Composable () -> Unit) {
    // Only the CAMERA permission is requested, with two fixed explanation messages, and the
    // caller's content is passed on through a wrapping lambda.
    PermissionRequestWrapper(permissions = arrayOf(CAMERA),
                             "This app needs access to your camera to scan barcodes.",
                             "To scan code the app needs access to your camera.",
                             content = { content() })
}

@Composable
fun rememberCameraDialog(file: File? = null, onCapture: (File) -> Unit): MutableState<Boolean> {
    // onCapture runs before the state is set to false, so the caller gets the file first.
    // Cancelling sets the state to false without calling anything.
    return rememberCondition { state ->
        CameraDialog(file = file,
                     onCancel = { state.value = false },
                     onCapture = {
                         onCapture(it)
                         state.value = false
                     })
    }
}

@Composable
private fun CameraDialog(file: File? = null, onCancel: () -> Unit, onCapture: (File) -> Unit) {
    // The whole dialog is the permission wrapper's content. confirmButton is empty because the
    // dialog closes only through onCancel or onCapture.
    CameraPermissionWrapper {
        BackgroundAlertDialog(
                onDismissRequest = onCancel,
                confirmButton = {},
                title = { Text("Select the code") },
                text = {
                    CameraCapture(modifier = Modifier.aspectRatio(1f),
                                  file = file,
                                  scaleType = PreviewView.ScaleType.FILL_CENTER,
                                  onImageFile = { onCapture(it) })
                })
    }
}
