/*
 * Shows a dialog with a QR code image that a view model produces, opened and closed through a
 * remembered Boolean state. rememberAnchorAlarmQrCodeDialog passes its content to
 * rememberCondition and returns the resulting state. That content collects the model's bitmap and
 * asks the model to generate the code. The private dialog draws the bitmap once it exists, and
 * closing sets the state to false.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.logbook.feature.anchor_alarm.R
import com.fenletix.logbook.feature.anchor_alarm.generateQrCode

@Composable
fun rememberAnchorAlarmQrCodeDialog(model: AnchorAlarmQrCodeViewModel = hiltViewModel()): MutableState<Boolean> =
	rememberCondition { state ->
		val bitmap by model.bitmap.collectAsState()

		// Keyed on Unit, so generation starts when this content enters composition and is not
		// restarted when the bitmap update recomposes it.
		LaunchedEffect(Unit) {
			model.generateQrCode()
		}

		AnchorAlarmQrCodeDialog(
			bitmap = bitmap,
			onClose = { state.value = false }
		)
	}


@Composable
private fun AnchorAlarmQrCodeDialog(bitmap: Bitmap?, onClose: () -> Unit) {
	// Dismissing outside the dialog and pressing OK both run onClose, so either path clears the
	// same state.
	BackgroundAlertDialog(onDismissRequest = onClose,
		confirmButton = {
			TextButton(
				onClick = onClose,
				content = { Text(text = stringResource(id = android.R.string.ok)) }
			)
		},
		icon = { Icon(imageVector = Icons.Default.Share, contentDescription = null) },
		title = {
			Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
				Text(text = stringResource(id = R.string.anchor_share))
				// Until generation finishes the bitmap is null, and only the title text appears.
				if (bitmap != null) {
					Image(bitmap = bitmap.asImageBitmap(), contentDescription = "")
				}
			}
		})
}


@Preview
@Composable
fun AnchorAlarmQrCodeDialogPreview() {
	// Builds the bitmap directly instead of going through the view model.
	val bitmap = remember { mutableStateOf(generateQrCode("http://test.example.com")) }
	MaterialTheme {
		AnchorAlarmQrCodeDialog(bitmap = bitmap.value, onClose = { })
	}
}
