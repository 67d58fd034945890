/*
 * Draws the map's overlay controls inside a Box: a compass at the top start, a column of lock
 * toggles at the top end, and zoom buttons at the bottom end. MapControls collects camera, lock
 * and padding state from two view models and passes plain values and callbacks to
 * MapControlsContent, which the preview also drives with fixed values. Measured sizes of the lock
 * column and zoom group flow back to MapControlsViewModel through onSizeChanged callbacks. Test
 * tags embed live values such as bearing, tilt, zoom, coordinates and lock state.
 */
package com.fenletix.android.map.ui

import android.content.res.Configuration
import android.widget.Toast
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.FormatItalic
import androidx.compose.material.icons.filled.LocationOff
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.R
import com.fenletix.android.sensors.data.CoordinatesFormat
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.format
import com.fenletix.android.ui.compose.intPxToDp
import com.fenletix.android.ui.compose.theme.condition
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
fun BoxScope.MapControls(
	model: MapViewModel = hiltViewModel(),
	controlsModel: MapControlsViewModel = hiltViewModel()
) {
	val gotoPosition by model.gotoPosition.collectAsState()
	// Each camera field is split out of gotoPosition separately. The remember key on that field
	// rebuilds its derived state only when that one field changes.
	val cameraTarget by remember(gotoPosition.target) { derivedStateOf { gotoPosition.target } }
	val cameraBearing by remember(gotoPosition.bearing) { derivedStateOf { gotoPosition.bearing } }
	val cameraTilt by remember(gotoPosition.tilt) { derivedStateOf { gotoPosition.tilt } }
	val cameraZoom by remember(gotoPosition.zoom) { derivedStateOf { gotoPosition.zoom } }
	val livePosition by model.livePosition.collectAsState()
	// The compass needle follows the bearing of livePosition, not the camera bearing taken from
	// gotoPosition. The two can therefore differ.
	val compassRotation by remember(livePosition.bearing) { derivedStateOf { livePosition.bearing } }
	val isAdvancedGesturesEnabled by model.isAdvancedGesturesEnabled.collectAsState()
	val isLocationLocked by model.isLocationLocked.collectAsState()
	val isBearingLocked by model.isBearingLocked.collectAsState()
	val isTiltLocked by model.isTiltLocked.collectAsState()
	val topPadding by controlsModel.topPadding.collectAsState()
	val bottomPadding by controlsModel.bottomPadding.collectAsState()
	val startPadding by controlsModel.startPadding.collectAsState()
	val endPadding by controlsModel.endPadding.collectAsState()

	// While gotoPosition has no target, nothing is drawn. None of the size callbacks fire in that
	// state either. The zoom lambda adds a step to the zoom captured at this composition: at zoom
	// 7, zoom in calls goto(zoom = 8).
	cameraTarget?.also { target ->
		MapControlsContent(
			cameraTarget = target,
			cameraBearing = cameraBearing,
			cameraTilt = cameraTilt,
			zoom = cameraZoom,
			compassRotation = compassRotation,
			isAdvancedGesturesEnabled = isAdvancedGesturesEnabled,
			isLocationLocked = isLocationLocked,
			isBearingLocked = isBearingLocked,
			isTiltLocked = isTiltLocked,
			topPadding = topPadding,
			bottomPadding = bottomPadding,
			startPadding = startPadding,
			endPadding = endPadding,
			setAdvancedGestures = model::setAdvancedGestures,
			setLocationLock = model::setLocationLock,
			setBearingLock = model::setBearingLock,
			setTiltLock = model::setTiltLock,
			setRightButtonWidth = controlsModel::setRightButtonWidth,
			setLocksHeight = controlsModel::setLocksHeight,
			setZoomHeight = controlsModel::setZoomHeight,
			onCompassClick = { model.goto(bearing = 0f) },
			onCompassLongClick = { model.goto(bearing = 0f, tilt = 0f) },
			onZoomChange = { model.goto(zoom = cameraZoom + it) }
		)
	}
}

@Composable
private fun BoxScope.MapControlsContent(
	cameraTarget: LatLng,
	cameraBearing: Float,
	cameraTilt: Float,
	zoom: Float,
	compassRotation: Float,
	isAdvancedGesturesEnabled: Boolean,
	isLocationLocked: Boolean,
	isBearingLocked: Boolean,
	isTiltLocked: Boolean,
	topPadding: Dp,
	bottomPadding: Dp,
	startPadding: Dp,
	endPadding: Dp,
	setAdvancedGestures: (Boolean) -> Unit,
	setLocationLock: (Boolean) -> Unit,
	setBearingLock: (Boolean) -> Unit,
	setTiltLock: (Boolean) -> Unit,
	setRightButtonWidth: (Dp) -> Unit,
	setLocksHeight: (Dp) -> Unit,
	setZoomHeight: (Dp) -> Unit,
	onCompassClick: () -> Unit,
	onCompassLongClick: () -> Unit,
	onZoomChange: (Float) -> Unit
) {
	val context = LocalContext.current
	val scope = rememberCoroutineScope()
	val configuration = LocalConfiguration.current
	val density = LocalDensity.current

	// SpaceBetween across the full width pushes the compass to the start and the lock column to
	// the end. This tag rounds the bearing, while the BEARING tag truncates it: a bearing of 65.6
	// gives CAMERA_ROTATION:66 but BEARING:65.
	Row(
		modifier = Modifier
			.testTag("CAMERA_ROTATION:${cameraBearing.roundToInt()}")
			.fillMaxWidth()
			.align(Alignment.TopStart),
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = Alignment.Top
	) {
		// The top and start insets are added on top of the base 16dp. rotate(-compassRotation)
		// turns the image against the bearing: a bearing of 75 rotates it by -75 degrees. A tap
		// resets bearing only, and a long press resets both bearing and tilt.
		Icon(
			painterResource(R.drawable.img_map_compass),
			contentDescription = "",
			modifier = Modifier
				.testTag("MAP_COMPASS")
				.padding(top = 16.dp + topPadding, start = 16.dp + startPadding, bottom = 16.dp, end = 16.dp)
				.rotate(-compassRotation)
				.combinedClickable(
					onLongClick = {
						scope.launch {
							// Advanced gestures are switched on, and the toast shown, only when
							// they were off. On every long press, onCompassLongClick then runs
							// after this check in the same coroutine.
							if (!isAdvancedGesturesEnabled) {
								setAdvancedGestures(true)
								Toast.makeText(
									context,
									context.getString(R.string.showcase_map_popup_advanced_enabled),
									Toast.LENGTH_LONG
								).show()
							}
							onCompassLongClick()
						}
					},
					onClick = onCompassClick
				),
			tint = MaterialTheme.colorScheme.primary
		)
		Column(
			modifier = Modifier
				.onSizeChanged {
					// The measured pixel height is converted with the current density before being
					// reported. It changes whenever the bearing and tilt buttons appear or
					// disappear.
					setLocksHeight(intPxToDp(density, it.height))
				}
				.padding(top = 16.dp, start = 16.dp, end = 16.dp + endPadding),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			// Each lock button toggles by sending the negation of the value it was composed with.
			// Its tag carries that value for tests.
			IconButton(
				onClick = { setLocationLock(!isLocationLocked) },
				modifier = Modifier.testTag("MAP_LOCK_LOCATION:$isLocationLocked")
			) {
				// The icon's tag encodes the camera target formatted in degrees and minutes. Tests
				// can therefore read the position from the tree.
				Icon(
					if (isLocationLocked) Icons.Default.LocationOn else Icons.Default.LocationOff,
					contentDescription = stringResource(R.string.showcase_map_button_my_location),
					tint = MaterialTheme.colorScheme.condition(isLocationLocked),
					modifier = Modifier.testTag(
						"LOCATION:${cameraTarget.format(context, format = CoordinatesFormat.DEG_MIN)}"
					)
				)
			}

			// The bearing and tilt locks exist only while advanced gestures are enabled. A long
			// press on the compass is the path in this code that turns them on.
			if (isAdvancedGesturesEnabled) {
				IconButton(
					onClick = { setBearingLock(!isBearingLocked) },
					modifier = Modifier.testTag("MAP_LOCK_BEARING:$isBearingLocked")
				) {
					Icon(
						Icons.Default.Explore,
						contentDescription = stringResource(R.string.showcase_map_button_my_bearing),
						tint = MaterialTheme.colorScheme.condition(isBearingLocked),
						modifier = Modifier.testTag("BEARING:${cameraBearing.toInt()}")
					)
				}

				IconButton(
					onClick = { setTiltLock(!isTiltLocked) },
					modifier = Modifier.testTag("MAP_LOCK_TILT:$isTiltLocked")
				) {
					Icon(
						Icons.Default.FormatItalic,
						contentDescription = stringResource(R.string.showcase_map_button_my_tilt),
						tint = MaterialTheme.colorScheme.condition(isTiltLocked),
						modifier = Modifier.testTag("TILT:${cameraTilt.toInt()}")
					)
				}
			}
		}
	}
	// Landscape lays the zoom buttons out side by side. Every other orientation value, including
	// undefined, stacks them vertically. Both branches report the same two measurements.
	when (configuration.orientation) {
		Configuration.ORIENTATION_LANDSCAPE -> {
			Row(
				modifier = Modifier
					.testTag("ZOOM:${zoom.toInt()}")
					.onSizeChanged {
						// The group's width is reported as the right button width and its height
						// as the zoom height, both converted from pixels to dp.
						setRightButtonWidth(intPxToDp(density, it.width))
						setZoomHeight(intPxToDp(density, it.height))
					}
					.align(Alignment.BottomEnd)
					.padding(bottom = 16.dp + bottomPadding, end = 16.dp + endPadding),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top
			) {
				ZoomIcons(onZoomChange)
			}
		}

		else -> {
			Column(
				modifier = Modifier
					.testTag("ZOOM:${zoom.toInt()}")
					.onSizeChanged {
						setRightButtonWidth(intPxToDp(density, it.width))
						setZoomHeight(intPxToDp(density, it.height))
					}
					.align(Alignment.BottomEnd)
					.padding(bottom = 16.dp + bottomPadding, end = 16.dp + endPadding),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				ZoomIcons(onZoomChange)
			}
		}
	}
}

@Composable
private fun ZoomIcons(onZoomChange: (Float) -> Unit) {
	// Each press changes the zoom by exactly one level. The change is relative to the caller's
	// current zoom.
	IconButton(
		onClick = { onZoomChange(1.0f) },
		modifier = Modifier.testTag("MAP_ZOOM_IN")
	) { ZoomInIcon() }

	IconButton(
		onClick = { onZoomChange(-1.0f) },
		modifier = Modifier.testTag("MAP_ZOOM_OUT")
	) { ZoomOutIcon() }
}

@Composable
private fun ZoomInIcon() =
	Icon(painterResource(R.drawable.outline_add_24), contentDescription = stringResource(R.string.button_zoom_in))

@Composable
private fun ZoomOutIcon() =
	Icon(painterResource(R.drawable.outline_remove_24), contentDescription = stringResource(R.string.button_zoom_out))

/**
 * Renders the controls with a fixed camera: target 0,0, bearing 65, tilt 0, zoom 7 and compass
 * rotation 75. Lock, gesture, compass and zoom actions are no-ops, while the three size callbacks
 * are passed through to the caller.
 */
@Composable
fun BoxScope.MapControlsPreviewView(
	isAdvancedGesturesEnabled: Boolean = true,
	isLocationLocked: Boolean = true,
	isBearingLocked: Boolean = false,
	isTiltLocked: Boolean = false,
	topPadding: Dp = 0.dp,
	bottomPadding: Dp = 0.dp,
	startPadding: Dp = 0.dp,
	endPadding: Dp = 0.dp,
	onRightButtonWidthChange: (Dp) -> Unit = {},
	onLocksHeightChange: (Dp) -> Unit = {},
	onZoomHeightChange: (Dp) -> Unit = {}
) {
	MapControlsContent(
		cameraTarget = LatLng(0.0, 0.0),
		cameraBearing = 65f,
		cameraTilt = 0f,
		zoom = 7f,
		compassRotation = 75f,
		isAdvancedGesturesEnabled = isAdvancedGesturesEnabled,
		isLocationLocked = isLocationLocked,
		isBearingLocked = isBearingLocked,
		isTiltLocked = isTiltLocked,
		topPadding = topPadding,
		bottomPadding = bottomPadding,
		startPadding = startPadding,
		endPadding = endPadding,
		setAdvancedGestures = {},
		setLocationLock = {},
		setBearingLock = {},
		setTiltLock = {},
		setRightButtonWidth = onRightButtonWidthChange,
		setLocksHeight = onLocksHeightChange,
		setZoomHeight = onZoomHeightChange,
		onCompassClick = {},
		onCompassLongClick = {},
		onZoomChange = {}
	)
}

@Preview(showSystemUi = true)
@Composable
private fun MapControlsPreview() {
	// The preview content is a BoxScope extension, so it needs an enclosing Box. Filling the
	// screen lets the top and bottom alignments take effect.
	MaterialTheme {
		Box(Modifier.fillMaxSize()) {
			MapControlsPreviewView()
		}
	}
}
