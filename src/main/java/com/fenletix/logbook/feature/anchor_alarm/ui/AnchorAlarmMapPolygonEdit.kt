/*
 * Composable map overlay for editing the anchor alarm polygon. On entry it seeds the edit
 * coordinates from the anchor, then draws the polygon with one draggable marker per edit
 * coordinate. Clicking a marker removes that vertex and dragging moves it, both by list index.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.map.ui.MapReference
import com.fenletix.android.map.ui.Marker
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.logbook.feature.anchor_alarm.R
import com.fenletix.logbook.feature.anchor_alarm.realm.allCoordinates

val AnchorAlarmEditPolygonMapReference = MapReference(
	feature = "mapConcernFeatureAnchorEdit",
)

@Composable
fun MapContext.AnchorAlarmMapPolygonEdit(
	model: AnchorAlarmMapViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
) {
	val anchor by model.anchor.collectAsState()
	val anchorCoordinates: List<LatLng>? by remember(anchor) {
		derivedStateOf {
			// A remote anchor yields null, so only a local anchor supplies starting coordinates.
			anchor?.takeIf { !it.isRemote }?.allCoordinates
		}
	}
	// Read from the companion rather than the instance, so every caller shares this list.
	val editCoordinates by AnchorAlarmMapViewModel.editCoordinates.collectAsState()

	// Reset coordinates on entering the edit screen
	LaunchedEffect(Unit) {
		// Keyed on Unit, this runs once per entry, so later anchor updates never overwrite edits.
		model.resetCoordinates(anchorCoordinates)
	}

	MenuItem(
		item = MenuItem(
			1,
			icon = Icons.Default.Check,
			titleId = R.string.anchor_set,
			showAsAction = true,
			action = remember(this) { { navController.popBackStack() } }
		)
	)

	AnchorAlarmMapPolygon()

	// Callbacks capture the index, and the remember keys rebuild them when removals shift
	// positions.
	editCoordinates.forEachIndexed { index, c ->
		Marker(
			position = c,
			icon = R.drawable.anchor,
			draggable = true,
			zIndex = 804f,
			onClick = remember(model, index) {
				{
					model.removeCoordinate(index)
					// True reports the click as consumed.
					true
				}
			},
			onDrag = remember(model, index) { { model.moveCoordinate(index, it) } }
		)
	}
}
