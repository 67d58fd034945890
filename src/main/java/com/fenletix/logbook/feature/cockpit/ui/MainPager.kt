/*
 * Shows the cockpit's pager of instrument screens inside a floating action button. The public
 * MainPager collects trip and man-overboard state from view models and passes plain values to a
 * private overload. That overload builds the pages, gates screen editing and the position-fix
 * entry on available features, and routes FAB clicks to log-entry destinations or to a stop-MOB
 * prompt. Pager edit actions only set dialog state, and each dialog's callback calls
 * MainPagerViewModel. On first composition it offers to enable GPS when the provider is off and
 * NMEA input is disabled.
 */
package com.fenletix.logbook.feature.cockpit.ui

import android.content.res.Configuration
import android.location.LocationManager
import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterTiltShift
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.interaction.enableGps
import com.fenletix.android.sensors.NmeaPreferences
import com.fenletix.android.ui.compose.FabWrapper
import com.fenletix.android.ui.compose.Pager
import com.fenletix.android.ui.compose.PagerItem
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.model.FabProperties
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.ui.FeatureViewModel
import com.fenletix.logbook.feature.cockpit.R
import com.fenletix.logbook.feature.instruments.ScreenPreferences
import com.fenletix.logbook.feature.instruments.ui.Screen
import com.fenletix.logbook.feature.instruments.ui.rememberScreenDialog
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.ui.LogEntryCreateActions
import com.fenletix.logbook.feature.trips.ui.LogEntryReference
import com.fenletix.logbook.feature.trips.ui.NarrativeReference
import com.fenletix.logbook.feature.trips.ui.OngoingTripViewModel
import com.fenletix.logbook.feature.trips.ui.PickPhotoReference
import com.fenletix.logbook.feature.trips.ui.TakePhotoReference

/**
 * When false, the GPS check below treats GPS as off whatever the provider reports. It is read only
 * inside the one-shot LaunchedEffect, so changing it later does not affect a pager already shown.
 */
@Suppress("PropertyName")
var MainPagerIsGpsEnabled = true

/**
 * The click handler recognises a MOB click by comparing the clicked properties for equality with
 * this instance.
 */
private val MobFab = FabProperties(Icons.Default.FilterTiltShift, R.string.mob, "MOB")

/**
 * Both view models are requested from the activity, so trip and MOB state are shared with other
 * screens of that activity. The cast throws if the composition's context is not a
 * ComponentActivity.
 */
@Composable
fun ScreenContext.MainPager(
	model: ManOverBoardViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
	tripModel: OngoingTripViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
) {
	val androidContext = LocalContext.current
	// May be null, and the private overload then treats GPS as disabled.
	val locationManager = ContextCompat.getSystemService(androidContext, LocationManager::class.java)
	val isOngoingTrip by tripModel.isOngoingTrip.collectAsState()
	val isMobActive by model.isMobActive.collectAsState()

	MainPager(locationManager, isOngoingTrip, isMobActive, model::stop)
}

@Composable
private fun ScreenContext.MainPager(
	manager: LocationManager?,
	isOngoingTrip: Boolean,
	isMobActive: Boolean,
	stopMob: () -> Unit,
	model: FeatureViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
	pagerModel: MainPagerViewModel = hiltViewModel(),
) {
	val androidContext = LocalContext.current
	val screenVersion by pagerModel.screenVersion.collectAsState()
	// Every page key embeds the trip flag and screen version. With 3 screens, an ongoing trip and
	// version 4, the keys are "0-true-4", "1-true-4" and "2-true-4". Any edit or trip change
	// therefore yields new keys. The page count is reread from ScreenPreferences on each rebuild.
	val pages by remember(screenVersion, isOngoingTrip) {
		derivedStateOf {
			val pageCount = ScreenPreferences.size(androidContext)
			(0 until pageCount).map { pageIndex ->
				PagerItem("$pageIndex-$isOngoingTrip-$screenVersion") { Screen(pageIndex) }
			}
		}
	}
	val availableFeatures by model.availableFeatures.collectAsState()
	// No remember key is needed because derivedStateOf tracks the availableFeatures state read
	// inside it.
	val hasPositionFix by remember { derivedStateOf { availableFeatures.contains(Feature.POSITION_FIX) } }
	val hasScreenEditFeature by remember { derivedStateOf { availableFeatures.contains(Feature.SCREEN_EDIT) } }

	// Saved across configuration changes and updated by onPageChanged. Page 0 is the only page
	// where the add FAB appears during a trip, and it cannot be edited or deleted.
	var currentPage by rememberSaveable { mutableIntStateOf(0) }
	var askToStopMob by rememberAskToStopMOB(stopMob)
	// Pager actions request the add dialog by assigning an index here, and the dialog's callback
	// forwards to pagerModel.add.
	var askToAddAtIndex by rememberScreenDialog { index, part1, part2 ->
		pagerModel.add(index, part1, part2)
	}
	var askToEditIndex by rememberScreenDialog(currentPage) { index, part1, part2 ->
		pagerModel.edit(index, part1, part2)
	}
	var askToDeleteAt by rememberConfirmationDialog(
		stringResource(R.string.delete_question_short),
		stringResource(R.string.delete),
	) { index: Int ->
		pagerModel.delete(index)
	}

	var askToReset by rememberConfirmationDialog(
		stringResource(R.string.reset_screens_question),
		stringResource(R.string.reset),
		confirmId = R.string.reset,
		rejectId = android.R.string.cancel,
	) { pagerModel.reset() }

	// While MOB is active, the FAB shows on every page with an empty submenu, so the only click
	// possible is MobFab itself.
	FabWrapper(
		properties = if (isMobActive) MobFab else FabProperties.Add,
		showFab = isMobActive || (isOngoingTrip && currentPage == 0),
		onClick = {
			when (it) {
				// Clicks that match no create action, such as MobFab, map to null, and navigation
				// is skipped.
				LogEntryCreateActions.TakePhoto.fab -> TakePhotoReference
				LogEntryCreateActions.ChoosePhoto.fab -> PickPhotoReference
				LogEntryCreateActions.CreatePositionFix.fab -> LogEntryReference(LogEntryType.POSITION_FIX)
				LogEntryCreateActions.CreateNarrative.fab -> NarrativeReference
				LogEntryCreateActions.CreateWeather.fab -> LogEntryReference(LogEntryType.WEATHER)
				LogEntryCreateActions.CreateLightsAndSails.fab -> LogEntryReference(LogEntryType.LIGHTS)
				LogEntryCreateActions.CreateManual.fab -> LogEntryReference(LogEntryType.MANUAL)
				else -> null
			}
				?.let { navController.navigate(it) }

			if (it == MobFab) {
				// This only opens the confirmation; stopMob runs from the dialog created by
				// rememberAskToStopMOB.
				askToStopMob = true
			}
		},
		submenu = if (isMobActive) emptyList() else
			listOfNotNull(
				LogEntryCreateActions.TakePhoto.fab,
				LogEntryCreateActions.ChoosePhoto.fab,
				if (!hasPositionFix) null else LogEntryCreateActions.CreatePositionFix.fab,
				LogEntryCreateActions.CreateNarrative.fab,
				LogEntryCreateActions.CreateWeather.fab,
				LogEntryCreateActions.CreateLightsAndSails.fab,
				LogEntryCreateActions.CreateManual.fab,
			),
	) {
		Pager(
			pages = pages,
			onPageChanged = { currentPage = it },
			onAction1 = if (hasScreenEditFeature) { { pageIndex: Int ->
					askToAddAtIndex = pageIndex
				}
			} else null,
			onAction2 = if (hasScreenEditFeature && currentPage > 0) { { i: Int ->
					askToEditIndex = i
				}
			} else null,
			onAction3 = if (hasScreenEditFeature && currentPage > 0) { { i: Int ->
					askToDeleteAt = i
				}
			} else null,
			onAction4 = if (hasScreenEditFeature) { { askToReset = true } } else null,
		)
	}

	// Keyed on Unit, so the check runs once each time the pager enters composition.
	LaunchedEffect(Unit) {
		// A null LocationManager and a disabled provider both fail the `!= true` test and count as
		// GPS off.
		if (!MainPagerIsGpsEnabled || manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) != true) {
			if (!NmeaPreferences.Enabled.get(androidContext)) {
				// An indefinite snackbar suspends here until the user acts or dismisses it.
				val result = showSnackbar(
					androidContext.getString(R.string.gps_disabled),
					androidContext.getString(R.string.enable),
					duration = SnackbarDuration.Indefinite,
				)
				if (result == SnackbarResult.ActionPerformed) {
					androidContext.enableGps()
				}
			}
		}
	}
}


@Composable
@Preview(showBackground = true, widthDp = 320, heightDp = 640, backgroundColor = 0xFF00FF00)
@Preview(showBackground = true, widthDp = 320, heightDp = 640, backgroundColor = 0xFF000000, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(showBackground = true, widthDp = 320, heightDp = 640, backgroundColor = 0xFFFFFFFF, uiMode = Configuration.UI_MODE_NIGHT_NO)
private fun MainPagerPreview() {
	// The preview renders only the empty theme and none of the pager.
	MaterialTheme {
	}
}
