/*
 * Renders a compass arrow button that steps navigation to the previous or next waypoint of the
 * active route. The direction picks the icon and the accessibility text, and a click hands that
 * direction to the view model.
 */
package com.fenletix.logbook.feature.navigation.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.logbook.feature.instruments.ui.CompassButtonView
import com.fenletix.logbook.feature.navigation.R

@Composable
fun NavigationWaypointShiftCompassButton(
	direction: CompassButtonsViewModel.Direction,
	modifier: Modifier = Modifier,
	model: CompassButtonsViewModel = hiltViewModel(),
) {
	// Auto-mirrored arrows flip in right-to-left layouts, but the direction sent on click stays
	// LEFT or RIGHT.
	CompassButtonView(
		imageVector = when (direction) {
			CompassButtonsViewModel.Direction.LEFT -> Icons.AutoMirrored.Filled.KeyboardArrowLeft
			CompassButtonsViewModel.Direction.RIGHT -> Icons.AutoMirrored.Filled.KeyboardArrowRight
		},
		description = stringResource(
			when (direction) {
				CompassButtonsViewModel.Direction.LEFT -> R.string.showcase_compass_navigation_previous
				CompassButtonsViewModel.Direction.RIGHT -> R.string.showcase_compass_navigation_next
			}
		),
		modifier = modifier,
		onClick = {
			model.shiftWaypoint(direction)
		},
	)
}
