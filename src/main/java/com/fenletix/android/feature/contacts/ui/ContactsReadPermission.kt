/*
 * Registers a launcher that asks for the read-contacts permission and requests it once when this
 * enters composition, unless the permission is already granted. The launcher is returned so the
 * caller can ask again later, and onResult receives whether the user granted it.
 */
package com.fenletix.android.feature.contacts.ui

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberRequestContactsReadPermissions(onResult: (Boolean) -> Unit): ManagedActivityResultLauncher<String, Boolean> {
	val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission(), onResult = onResult)
	val state = rememberPermissionState(Manifest.permission.READ_CONTACTS)
	// Request the permission right away unless it is already granted
	LaunchedEffect(state) {
		// The status is checked once when the effect starts; a later change in status doesn't
		// rerun this, because the effect is keyed on the state object and not on its status.
		if (!state.status.isGranted) {
			launcher.launch(Manifest.permission.READ_CONTACTS)
		}
	}

	return launcher
}
