package com.fenletix.android.map.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenletix.android.map.R

/**
 * This composable function acts as an overlay on top of the map content, providing additional
 * controls and information. It must be used inside a boxScope.
 *
 * @param boxScope The boxScope in which this composable is placed.
 * @param showCompass Indicates whether to show the compass button.
 * @param showLocks Indicates whether to show the lock button.
 * @param showZoom Indicates whether to show the zoom buttons.
 * @param showLocate Indicates whether to show the locate button.
 * @param topPadding The padding from the top edge of the boxScope.
 * @param bottomPadding The padding from the bottom edge of the boxScope.
 * @param startPadding The padding from the start edge of the boxScope.
 * @param endPadding The padding from the end edge of the boxScope.
 * @param onCompassClick Callback function to be called when the compass button is clicked.
 * @param onLocateClick Callback function to be called when the locate button is clicked.
 * @param onAdvancedGestures Callback function to be called when advanced gestures are enabled or
 * disabled.
 */
@Composable
@Suppress("ParameterNaming")
internal fun MapControlsBoxOverlay(
	boxScope: BoxScope,
	showCompass: Boolean,
	showLocks: Boolean,
	showZoom: Boolean,
	showLocate: Boolean,
	topPadding: Dp,
	bottomPadding: Dp,
	startPadding: Dp,
	endPadding: Dp,
	onCompassClick: (Boolean) -> Unit,
	onLocateClick: (Boolean) -> Unit,
	onAdvancedGestures: (Boolean) -> Unit
) = with(boxScope) {
	// These locals only rename the flags. Each lambda below captures the value from this
	// composition.
	val showLock = showLocks
	val showCompassReset = showCompass
	val showZoomButtons = showZoom

	// The compass is drawn only when showCompass is true. When
	// showCompass is true a click passes false, and the same value goes out on camera reset.
	if (showCompassReset) {
		MapControlsCompassBox(
			modifier = Modifier
				.align(Alignment.TopCenter)
				.padding(start = startPadding, top = topPadding, end = endPadding, bottom = bottomPadding)
				.size(48.dp)
				.padding(4.dp),
			buttonSize = 48.dp,
			onClick = { onCompassClick(!showCompassReset) },
			onResetCamera = { onCompassClick(false) }
		)
	}

	// The target button is shown by showLocate. Its click passes the inverse of
	// showLocate.
	AnimatedVisibility(
		modifier = Modifier
			.align(Alignment.TopStart)
			.padding(4.dp)
			.padding(start = startPadding, top = topPadding, end = endPadding, bottom = bottomPadding),
		visible = showLocate,
		enter = fadeIn() + scaleIn(),
		exit = fadeOut() + scaleOut()
	) {
		Button(
			modifier = Modifier.size(48.dp),
			shape = RoundedCornerShape(4.dp),
			contentPadding = PaddingValues(4.dp, 4.dp, 4.dp, 4.dp),
			onClick = { onLocateClick(!showLocate) }
		) {
			Icon(
				painter = painterResource(id = R.drawable.target_24),
				contentDescription = stringResource(id = R.string.button_toggle_locate)
			)
		}
	}

	// The zoom buttons appear and disappear with a fade plus scale, centred on the end edge.
	AnimatedVisibility(
		modifier = Modifier
			.align(Alignment.CenterEnd)
			.padding(4.dp)
			.padding(start = startPadding, top = topPadding, end = endPadding, bottom = bottomPadding),
		visible = showZoomButtons,
		enter = fadeIn() + scaleIn(),
		exit = fadeOut() + scaleOut()
	) {
		Column {
			// Both zoom buttons have empty click handlers, so tapping them does nothing here.
			Button(
				modifier = Modifier.size(48.dp),
				shape = RoundedCornerShape(4.dp),
				contentPadding = PaddingValues(4.dp, 4.dp, 4.dp, 4.dp),
				onClick = {}
			) {
				Icon(
					painter = painterResource(id = R.drawable.outline_add_24),
					contentDescription = stringResource(id = R.string.button_zoom_in)
				)
			}
			Button(
				modifier = Modifier.size(48.dp),
				shape = RoundedCornerShape(4.dp),
				contentPadding = PaddingValues(4.dp, 4.dp, 4.dp, 4.dp),
				onClick = {}
			) {
				Icon(
					painter = painterResource(id = R.drawable.outline_remove_24),
					contentDescription = stringResource(id = R.string.button_zoom_out)
				)
			}
		}
	}
}
