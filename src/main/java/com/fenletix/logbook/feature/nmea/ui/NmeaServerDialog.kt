/*
 * Shows a dialog for choosing how to reach an NMEA data source: a protocol picked with radio
 * buttons, a host, and a port. The edits are kept in local Compose state and reach the caller only
 * when Set is pressed. Set is enabled only while isValidConfig accepts the current protocol, host
 * and port. rememberNmeaServerDialog wraps the dialog in the MutableState<Boolean> that
 * rememberCondition provides, and both of its callbacks set that flag to false.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.sensors.NmeaProtocol
import com.fenletix.android.ui.compose.dialogs.BackgroundAlertDialog
import com.fenletix.android.ui.compose.forms.NumberField
import com.fenletix.android.ui.compose.forms.ValidatedTextField
import com.fenletix.android.ui.compose.forms.Validations
import com.fenletix.android.ui.compose.forms.or
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.logbook.feature.nmea.R

/**
 * The caller's onSet runs before the flag is cleared, so it receives the confirmed values while
 * the dialog's condition is still true. Cancel or dismiss only clears the flag.
 */
@Composable
fun rememberNmeaServerDialog(
    protocol: NmeaProtocol,
    host: String,
    port: Int,
    onSet: (protocol: NmeaProtocol, host: String, port: Int) -> Unit
): MutableState<Boolean> = rememberCondition { state ->
    NmeaServerDialog(
        protocol = protocol,
        host = host,
        port = port,
        onCancel = { state.value = false },
        onSet = { newProtocol, newHost, newPort ->
            onSet(newProtocol, newHost, newPort)
            state.value = false
        }
    )
}

@Composable
fun NmeaServerDialog(
    protocol: NmeaProtocol,
    host: String,
    port: Int,
    onCancel: () -> Unit = {},
    onSet: (protocol: NmeaProtocol, host: String, port: Int) -> Unit
) {
    // These remember calls have no keys, so each state is seeded once from the parameters. Later
    // changes to protocol, host or port do not overwrite the user's edits while this dialog stays
    // in composition.
    val protocolState = remember { mutableStateOf(protocol) }
    val hostState = remember { mutableStateOf(host) }
    val portState = remember { mutableIntStateOf(port) }
    // The remember is keyed on all three current values, so the derived state is rebuilt and
    // recomputed whenever one of them changes. For example, UDP with port 1024 gives false, and
    // with 1025 it gives true.
    val isValid by remember(protocolState.value, hostState.value, portState.intValue) {
        derivedStateOf { isValidConfig(protocolState.value, hostState.value, portState.intValue) }
    }
    BackgroundAlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(
                onClick = { onSet(protocolState.value, hostState.value, portState.intValue) },
                modifier = Modifier.testTag("BUTTON_SET"),
                enabled = isValid
            ) {
                Text(text = stringResource(id = R.string.set))
            }
        },
        dismissButton = {
            TextButton(
                onClick = onCancel,
                modifier = Modifier.testTag("BUTTON_CANCEL")
            ) {
                Text(text = stringResource(id = R.string.cancel))
            }
        },
        icon = {
            Icon(imageVector = Icons.Default.Settings, contentDescription = null)
        },
        title = {
            Text(text = stringResource(id = R.string.nmea_server))
        },
        text = {
            Column {
                Text(
                    text = stringResource(id = R.string.protocol),
                    modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // Adds one selectable row for each enum entry. Tapping the row, its radio
                    // button or its label sets the same protocol. The label uses the entry's
                    // toString(), for example "TCP".
                    NmeaProtocol.entries.forEach { item ->
                        Row(
                            modifier = Modifier
                                .testTag("PROTOCOL_$item")
                                .clickable { protocolState.value = item },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(
                                selected = protocolState.value == item,
                                onClick = { protocolState.value = item })
                            Text(
                                text = item.toString(),
                                modifier = Modifier.clickable { protocolState.value = item })
                        }
                    }
                }
                // The host field is hidden for UDP, but hostState keeps its text. Switching back
                // to TCP shows the earlier host again.
                if (protocolState.value != NmeaProtocol.UDP) {
                    Text(
                        text = stringResource(id = R.string.host_ip),
                        modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
                    )
                    // The field accepts text that passes either the hostname check or the IP
                    // check, combined with or. This check drives the field's own feedback.
                    // Enabling Set depends only on isValidConfig.
                    ValidatedTextField(
                        value = hostState.value,
                        onValueChange = { hostState.value = it },
                        onValidate = Validations.HOSTNAME_ADDRESS.or(Validations.IP_ADDRESS),
                        modifier = Modifier.testTag("HOST_IP"),
                        options = KeyboardOptions(keyboardType = KeyboardType.Uri),
                        singleLine = true
                    )
                }
                Text(
                    text = stringResource(id = R.string.port),
                    modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
                )
                // POSITIVE_NUMBER is the field-level check. The tighter port ranges for each
                // protocol are applied separately in isValidConfig.
                NumberField(
                    value = portState.intValue,
                    onValueChange = { portState.intValue = it },
                    onValidate = Validations.POSITIVE_NUMBER,
                    modifier = Modifier.testTag("PORT"),
                    options = KeyboardOptions(keyboardType = KeyboardType.Number),
                )
            }
        }
    )
}

// UDP listens locally and needs a non-privileged port; TCP connects to a remote host on any port.
private fun isValidConfig(protocol: NmeaProtocol, host: String, port: Int): Boolean {
    // This when has no else branch, so as an expression it compiles only if these branches cover
    // every NmeaProtocol entry. A new entry would need a rule here.
    return when (protocol) {
        // Port 1024 and below is rejected for UDP, and so is anything above 65535. With UDP, the
        // host is ignored.
        NmeaProtocol.UDP -> port in 1025..65535
        // A blank or whitespace-only host fails for TCP. With port 10110 and host "", the result
        // is false.
        NmeaProtocol.TCP -> host.isNotBlank() && port in 1..65535
    }
}

@Composable
@Preview
fun NmeaServerDialogPreview() {
    MaterialTheme {
        // The preview uses TCP with an empty host, so it renders with the Set button disabled.
        NmeaServerDialog(protocol = NmeaProtocol.TCP, host = "", port = 10110, onSet = { _, _, _ -> })
    }
}
