package com.fenletix.android.feature.camerax

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenletix.android.ui.compose.MyKeyboardOptions
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.forms.ValidatedTextField

/**
 * Composable [BarcodeScanner] is Composable which opens Camera view. If it detects a barcode, it invokes [onScan]
 * with detected barcode value.
 *
 * You still have to handle result of this [Composable]. You can save it somewhere or directly post it somewhere else.
 *
 * @param modifier this composable wraps [CameraBarcode] composable. So you can pass [Modifier] parameters to it to set the
 * size or alignment . e.g. [Modifier.fillMaxSize] will fillup all the parent size.
 * @param onScan lambda which is invoked with detected barcode value
 * */
@Composable
fun BarcodeScanner(modifier: Modifier = Modifier, onScan: (value: String) -> Unit) {
    // The camera view is shown only inside the permission wrapper, so scanning needs the camera
    // permission first.
    CameraPermissionWrapper {
        CameraBarcode(modifier = modifier, onBarcode = { barcode -> onScan(barcode) })
    }
}

/**
 * Function [rememberBarcodeScannerDialog] creates condition state that opens [BarcodeScannerDialog]. You can pass an optional parameter
 * if [BarcodeScannerDialog] wants to display manual entry [ValidatedTextField].
 *
 * onScan callback will be invoked if barcode is received by [CameraBarcode] or by the [ValidatedTextField] and
 * user taps on Ok button. The dialog is closed afterwards.
 *
 * You still need to handle the result of this [BarcodeScannerDialog]
 *
 * @param withManualEntry if it is true [BarcodeScannerDialog] displays manual entry [ValidatedTextField] along with
 * [CameraBarcode].
 * @param onScan lambda which is invoked with detected barcode value
 * */
@Composable
fun rememberBarcodeScannerDialog(withManualEntry: Boolean = false, onScan: (value: String) -> Unit) =
    rememberCondition { state ->
        BarcodeScannerDialog(
            withManualEntry = withManualEntry,
            onCancel = { state.value = false },
            onScan = {
                onScan(it)
                state.value = false
            }
        )
    }

/**
 * Stateful wrapper that owns the manual entry text and asks for camera permission before showing
 * the stateless dialog.
 */
@Composable
private fun BarcodeScannerDialog(withManualEntry: Boolean = false, onCancel: () -> Unit, onScan: (value: String) -> Unit) {
    CameraPermissionWrapper {
        // Holds the manual entry text for the lifetime of this dialog composition; it starts empty
        // each time the dialog is opened again, because the condition removes this composable from
        // composition when closed.
        val state = remember { mutableStateOf("") }
        BarcodeScannerDialog(
            barcode = state.value,
            withManualEntry = withManualEntry,
            onCancel = onCancel,
            onValueChange = { state.value = it },
            onScan = onScan
        )
    }
}

/**
 * Stateless dialog: the caller owns barcode and applies changes via onValueChange, which keeps it
 * usable in previews and tests.
 */
@Composable
internal fun BarcodeScannerDialog(barcode: String, withManualEntry: Boolean = false, onCancel: () -> Unit, onValueChange: (String) -> Unit, onScan: (value: String) -> Unit) {
    BackgroundAlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            if (withManualEntry) {
                // The Ok button exists only with manual entry; a camera scan reports through
                // CameraBarcode directly. Disabled while the text is blank, so onScan never
                // receives an empty or whitespace-only value from this button.
                Button(onClick = { onScan(barcode) }, enabled = barcode.isNotBlank()) { Text(stringResource(R.string.ok)) }
            }
        },
        dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) } },
        text = {
            Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // A camera result bypasses the manual text field and the Ok button, so a scan
                // closes the dialog even if the field holds different text.
                CameraBarcode(modifier = Modifier.aspectRatio(1f), onBarcode = { onScan(it) })
                if (withManualEntry) {
                    // The typed text is passed back through onValueChange; this composable keeps
                    // no copy, so the caller must feed the new value back in as barcode.
                    ValidatedTextField(
                        value = barcode,
                        onValueChange = onValueChange,
                        // Manual entry is never reported as invalid
                        onValidate = { null },
                        modifier = Modifier.padding(top = 16.dp).testTag("BARCODE"),
                        onValid = { },
                        label = { Text(stringResource(R.string.barcode)) },
                        options = MyKeyboardOptions.number(true)
                    )
                }
            }
        }
    )
}

@Composable
@Preview
fun BarcodeScannerDialogPreview() {
    MaterialTheme {
        // Uses the stateless overload so the preview needs no camera permission or held state.
        BarcodeScannerDialog(barcode = "", withManualEntry = true, onCancel = {}, onValueChange = { }, onScan = { })
    }
}
