/*
 * Lists the devices found nearby, each as a row that can be clicked to connect. The public
 * composable starts discovery and indeterminate progress when it enters composition, and stops
 * both when it leaves. It also opens the incoming-request dialog whenever a new proposal appears.
 * It then hands the collected device list and a click handler to the private composable, which
 * renders one row per device. A row is enabled only when the device is confirmed and, for network
 * services, reports this app's version.
 */
package com.fenletix.logbook.feature.p2p.ui

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lan
import androidx.compose.material.icons.filled.SpeakerPhone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.support.getApplicationVersionName
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.entity.EntityListWrapper
import com.fenletix.logbook.feature.p2p.R
import com.fenletix.logbook.feature.p2p.model.NearbyDevice
import com.fenletix.logbook.feature.p2p.model.NearbyDeviceType
import com.fenletix.logbook.feature.p2p_data.ui.IncomingRequestViewModel
import com.fenletix.logbook.feature.p2p_data.ui.rememberP2pIncomingRequestDialog

/**
 * Both view models are fetched with the activity as owner, so LocalContext must be a
 * ComponentActivity, and other screens of the same activity get the same instances.
 */
@Composable
fun ScreenContext.P2pNearbyList(
    onClick: ((NearbyDevice) -> Unit)? = null,
    progressViewModel: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    viewModel: P2pNearbyListViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
) {
    // Keyed on Unit, so start runs once per entry into composition and stop once on leaving, with
    // teardown in reverse order of setup.
    DisposableEffect(Unit) {
        progressViewModel.setIndeterminate()
        viewModel.start()
        onDispose {
            viewModel.stop()
            progressViewModel.stop()
        }
    }
    val list by viewModel.discovered.collectAsState()
    // While the devices are listed, a trip proposed by one of them is offered for acceptance
    val incomingRequestModel: IncomingRequestViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    val incomingRequestDialog = rememberP2pIncomingRequestDialog(incomingRequestModel)
    val proposal by incomingRequestModel.proposal.collectAsState()
    // The effect reruns only when the proposal value changes, and null leaves the dialog flag
    // alone, so a dismissed dialog stays closed until a different proposal arrives.
    LaunchedEffect(proposal) { if (proposal != null) incomingRequestDialog.value = true }
    Title(stringResource(R.string.preferences_p2p_devices_title))
    // onClick?.invoke returns Unit, never null, so viewModel.connect runs only when the caller
    // passed no onClick; a caller-supplied handler fully replaces connecting.
    val onDevice = remember(onClick, viewModel) { { device: NearbyDevice -> onClick?.invoke(device) ?: viewModel.connect(device) } }
    P2pNearbyList(list = list, onClick = onDevice)
}

@Composable
private fun ScreenContext.P2pNearbyList(
    list: List<NearbyDevice>,
    onClick: (NearbyDevice) -> Unit
) {
    val context = LocalContext.current
    val isPreview = LocalInspectionMode.current
    // Rows are keyed by device id, selection is turned off, and null click items are dropped
    // before reaching onClick.
    EntityListWrapper(
        key = "P2P_LIST",
        items = list,
        keyGetter = remember { { it.id } },
        isSelectable = remember { { false } },
        onItemClick = remember(onClick) {
            { it?.let { onClick(it) } }
        }
    ) { _, device ->
        // Wi-Fi P2P devices and previews skip the version check; network services must run the same app version
        val confirmed by remember(device.type, device.version, device.isConfirmed) {
            // Example: a confirmed NETWORK_SERVICE reporting version 1.2 while the app is 1.3 is
            // disabled, whereas a confirmed WIFI_P2P device is enabled whatever its version.
            derivedStateOf {
                (device.type == NearbyDeviceType.WIFI_P2P || isPreview || device.version == context.getApplicationVersionName()) &&
                        device.isConfirmed
            }
        }
        // line1 appears only for a non-blank version, and the check icon only when the row is
        // enabled and already connected.
        ListItem(
            title = "${device.name} (${stringResource(device.type.stringId)})",
            line1 = device.version.takeIf { it.isNullOrBlank().not() }?.let { "Version: $it " },
            line2 = when {
                // Host and port take precedence over id, so host "localhost" with port 5001 shows
                // "localhost:5001"; with neither, the line is omitted.
                device.host.isNullOrBlank().not() -> "${device.host}:${device.port}"
                device.id.isNullOrBlank().not() -> device.id
                else -> null
            },
            isEnabled = confirmed,
            button1 = (Icons.Default.CheckCircle to null).takeIf { confirmed && device.isConnected },
            icon = {
                Icon(
                    imageVector = when (device.type) {
                        // Used as a value, this when must cover every device type, so adding a
                        // type needs an icon branch here.
                        NearbyDeviceType.NETWORK_SERVICE -> Icons.Default.Lan
                        NearbyDeviceType.WIFI_P2P -> Icons.Default.SpeakerPhone
                    },
                    contentDescription = ""
                )
            }
        )
    }
}

@Preview
@Composable
private fun P2pNearbyListPreview() {
    // Three network devices and three Wi-Fi P2P devices; inspection mode skips the version check,
    // so only isConfirmed decides whether these rows are enabled.
    val entities = listOf(
        NearbyDevice.createNetworkDevice(id = "00001", host = "localhost", port = 5001),
        NearbyDevice.createNetworkDevice(id = "00002", host = "localhost", port = 5002),
        NearbyDevice.createNetworkDevice(id = "00003", host = "localhost", port = 5003),
        NearbyDevice.createWifiP2pDevice(macAddress = "AA:BB:CC:DD:EE:F0", name = "My Phone"),
        NearbyDevice.createWifiP2pDevice(macAddress = "AA:BB:CC:DD:EE:F1", name = "His Phone"),
        NearbyDevice.createWifiP2pDevice(macAddress = "AA:BB:CC:DD:EE:F2", name = "Her Phone")
    )

    MaterialTheme {
        // The private overload is called directly with a no-op click, bypassing discovery,
        // progress and the incoming-request dialog.
        previewScreenContext()
            .P2pNearbyList(
                list = entities,
                onClick = remember { { _ -> } }
            )
    }
}
