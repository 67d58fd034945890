/*
 * Builds the elements of a passage-planning chart whose x axis is route distance plus calc.offset
 * and whose y axis is hours before the planned arrival, so arrival sits at y = 0. setup reads the
 * plan from shared preferences, derives PassagePlanCalculations and publishes plan, calculations
 * and graphData as StateFlows. A collector then rebuilds the graph whenever calculations or
 * location change. The companion functions each turn one PassagePlanCalculations into lines,
 * rectangles and labels, and the redraw concatenates them. An NMEA listener supplies one position
 * for sunrise and sunset shading, a preference listener reloads the edited plan, and onCleared
 * removes both.
 */
package com.fenletix.logbook.feature.passage_planner

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.sensors.NmeaService
import com.fenletix.android.sensors.api.Heading
import com.fenletix.android.sensors.api.LocationListener
import com.fenletix.android.sensors.api.Reference
import com.fenletix.android.sensors.data.DataSource
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.support.format
import com.fenletix.android.support.noop
import com.fenletix.android.support.to
import com.fenletix.android.ui.compose.DataPoint
import com.fenletix.android.ui.compose.GraphElement
import com.fenletix.android.ui.compose.Label
import com.fenletix.android.ui.compose.LabelPosition
import com.fenletix.android.ui.compose.LineGraph
import com.fenletix.android.ui.compose.Rectangle
import com.fenletix.android.ui.compose.theme.ColorFamily
import com.fenletix.android.support.Decoration
import com.fenletix.android.units.Units
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.shredzone.commons.suncalc.SunTimes

/**
 * Nothing is loaded or registered at construction, so every flow stays empty until setup is
 * called.
 */
class PassagePlannerGraphViewModel @Inject constructor(@ApplicationContext private val context: Context,
													   private val nmeaService: NmeaService,
													   private val persistenceHelper: PersistenceHelper
) : ViewModel() {
	/**
	 * Builders used by both redraw paths in setup; each reads only its arguments and returns new
	 * elements.
	 */
	companion object {
		/**
		 * Draws a horizontal line at durationMid, 10 units wider than distance + offset, with a
		 * centred caption and the departure clock time at its left end.
		 */
		internal fun loadStartline(context: Context, calc: PassagePlanCalculations, color: Color): List<GraphElement> =
			listOf(
				LineGraph(color, Stroke(5f), listOf(DataPoint(0.0, calc.durationMid),
													DataPoint(calc.plan.distance + calc.offset + 10,
															  calc.durationMid))),
				Label(color, context.getString(R.string.start), TextStyle(), LabelPosition.BOTTOM, 10f,
					  DataPoint((calc.plan.distance + calc.offset + 10) / 2, calc.durationMid)),
				Label(color, calc.arrival?.let {
					// Gives the departure time for the mid duration as arrival minus durationMid
					// hours, so arrival 18:00 and durationMid 6.5 give 11:30. A null arrival shows
					// "---".
					Date(it.time - (calc.durationMid * 3600000).toLong()).format("HH:mm")
				} ?: "---", TextStyle(), LabelPosition.BOTTOM_LEFT, 10f, DataPoint(0.0, calc.durationMid)))

		/**
		 * Shades the band between windowStart and windowEnd at 30% alpha and outlines both edges.
		 * The planned arrival is labelled at y = 0, arrivalNotBefore at windowStart and
		 * arrivalNotAfter at windowEnd.
		 */
		internal fun loadWindow(context: Context, calc: PassagePlanCalculations, color: Color,
					   containerColor: Color): List<GraphElement> =
			listOf(Rectangle(containerColor.copy(alpha = 0.3f), Fill, DataPoint(0.0, calc.windowStart),
							 DataPoint(calc.plan.distance + calc.offset + 10, calc.windowEnd)),
				   LineGraph(color, Stroke(5f), listOf(DataPoint(0.0, calc.windowStart),
													   DataPoint(calc.plan.distance + calc.offset + 10,
																 calc.windowStart))),
				   LineGraph(color, Stroke(5f), listOf(DataPoint(0.0, calc.windowEnd),
													   DataPoint(calc.plan.distance + calc.offset + 10,
																 calc.windowEnd))),
				   Label(color, context.getString(R.string.arrival_window), TextStyle(), LabelPosition.BOTTOM, 10f,
						 DataPoint((calc.plan.distance + calc.offset + 10) / 2, 0.0)),
				   Label(color, calc.arrival.format("HH:mm"), TextStyle(),
						 LabelPosition.BOTTOM_LEFT, 10f, DataPoint(0.0, 0.0)),
				   Label(color, calc.arrivalNotBefore.format("HH:mm"), TextStyle(),
						 LabelPosition.TOP_LEFT, 10f, DataPoint(0.0, calc.windowStart)),
				   Label(color, calc.arrivalNotAfter.format("HH:mm"), TextStyle(),
						 LabelPosition.BOTTOM_LEFT, 10f, DataPoint(0.0, calc.windowEnd)))


		/**
		 * Draws three speed lines, each ending at (distance + offset, 0). The speedMin line starts
		 * at (offset, durationMin). The other two start at x = 0, with y scaled by (distance +
		 * offset) / distance so they still pass through (offset, durationMid) and (offset,
		 * durationMax). Each label sits where its line crosses y = durationMax. For a line through
		 * (offset, d) that is x = offset + (d − durationMax) · distance / d, so distance 20, d 10
		 * and durationMax 4 give offset + 12.
		 */
		internal fun loadSpeedLines(context: Context, calc: PassagePlanCalculations, color: Color): List<GraphElement> =
			listOf(LineGraph(color, Stroke(5f), listOf(DataPoint(calc.offset, calc.durationMin),
													   DataPoint(calc.plan.distance + calc.offset, 0.0))),
				   Label(color, Units.speedNautical.format(context, calc.plan.speedMin, Decoration.UNITS),
						 TextStyle(), LabelPosition.CENTER, 0f,
						 DataPoint(
							 (calc.durationMin - calc.durationMax) * calc.plan.distance / calc.durationMin + calc.offset,
							 calc.durationMax)),
				   LineGraph(color, Stroke(5f),
							 listOf(DataPoint(0.0, ((calc.plan.distance + calc.offset) / calc.plan.distance * calc.durationMid)),
									DataPoint(calc.plan.distance + calc.offset, 0.0))),
				   Label(color, Units.speedNautical.format(context, calc.speedMid, Decoration.UNITS), TextStyle(),
						 LabelPosition.CENTER, 0f,
						 DataPoint(
							 (calc.durationMid - calc.durationMax) * calc.plan.distance / calc.durationMid + calc.offset,
							 calc.durationMax)),
				   LineGraph(color, Stroke(5f),
							 listOf(DataPoint(0.0, ((calc.plan.distance + calc.offset) / calc.plan.distance) * calc.durationMax),
									DataPoint(calc.plan.distance + calc.offset, 0.0))),
				   Label(color, Units.speedNautical.format(context, calc.plan.speedMax, Decoration.UNITS),
						 TextStyle(), LabelPosition.CENTER, 0f,
						 DataPoint(calc.offset, calc.durationMax)))

		/**
		 * Draws one vertical line per waypoint at distance + offset, from durationMin down to
		 * windowEnd / 5 times 1, 2 or 3 in turn, with the name on top. With windowEnd 5 the tops
		 * run 1, 2, 3, 1, so neighbouring labels sit at different heights. All lines precede all
		 * labels in the list.
		 */
		internal fun loadWaypoints(calc: PassagePlanCalculations, color: Color): List<GraphElement> =
			calc.plan.waypoints.mapIndexed { i, (x, _) ->
				LineGraph(color, Stroke(2f), listOf(DataPoint(x + calc.offset, calc.durationMin),
													DataPoint(x + calc.offset,
															  calc.windowEnd / 5 * (i % 3 + 1))))
			} + calc.plan.waypoints.mapIndexed { i, (x, y) ->
				Label(color, y, TextStyle(), LabelPosition.TOP, 10f, DataPoint(x + calc.offset, calc.windowEnd / 5 * (i % 3 + 1)))
			}

		/**
		 * For each night touching the passage, shades the span between sunset and sunrise in hours
		 * before arrival over x 0..10, and adds sunset and sunrise lines and labels when they fall
		 * in range.
		 */
		internal fun loadNightData(context: Context, location: LatLng, calc: PassagePlanCalculations, color: Color,
						  containerColor: Color
		): List<GraphElement> {
			// Starts at noon of the day before departure so a night already under way at departure
			// is computed too. On the 1st of a month, the lenient Calendar rolls DAY_OF_MONTH − 1
			// back into the previous month.
			val timeStart = Calendar.getInstance().apply {
				timeInMillis = calc.departure.time
				set(Calendar.DAY_OF_MONTH, get(Calendar.DAY_OF_MONTH) - 1)
				set(Calendar.HOUR_OF_DAY, 12)
				set(Calendar.MINUTE, 0)
				set(Calendar.SECOND, 0)
				set(Calendar.MILLISECOND, 0)
			}
			// Uses noon of the arrivalNotAfter day, and the inclusive loop test keeps that day in
			// the loop.
			val timeEnd = Calendar.getInstance().apply {
				timeInMillis = calc.arrivalNotAfter.time
				set(Calendar.HOUR_OF_DAY, 12)
				set(Calendar.MINUTE, 0)
				set(Calendar.SECOND, 0)
				set(Calendar.MILLISECOND, 0)
			}

			return buildList {
				// Each pass computes sunrise and sunset for the day in timeStart, then advances it
				// by one day. The loop runs through noon of the last day of the window.
				while (timeStart.timeInMillis <= timeEnd.timeInMillis) {
					// Computes sun times from the noon held in timeStart at the given position. A
					// day where either rise or set is missing adds nothing.
					val times = SunTimes.compute()
						.on(timeStart)
						.at(location.latitude, location.longitude)
						.execute()
					// Advances the day after times has already been computed. Day numbers past the
					// month's end carry into the next month under the lenient Calendar.
					timeStart[Calendar.DAY_OF_MONTH] = timeStart[Calendar.DAY_OF_MONTH] + 1

					// Keeps a rise/set pair only if at least one is at or after departure and at
					// least one is at or before arrivalNotAfter. Both are then converted to hours
					// before arrival, so a sunset after arrival becomes negative.
					times.rise?.toInstant()?.toEpochMilli()
						?.let { rise -> times.set?.toInstant()?.toEpochMilli()?.let { set -> rise to set } }
						?.takeIf {
							(it.first >= calc.departure.time || it.second >= calc.departure.time)
						}?.takeIf {
							(it.first <= calc.arrivalNotAfter.time || it.second <= calc.arrivalNotAfter.time)
						}?.let { (rise, set) ->
							// Hours before the planned arrival
							(calc.arrival.time - set) / 3600000.0 to (calc.arrival.time - rise) / 3600000.0
						}?.also { (setTime, riseTime) ->
							val notBefore = (calc.arrival.time - calc.arrivalNotAfter.time) / 3600000.0
							// The shading spans x 0..10 between the sunset and sunrise heights.
							add(Rectangle(containerColor.copy(alpha = 0.3f), Fill, DataPoint(0.0, setTime),
										  DataPoint(10.0, riseTime)))
							// Draws sunset only when it lies below durationMin and above
							// notBefore, which is negative when arrivalNotAfter is after arrival.
							// For example, arrival 18:00 and arrivalNotAfter 20:00 give notBefore
							// −2, so a 19:00 sunset (−1) is drawn.
							if ((setTime < calc.durationMin) && (setTime > notBefore)) {
								add(LineGraph(color, Stroke(5f), listOf(DataPoint(0.0, setTime), DataPoint(10.0, setTime))))
								add(Label(color, context.getString(R.string.sunset), TextStyle(), LabelPosition.BOTTOM_LEFT, 10f, DataPoint(0.0, setTime)))
							}
							// Applies the same bounds to sunrise, with its label placed above the
							// line.
							if ((riseTime < calc.durationMin) && (riseTime > notBefore)) {
								add(LineGraph(color, Stroke(5f), listOf(DataPoint(0.0, riseTime), DataPoint(10.0, riseTime))))
								add(Label(color, context.getString(R.string.sunrise), TextStyle(), LabelPosition.TOP_LEFT, 10f, DataPoint(0.0, riseTime)))
							}
						}
				}
			}
		}


		/**
		 * Adds logOffset to each point's distance, drops points beyond the plan distance, and
		 * turns times into hours before arrival. Points are grouped by UUID in first-seen order
		 * and each group is sorted by distance. All groups are then joined into the single point
		 * list of one LineGraph.
		 */
		internal fun loadTripData(calc: PassagePlanCalculations, tripData: List<Triple<UUID, Date, Double>>,
						 color: Color): LineGraph =
			LineGraph(color, Stroke(5f), tripData
				.map { Triple(it.first, it.second.time, it.third + calc.plan.logOffset) }
				.filter { (_, _, x) -> x <= calc.plan.distance }
				.groupBy { (uuid, _) -> uuid }
				.mapValues { (_, value) -> value.map { it.second to it.third } }
				.mapValues { (_, value) -> value.map { (t, x) -> ((calc.arrival.time - t) / 3600000.0) to x } }.mapValues { (_, value) ->
					value.map { (y, x) -> DataPoint(x + calc.offset, y) }
				}.values.flatMap { points -> points.sortedBy { it.x } })

	}

	/**
	 * Holds the latest plan read from preferences; it stays null until the first load finishes.
	 */
	private val _plan: MutableStateFlow<PassagePlan?> = MutableStateFlow(null)
	val plan = _plan.asStateFlow()
	/**
	 * Recomputed on every plan load; changes here, together with _location, drive the redraw
	 * collector.
	 */
	private val _calculations = MutableStateFlow<PassagePlanCalculations?>(null)
	val calculations = _calculations.asStateFlow()
	/**
	 * compareAndSet lets only the first location callback store a position, even if callbacks
	 * overlap.
	 */
	private var isLocationUpdated = AtomicBoolean(false)
	private val _location = MutableStateFlow<LatLng?>(null)
	val location = _location.asStateFlow()
	private val _graphData = MutableStateFlow<List<GraphElement>>(emptyList())
	val graphData = _graphData.asStateFlow()
	/**
	 * Takes the first position from NmeaService, then unregisters itself, so night shading keeps
	 * using that one fix. Speed, heading and altitude are ignored.
	 */
	private val locationListener = object : LocationListener {
		override suspend fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?,
											   dataSource: DataSource) {
			if (isLocationUpdated.compareAndSet(false, true)) {
				_location.value = location
				nmeaService.unregisterListener(this)
			}
		}

		override suspend fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) = Unit

		override suspend fun onHeadingChanged(heading: Double, to: Heading, reference: Reference,
											  dataSource: DataSource) = Unit

		override suspend fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
			noop()
		}
	}
	/**
	 * Reloads only for the plan's key. Setting _calculations triggers the redraw collector instead
	 * of building graphData here.
	 */
	private val preferencesListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
		if (key == PassagePlanPreference.key) {
			viewModelScope.launch(Dispatchers.IO) {
				val plan = PassagePlanPreference.get(context)
				_plan.value = plan
				_calculations.value = PassagePlanCalculations(plan)
			}
		}
	}

	/**
	 * The colours passed in are captured by both coroutines and used for every later redraw.
	 */
	fun setup(speedColors: ColorFamily, tripColors: ColorFamily, windowColors: ColorFamily,
				helperLinesColors: ColorFamily, nightColors: ColorFamily
	) {
		// The initial load reads stored passage points from persistenceHelper.realm, and its graph
		// has no night shading.
		viewModelScope.launch(Dispatchers.IO) {
			val plan = PassagePlanPreference.get(context)
			_plan.value = plan
			val calculations = PassagePlanCalculations(plan)
			_calculations.value = calculations
			_graphData.value = loadStartline(context, calculations, helperLinesColors.color) +
					loadWindow(context, calculations, windowColors.color, windowColors.colorContainer) +
					loadWaypoints(calculations, helperLinesColors.color) +
					loadSpeedLines(context, calculations, speedColors.color) +
					loadTripData(calculations,
								 persistenceHelper.realm.passagePointsWithin(calculations.departure, calculations.plan.distance),
								 tripColors.color).let { listOf(it) }
		}
		// The graph is redrawn whenever calculations exist, with night shading once a location is known.
		// collectLatest cancels a redraw in progress when either value changes.
		viewModelScope.launch(Dispatchers.Default) {
			// combine emits once both flows hold a value; both start at null, so the first pair
			// arrives at once. Nothing is drawn while calculations are null.
			_location.combine(_calculations) { l, c -> l to c }.collectLatest { (l, c) ->
				if (c != null) {
					// Night shading is placed after the window and before the waypoints in the
					// list. Without a location, nothing is added for it.
					_graphData.value = loadStartline(context, c, helperLinesColors.color) +
							loadWindow(context, c, windowColors.color, windowColors.colorContainer) +
							(l?.let { loadNightData(context, it, c, nightColors.color, nightColors.colorContainer) } ?: emptyList()) +
							loadWaypoints(c, helperLinesColors.color) +
							loadSpeedLines(context, c, speedColors.color) +
							loadTripData(c,
										 persistenceHelper.realm.passagePointsWithin(c.departure, c.plan.distance),
										 tripColors.color).let { listOf(it) }
				}
			}
		}
		// Both listeners registered here are removed in onCleared.
		nmeaService.registerListener(locationListener)
		context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferencesListener)
	}

	/**
	 * The location listener may already have unregistered itself after its first fix.
	 */
	override fun onCleared() {
		context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferencesListener)
		nmeaService.unregisterListener(locationListener)
		super.onCleared()
	}

	fun takeSnapshot() {
	}

}
