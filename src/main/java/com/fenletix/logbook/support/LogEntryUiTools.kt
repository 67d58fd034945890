/*
 * Binds each widget of the log entry form to the fragment's entity, as extension functions on
 * LogEntryFormFragment. init looks up views in rootView, seeds them from entity or, for a new
 * entry, from earlier entries read through persistenceHelper, and stores the returned views in
 * fragment fields. Widget listeners write back into entity and set modified to true, and most
 * numeric fields also record a focus state in updateCount under their view id. Some fields update
 * each other: wind speed sets the wind strength, the weather icons set the rain level, and the
 * wind direction degrees and bearing spinner keep each other in step.
 */
package com.fenletix.logbook.support

import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.ToggleButton

import androidx.core.content.ContextCompat

import com.fenletix.android.commons.adapters.TextAfterChangeWatcher
import com.fenletix.android.commons.model.enums.Bearing
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.formatLatitude
import com.fenletix.android.commons.support.formatLongitude
import com.fenletix.android.commons.support.initialize
import com.fenletix.android.commons.support.initializeKey
import com.fenletix.android.commons.support.initializeUnits
import com.fenletix.android.support.noop
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.android.commons.units.PressureUnit
import com.fenletix.android.commons.units.SpeedUnit
import com.fenletix.android.commons.units.TemperatureUnit
import com.fenletix.logbook.R
import com.fenletix.logbook.adapters.BearingAdapter
import com.fenletix.logbook.fragments.LogEntryFormFragment
import com.fenletix.logbook.fragments.PeopleListFragment
import com.fenletix.logbook.model.enums.Light
import com.fenletix.logbook.model.enums.Sail
import com.fenletix.logbook.model.enums.Weather
import com.fenletix.logbook.model.helpers.lastEngineEntry
import com.fenletix.logbook.model.helpers.lastFirstMate
import com.fenletix.logbook.model.helpers.lastHelm
import com.fenletix.logbook.model.helpers.lastLights
import com.fenletix.logbook.model.helpers.lastSails
import com.fenletix.logbook.model.helpers.lastWeather
import com.fenletix.logbook.model.helpers.ongoingTrip
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.model.realm.Person
import com.fenletix.logbook.widgets.PersonRelationLayout

/**
 * Lookups return null for views missing from the layout, and every step tolerates that.
 * initWeather runs before the weather fields are bound, so their value lambdas and the weather
 * icons' initial value see the copied values.
 */
fun LogEntryFormFragment.init(rootView: View) {
	editLatitude = initEditLatitude(rootView)
	editLongitude = initEditLongitude(rootView)

	// Navigation
	val (editCompass, buttonCompass) = initEditCompass(rootView)
	// The compass pair is split here because the button comes back null unless the entry is new.
	this.editCompass = editCompass
	this.buttonCompass = buttonCompass
	editCOG = initEditCog(rootView)
	editLog = initEditLog(rootView)
	editSpeed = initEditSpeed(rootView)
	editSOG = initEditSog(rootView)

	// Sails
	initSails(rootView)

	// Lights
	initLights(rootView)

	// Engine
	editEngine = initEditEngine(rootView)

	// Weather
	initWeather()
	val (editWindDirection, buttonWindDirection) = initEditWindDirection(rootView)
	this.editWindDirection = editWindDirection
	this.buttonWindDirection = buttonWindDirection
	// The wind speed update callback reads spinnerWindStrength, which is only assigned on the next
	// line. It is also gated on isResumed, so it does not need the spinner during setup.
	editWindSpeed = initEditWindSpeed(rootView)
	spinnerWindStrength = initSpinnerWindStrength(rootView)
	initSpinnerSea(rootView)
	initEditWaveHeight(rootView)
	initSpinnerSky(rootView)
	initSpinnerVisibility(rootView)
	editPressure = initEditPressure(rootView)
	editRelativeHumidity = initEditRelativeHumidity(rootView)
	spinnerRain = initSpinnerRain(rootView)
	editAirTemperature = initEditAirTemperature(rootView)
	editWaterTemperature = initEditWaterTemperature(rootView)
	editDepth = initEditDepth(rootView)
	// Each weather value maps to exactly one toggle field. UNKNOWN has no button and is ignored,
	// and the when must still name it to stay exhaustive.
	initWeatherIcons(rootView).forEach { (weather, toggleButton) ->
		when (weather) {
			Weather.SUN -> weatherSun = toggleButton
			Weather.SUN_CLOUDS -> weatherSunClouds = toggleButton
			Weather.CLOUDS -> weatherClouds = toggleButton
			Weather.SUN_RAIN -> weatherSunRain = toggleButton
			Weather.RAIN -> weatherRain = toggleButton
			Weather.THUNDER -> weatherThunder = toggleButton
			Weather.RAIN_SNOW -> weatherRainSnow = toggleButton
			Weather.FOG -> weatherFog = toggleButton
			Weather.UNKNOWN -> noop()
		}
	}

	// People
	layoutFirstMate = (rootView.findViewById<PersonRelationLayout?>(R.id.log_entry_first_mate))
		?.initialize(entity?.firstMate ?: if (new) persistenceHelper?.let { it.lastFirstMate() } else null,
			onClick = {
				interaction?.let {
					// The picker lists the people of the current trip, and selecting one calls
					// setFirstMate. The initial person is entity's first mate, or, only for a new
					// entry, the last first mate stored by persistenceHelper.
					val fragment = PeopleListFragment.create(currentTrip())
					fragment.onSelect = { person: Person -> setFirstMate(person) }
					it.goto(fragment)
				}
			})
	// Same wiring as the first mate, with the last helm as the seed for a new entry and setHelm as
	// the selection callback.
	layoutHelm = (rootView.findViewById<PersonRelationLayout?>(R.id.log_entry_helm))
		?.initialize(entity?.helm ?: if (new) persistenceHelper?.let { it.lastHelm() } else null,
			onClick = {
				interaction?.let {
					val fragment = PeopleListFragment.create(currentTrip())
					fragment.onSelect = { person: Person -> setHelm(person) }
					it.goto(fragment)
				}
			})

	// Comment
	rootView.findViewById<EditText?>(R.id.edit_log_entry_comment)?.initialize(getter = { entity?.comment ?: "" },
		setter = {
			entity?.comment = it
			modified = true
		})
}

/**
 * Position is display only: it is formatted with the LocationFormat preference, and a null
 * keyListener blocks keyboard editing while the text stays visible.
 */
private fun LogEntryFormFragment.initEditLatitude(view: View): EditText? = view.findViewById<EditText?>(R.id.edit_log_entry_lat)
	?.apply {
		setText(entity?.latitude.formatLatitude(UnitPreferences.LocationFormat.get(context)))
		keyListener = null
	}

private fun LogEntryFormFragment.initEditLongitude(view: View): EditText? = view.findViewById<EditText?>(R.id.edit_log_entry_lng)
	?.apply {
		setText(entity?.longitude.formatLongitude(UnitPreferences.LocationFormat.get(context)))
		keyListener = null
	}

private fun LogEntryFormFragment.initEditCompass(view: View): Pair<EditText?, ImageButton?> {
	val editCompass: EditText? = view.findViewById<EditText?>(R.id.edit_log_entry_compass)
		?.initialize(text = { it.formatDegrees(context, Decoration.PLAIN) },
			value = { entity?.compass },
			update = {
				entity?.compass = it
				modified = true
			})
		?.also {
			// updateCount for this id is -1 while the field has focus or holds text, and 0 once it
			// is unfocused and empty. The other numeric fields repeat this rule under their own
			// ids.
			it.setOnFocusChangeListener { v, hasFocus -> updateCount[R.id.edit_log_entry_compass] = if (hasFocus || (v as TextView).text.isNotEmpty()) -1 else 0 }
		}
	val buttonCompass = view.findViewById<ImageButton?>(R.id.button_log_entry_compass)
		?.also {
			// The button exists only for new entries. It starts disabled, and on click it fills
			// the field with lastBearing in plain degrees.
			if (new) {
				it.isEnabled = false
				it.setOnClickListener { editCompass?.setText(lastBearing.formatDegrees(context, Decoration.PLAIN)) }
			} else {
				it.visibility = View.GONE
			}
		}
		?.let { if (new) it else null }
	// For existing entries the button is hidden and returned as null, so the fragment's
	// buttonCompass stays null.
	return editCompass to buttonCompass
}

private fun LogEntryFormFragment.initEditCog(view: View): EditText? = view.findViewById<EditText?>(R.id.edit_log_entry_cog)
	?.initialize(text = { it.formatDegrees(context, Decoration.PLAIN) },
		value = { entity?.cog },
		update = {
			entity?.cog = it
			modified = true
		})
	?.also { it.setOnFocusChangeListener { v, hasFocus -> updateCount[R.id.edit_log_entry_cog] = if (hasFocus || (v as TextView).text.isNotEmpty()) -1 else 0 } }

/**
 * The entity value is handed to initializeUnits with NAUTICAL_MILE as initialUnit, together with
 * the Distance preference (nautical miles as its default) and the label view for the unit.
 */
private fun LogEntryFormFragment.initEditLog(view: View): EditText? = view.findViewById<EditText?>(R.id.edit_log_entry_log)
	?.initializeUnits(original = UnitPreferences.Distance.get(context, LengthUnit.NAUTICAL_MILE),
		initialUnit = LengthUnit.NAUTICAL_MILE,
		units = view.findViewById(R.id.text_log_entry_log_units),
		value = { entity?.log },
		update = {
			entity?.log = it
			modified = true
		})
	?.also { it.setOnFocusChangeListener { v, hasFocus -> updateCount[R.id.edit_log_entry_log] = if (hasFocus || (v as TextView).text.isNotEmpty()) -1 else 0 } }

private fun LogEntryFormFragment.initEditSpeed(view: View): EditText? = view.findViewById<EditText?>(R.id.edit_log_entry_speed)
	?.initializeUnits(original = UnitPreferences.Speed.get(context, SpeedUnit.KNOTS),
		initialUnit = SpeedUnit.KNOTS,
		units = view.findViewById(R.id.text_log_entry_speed_units),
		value = { entity?.speed },
		update = {
			entity?.speed = it
			modified = true
		})
	?.also { it.setOnFocusChangeListener { v, hasFocus -> updateCount[R.id.edit_log_entry_speed] = if (hasFocus || (v as TextView).text.isNotEmpty()) -1 else 0 } }

/**
 * Speed over ground is bound like speed through water, with its own unit label and updateCount id.
 */
private fun LogEntryFormFragment.initEditSog(view: View): EditText? = view.findViewById<EditText?>(R.id.edit_log_entry_sog)
	?.initializeUnits(original = UnitPreferences.Speed.get(context, SpeedUnit.KNOTS),
		initialUnit = SpeedUnit.KNOTS,
		units = view.findViewById(R.id.text_log_entry_sog_units),
		value = { entity?.sog },
		update = {
			entity?.sog = it
			modified = true
		})
	?.also { it.setOnFocusChangeListener { v, hasFocus -> updateCount[R.id.edit_log_entry_sog] = if (hasFocus || (v as TextView).text.isNotEmpty()) -1 else 0 } }

/**
 * The result is the Unit from forEach when the sails layout exists and an empty map otherwise.
 * init ignores it.
 */
private fun LogEntryFormFragment.initSails(view: View): Any {
	val layoutSails = view.findViewById<LinearLayout?>(R.id.layout_log_entry_sails)
	return layoutSails?.let {
		// Last sails are looked up only for a new entry. Below, the last entry's value comes first
		// and entity's value is the fallback, so an existing entry always shows its own settings.
		val lastSails = persistenceHelper.takeIf { new }?.let { it.lastSails() }
		val currentTrip = entity?.trip ?: persistenceHelper.ongoingTrip()
		// The sail set comes from the yacht type of the entry's trip, else the ongoing trip, else
		// the "yacht.type" fragment argument passed through toYachtType.
		val yachtType = currentTrip?.yacht?.type ?: arguments?.getString("yacht.type").toYachtType()
		// flatMap is used because a boolean sail yields one CheckBox while a percentage sail
		// yields a label and a SeekBar.
		val sails: List<View> = yachtType.sails.flatMap { sail ->
			when (sail) {
				Sail.SPINNAKER -> initBooleanSail(sail, lastSails?.sailSpinnaker ?: entity?.sailSpinnaker,
					{ entry, value -> entry.sailSpinnaker = value })

				Sail.GENOA -> initPercentageSail(sail, lastSails?.sailGenoa ?: entity?.sailGenoa,
					{ entry, value -> entry.sailGenoa = value })

				Sail.JIB -> initPercentageSail(sail, lastSails?.sailJib ?: entity?.sailJib,
					{ entry, value -> entry.sailJib = value })

				Sail.STAYSAIL -> initPercentageSail(sail, lastSails?.sailStay ?: entity?.sailStay,
					{ entry, value -> entry.sailStay = value })

				Sail.MAINSAIL -> initPercentageSail(sail, lastSails?.sailMain ?: entity?.sailMain,
					{ entry, value -> entry.sailMain = value })

				Sail.TOPSAIL -> initPercentageSail(sail, lastSails?.sailTop ?: entity?.sailTop,
					{ entry, value -> entry.sailTop = value })

				Sail.BACKSAIL -> initPercentageSail(sail, lastSails?.sailBack ?: entity?.sailBack,
					{ entry, value -> entry.sailBack = value })
			}
		}
		// Views are appended in the order of yachtType.sails, each tagged with its Sail.
		sails.forEach { childView -> it.addView(childView) }
	} ?: mutableMapOf<Sail, View>()
}

private fun LogEntryFormFragment.initBooleanSail(
	sail: Sail, initialValue: Boolean?,
	setter: (LogEntry, Boolean) -> Unit
): List<CheckBox> = CheckBox(context)
	.apply {
		tag = sail
		layoutParams = LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
		setText(sail.nameId)
		isChecked = (initialValue ?: false)
		// The seeded value is written into entity at once, so a new entry keeps the copied setting
		// even if the user never touches it. modified is not set by this write.
		entity?.let { setter(it, isChecked) }
		setOnCheckedChangeListener { _, checked ->
			entity?.let { setter(it, checked) }
			modified = true
		}
	}
	.let { listOf<CheckBox>(it) }

private fun LogEntryFormFragment.initPercentageSail(
	sail: Sail, initialValue: Int?,
	setter: (LogEntry, Int) -> Unit
): List<View> = mutableListOf<View>().apply {
	add(TextView(context).apply {
		layoutParams = LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
		setText(sail.nameId)
	})
	add(SeekBar(context).apply {
		tag = sail
		layoutParams = LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
		// Sail trim runs from 0 to 100 percent. incrementProgressBy(25) makes each key step move
		// by 25.
		max = 100
		incrementProgressBy(25)
		progress = (initialValue ?: 0)
		// As with the checkbox, the initial progress is stored in entity without marking the form
		// modified. The listener is attached afterwards, so this progress is not snapped.
		entity?.let { setter(it, progress) }
		setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
			override fun onStopTrackingTouch(seekBar: SeekBar?) {}
			override fun onStartTrackingTouch(seekBar: SeekBar?) {}

			override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
				// Snap user changes to 25 % steps
				if (fromUser) seekBar.progress = progress / 25 * 25
				entity?.let { setter(it, seekBar.progress) }
				modified = true
			}
		})
	})
}

private fun LogEntryFormFragment.initLights(view: View) {
	// Lights come from entity if definedLights() holds, else from the last entry when new, else
	// empty. They are written back at once so entity always holds the shown selection.
	val lights: Collection<Light> = entity
		?.takeIf { it.definedLights() }
		?.lights
		?: (if (new) persistenceHelper else null)?.let { it.lastLights() }
		?: emptyList()
	entity?.lights = lights
	val lightsNavigation: View? = view.findViewById(R.id.text_lights_navigation)
	val lightsNavigationEngine: View? = view.findViewById(R.id.text_lights_navigation_engine)
	val lightsAnchor: View? = view.findViewById(R.id.text_lights_anchor)
	val lightsOff: View? = view.findViewById(R.id.text_lights_off)
	// Each of the four buttons assigns one fixed combination and then repaints all buttons to
	// match.
	lightsNavigation?.setOnClickListener {
		entity?.lights = listOf(Light.NAVIGATION)
		modified = true
		updateLightButtons(lightsNavigation, lightsNavigationEngine, lightsAnchor, lightsOff, listOf(Light.NAVIGATION))
	}
	lightsNavigationEngine?.setOnClickListener {
		entity?.lights = listOf(Light.NAVIGATION, Light.ENGINE)
		modified = true
		updateLightButtons(lightsNavigation, lightsNavigationEngine, lightsAnchor, lightsOff, listOf(Light.NAVIGATION, Light.ENGINE))
	}
	lightsAnchor?.setOnClickListener {
		entity?.lights = listOf(Light.ANCHOR)
		modified = true
		updateLightButtons(lightsNavigation, lightsNavigationEngine, lightsAnchor, lightsOff, listOf(Light.ANCHOR))
	}
	lightsOff?.setOnClickListener {
		entity?.lights = emptyList()
		modified = true
		updateLightButtons(lightsNavigation, lightsNavigationEngine, lightsAnchor, lightsOff, emptyList())
	}
	updateLightButtons(lightsNavigation, lightsNavigationEngine, lightsAnchor, lightsOff, lights)
}

private fun LogEntryFormFragment.updateLightButtons(
	lightsNavigation: View?, lightsNavigationEngine: View?, lightsAnchor: View?, lightsOff: View?,
	lights: Collection<Light>
) {
	// Nothing is repainted without a context. Otherwise all four buttons are first cleared, so at
	// most one ends up selected.
	context?.also { ctx ->
		val selected = ContextCompat.getColor(ctx, R.color.selected)
		val transparent = ContextCompat.getColor(ctx, R.color.colorTransparent)
		lightsNavigation?.isSelected = false
		lightsNavigationEngine?.isSelected = false
		lightsAnchor?.isSelected = false
		lightsOff?.isSelected = false
		lightsNavigation?.setBackgroundColor(transparent)
		lightsNavigationEngine?.setBackgroundColor(transparent)
		lightsAnchor?.setBackgroundColor(transparent)
		lightsOff?.setBackgroundColor(transparent)
		when {
			// Only three exact combinations have their own button. Anything else, such as an empty
			// list or ENGINE alone, highlights the off button.
			lights.size == 1 && lights.contains(Light.NAVIGATION) -> {
				lightsNavigation?.isSelected = true
				lightsNavigation?.setBackgroundColor(selected)
			}

			lights.size == 2 && lights.containsAll(listOf(Light.NAVIGATION, Light.ENGINE)) -> {
				lightsNavigationEngine?.isSelected = true
				lightsNavigationEngine?.setBackgroundColor(selected)
			}

			lights.size == 1 && lights.contains(Light.ANCHOR) -> {
				lightsAnchor?.isSelected = true
				lightsAnchor?.setBackgroundColor(selected)
			}

			else -> {
				lightsOff?.isSelected = true
				lightsOff?.setBackgroundColor(selected)
			}
		}
	}
}

private fun LogEntryFormFragment.initEditEngine(view: View): EditText? {
	// A new entry always takes the engine value of the last engine entry, replacing what entity
	// held. If there is none, the value becomes null.
	if (new)
		entity?.also { current ->
			current.engine = persistenceHelper.lastEngineEntry()?.engine
		}
	return view.findViewById<EditText?>(R.id.edit_log_entry_engine)
		?.initialize(value = { entity?.engine },
			update = {
				entity?.engine = it
				modified = true
			})
		?.also { it.setOnFocusChangeListener { v, hasFocus -> updateCount[R.id.edit_log_entry_engine] = if (hasFocus || (v as TextView).text.isNotEmpty()) -1 else 0 } }
}

/**
 * Only for a new entry is each weather field of entity still null filled from the last weather
 * entry. Weather is also replaced when it is UNKNOWN. The returned entry is not used by init.
 */
private fun LogEntryFormFragment.initWeather(): LogEntry? = (if (new) persistenceHelper else null)?.let { it.lastWeather() }
	?.also { entry ->
		entity?.windDirection = entity?.windDirection ?: entry.windDirection
		entity?.windStrength = entity?.windStrength ?: entry.windStrength
		entity?.windSpeed = entity?.windSpeed ?: entry.windSpeed
		entity?.sea = entity?.sea ?: entry.sea
		entity?.sky = entity?.sky ?: entry.sky
		entity?.visibility = entity?.visibility ?: entry.visibility
		entity?.barometer = entity?.barometer ?: entry.barometer
		entity?.relativeHumidity = entity?.relativeHumidity ?: entry.relativeHumidity
		entity?.rain = entity?.rain ?: entry.rain
		entity?.airTemperature = entity?.airTemperature ?: entry.airTemperature
		entity?.waterTemperature = entity?.waterTemperature ?: entry.waterTemperature
		// An UNKNOWN weather counts as unset, so the last entry's weather replaces it.
		entity?.weather = entity?.weather?.takeIf { it != Weather.UNKNOWN } ?: entry.weather
	}

private fun LogEntryFormFragment.initEditWindDirection(view: View): Pair<EditText?, ImageButton?> {
	// The degrees field and the bearing spinner show the same wind direction, and each one's
	// listener updates the other.
	val spinnerWindDirection: Spinner? = view.findViewById(R.id.spinner_weather_wind_direction)
	val editWindDirection: EditText? = view.findViewById<EditText?>(R.id.edit_weather_wind_direction_degrees)
		?.initialize(text = { it.formatDegrees(context, Decoration.PLAIN) },
			value = { entity?.windDirection },
			update = {
				entity?.windDirection = it
				modified = true
			})
		?.apply {
			// On every text change the typed degrees are mapped to a Bearing. The spinner moves
			// only when that bearing's index differs from the current selection, which stops
			// spinner changes from echoing back.
			addTextChangedListener(TextAfterChangeWatcher { editable ->
				Bearing.get(editable.toString().toDoubleOrNull(), Int.MAX_VALUE)
					?.let { newBearing ->
						spinnerWindDirection?.apply {
							// Searching for an index where the bearing matches and the selection
							// differs gives the position to select. If the spinner is already
							// there, nothing matches and setSelection is skipped.
							Bearing.values()
								.mapIndexed { index, bearing -> index to (newBearing == bearing && selectedItemPosition != index) }
								.firstOrNull { (_, changed) -> changed }
								?.let { (setIndex, _) -> setSelection(setIndex) }
						}
					}
				modified = true
			})
			setOnFocusChangeListener { v, hasFocus -> updateCount[R.id.edit_weather_wind_direction_degrees] = if (hasFocus || (v as TextView).text.isNotEmpty()) -1 else 0 }
		}
	spinnerWindDirection
		?.apply {
			adapter = BearingAdapter(context)
			onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
				// The first selection comes from the initial setSelection and must not overwrite the degrees
				private var initialization: Boolean = true

				override fun onNothingSelected(parent: AdapterView<*>) {}

				// When the user picks a bearing, degrees that already fall inside it are kept.
				// Otherwise they are replaced by the bearing's middle. Blank text becomes -1 so it
				// still reaches the comparison, while unparsable text gives null and leaves the
				// field alone.
				override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
					val selectedBearing = Bearing.values()[position]
					(if (initialization) null else editWindDirection)
						?.also { editBearing ->
							editBearing.text.toString()
								.let { if (it.isBlank()) "-1" else it }
								.toDoubleOrNull()
								?.takeIf { Bearing.get(it) != selectedBearing }
								?.let { selectedBearing.middle }
								?.let { it.formatDegrees(editBearing.context, Decoration.PLAIN) }
								?.also { editBearing.setText(it) }
						}
					// The flag is cleared after the first callback whether or not anything was
					// written, so only the initial selection is skipped.
					initialization = false
				}
			}
			// This initial selection, entity's direction index or 0, is the one the initialization
			// flag keeps from rewriting the degrees.
			setSelection(entity?.windDirectionIndex() ?: 0)
		}
	val buttonWindDirection = view.findViewById<ImageButton?>(R.id.button_weather_wind_direction)
		?.also {
			if (new) {
				it.isEnabled = false
				// The spinner is set to lastBearing's bearing first, then the degrees text is set.
				// The text watcher then finds the spinner already on that index and does not
				// select again.
				it.setOnClickListener {
					editWindDirection
						?.also {
							lastBearing
								?.also { newBearing ->
									spinnerWindDirection?.apply {
										Bearing.values()
											.mapIndexed { index, bearing -> index to (Bearing.get(newBearing) == bearing) }
											.firstOrNull { (_, changed) -> changed }
											?.let { (setIndex, _) -> setSelection(setIndex) }
									}
								}
							it.setText(lastBearing.formatDegrees(it.context, Decoration.PLAIN))
						}
				}
			} else {
				it.visibility = View.GONE
			}
		}
	return editWindDirection to buttonWindDirection
}

/**
 * Strength is a key into R.array.wind_strength. initWeather may already have copied it from the
 * last entry.
 */
private fun LogEntryFormFragment.initSpinnerWindStrength(view: View): Spinner? = view.findViewById<Spinner?>(R.id.spinner_weather_wind_strength)
	?.initializeKey(values = R.array.wind_strength,
		getter = { entity?.windStrength },
		setter = {
			entity?.windStrength = it
			modified = true
		})

private fun LogEntryFormFragment.initEditWindSpeed(view: View): EditText? = view.findViewById<EditText?>(R.id.edit_weather_wind_speed)
	?.initializeUnits(original = UnitPreferences.Speed.get(context, SpeedUnit.KNOTS),
		initialUnit = SpeedUnit.KNOTS,
		units = view.findViewById(R.id.text_log_entry_wind_speed_units),
		value = { entity?.windSpeed },
		update = {
			entity?.windSpeed = it
			it
				?.takeIf { isResumed }
				?.let {
					// The speed is mapped to a Beaufort force using upper bounds. For example 15
					// is not below 11 but is below 17, so it gives 4. The force is also used
					// directly as the spinner position. The isResumed check skips this during
					// setup, so a loaded speed does not override the stored strength.
					when {
						it < 1 -> 0    // 0Bf
						it < 4 -> 1    // 1Bf
						it < 7 -> 2    // 2Bf
						it < 11 -> 3    // 3Bf
						it < 17 -> 4    // 4Bf
						it < 22 -> 5    // 5Bf
						it < 28 -> 6    // 6Bf
						it < 34 -> 7    // 7Bf
						it < 41 -> 8    // 8Bf
						it < 48 -> 9    // 9Bf
						it < 56 -> 10    // 10Bf
						it < 64 -> 11    // 11Bf
						it >= 64 -> 12    // 12Bf
						else -> null
					}
				}
				?.also {
					entity?.windStrength = it
					spinnerWindStrength?.setSelection(it)
				}

			modified = true
		})

private fun LogEntryFormFragment.initSpinnerSea(view: View): Spinner? = view.findViewById<Spinner?>(R.id.spinner_weather_sea)
	?.initializeKey(values = R.array.sea,
		getter = { entity?.sea },
		setter = {
			entity?.sea = it
			modified = true
		})

/**
 * Wave height has no focus listener, so it never changes updateCount.
 */
private fun LogEntryFormFragment.initEditWaveHeight(view: View): EditText? = view.findViewById<EditText?>(R.id.edit_weather_wave_height)
	?.initializeUnits(original = UnitPreferences.DistanceSmall.get(context, LengthUnit.METER),
		initialUnit = LengthUnit.METER,
		units = view.findViewById(R.id.text_log_entry_wave_height_units),
		value = { entity?.waveHeight },
		update = {
			entity?.waveHeight = it
			modified = true
		})

private fun LogEntryFormFragment.initSpinnerSky(view: View): Spinner? = view.findViewById<Spinner?>(R.id.spinner_weather_sky)
	?.initializeKey(values = R.array.sky,
		getter = { entity?.sky },
		setter = {
			entity?.sky = it
			modified = true
		})

private fun LogEntryFormFragment.initSpinnerVisibility(view: View): Spinner? = view.findViewById<Spinner?>(R.id.spinner_weather_visibility)
	?.initializeKey(values = R.array.visibility,
		getter = { entity?.visibility },
		setter = {
			entity?.visibility = it
			modified = true
		})

/**
 * Pressure is passed with STANDARD_ATMOSPHERE as initialUnit and the Pressure preference for
 * display.
 */
private fun LogEntryFormFragment.initEditPressure(view: View): EditText? = view.findViewById<EditText?>(R.id.edit_weather_pressure)
	?.initializeUnits(original = UnitPreferences.Pressure.get(context, PressureUnit.STANDARD_ATMOSPHERE),
		initialUnit = PressureUnit.STANDARD_ATMOSPHERE,
		units = view.findViewById(R.id.text_weather_pressure_unit),
		value = { entity?.barometer },
		update = {
			entity?.barometer = it
			modified = true
		})
	?.also { it.setOnFocusChangeListener { v, hasFocus -> updateCount[R.id.edit_weather_pressure] = if (hasFocus || (v as TextView).text.isNotEmpty()) -1 else 0 } }

/**
 * Humidity is a plain number with no unit conversion.
 */
private fun LogEntryFormFragment.initEditRelativeHumidity(view: View): EditText? = view.findViewById<EditText?>(R.id.edit_weather_relative_humidity)
	?.initialize(value = { entity?.relativeHumidity },
		update = {
			entity?.relativeHumidity = it
			modified = true
		})
	?.also { it.setOnFocusChangeListener { v, hasFocus -> updateCount[R.id.edit_weather_relative_humidity] = if (hasFocus || (v as TextView).text.isNotEmpty()) -1 else 0 } }

private fun LogEntryFormFragment.initSpinnerRain(view: View): Spinner? = view.findViewById<Spinner?>(R.id.spinner_weather_rain)
	?.initializeKey(values = R.array.rain,
		getter = { entity?.rain },
		setter = {
			entity?.rain = it
			modified = true
		})

private fun LogEntryFormFragment.initEditAirTemperature(view: View): EditText? = view.findViewById<EditText?>(R.id.edit_weather_air_temp)
	?.initializeUnits(original = UnitPreferences.Temperature.get(context, TemperatureUnit.CELSIUS),
		initialUnit = TemperatureUnit.CELSIUS,
		units = view.findViewById(R.id.text_log_entry_air_temp_units),
		value = { entity?.airTemperature },
		update = {
			entity?.airTemperature = it
			modified = true
		})
	?.also { it.setOnFocusChangeListener { v, hasFocus -> updateCount[R.id.edit_weather_air_temp] = if (hasFocus || (v as TextView).text.isNotEmpty()) -1 else 0 } }

private fun LogEntryFormFragment.initEditWaterTemperature(view: View): EditText? = view.findViewById<EditText?>(R.id.edit_weather_water_temp)
	?.initializeUnits(original = UnitPreferences.Temperature.get(context, TemperatureUnit.CELSIUS),
		initialUnit = TemperatureUnit.CELSIUS,
		units = view.findViewById(R.id.text_log_entry_water_temp_units),
		value = { entity?.waterTemperature },
		update = {
			entity?.waterTemperature = it
			modified = true
		})
	?.also { it.setOnFocusChangeListener { v, hasFocus -> updateCount[R.id.edit_weather_water_temp] = if (hasFocus || (v as TextView).text.isNotEmpty()) -1 else 0 } }

private fun LogEntryFormFragment.initEditDepth(view: View): EditText? = view.findViewById<EditText?>(R.id.edit_log_entry_depth)
	?.initializeUnits(original = UnitPreferences.DistanceSmall.get(context, LengthUnit.METER),
		initialUnit = LengthUnit.METER,
		units = view.findViewById(R.id.text_log_entry_depth_units),
		value = { entity?.depth },
		update = {
			entity?.depth = it
			modified = true
		})
	?.also { it.setOnFocusChangeListener { v, hasFocus -> updateCount[R.id.edit_log_entry_depth] = if (hasFocus || (v as TextView).text.isNotEmpty()) -1 else 0 } }

/**
 * Only a button becoming checked changes data. Unchecking does nothing here, and the weather comes
 * from weatherForAction with SUN as its fallback.
 */
private fun LogEntryFormFragment.initWeatherIcons(view: View): Map<Weather, ToggleButton?> = view.initWeatherIcons(
	listener = { button, checked ->
		if (checked && button != null) {
			entity?.weather = weatherForAction(button.id, Weather.SUN)
			when (entity?.weather) {
				// Each chosen weather sets a rain level and the matching spinner position: SUN 0,
				// RAIN_SNOW and FOG 1, SUN_RAIN 2, RAIN 3, THUNDER 4. SUN_CLOUDS and CLOUDS leave
				// rain unchanged.
				Weather.SUN -> 0
				Weather.SUN_RAIN -> 2
				Weather.RAIN -> 3
				Weather.THUNDER -> 4
				Weather.RAIN_SNOW -> 1
				Weather.FOG -> 1
				else -> null
			}
				?.also {
					entity?.rain = it
					spinnerRain?.setSelection(it)
				}
			// modified is set on any checked button, even when the rain level is left unchanged.
			modified = true
		}
	},
	oneway = new,
	initial = entity?.weather,
	timestamp = entity?.timestamp
)
