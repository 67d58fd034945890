/*
 * Adds a menu item for sending a trip or a whole trip group to a nearby device, and the navigation
 * action it triggers. The two public composables choose the extras key and UUID, then hand off to
 * the private builder. The builder reads feature availability and discovered devices from
 * activity-scoped view models. Tapping the item performs P2P_PUSH_ACTION with that key and UUID,
 * and the action reads both keys back from the bundle before navigating.
 */
package com.fenletix.logbook.feature.p2p_data.ui

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SpeakerPhone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.support.toIntentExtrasKey
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.navigation.NavigationAction
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.ui.FeatureViewModel
import com.fenletix.logbook.feature.p2p.ui.P2pNearbyListViewModel
import com.fenletix.logbook.feature.p2p_data.R
import com.fenletix.logbook.feature.trips.ui.LogEntryListReference
import com.fenletix.logbook.feature.trips.ui.TripReference
import java.util.UUID

private const val P2P_PUSH_ACTION_TRIP_ID = "tripId"
private const val P2P_PUSH_ACTION_TRIP_GROUP_ID = "tripGroupId"

/**
 * Each id is read under the same toIntentExtrasKey form of the key, and an absent string becomes
 * null.
 */
val P2P_PUSH_ACTION = NavigationAction("P2pData.p2pPush") { navController, bundle ->
	val id = bundle.getString(P2P_PUSH_ACTION_TRIP_ID.toIntentExtrasKey())?.toUuidOrNull()
	val tripGroupId = bundle.getString(P2P_PUSH_ACTION_TRIP_GROUP_ID.toIntentExtrasKey())?.toUuidOrNull()
	// A trip group takes precedence over a single trip
	if (id != null || tripGroupId != null) {
		// The !! cannot fail here, because the check ensures one id is non-null. Given both ids,
		// the group id is used with wholeTrip true; given only a trip id, wholeTrip is false.
		navController.navigate(P2pNearbyListToPushReference(id = (tripGroupId ?: id)!!, wholeTrip = tripGroupId != null))
	}
}

/**
 * If the reference has no id, uuid is null and no item is added.
 */
@Composable
fun ScreenContext.P2pSendTripPartMenuItem(reference: TripReference) =
	P2pSendMenuItem(key = P2P_PUSH_ACTION_TRIP_ID, uuid = reference.id?.toUuidOrNull())

@Composable
fun ScreenContext.P2pSendWholeTripMenuItem(reference: LogEntryListReference) =
	P2pSendMenuItem(key = P2P_PUSH_ACTION_TRIP_GROUP_ID, uuid = reference.tripGroupId?.toUuidOrNull())

// View models default to the activity scope
@Composable
private fun ScreenContext.P2pSendMenuItem(
	key: String,
	uuid: UUID?,
	model: FeatureViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
	p2pModel: P2pNearbyListViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
) {
	val availableFeatures = model.availableFeatures.collectAsState()
	// Keyed on the current feature set, so the derived flag is rebuilt whenever that set changes.
	val p2pAvailable = remember(availableFeatures.value) { derivedStateOf { availableFeatures.value.contains(Feature.P2P) } }
	val p2pDevices = p2pModel.discovered.collectAsState()
	if (uuid != null)
		// The item shows only while P2P is among the available features and at least one device
		// has been discovered.
		MenuItem(
			MenuItem(
				priority = 11,
				icon = Icons.Default.SpeakerPhone,
				titleId = R.string.p2p_send,
				showAsAction = true,
				condition = { p2pAvailable.value && p2pDevices.value.isNotEmpty() },
				action = { P2P_PUSH_ACTION.perform(navController, key to uuid) }
			)
		)
}
