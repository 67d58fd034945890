/*
 * Turns registered map click or long-click listener factories into a single click handler.
 * Listeners under "PERMANENT" are merged with those for the current feature, and each factory is
 * asked for an action at the current camera position; factories returning null drop out. When
 * exactly one action remains, it runs at once. With several, the clicked point is stored in the
 * state given to the dialog content, and choosing an option runs it with that point. Dismissing or
 * choosing sets the state back to null.
 */
package com.fenletix.android.map.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

import com.fenletix.android.map.MapRegistry
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.ui.compose.rememberConditionWithParameter
import com.fenletix.android.ui.compose.dialogs.SelectDialog

@Composable
fun MapContext.rememberClick(position: MapCameraPosition, feature: String): (MapContext, LatLng) -> Unit =
		rememberClick(this, position, feature, MapRegistry.clickListeners)

@Composable
fun MapContext.rememberLongClick(position: MapCameraPosition, feature: String): (MapContext, LatLng) -> Unit =
		rememberClick(this, position, feature, MapRegistry.longClickListeners)

@Composable
private fun rememberClick(
		context: MapContext,
		position: MapCameraPosition,
		feature: String,
		map: Map<String, Map<String, (MapContext, MapCameraPosition) -> ((MapContext, LatLng) -> Unit)?>>
): (MapContext, LatLng) -> Unit {
	val listeners by remember(feature) {
		derivedStateOf {
			// Feature entries come after the PERMANENT ones, so when both use the same key,
			// associate keeps the feature's factory.
			listOf(map["PERMANENT"]?.entries, map[feature]?.entries)
					.filterNotNull()
					.flatten()
					.associate { it.key to it.value }
		}
	}
	val actions = remember(position) {
		derivedStateOf {
			listeners.entries.mapNotNull {
				// The factories run again only when the position changes; a null result means that
				// listener offers nothing here.
				val value = it.value(context, position)
				value?.let { action -> it.key to action }
			}
		}
	}

	val state = rememberConditionWithParameter<LatLng> { state ->
		val options by remember(position, listeners) {
			derivedStateOf {
				listeners.entries.mapNotNull {
					val value = it.value(context, position)
					value?.let { action -> it.key to action }
				}
			}
		}
		SelectDialog(
				options = options,
				textGetter = remember { { it.first } },
				onDismiss = remember(state) { { state.value = null } },
				onSelect = remember(context, state) {
					{ _, option ->
						option.second(context, state.value!!)
						state.value = null
					}
				}
		)
	}

	// A single action runs directly, several actions open a selection dialog
	return remember(actions, state) {
		{ clickContext, latLng ->
			if (actions.value.isNotEmpty()) {
				if (actions.value.size == 1) {
					actions.value.firstOrNull()?.second?.invoke(clickContext, latLng)
				} else {
					// The dialog's onSelect reads this stored point with !!.
					state.value = latLng
				}
			}
		}
	}
}
