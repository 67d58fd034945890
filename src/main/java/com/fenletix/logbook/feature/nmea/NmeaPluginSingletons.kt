/*
 * Supplies composable content lambdas for the NMEA feature: a pager screen, a server preference
 * row and a messages row that navigates to that pager. Both preference rows render only while the
 * NMEA enabled state from the MutableStatesStore is true. The server row loads the protocol and a
 * "host:port" string from NmeaPreferences into local state, derives the host, port and a status
 * line from them, and opens a dialog. The dialog's result updates local state first and is then
 * persisted on the IO dispatcher.
 */
package com.fenletix.logbook.feature.nmea

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.material.icons.filled.Public
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.fenletix.android.sensors.NmeaPreferences
import com.fenletix.android.sensors.NmeaProtocol
import com.fenletix.android.sensors.rememberNmeaEnabledState
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.nmea.ui.NmeaPager
import com.fenletix.logbook.feature.nmea.ui.NmeaPagerReference
import com.fenletix.logbook.feature.nmea.ui.rememberNmeaServerDialog
import com.fenletix.logbook.feature.settings.api.MutableStatesStore
import com.fenletix.logbook.feature.settings.api.PreferenceItemView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.fenletix.android.sensors.R as SensorsR

object NmeaPluginSingletons {
	/**
	 * The back stack entry argument is ignored; the screen always shows the same pager.
	 */
	internal val SCREEN_NMEA_PAGER: @Composable ScreenContext.(NavBackStackEntry) -> Unit =
		{ NmeaPager() }

	internal val SCREEN_PREFERENCE_ITEM_VIEW_SERVER: @Composable ScreenContext.(MutableStatesStore) -> Unit =
		{ mutableStateStore ->
			val context = LocalContext.current
			val coroutineScope = rememberCoroutineScope()
			val enabledState = mutableStateStore.rememberNmeaEnabledState(context)
			if (enabledState.value) {
				// Both states are seeded from preferences once, on first composition, and are
				// changed afterwards only by the dialog callback below.
				val protocolState = remember { mutableStateOf(NmeaPreferences.Protocol.get(context)) }
				val serverState = remember { mutableStateOf(NmeaPreferences.Server.get(context)) }
				// Server is stored as "host:port"; blank parts become null
				val parts = remember(serverState.value) {
					// With limit 2, "a:10110" gives [a, 10110]; "a" alone gives one part, so both
					// become null; ":10110" gives [null, 10110].
					derivedStateOf {
						serverState.value
							.split(":", limit = 2)
							.map { it.takeIf { it.isNotBlank() } }
							.takeIf { it.size == 2 }
							?: listOf(null, null)
					}
				}
				val hostState = remember { derivedStateOf { parts.value.getOrNull(0) } }
				// A port that is not an integer, such as "b:c" from "a:b:c", becomes null, as does
				// a blank port.
				val portState = remember { derivedStateOf { parts.value.getOrNull(1)?.toIntOrNull() } }
				val statusState = remember {
					derivedStateOf {
						// UDP needs only a port, while TCP needs both host and port; any other
						// combination shows the not-configured text.
						when {
							(protocolState.value == NmeaProtocol.UDP) && (portState.value != null) ->
								context.getString(
									SensorsR.string.listening_udp,
									protocolState.value,
									portState.value?.toString(),
								)

							(protocolState.value == NmeaProtocol.TCP) && (hostState.value != null) && (portState.value != null) ->
								context.getString(
									SensorsR.string.listening_tcp,
									protocolState.value,
									hostState.value,
									portState.value?.toString(),
								)

							else ->
								context.getString(SensorsR.string.not_configured)
						}
					}
				}
				// A missing host is passed as an empty string and a missing port as 0, so the
				// dialog always receives non-null values.
				val serverDialogState = rememberNmeaServerDialog(
					protocol = protocolState.value,
					host = hostState.value ?: "",
					port = portState.value ?: 0,
					onSet = remember(coroutineScope, context) {
						{ protocol: NmeaProtocol, host: String, port: Int ->
							protocolState.value = protocol
							// The server is rebuilt in the same "host:port" form that the parsing
							// above expects.
							serverState.value = "$host:$port"
							// Preferences are written off the main thread, after local state has
							// changed, so the row shows the new status at once.
							coroutineScope.launch(Dispatchers.IO) {
								NmeaPreferences.Protocol.set(context, protocolState.value)
								NmeaPreferences.Server.set(context, serverState.value)
							}
						}
					},
				)
				PreferenceItemView(
					vector = Icons.Default.Public,
					title = stringResource(SensorsR.string.preferences_nmea_server_title),
					description = statusState.value,
					onClick = remember(serverDialogState) { { serverDialogState.value = true } },
				)
			}
		}

	/**
	 * Shown only while NMEA is enabled; clicking navigates to the pager through the screen
	 * context's navController.
	 */
	internal val SCREEN_PREFERENCE_ITEM_VIEW_MESSAGES: @Composable ScreenContext.(MutableStatesStore) -> Unit =
		{ mutableStateStore ->
			val context = LocalContext.current
			val enabledState = mutableStateStore.rememberNmeaEnabledState(context)
			if (enabledState.value)
				PreferenceItemView(
					vector = Icons.AutoMirrored.Filled.Message,
					title = stringResource(R.string.preferences_nmea_messages_title),
					description = stringResource(R.string.preferences_nmea_messages_summary),
					onClick = remember(this) { { navController.navigate(NmeaPagerReference) } },
				)
		}
}
