package com.fenletix.android.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog

/**
 * Remember a composable permission request that shows a dialog asking for the permissions while they are not granted.
 *
 * @param permissions A list of permissions to request. If one of the permissions are not granted, all will be requested.
 * @param explanation The text to add into the explanation dialog if permissions are not granted.
 * @param rationale Explanation of why the app needs to get those permissions, which is shown after the user has rejected them.
 * @return Returns a state that is `true` when all the permissions are granted.
 */
@Composable
fun rememberPermissionRequest(
        permissions: Array<String>,
        explanation: String,
        rationale: String
): State<Boolean> {
    val multiplePermissionState = rememberMultiplePermissionsState(permissions.toList())
    val allPermissionsGranted = multiplePermissionState.allPermissionsGranted
    // Keyed on the current grant result so a change in it rebuilds the derived state; the returned
    // State then follows the accompanist permission state.
    val state = remember(allPermissionsGranted) {
        derivedStateOf { multiplePermissionState.allPermissionsGranted }
    }
    // Any missing permission shows a dialog, and the request launched from it asks for the whole
    // list again, including ones already granted.
    if (!multiplePermissionState.allPermissionsGranted) {
        // True once the user has denied at least one of the permissions, so the denial dialog with
        // the rationale replaces the first explanation.
        if (multiplePermissionState.shouldShowRationale) {
            PermissionRejectedDialog(
                    text = rationale,
                    onRequestPermission = { multiplePermissionState.launchMultiplePermissionRequest() }
            )
        } else {
            PermissionRequestDialog(
                    text = explanation,
                    onRequestPermission = { multiplePermissionState.launchMultiplePermissionRequest() }
            )
        }
    }
    // The dialog is composed above, so callers get the state while the dialog stays on screen
    // until every permission is granted.
    return state
}

/** Shows [content] once all [permissions] are granted, otherwise a dialog requesting them. */
@Composable
fun PermissionRequestWrapper(
        vararg permissions: String,
        explanation: String,
        rationale: String,
        content: @Composable () -> Unit = {}
) {
    val multiplePermissionState = rememberMultiplePermissionsState(permissions.toList())
    // With an empty permission list this counts as granted, so content shows at once and no dialog
    // appears.
    if (multiplePermissionState.allPermissionsGranted) {
        content()
    } else {
        if (multiplePermissionState.shouldShowRationale) {
            PermissionRejectedDialog(
                    text = rationale,
                    onRequestPermission = { multiplePermissionState.launchMultiplePermissionRequest() }
            )
        } else {
            PermissionRequestDialog(
                    text = explanation,
                    onRequestPermission = { multiplePermissionState.launchMultiplePermissionRequest() }
            )
        }
    }
}

@Composable
private fun PermissionRequestDialog(
        text: String,
        onRequestPermission: () -> Unit,
) {
    // The empty dismiss handler keeps the dialog open on outside taps or back; the OK button is
    // the only way onward.
    BackgroundAlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = onRequestPermission) {
                    Text("OK")
                }
            },
            icon = { Icon(Icons.Filled.Info, contentDescription = null) },
            title = { Text("Permission required") },
            text = { Text(text) }
    )
}

@Composable
private fun PermissionRejectedDialog(
        text: String,
        onRequestPermission: () -> Unit,
) {
    BackgroundAlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = onRequestPermission) {
                    Text("OK")
                }
            },
            icon = { Icon(Icons.Filled.Warning, contentDescription = null) },
            title = { Text("Permission denied") },
            text = { Text(text) }
    )
}

@Preview(showBackground = true)
@Composable
fun RationaleDialogPreview() {
    // The name says rationale, but this previews the first request dialog, not the denial dialog.
    PermissionRequestDialog(text = "This app needs access to your camera to scan barcodes.") {}
}

@Preview(showBackground = true)
@Composable
fun PermissionRejectedDialogPreview() {
    PermissionRejectedDialog(text = "To scan code the app needs access to your camera.") {}
}
