/*
 * Abstract Android form for creating or editing a log entry whose fields fill in live from GPS,
 * NMEA and orientation sensor callbacks. onResume starts a background HandlerThread, the NMEA
 * listener and a GPS indicator ticker, and onPause stops them all again. Each sensor callback goes
 * through updateText, which writes formatted text into a field only while the entry is new and
 * updating is not paused; when it declines, the caller stores the raw value on the entity instead.
 * The pause flag and per-field update counts survive recreation through the saved-instance bundle.
 * Saving a new entry requires an ongoing trip and a locked position.
 */
package com.fenletix.logbook.fragments

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.ToggleButton

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.DepthListener
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.HumidityListener
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.LogListener
import com.fenletix.android.commons.api.NmeaConnectionListener
import com.fenletix.android.commons.api.OrientationListener
import com.fenletix.android.commons.api.PressureListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.api.RpmListener
import com.fenletix.android.commons.api.TemperatureListener
import com.fenletix.android.commons.api.TemperatureReference
import com.fenletix.android.commons.api.Wind
import com.fenletix.android.commons.api.WindListener
import com.fenletix.android.commons.fragments.EntityFormFragment
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.preferences.CoordinatesFormat
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.android.commons.sensors.OrientationSensor
import com.fenletix.android.commons.support.closeSoftKeyboard
import com.fenletix.android.commons.support.distanceFrom
import com.fenletix.android.commons.support.format
import com.fenletix.android.commons.support.geomagneticField
import com.fenletix.android.commons.support.log
import com.fenletix.android.support.noop
import com.fenletix.android.commons.support.toIsoLocalDateTimeString
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.logbook.R
import com.fenletix.logbook.api.CompassModificationInterface
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.model.enums.LogEntryAuto
import com.fenletix.logbook.model.enums.OngoingTripState
import com.fenletix.logbook.model.helpers.createEntryWithLocationBasedOnLastOngoingLogEntry
import com.fenletix.logbook.model.helpers.logEntries
import com.fenletix.logbook.model.helpers.ongoingTrip
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.model.realm.Person
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.preferences.OngoingTripPreferences
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.formatDistance
import com.fenletix.logbook.support.init
import com.fenletix.logbook.support.latLng
import com.fenletix.logbook.support.updateGpsStatusIcon
import com.fenletix.logbook.tasks.GpsIndicatorTickerTask
import com.fenletix.logbook.widgets.PersonRelationLayout

import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

/**
 * Both the listener interfaces and CompassModificationInterface are implemented here, so a single
 * instance is handed to the NMEA service and the orientation sensor as their callback target.
 */
abstract class LogEntryFormFragment : EntityFormFragment<LogEntry>,
	CompassModificationInterface,
	DepthListener,
	HumidityListener,
	LocationListener,
	LogListener,
	NmeaConnectionListener,
	OrientationListener,
	PressureListener,
	RpmListener,
	TemperatureListener,
	WindListener {

	/**
	 * Full constructor: passes every message id through to EntityFormFragment and always adds the
	 * same alert dialog theme.
	 */
	protected constructor(@LayoutRes fragmentLayoutId: Int,
						  @StringRes fragmentTitleId: Int,
						  @StringRes saveQuestionMessageId: Int,
						  @StringRes saveConfirmationMessageId: Int,
						  @StringRes saveErrorMessageId: Int,
						  @StringRes deleteQuestionMessageId: Int,
						  @StringRes deleteConfirmationMessageId: Int,
						  @StringRes deleteErrorMessageId: Int,
						  newEntity: LogEntry) : super(fragmentLayoutId,
																  fragmentTitleId,
																  saveQuestionMessageId,
																  saveConfirmationMessageId,
																  saveErrorMessageId,
																  deleteQuestionMessageId,
																  deleteConfirmationMessageId,
																  deleteErrorMessageId,
																  R.style.Theme_SailExpert_Dialog_Alert,
																  newEntity)

	/**
	 * Convenience constructor that starts the form with a freshly constructed LogEntry as its new
	 * entity.
	 */
	protected constructor(@LayoutRes fragmentLayoutId: Int, @StringRes fragmentTitleId: Int,
						  @StringRes saveQuestionMessageId: Int,
						  @StringRes saveConfirmationMessageId: Int,
						  @StringRes saveErrorMessageId: Int,
						  @StringRes deleteQuestionMessageId: Int,
						  @StringRes deleteConfirmationMessageId: Int,
						  @StringRes deleteErrorMessageId: Int) : this(fragmentLayoutId,
																				 fragmentTitleId,
																				 saveQuestionMessageId,
																				 saveConfirmationMessageId,
																				 saveErrorMessageId,
																				 deleteQuestionMessageId,
																				 deleteConfirmationMessageId,
																				 deleteErrorMessageId,
																				 LogEntry())

	/**
	 * Receives the entry's trip in onSetEntity.
	 */
	@Inject
	protected lateinit var exportConcern: ExportConcern

	@Inject
	override lateinit var persistenceHelper: PersistenceHelper

	/**
	 * Used in onResume to check the location permission; its requestCode is matched in
	 * onRequestPermissionsResult.
	 */
	@Inject
	protected lateinit var locationSensor: LocationSensor

	@Inject
	protected lateinit var orientationSensor: OrientationSensor

	@Inject
	protected lateinit var helpConcern: HelpConcern

	/**
	 * Feeds all NMEA-based callbacks; registered for new entries only and unregistered in onPause.
	 */
	@Inject
	lateinit var nmeaService: NmeaService

	/**
	 * Form widgets; any of them may stay null when the layout lacks it, and the sensor callbacks
	 * then write straight to the entity instead of the field.
	 */
	internal var editCompass: EditText? = null
	internal var editPressure: EditText? = null
	internal var editCOG: EditText? = null
	internal var editSOG: EditText? = null
	internal var editSpeed: EditText? = null
	internal var editRelativeHumidity: EditText? = null
	internal var editAirTemperature: EditText? = null
	internal var editWaterTemperature: EditText? = null
	internal var editLatitude: EditText? = null
	internal var editLongitude: EditText? = null
	internal var editLog: EditText? = null
	internal var editDepth: EditText? = null
	internal var editEngine: EditText? = null
	internal var buttonCompass: ImageButton? = null
	internal var editWindDirection: EditText? = null
	internal var buttonWindDirection: ImageButton? = null
	internal var editWindSpeed: EditText? = null

	/**
	 * Person pickers, kept in step with the entity by setFirstMate and setHelm.
	 */
	internal var layoutFirstMate: PersonRelationLayout? = null
	internal var layoutHelm: PersonRelationLayout? = null

	internal var spinnerWindStrength: Spinner? = null

	internal var weatherClouds: ToggleButton? = null
	internal var weatherFog: ToggleButton? = null
	internal var weatherRain: ToggleButton? = null
	internal var weatherRainSnow: ToggleButton? = null
	internal var weatherSun: ToggleButton? = null
	internal var weatherSunClouds: ToggleButton? = null
	internal var weatherSunRain: ToggleButton? = null
	internal var weatherThunder: ToggleButton? = null

	internal var spinnerRain: Spinner? = null

	/**
	 * True while sensor values may overwrite fields; flipped by the pause menu item and also
	 * checked by updateText.
	 */
	private var update: Boolean = false
	/**
	 * True until the first view is created, so only a fresh start (not a restore) turns update on.
	 */
	private var initialization: Boolean = true

	protected var gpsTicker: GpsIndicatorTickerTask? = null

	/**
	 * Number of automatic writes per field view id; a value of -1 makes updateText skip that field
	 * entirely.
	 */
	internal var updateCount: MutableMap<Int, Int?> = mutableMapOf()
	/**
	 * Background looper for the orientation sensor; created in onResume, quit and cleared in
	 * onPause.
	 */
	private var handlerThread: HandlerThread? = null
	private var handler: Handler? = null
	/**
	 * Cleared on every onResume; only code in this module may set it.
	 */
	final override var lastBearing: Double? = null
		internal set
	/**
	 * Last raw fix with its accuracy, stored even when too inaccurate to use; read by the GPS
	 * ticker and by onAltitudeChanged.
	 */
	protected var lastLocation: Pair<LatLng?, Double?>? = null

	/**
	 * Guards that drop a location or speed update arriving while the previous one is still being
	 * handled.
	 */
	private val locationUpdating = AtomicBoolean(false)
	private val speedUpdating = AtomicBoolean(false)

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Injection runs after super.onAttach, so the injected fields are unset until then.
		createComponent().inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A non-null bundle means recreation: keep the saved pause state and counts instead of
		// enabling updates. Missing count keys read as 0.
		if (savedInstanceState != null) {
			initialization = false
			update = savedInstanceState.getBoolean(KEY_UPDATE, update)
			updateCount[R.id.edit_log_entry_compass] = savedInstanceState.getInt(KEY_UPDATE_COMPASS)
			updateCount[R.id.edit_log_entry_cog] = savedInstanceState.getInt(KEY_UPDATE_COG)
			updateCount[R.id.edit_log_entry_sog] = savedInstanceState.getInt(KEY_UPDATE_SOG)
			updateCount[R.id.edit_log_entry_speed] = savedInstanceState.getInt(KEY_UPDATE_SPEED)
			updateCount[R.id.edit_log_entry_log] = savedInstanceState.getInt(KEY_UPDATE_LOG)
			updateCount[R.id.edit_weather_air_temp] = savedInstanceState.getInt(KEY_UPDATE_AIR_TEMP)
			updateCount[R.id.edit_weather_water_temp] = savedInstanceState.getInt(KEY_UPDATE_WATER_TEMP)
			updateCount[R.id.edit_weather_pressure] = savedInstanceState.getInt(KEY_UPDATE_PRESSURE)
			updateCount[R.id.edit_weather_relative_humidity] = savedInstanceState.getInt(KEY_UPDATE_HUMIDITY)
			updateCount[R.id.edit_log_entry_depth] = savedInstanceState.getInt(KEY_UPDATE_DEPTH)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return super.onCreateView(inflater, container, savedInstanceState)?.also { view ->
			if (persisted)
				// Stored entries have no live GPS, so the status icon is hidden.
				view.findViewById<ImageView>(R.id.img_gps_status)?.visibility = View.INVISIBLE

			if (new) {
				// For new entries, optional person ids in the arguments prefill first mate and
				// helm; an unknown id is ignored. Both setters mark the form modified.
				arguments?.getString(ARG_FIRST_MATE_ID)?.also { personId ->
					persistenceHelper.fetch(Person::class, personId)?.also { person ->
						this.setFirstMate(person)
					}
				}
				arguments?.getString(ARG_HELM_ID)?.also { personId ->
					persistenceHelper.fetch(Person::class, personId)?.also { person ->
						this.setHelm(person)
					}
				}
			}
			init(view)

			// Only the first creation enables updating; after this, update changes only through
			// the menu or restored state.
			if (initialization) {
				initialization = false
				update = true
			}
		}
	}

	override fun onResume() {
		// Created before the orientation sensor starts below, because it is handed this thread's
		// handler.
		handlerThread = HandlerThread("LogEntryFormFragment Background", Process.THREAD_PRIORITY_BACKGROUND).apply { start() }
		handler = handlerThread?.looper?.let { Handler(it) }

		setFragmentTitle(entity?.formatTimestamp(Decoration.DATE_TIME))
		// Subtitle falls back to degree-minute format when no coordinate preference is set.
		fragmentSubtitle = (entity?.latLng()?.format(UnitPreferences.LocationFormat[context, CoordinatesFormat.DEG_MIN]))
		super.onResume()
		lastBearing = null

		if (new) {
			requireActivity().also { activity -> locationSensor.checkPermission(activity) }
			// NMEA callbacks are delivered on the main looper, so they may touch views directly.
			nmeaService.registerListener(this, Handler(Looper.getMainLooper()))

			// Any previous ticker is cancelled before a new one replaces it; the lambda reads
			// lastLocation on each call, so the ticker always sees the latest fix.
			gpsTicker?.cancel(true)
			view?.findViewById<ImageView>(R.id.img_gps_status)?.also { imageStatus ->
				gpsTicker = GpsIndicatorTickerTask(context, imageStatus, { this@LogEntryFormFragment.lastLocation })
				gpsTicker?.execute()
			}
		}

		// The orientation sensor only starts when a compass-related widget exists, sampling on the
		// background handler.
		if (editCompass != null || buttonCompass != null || buttonWindDirection != null)
			orientationSensor.start(context, this, Sensor.TYPE_ORIENTATION, 1_000, handler)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		// all() is true for an empty result array, so an empty grant list also counts as granted
		// here.
		if (grantResults.all { it == PackageManager.PERMISSION_GRANTED })
			when (requestCode) {
				locationSensor.requestCode -> {
					// Registration repeats the one from onResume, which may have run before
					// permission was granted.
					if (new) nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
				}
			}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		// Inflating only when the pause item is missing keeps repeated menu creation from adding
		// duplicate items.
		if (menu.findItem(R.id.action_log_entry_pause) == null)
			inflater.inflate(R.menu.log_entry_detail, menu)
		menu.findItem(R.id.action_log_entry_pause)?.also { item ->
			item.setIcon(if (update) R.drawable.ic_menu_pause_circle_filled else R.drawable.ic_menu_play_circle_filled)
			item.setTitle(if (update) R.string.pause else R.string.log_entry_resume)
		}
		// The comparison with true hides trip start when there is no context or the trip state is
		// unknown.
		menu.findItem(R.id.action_trip_start)?.setVisible(context?.let { context -> OngoingTripPreferences.State[context]?.isNotOngoing } == true)
		menu.findItem(R.id.action_discard)?.apply { isVisible = persisted && modified }
		menu.findItem(R.id.action_log_entry_pause)?.apply { isVisible = new }
		menu.findItem(R.id.action_cancel)?.apply { isVisible = false }
	}

	override fun onPause() {
		super.onPause()
		nmeaService.unregisterListener(this)
		orientationSensor.stop(this)
		gpsTicker?.cancel(true)
		gpsTicker = null

		// quitSafely lets already queued sensor messages finish; it exists only from API 18, so
		// older devices quit at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
			handlerThread?.quitSafely()
		else
			handlerThread?.quit()
		handlerThread = null
		handler = null
	}

	/**
	 * Null counts are stored as 0, while -1 (field locked) is kept as is.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putBoolean(KEY_UPDATE, update)
		outState.putInt(KEY_UPDATE_COMPASS, updateCount[R.id.edit_log_entry_compass] ?: 0)
		outState.putInt(KEY_UPDATE_COG, updateCount[R.id.edit_log_entry_cog] ?: 0)
		outState.putInt(KEY_UPDATE_SOG, updateCount[R.id.edit_log_entry_sog] ?: 0)
		outState.putInt(KEY_UPDATE_SPEED, updateCount[R.id.edit_log_entry_speed] ?: 0)
		outState.putInt(KEY_UPDATE_LOG, updateCount[R.id.edit_log_entry_log] ?: 0)
		outState.putInt(KEY_UPDATE_AIR_TEMP, updateCount[R.id.edit_weather_air_temp] ?: 0)
		outState.putInt(KEY_UPDATE_WATER_TEMP, updateCount[R.id.edit_weather_water_temp] ?: 0)
		outState.putInt(KEY_UPDATE_PRESSURE, updateCount[R.id.edit_weather_pressure] ?: 0)
		outState.putInt(KEY_UPDATE_HUMIDITY, updateCount[R.id.edit_weather_relative_humidity] ?: 0)
		outState.putInt(KEY_UPDATE_DEPTH, updateCount[R.id.edit_log_entry_depth] ?: 0)
	}

	override fun onSetEntity(entity: LogEntry?) {
		// Only a trip that already has an id is handed to the export concern; otherwise it gets
		// null.
		exportConcern.trip = entity?.trip?.takeIf { it.id != null }
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		activity?.closeSoftKeyboard()
		return when (item.itemId) {
			// Toggling update pauses or resumes every automatic field write, and the icon and
			// title swap to match the new state.
			R.id.action_log_entry_pause -> run {
				update = !update
				item.setIcon(if (update) R.drawable.ic_menu_pause_circle_filled else R.drawable.ic_menu_play_circle_filled)
				item.setTitle(if (update) R.string.pause else R.string.log_entry_resume)
				super.onOptionsItemSelected(item)
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onNmeaConnected() {
		view?.findViewById<TextView?>(R.id.img_nmea_status)?.visibility = View.VISIBLE
	}

	override fun onNmeaDisconnected() {
		view?.findViewById<TextView?>(R.id.img_nmea_status)?.visibility = View.GONE
	}

	override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {

		// If a call is already in progress this fix is dropped rather than queued.
		if (locationUpdating.compareAndSet(false, true)) {
			context?.let { context ->
				lastLocation = location to accuracy
				// Null accuracy counts as good; e.g. with a minimum of 20, accuracy 12 is shown as
				// valid while 35 yields a null location for the icon.
				val validLocation = if (accuracy == null || accuracy <= ApplicationPreferences.GpsMinimalAccuracy[context])
					location
				else
					null
				view?.findViewById<ImageView>(R.id.img_gps_status)?.apply { updateGpsStatusIcon(validLocation) }

				// Only an accurate enough fix is copied into the entity and the latitude and
				// longitude fields.
				if (accuracy == null || accuracy <= ApplicationPreferences.GpsMinimalAccuracy[context, 0]) {
					entity?.latitude = location.latitude
					entity?.longitude = location.longitude
					val locationFormat = UnitPreferences.LocationFormat[context]
					if (editLatitude != null)
						updateText(editLatitude!!, getter = LatitudeTextFormatter(locationFormat, this@LogEntryFormFragment, location, accuracy))
					if (editLongitude != null)
						updateText(editLongitude!!, getter = LongitudeTextFormatter(locationFormat, this@LogEntryFormFragment, location, accuracy))
				}
				editLog?.also {
					// Allowed only once per field (limit 1): shows the distance in nautical miles
					// from the first entry returned for the ongoing trip that has both a position
					// and a log value to the current fix.
					updateText(it, 1) { c, _ ->
						persistenceHelper.ongoingTrip()
							?.let { persistenceHelper.logEntries(it, LogEntryAuto.BOTH, null, "!timestamp") }
							?.firstOrNull()
							?.takeIf { it.latLng() != null && it.log != null }
							?.let { logEntry -> logEntry.latLng()?.distanceFrom(location, LengthUnit.NAUTICAL_MILE) }
							?.formatDistance(c, Decoration.PLAIN)
					}
				}
				locationUpdating.set(false)
			}
		}
	}

	override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
		// Declination is computed for the last known position at the given altitude; with no fix
		// yet nothing changes.
		lastLocation?.also { (position, _) ->
			position?.geomagneticField(altitude)?.also { geomagneticField ->
				val declination = geomagneticField.declination.toDouble()
				entity?.declination = declination
			}
		}
	}

	override fun onTotalLogChanged(log: Double, dataSource: DataSource) {
	}

	override fun onTripLogChanged(log: Double, dataSource: DataSource) {
		// No update limit, so each trip log reading replaces the log field, including the
		// once-only distance estimate.
		editLog?.also { updateText(it, getter = TripLogTextFormatter(log)) }
	}

	override fun onOrientationChanged(azimuth: Double, pitch: Double, roll: Double) {
		// The sensor calls back on the background handler thread, so the update is posted to the
		// main looper before touching views.
		Handler(Looper.getMainLooper()).post(OrientationUpdate(this@LogEntryFormFragment, azimuth))
	}

	override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
	}

	override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
		when (reference) {
			// Positioning headings go to COG, water headings to the compass field; other
			// references are ignored.
			Reference.POSITIONING ->
				if (editCOG == null || updateText(editCOG!!, getter = HeadingTextFormatter(heading)) == null)
					entity?.cog = heading
			Reference.WATER ->
				if (editCompass == null || updateText(editCompass!!, getter = HeadingTextFormatter2(heading)) == null)
					entity?.compass = heading
			else -> Unit
		}
	}

	override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
		// Same reentry guard as for location: an overlapping speed update is dropped.
		if (speedUpdating.compareAndSet(false, true)) {
			when (reference) {
				Reference.POSITIONING ->
					if (editSOG == null || updateText(editSOG!!, getter = SpeedTextFormatter(speed)) == null)
						entity?.sog = speed
				Reference.WATER ->
					if (editSpeed == null || updateText(editSpeed!!, getter = SpeedTextFormatter2(speed)) == null)
						entity?.speed = speed
				else -> Unit
			}
			speedUpdating.set(false)
		}
	}

	override fun onRelativeHumidityChange(relativeHumidity: Double, dataSource: DataSource) {
		if (editRelativeHumidity == null || updateText(editRelativeHumidity!!, getter = RelativeHumidityTextFormatter(relativeHumidity)) == null)
			// Stored as a whole number, truncated: 65.8 becomes 65.
			entity?.relativeHumidity = relativeHumidity.toInt()
	}

	override fun onAbsoluteHumidityChange(absoluteHumidity: Double, dataSource: DataSource) {
	}

	override fun onDewPointChange(dewPoint: Double, dataSource: DataSource) {
	}

	override fun onPressureChanged(pressure: Double, dataSource: DataSource) {
		if (editPressure == null || updateText(editPressure!!, getter = PressureTextFormatter(pressure)) == null)
			entity?.barometer = pressure
	}

	override fun onTemperatureChanged(temperature: Double, reference: TemperatureReference, dataSource: DataSource) {
		when (reference) {
			TemperatureReference.AIR ->
				if (editAirTemperature == null || updateText(editAirTemperature!!, getter = TemperatureTextFormatter(temperature)) == null)
					entity?.airTemperature = temperature
			TemperatureReference.WATER ->
				if (editWaterTemperature == null || updateText(editWaterTemperature!!, getter = TemperatureTextFormatter2(temperature)) == null)
					entity?.waterTemperature = temperature
			else -> Unit
		}
	}

	override fun onWindSpeedChanged(speed: Double, reference: Wind, dataSource: DataSource) {
		when (reference) {
			Wind.TRUE ->
				editWindSpeed?.also { updateText(it, getter = WindSpeedTextFormatter(speed)) }
			Wind.APPARENT -> noop()
		}.let { }
	}

	override fun onWindDirectionChanged(direction: Double, heading: Heading, reference: Wind, dataSource: DataSource) {
		when (reference) {
			Wind.TRUE -> {
				if (editWindDirection == null || updateText(editWindDirection!!, getter = WindDirectionTextFormatter(direction)) == null)
					entity?.windDirection = direction
			}
			Wind.APPARENT -> noop()
		}
	}

	override fun onWindAngleChanged(angle: Double, reference: Wind, dataSource: DataSource) {
		when (reference) {
			Wind.TRUE -> {
				// True wind direction is derived from the integer COG text plus the angle, wrapped
				// by 360: COG 350 and angle 30 give 380 % 360 = 20. Non-integer or empty COG text
				// skips the update.
				editCOG?.text?.toString()?.toIntOrNull()?.toDouble()?.let { cog ->
					val direction = (cog + angle) % 360
					if (editWindDirection == null || updateText(editWindDirection!!, getter = WindAngleTextFormatter(direction)) == null)
						entity?.windDirection = direction
				}
			}
			Wind.APPARENT -> noop()
		}
	}

	override fun onDepthChanged(depth: Double, dataSource: DataSource) {
		if (editDepth == null || updateText(editDepth!!, getter = DepthTextFormatter(depth)) == null)
			entity?.depth = depth
	}

	override fun onRpmChanged(enginesRpm: SparseIntArray, dataSource: DataSource) {
		// The highest rpm across engines is used: engines at 1800 and 2100 give 2100; an empty
		// array gives 0.
		val rpm = (0 until enginesRpm.size()).map { enginesRpm.valueAt(it) }.maxOrNull() ?: 0
		if (editEngine == null || updateText(editEngine!!, getter = RpmTextFormatter(rpm)) == null)
			entity?.engine = rpm
	}

	/**
	 * Updates entity and picker together and marks the form modified so the change is saved.
	 */
	internal fun setFirstMate(person: Person?) {
		entity?.firstMate = person
		layoutFirstMate?.entity = person
		modified = true
	}

	internal fun setHelm(person: Person?) {
		entity?.helm = person
		layoutHelm?.entity = person
		modified = true
	}

	/**
	 * Returns a string resource id for the result message. For new entries the checks run in
	 * order: no ongoing trip (unset state counts as stopped), then missing latitude or longitude,
	 * then create and log the event; a null entity falls back to the save error.
	 */
	override fun onSave(): Int {

		return if (new) {
			if (OngoingTripPreferences.State[context, OngoingTripState.STOPPED].isNotOngoing)
				R.string.error_no_ongoing_trip_title
			else if (entity?.latitude == null || entity?.longitude == null)
				R.string.error_cant_lock_position_title
			else
				entity
					?.also { persistenceHelper.createEntryWithLocationBasedOnLastOngoingLogEntry(it) }
					?.also {
						context?.log("log_entry",
									 mapOf("start_date" to Date().toIsoLocalDateTimeString(),
										   "item_category" to it.type.name,
										   "success" to 1L))
					}
					?.let { saveConfirmationMessageId }
				?: saveErrorMessageId
		} else
			super.onSave()
	}

	/**
	 * The entry's own trip wins; the ongoing trip is only a fallback.
	 */
	internal fun currentTrip() = entity?.trip ?: persistenceHelper.ongoingTrip()

	/**
	 * Stops the ticker and shows the status icon it would otherwise keep updating.
	 */
	internal fun cancelLocationUpdates() {
		gpsTicker?.cancel(true)
		gpsTicker = null
		view?.findViewById<ImageView>(R.id.img_gps_status)?.visibility = View.VISIBLE
	}

	/**
	 * Returns the text written, or null when nothing was written. Writes only when a context
	 * exists, the entry is new, updating is on, the field is not locked at -1, and the count is
	 * below allowUpdateCount (-1 means no limit). The getter receives the context and current
	 * text; when it returns null, nothing is written either. Only limited calls increment the
	 * count: with limit 1, the first call takes the count from 0 to 1 and writes, the second fails
	 * 1 < 1 and returns null.
	 */
	internal fun updateText(editText: EditText,
						   allowUpdateCount: Int = -1,
						   getter: (Context, String) -> String?): String? {
		return editText.context
			?.takeIf { this.new }
			?.takeIf { this.update }
			?.takeIf { updateCount[editText.id] != -1 }
			?.takeIf { (allowUpdateCount == -1) || ((updateCount[editText.id] ?: 0) < allowUpdateCount) }
			?.let { editText.context?.let { getter(it, editText.text.toString()) } }
			?.also {
				if (allowUpdateCount >= 0 && updateCount[editText.id] != -1)
					updateCount[editText.id] = (updateCount[editText.id] ?: 0) + 1
				// setTextKeepState preserves the text view's state, such as the selection, while
				// the text is replaced.
				editText.setTextKeepState(it)
				modified = true
			}
	}

	companion object {

		/**
		 * Argument keys holding person ids used to prefill a new entry.
		 */
		const val ARG_FIRST_MATE_ID = "firstMate.id"
		const val ARG_HELM_ID = "helm.id"
		const val ARG_YACHT_TYPE = "yacht.type"

		/**
		 * Bundle keys for the pause flag and the per-field update counts; each count key is paired
		 * with the view id it restores.
		 */
		private const val KEY_UPDATE = "com.fenletix.logbook.fragments.LogEntryFormFragment.update"
		private const val KEY_UPDATE_COMPASS = "com.fenletix.logbook.fragments.LogEntryFormFragment.updateCompass"
		private const val KEY_UPDATE_COG = "com.fenletix.logbook.fragments.LogEntryFormFragment.updateCOG"
		private const val KEY_UPDATE_SOG = "com.fenletix.logbook.fragments.LogEntryFormFragment.updateSOG"
		private const val KEY_UPDATE_SPEED = "com.fenletix.logbook.fragments.LogEntryFormFragment.updateSpeed"
		private const val KEY_UPDATE_LOG = "com.fenletix.logbook.fragments.LogEntryFormFragment.updateLOG"
		private const val KEY_UPDATE_AIR_TEMP = "com.fenletix.logbook.fragments.LogEntryFormFragment.updateAirTemp"
		private const val KEY_UPDATE_WATER_TEMP = "com.fenletix.logbook.fragments.LogEntryFormFragment.updateWaterTemp"
		private const val KEY_UPDATE_PRESSURE = "com.fenletix.logbook.fragments.LogEntryFormFragment.updatePressure"
		private const val KEY_UPDATE_HUMIDITY = "com.fenletix.logbook.fragments.LogEntryFormFragment.updateHumidity"
		private const val KEY_UPDATE_DEPTH = "com.fenletix.logbook.fragments.LogEntryFormFragment.updateDepth"
	}
}
