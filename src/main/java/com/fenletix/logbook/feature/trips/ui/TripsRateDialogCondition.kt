/*
 * Produces a Compose state that is true only when the rating dialog both can be shown, per
 * RateDialogViewModel, and should be shown for trips, per TripsRateDialogConditionViewModel; each
 * view model's StateFlow is collected as State and the two are combined with a logical AND.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.logbook.feature.ratings.RateDialogViewModel

/**
 * Both default view models come from the hosting activity through a cast of LocalContext, so this
 * composable must run inside a ComponentActivity or the cast throws.
 */
@Composable
fun rememberTripRateDialogCondition(
    rateDialogViewModel: RateDialogViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    tripsRateDialogConditionViewModel: TripsRateDialogConditionViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
): State<Boolean> {
	val canBeShownState = rateDialogViewModel.canBeShown.collectAsState()
	val shouldBeShownState = tripsRateDialogConditionViewModel.shouldBeShown.collectAsState()
	val canBeShown = canBeShownState.isCanBeShown()
	val shouldBeShown = shouldBeShownState.isShouldBeShown()
	// Keying remember on the current values rebuilds the derived state whenever either flag
	// changes; the block reads both states again, so the result tracks them as well.
	return remember(canBeShown, shouldBeShown) {
		derivedStateOf {
			canBeShownState.isCanBeShown() && shouldBeShownState.isShouldBeShown()
		}
	}
}

private fun State<Boolean>.isCanBeShown() = value

private fun State<Boolean>.isShouldBeShown() = value
