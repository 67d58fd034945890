/*
 * Builds a remembered confirmation dialog asking whether to finish the ongoing trip, naming that
 * trip, and routes confirmation to the view model's stopTrip.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.logbook.feature.trips.R

/**
 * The default model is scoped to the hosting activity, so callers using it share one instance; the
 * cast throws unless the context is a ComponentActivity.
 */
@Composable
fun rememberTripStopDialog(
	model: OngoingTripViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
): MutableState<Boolean> = with(model) {
	// Collecting as state rebuilds the question whenever the ongoing trip changes; with no trip
	// the name is left blank.
	val ongoingTrip by ongoingTrip.collectAsState()
	rememberConfirmationDialog(
		title = stringResource(R.string.trip_question_finish_title),
		question = stringResource(R.string.trip_question_finish_message, ongoingTrip?.name ?: ""),
		icon = Icons.AutoMirrored.Filled.Help,
		onConfirm = model::stopTrip)
}
