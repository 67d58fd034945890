package com.fenletix.android.map.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenletix.android.map.R
import com.fenletix.android.sensors.data.LatLng

/**
 * This composable function places the right side buttons into the map composable box.
 * **Warning:** This composable should only be used inside of a boxScope.
 *
 * @param boxScope The [BoxScope] for the composable.
 * @param position The [LatLng] representing the current camera position.
 * @param topPadding The padding from the top of the box.
 * @param bottomPadding The padding from the bottom of the box.
 * @param startPadding The padding from the start of the box.
 * @param endPadding The padding from the end of the box.
 * @param showCompass A boolean indicating whether the compass should be displayed.
 * @param showLocks A boolean indicating whether the lock button should be displayed.
 * @param showZoom A boolean indicating whether the zoom controls should be displayed.
 * @param showLocate A boolean indicating whether the locate button should be displayed.
 * @param rightButtonsWidth The width of the right side buttons.
 * @param locksHeight The height of the lock button.
 * @param zoomHeight The height of the zoom controls.
 * @param buttonSize The size of the buttons.
 * @param onZoomIn A callback function to handle the zoom-in action.
 * @param onZoomOut A callback function to handle the zoom-out action.
 * @param onCompassClick A callback function to handle the compass click action.
 * @param onLocateClick A callback function to handle the locate button click action.
 * @param onLockClick A callback function to handle the lock button click action.
 * @param onMenuClick A callback function to handle the open menu click action.
 * @param onSettingsClick A callback function to handle the settings button click action.
 * @param onResetCamera A callback function to reset the camera.
 * @param onCameraReset A callback function to reset the camera.
 * @param onAdvancedGestures A callback function to handle the advanced gestures lock.
 */
@Composable
@Suppress("ParameterNaming")
internal fun MapControlsBoxContent(
	boxScope: BoxScope,
	position: LatLng,
	topPadding: Dp,
	bottomPadding: Dp,
	startPadding: Dp,
	endPadding: Dp,
	showCompass: Boolean,
	showLocks: Boolean,
	showZoom: Boolean,
	showLocate: Boolean,
	rightButtonsWidth: Dp,
	locksHeight: Dp,
	zoomHeight: Dp,
	buttonSize: Dp,
	onZoomIn: (Boolean) -> Unit,
	onZoomOut: (Boolean) -> Unit,
	onCompassClick: (Boolean) -> Unit,
	onLocateClick: (Boolean) -> Unit,
	onLockClick: (Boolean) -> Unit,
	onMenuClick: (Boolean) -> Unit,
	onSettingsClick: (Boolean) -> Unit,
	onResetCamera: () -> Unit,
	onCameraReset: () -> Unit,
	onAdvancedGestures: (Boolean) -> Unit
) = with(boxScope) {
	// The lock button is centred in the right-hand column by starting half the leftover width
	// down. For example, a 56.dp column with 48.dp buttons gives a 4.dp offset.
	val locksOffset = (rightButtonsWidth - buttonSize) / 2
	// Each visible control pushes the ones below it down by its height. A hidden lock adds
	// nothing, so the locate button moves up into its slot.
	val locateOffset = if (showLocks) locksOffset + locksHeight else locksOffset
	// The locate button takes a square slot as tall as the column is wide, and no space at all
	// when it is hidden.
	val locateHeight = if (showLocate) rightButtonsWidth else 0.dp
	val zoomOffset = locateOffset + locateHeight
	// The menu offset counts zoomHeight even when showZoom is false, so hiding the zoom controls
	// leaves a gap above the menu.
	val menuOffset = zoomOffset + zoomHeight

	// Only the lock and locate slots collapse when hidden. Their offsets must stay in step with
	// locateOffset and locateHeight above.
	if (showLocks) {
		MapControlsLockIcon(
			offset = locksOffset,
			size = buttonSize,
			topPadding = topPadding,
			bottomPadding = bottomPadding,
			startPadding = startPadding,
			endPadding = endPadding,
			onAdvancedGestures = onAdvancedGestures,
			onLockClick = onLockClick,
			onResetCamera = onResetCamera
		)
	}

	if (showLocate) {
		MapControlsLocateIcon(
			offset = locateOffset,
			size = buttonSize,
			topPadding = topPadding,
			bottomPadding = bottomPadding,
			startPadding = startPadding,
			endPadding = endPadding,
			onAdvancedGestures = onAdvancedGestures,
			onLocateClick = onLocateClick,
			onResetCamera = onResetCamera
		)
	}

	// The menu button is always shown. A long press goes to onSettingsClick rather than
	// onMenuClick, and this button resets the camera through onCameraReset, not onResetCamera.
	mapControlsOpenMenuIcon(
		modifier = Modifier
			.widthIn(min = rightButtonsWidth)
			.offset(y = menuOffset)
			.padding(end = endPadding)
			.align(Alignment.CenterEnd)
			.animateContentSize(),
		content = R.string.button_open_menu,
		icon = R.drawable.outline_menu_24,
		topPadding = topPadding,
		bottomPadding = bottomPadding,
		onResetCamera = onCameraReset,
		onClick = onMenuClick,
		onLongClick = onSettingsClick
	)

	// The zoom buttons take no alignment here, so they sit wherever the box places unaligned
	// children, moved down by zoomOffset.
	if (showZoom) {
		MapControlsZoomButtonRight(
			modifier = Modifier
				.offset(y = zoomOffset)
				.padding(end = endPadding),
			size = buttonSize,
			onZoomIn = onZoomIn,
			onZoomOut = onZoomOut,
			onResetCamera = onCameraReset
		)
	}

	// The compass is pinned to the top-start corner, outside the right-hand column's offsets. A
	// click always passes true.
	if (showCompass) {
		MapControlsCompassBox(
			position = position,
			modifier = Modifier.align(Alignment.TopStart),
			buttonSize = buttonSize,
			onClick = { onCompassClick(true) },
			onResetCamera = onCameraReset
		)
	}
}
