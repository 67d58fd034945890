/*
 * Defines the trip feature's shared constants: two ControlActions that write the ongoing-trip
 * state into OngoingTripPreferences, and two NavigationActions that send the NavController to a
 * destination.
 */
package com.fenletix.logbook.feature.trips

import android.content.Context
import android.os.Bundle
import com.fenletix.android.interaction.ControlAction
import com.fenletix.android.ui.compose.main.StartPage
import com.fenletix.android.ui.compose.navigation.NavigationAction
import com.fenletix.logbook.feature.trips.enums.OngoingTripState
import com.fenletix.logbook.feature.trips.ui.LogEntryReference

const val ARG_TRIP_ID = "com.fenletix.logbook.feature.trips.tripId"

/**
 * Ignores the Bundle and only sets State to PAUSED; RESUME_TRIP_ACTION sets it back to RUNNING.
 */
val PAUSE_TRIP_ACTION = ControlAction("Trips.pauseTrip") { context: Context, _: Bundle ->
	OngoingTripPreferences.State.set(context, OngoingTripState.PAUSED)
}
val RESUME_TRIP_ACTION = ControlAction("Trips.resumeTrip") { context: Context, _: Bundle ->
	OngoingTripPreferences.State.set(context, OngoingTripState.RUNNING)
}

/**
 * Only navigates to StartPage and leaves OngoingTripPreferences.State unchanged.
 */
val STOP_TRIP_ACTION = NavigationAction("Trips.stopTrip") { navController, _ -> navController.navigate(StartPage) }

/**
 * Opens a LogEntryReference built with default arguments. ManualLogNotification uses its
 * pendingIntent as the reminder's tap target.
 */
val CREATE_LOG_ENTRY_ACTION = NavigationAction("Trips.createLogEntry") { navController, _ -> navController.navigate(LogEntryReference()) }
