/*
 * Draws the passage-plan graph screen. The screen collects the plan, its calculations and the
 * ready-made graph series from the view model, and passes the theme colors to the view model once.
 * It then renders the series on a GraphCanvas whose axes read back as distance remaining and clock
 * time. The save and setup menu entries appear only when the passage-plan feature is available.
 * The preview builds the same series directly from the demo plan plus randomly generated trip
 * samples.
 */
package com.fenletix.logbook.feature.passage_planner

import android.util.AndroidRuntimeException
import android.util.Log
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.HOUR_IN_MILLISECONDS
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.format
import com.fenletix.android.support.to
import com.fenletix.android.ui.compose.GraphCanvas
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.ui.rememberDemoDialogFor
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.launch
import kotlin.random.Random

@Composable
fun ScreenContext.PassagePlannerGraph(
		viewModel: PassagePlannerGraphViewModel = hiltViewModel()
) {
	val androidContext = LocalContext.current
	val coroutineScope = rememberCoroutineScope()
	val plan = viewModel.plan.collectAsState()
	val calculations = viewModel.calculations.collectAsState()
	val graphData = viewModel.graphData.collectAsState()
	val hasPassagePlanFeature = rememberDemoDialogFor(requiredFeature = Feature.PASSAGE_PLAN)

	val passagePlanSpeed = MaterialTheme.colorScheme.passagePlanSpeed
	val passagePlanTrip = MaterialTheme.colorScheme.passagePlanTrip
	val passagePlanWindow = MaterialTheme.colorScheme.passagePlanWindow
	val passagePlanHelpLines = MaterialTheme.colorScheme.passagePlanHelpLines
	val passagePlanNight = MaterialTheme.colorScheme.passagePlanNight
	// Keyed on Unit, so the view model receives the colors read on first composition only; a later
	// theme change while the screen stays composed is not passed on.
	LaunchedEffect(key1 = Unit) {
		viewModel.setup(
			passagePlanSpeed,
			passagePlanTrip,
			passagePlanWindow,
			passagePlanHelpLines,
			passagePlanNight
		)
	}

	// Without a usable plan the form is opened so the user can set one up
	LaunchedEffect(key1 = plan.value, key2 = hasPassagePlanFeature.value) {
		// The comparison with false means a plan that is still null does not trigger navigation;
		// only a loaded plan that reports itself invalid does.
		if (plan.value?.isValid() == false && hasPassagePlanFeature.value) {
			navController.navigate(PassagePlannerFormReference)
		}
	}
	MenuItem(
			item = MenuItem(
					priority = 10,
					icon = Icons.Default.Share,
					titleId = R.string.save,
					showAsAction = true,
					condition = { hasPassagePlanFeature.value }
			) {
				// Only AndroidRuntimeException and SecurityException are handled here; any other
				// exception from takeSnapshot propagates out of the click handler.
				try {
					viewModel.takeSnapshot()
				} catch (e: AndroidRuntimeException) {
					// Debug builds log the message, falling back to the class name, with the stack
					// trace; other builds record the exception to Crashlytics instead.
					if (AppRegistry.DEBUG) {
						Log.println(Log.ERROR, "PassagePlannerGraph",
								(e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e))
					} else {
						FirebaseCrashlytics.getInstance().recordException(e)
					}
					// The error snackbar stays until dismissed and is started from the remembered
					// scope, outside the click handler itself.
					coroutineScope.launch {
						this@PassagePlannerGraph.showSnackbar(
								message = androidContext.getString(R.string.error_unexpected),
								duration = SnackbarDuration.Indefinite,
								withDismissAction = true
						)
					}
				} catch (e: SecurityException) {
					if (AppRegistry.DEBUG) {
						Log.println(Log.ERROR, "PassagePlannerGraph",
								(e.localizedMessage ?: e.message ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e))
					} else {
						FirebaseCrashlytics.getInstance().recordException(e)
					}
					coroutineScope.launch {
						this@PassagePlannerGraph.showSnackbar(
								message = androidContext.getString(R.string.error_unexpected),
								duration = SnackbarDuration.Indefinite,
								withDismissAction = true
						)
					}
				}
			}
	)
	MenuItem(
			item = MenuItem(
					priority = 20,
					icon = Icons.Default.Build,
					titleId = R.string.setup,
					showAsAction = true,
					condition = { hasPassagePlanFeature.value }
			) {
				navController.navigate(PassagePlannerFormReference)
			}
	)
	// Nothing is drawn until calculations exist, which is why the formatters below can
	// force-unwrap the value they re-read.
	calculations.value?.let {
		// The y label is plan distance plus offset minus y, e.g. distance 30.0, offset 0 and y 10
		// give "20.0". The x value is in hours from arrivalNotAfter (3.6E6 ms each), so x = -1.5
		// with an 18:00 limit reads "16:30".
		GraphCanvas(
				color = Color.Black,
				strokeWidth = 5f,
				gridColor = Color.Black.copy(alpha = 0.5f),
				yAxisFormatter = { y -> calculations.value!!.let { "%.1f".format(it.plan.distance + it.offset - y) } },
				xAxisFormatter = { x -> calculations.value!!.let { Date(it.arrivalNotAfter.time + (x * 3.6E6).toLong()).format("HH:mm") } },
				data = graphData.value
		)
	}
}

@Preview
@Composable
fun PassagePlannerGraphPreview() {
	val androidContext = LocalContext.current
	// The preview always uses the demo plan, so calculations are never null and no guards are
	// needed below.
	val plan = remember { derivedStateOf { PassagePlanPreference.demo } }
	val calculations = remember(key1 = plan.value) { derivedStateOf { PassagePlanCalculations(plan.value) } }

	val passagePlanSpeed = MaterialTheme.colorScheme.passagePlanSpeed
	val passagePlanTrip = MaterialTheme.colorScheme.passagePlanTrip
	val passagePlanWindow = MaterialTheme.colorScheme.passagePlanWindow
	val passagePlanHelpLines = MaterialTheme.colorScheme.passagePlanHelpLines
	val passagePlanNight = MaterialTheme.colorScheme.passagePlanNight
	// The series are concatenated into one list in a fixed sequence. Night data uses a fixed
	// coordinate in place of a real position.
	val graphData = remember(key1 = calculations.value) {
		derivedStateOf {
			PassagePlannerGraphViewModel.loadStartline(
					androidContext,
					calculations.value,
					passagePlanHelpLines.color
			) + PassagePlannerGraphViewModel.loadWindow(
					androidContext,
					calculations.value,
					passagePlanWindow.color,
					passagePlanWindow.colorContainer
			) + PassagePlannerGraphViewModel.loadWaypoints(
					calculations.value,
					passagePlanHelpLines.color
			) + PassagePlannerGraphViewModel.loadNightData(
					androidContext,
					LatLng(48.1351, 11.582),
					calculations.value,
					passagePlanNight.color,
					passagePlanNight.colorContainer
			) + PassagePlannerGraphViewModel.loadSpeedLines(
					androidContext,
					calculations.value,
					passagePlanSpeed.color
			)
		}
	}
	// Random demo trip progress starting one hour before departure
	val tripData = remember {
		// Builds 41 samples, each pairing a random id with a time and a distance. The first sample
		// sits one hour before departure at distance 0.0.
		derivedStateOf {
			val samples = mutableListOf<Triple<UUID, Date, Double>>()
			var last = -HOUR_IN_MILLISECONDS to 0.0
			repeat(41) {
				samples += Triple(UUID.randomUUID(), Date(calculations.value.departure.time + last.first), last.second)
				// Each step adds up to half an hour and up to 3.0 distance, e.g. random 0.4 and
				// 0.5 give +12 minutes and +1.5. Both values only grow, so the track is monotonic.
				last = last.first + (Random.nextDouble() * 0.5 * HOUR_IN_MILLISECONDS).toLong() to last.second + Random.nextDouble() * 3.0
			}
			samples
		}
	}
	// Rebuilt whenever the calculations or the sample list change, so the trip line stays
	// consistent with the plan's axes.
	val tripSeries = remember(key1 = calculations.value, key2 = tripData.value) {
		derivedStateOf {
			PassagePlannerGraphViewModel.loadTripData(
					calculations.value,
					tripData.value,
					passagePlanTrip.color
			)
		}
	}
	// Unlike the screen, which draws in black, the preview takes its line and grid colors from the
	// theme's onBackground.
	MaterialTheme {
		GraphCanvas(
				color = MaterialTheme.colorScheme.onBackground,
				strokeWidth = 5f,
				gridColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
				yAxisFormatter = { y -> calculations.value.let { "%.1f".format(it.plan.distance + it.offset - y) } },
				xAxisFormatter = { x -> calculations.value.let { Date(it.arrivalNotAfter.time + (x * 3.6E6).toLong()).format("HH:mm") } },
				data = graphData.value + tripSeries.value
		)
	}
}
