/*
 * Asks the user to turn on WiFi before continuing, or to go ahead on mobile data instead. Two
 * public rememberWifiDialog overloads pass the shared icon, strings and callbacks to
 * rememberConfirmationWithRememberDialog and return the MutableState it gives; the generic
 * overload also carries an item of type T through to onProceed. WifiDialogView builds the same
 * dialog directly on BackgroundAlertDialog with its own checkbox state, and is used by the
 * preview. Confirming opens the system WiFi panel on Android Q and later, and on older versions
 * sets WifiManager.isWifiEnabled directly. Rejecting with the remember choice ticked stores
 * NetworkPreference.LargeDataWithoutWifi as true, then calls onProceed.
 */
package com.fenletix.android.network_ui

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NetworkWifi
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.network.NetworkPreference
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationWithRememberDialog

/**
 * Shows confirmation dialog if user wants to activate WiFi
 */
@Composable
fun rememberWifiDialog(onProceed: () -> Unit): MutableState<Boolean> {
	val context = LocalContext.current
	// The WifiManager lookup runs inside remember, so it happens once while this composable stays
	// in the composition. If the lookup or cast throws, the error is logged and the state holds
	// null, and the confirm path's safe call then does nothing.
	val wifiManager = remember {
		mutableStateOf(try {
			context.getSystemService(Context.WIFI_SERVICE) as WifiManager
		} catch (e: Throwable) {
			Log.e("WifiDialogView", e.message, e)
			null
		})
	}
	// The result callback is empty, so returning from the WiFi panel triggers nothing here, and
	// confirming never calls onProceed.
	val enableWifi = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
	return rememberConfirmationWithRememberDialog(
			icon = Icons.Default.NetworkWifi,
			title = stringResource(R.string.dialog_wifi_title),
			question = stringResource(R.string.dialog_wifi_message),
			confirmId = R.string.dialog_wifi_activate,
			rejectId = R.string.dialog_wifi_use_mobile,
			onConfirm = {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
					enableWifi.launch(Intent(Settings.Panel.ACTION_WIFI))
				else
					try {
						// On versions before Q, any throwable from setting the WiFi state is
						// logged and swallowed, so confirming does not crash the caller.
						wifiManager.value?.isWifiEnabled = true
					} catch (e: Throwable) {
						Log.e("WifiDialogView", e.message, e)
					}
			},
			onReject = { rememberDecision ->
				if (rememberDecision)
					NetworkPreference.LargeDataWithoutWifi.set(context, true)
				onProceed()
			})
}

/**
 * Shows confirmation dialog if user wants to activate WiFi
 */
@Composable
fun <T> rememberWifiDialog(onProceed: (T) -> Unit): MutableState<T?> {
	val context = LocalContext.current
	val wifiManager = remember {
		mutableStateOf(
			try {
				context.getSystemService(Context.WIFI_SERVICE) as WifiManager
			} catch (e: Throwable) {
				Log.e("WifiDialogView", e.message, e)
				null
			}
		)
	}
	val enableWifi = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
	// question is a lambda that reads the message through context.getString when it is invoked,
	// unlike the plain overload, which resolves it with stringResource during composition.
	return rememberConfirmationWithRememberDialog(
			icon = Icons.Default.NetworkWifi,
			title = stringResource(R.string.dialog_wifi_title),
			question = { context.getString(R.string.dialog_wifi_message) },
			confirmId = R.string.dialog_wifi_activate,
			rejectId = R.string.dialog_wifi_use_mobile,
			onConfirm = { _, _ ->
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
					enableWifi.launch(Intent(Settings.Panel.ACTION_WIFI))
				else
					try {
						wifiManager.value?.isWifiEnabled = true
					} catch (e: Throwable) {
						Log.e("WifiDialogView", e.message, e)
					}
			},
			onReject = { item, rememberDecision ->
				if (rememberDecision)
					NetworkPreference.LargeDataWithoutWifi.set(context, true)
				onProceed(item)
			})
}

@Composable
private fun WifiDialogView(onDismiss: () -> Unit, onProceed: () -> Unit) {
	val context = LocalContext.current
	// The checkbox state starts unchecked. It is read only when the mobile-data button is pressed,
	// so ticking it alone saves nothing.
	val rememberDecision = remember { mutableStateOf(false) }
	val wifiManager = remember {
		mutableStateOf(
			try {
				context.getSystemService(Context.WIFI_SERVICE) as WifiManager
			} catch (e: Throwable) {
				Log.e("WifiDialogView", e.message, e)
				null
			}
		)
	}
	// Unlike the public overloads, this launcher closes the dialog when the WiFi panel returns.
	val enableWifi = rememberLauncherForActivityResult(
			ActivityResultContracts.StartActivityForResult(),
			onResult = { onDismiss() }
	)
	BackgroundAlertDialog(
			onDismissRequest = onDismiss,
			confirmButton = {
				TextButton(
						onClick = {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
								enableWifi.launch(Intent(Settings.Panel.ACTION_WIFI))
							else {
								// The finally block dismisses the dialog on the pre-Q path whether
								// the toggle works or throws, matching the launcher path.
								try {
									wifiManager.value?.isWifiEnabled = true
								} catch (e: Throwable) {
									Log.e("WifiDialogView", e.message, e)
								} finally {
									onDismiss()
								}
							}
						}
				) { Text(stringResource(R.string.dialog_wifi_activate)) }
			},
			dismissButton = {
				TextButton(
						onClick = {
							if (rememberDecision.value)
								NetworkPreference.LargeDataWithoutWifi.set(context, true)
							onProceed()
						}
				) { Text(text = stringResource(R.string.dialog_wifi_use_mobile)) }
			},
			icon = {
				Icon(
						imageVector = Icons.Default.NetworkWifi,
						contentDescription = null
				)
			},
			title = { Text(text = stringResource(R.string.dialog_wifi_title)) },
			text = {
				Column(
						horizontalAlignment = Alignment.CenterHorizontally
				) {
					Text(text = stringResource(R.string.dialog_wifi_message))
					Row(
							modifier = Modifier.padding(top = 8.dp),
							verticalAlignment = Alignment.CenterVertically
					) {
						// Ticking the checkbox only updates rememberDecision, and the dismiss
						// button reads that value later.
						Checkbox(
								checked = rememberDecision.value,
								onCheckedChange = { rememberDecision.value = it }
						)
						Text(text = stringResource(R.string.remember_decision))
					}
				}
			}
	)
}

@Preview
@Composable
internal fun WifiDialogPreview() {
	MaterialTheme {
		// The callbacks do nothing, so the preview shows the dialog's layout only.
		WifiDialogView(
				onDismiss = { },
				onProceed = { }
		)
	}
}
