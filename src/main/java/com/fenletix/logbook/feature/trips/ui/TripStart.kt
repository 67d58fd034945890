/*
 * Runs the flow that begins a trip from a screen: rememberTripStart feeds view-model state into
 * TripStart, which does nothing while a trip is ongoing and otherwise requests location
 * permissions, builds a list of labelled start actions, and then runs the only action, shows the
 * experience hint or lets the user pick one. Actions come from a continue option for a recently
 * closed trip, a new-trip option and any creators added through registerTripCreator. After an
 * action runs, or when permissions are denied, onFinish is called. startTrip marks the trip as
 * running and starts the foreground service.
 */
package com.fenletix.logbook.feature.trips.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.fenletix.android.persistence.toDate
import com.fenletix.android.support.log
import com.fenletix.android.support.toIsoLocalDateTimeString
import com.fenletix.android.ui.compose.dialogs.rememberSelectDialog
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.rememberCondition
import com.fenletix.logbook.feature.trips.OngoingTripPreferences
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.TripPreferences
import com.fenletix.logbook.feature.trips.enums.OngoingTripState
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.services.OngoingTripService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Global registry shared by every TripStart. Each entry is called whenever the option list is
 * built and returns either null, adding no option, or a label and the action run when it is
 * picked. It is a plain list, not Compose state, so adding a creator does not rebuild lists that
 * are already remembered.
 */
private val tripCreators = mutableListOf<() -> Pair<String, ScreenContext.() -> Unit>?>()

fun registerTripCreator(creator: () -> Pair<String, ScreenContext.() -> Unit>?) {
    // Creators are kept in registration order and never removed, so registering the same creator
    // twice adds its option twice.
    tripCreators.add(creator)
}

/**
 * The ongoing-trip view model is scoped to the hosting activity, so LocalContext must be a
 * ComponentActivity or the cast throws. The form view model uses the default owner. onFinish sets
 * the condition's visible state back to false.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ScreenContext.rememberTripStart(tripFormModel: TripFormViewModel = hiltViewModel(),
                                    ongoingTripModel: OngoingTripViewModel = hiltViewModel(LocalContext.current as ComponentActivity))
        : MutableState<Boolean> =
        rememberCondition { visible ->
            val isOngoingTrip by ongoingTripModel.isOngoingTrip.collectAsState()
            val shouldShowExperienceHint by tripFormModel.shouldShowExperienceHint.collectAsState()
            val lastTrip = ongoingTripModel.lastTrip.collectAsState()
            TripStart(this@rememberTripStart,
                    isOngoingTrip = isOngoingTrip,
                    shouldShowExperienceHint = shouldShowExperienceHint,
                    trip = lastTrip.value,
                    { ongoingTripModel.startNewTrip() },
                    { ongoingTripModel.continueExistingTrip() },
                    onFinish = { visible.value = false })
        }


@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun TripStart(
        context: ScreenContext,
        isOngoingTrip: Boolean,
        shouldShowExperienceHint: Boolean,
        trip: Trip?,
        onStartNewTrip: ScreenContext.() -> Unit,
        onContinueTrip: ScreenContext.() -> Unit,
        onFinish: () -> Unit
) {

    val totalContext = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val options by remember(trip) {
        derivedStateOf {
            // 5 * 24 * 3600 * 1000 = 432,000,000 ms, which fits in Int. A trip closed three days
            // ago yields [continue, new, creators...]. A trip closed six days ago, one with no
            // closing timestamp, or no trip at all yields [new, creators...]. Index 0 is therefore
            // not always the same action.
            val fiveDaysAgo = Date(System.currentTimeMillis() - 5 * 24 * 3600 * 1000)
            (listOfNotNull(
                    if (trip?.closingTimestamp?.toDate()?.after(fiveDaysAgo) == true) {
                        totalContext.getString(R.string.trip_question_continue, trip?.name) to onContinueTrip
                    } else null,
                    totalContext.getString(R.string.trip_question_new) to onStartNewTrip,
            ) + tripCreators.mapNotNull { it() })
        }
    }

    // Holds the index picked in the selection dialog for the experience dialog callbacks. It stays
    // 0 when the hint opens straight from the effect, where only one option exists.
    var selectedOption by remember { mutableIntStateOf(0) }
    val showExperienceDialog = rememberBestExperienceDialog({
        // This callback also stores false for the hint preference and runs the chosen action on
        // the IO dispatcher. Because of getOrNull, an out-of-range index runs nothing but still
        // finishes.
        coroutineScope.launch(Dispatchers.IO) {
            TripPreferences.ExperienceHintShow.set(totalContext, false)
            with(context) {
                options.getOrNull(selectedOption)?.second?.invoke(context)
            }
            onFinish()
        }
    }, {
        // The other callback leaves the preference unchanged and runs the action on the thread
        // that invokes it.
        with(context) {
            options[selectedOption].second(context)
        }
        onFinish()
    })
    val askHowToStartNewTrip = rememberSelectDialog(
            title = { Text(stringResource(R.string.trip_question_title)) },
            options = options.map { it.first }
    ) { index, _ ->
        if (shouldShowExperienceHint) {
            // When the hint is due, the choice is deferred: the index is remembered and the action
            // runs later from the experience dialog.
            selectedOption = index
            showExperienceDialog.value = true
        } else {
            // Launched on the composition's scope, so the action runs on that scope's dispatcher
            // rather than on IO.
            coroutineScope.launch {
                with(context) {
                    options[index].second(context)
                }
                onFinish()
            }
        }
    }
    // Result callback of the system request. Granting both permissions opens the selection dialog,
    // and denying either one ends the flow.
    val permissions = rememberMultiplePermissionsState(listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    )) { result ->
        if (result.all { it.value }) {
            askHowToStartNewTrip.value = true
        } else {
            onFinish()
        }
    }

    // Nothing happens while a trip is ongoing. Otherwise location permissions are requested first, then the user
    // chooses how to start (or sees the experience hint) unless there is only one way to start.
    LaunchedEffect(permissions.allPermissionsGranted, isOngoingTrip, shouldShowExperienceHint) {
        if (!isOngoingTrip) {
            // Branch order matters. With several options, the hint waits until a choice is made.
            // With one option, the hint opens with selectedOption 0 if it is due, and otherwise
            // option 0 runs at once.
            if (permissions.allPermissionsGranted && options.size > 1) {
                askHowToStartNewTrip.value = true
            } else if (permissions.allPermissionsGranted && shouldShowExperienceHint) {
                showExperienceDialog.value = true
            } else if (permissions.allPermissionsGranted) {
                with(context) {
                    options[0].second(context)
                }
                onFinish()
            } else {
                // The effect runs again after the request, because allPermissionsGranted is one of
                // its keys.
                permissions.launchMultiplePermissionRequest()
            }
        }
    }
}

suspend fun Context.startTrip() {
    // The start event and the RUNNING state are written on IO before the service is started on
    // Main. Using applicationContext ties both to the application rather than to the calling
    // screen.
    withContext(Dispatchers.IO) {
        log("trip_start", mapOf("start_date" to Date().toIsoLocalDateTimeString()))
        OngoingTripPreferences.State.set(applicationContext, OngoingTripState.RUNNING)
    }
    withContext(Dispatchers.Main) {
        ContextCompat.startForegroundService(applicationContext,
                Intent(applicationContext, OngoingTripService::class.java))
    }
}

@Preview(showBackground = true, heightDp = 400)
@Composable
private fun TripStartNoLastTripPreview() = MaterialTheme {
}

@Preview(showBackground = true, heightDp = 400)
@Composable
private fun TripStartContinuableLastTripPreview() = MaterialTheme {
}

@Preview(showBackground = true, heightDp = 400)
@Composable
private fun TripStartTooOldLastTripPreview() = MaterialTheme {
}
