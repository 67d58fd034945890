/*
 * Binds Android input widgets to a model value through a getter and a setter lambda, and adds two
 * toast helpers. Most initializers read the current value, write it into the widget, and then
 * register a listener that sends later user edits to the setter. Several of them also call the
 * setter once with the normalized starting value. Text fields hand parsing to ColumnTextWatcher,
 * and unit fields also pass a UnitConverter. The coordinates form splits a LatLng across number
 * pickers, and getLatLng rebuilds it, both following the LocationFormat preference read on each
 * call.
 */
package com.fenletix.android.commons.support

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.app.TimePickerDialog.OnTimeSetListener
import android.content.Context
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ArrayRes
import androidx.annotation.StringRes

import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.R
import com.fenletix.android.commons.adapters.ColumnTextWatcher
import com.fenletix.android.commons.databinding.PartCoordinatesBinding
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.Entity
import com.fenletix.android.commons.preferences.CoordinatesFormat
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.units.UnitConverter
import com.fenletix.android.commons.units.UnitInterface
import com.fenletix.android.commons.widgets.RelationLayout

import java.util.Calendar
import java.util.Date

import kotlin.math.abs
import kotlin.math.floor
import kotlin.reflect.KClass

inline fun Context.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) =
		Toast.makeText(this, resId, duration).show()

inline fun Context.showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) =
		Toast.makeText(this, text, duration).show()

/**
 * Forwards to the generic overload with String::class, so the watcher handles the edited text as a
 * String.
 */
fun EditText.initialize(getter: () -> String,
                        setter: (String) -> Unit,
                        formatter: (String) -> String = { format(it) }) =
		initialize(String::class, getter, { setter(it ?: "") }, formatter)

/**
 * The text is set before the watcher is added, so filling the field does not call setter. Each
 * call adds another watcher and does not remove earlier ones.
 */
fun <T : Any> EditText.initialize(type: KClass<T>,
                                  getter: () -> T,
                                  setter: (T) -> Unit,
                                  formatter: (T) -> String = { format(it) }): EditText {
	setText(formatter(getter()))
	addTextChangedListener(ColumnTextWatcher(type, setter))
	return this
}

/**
 * Builds a UnitConverter from the two unit systems and delegates to the converter overload.
 */
fun <U : UnitInterface<U>> EditText.initializeUnits(appUnits: U, dbUnits: U,
                                                    formatter: (Double) -> String = { format(it) },
                                                    unitsView: TextView? = null,
                                                    getter: () -> Double,
                                                    setter: (Double) -> Unit) =
		initializeUnits(UnitConverter(appUnits, dbUnits), formatter, unitsView, getter, setter)

/**
 * The getter's value goes through unitConverter.reverse before formatting, and the watcher gets
 * the same converter. If reverse returns null, the !! throws. The watcher is kept in the
 * R.id.textWatcher tag, so a repeat call replaces the previous watcher instead of stacking a
 * second one.
 */
fun EditText.initializeUnits(unitConverter: UnitConverter<*>,
                             formatter: (Double) -> String = { format(it) },
                             unitsView: TextView? = null,
                             getter: () -> Double,
                             setter: (Double) -> Unit): EditText {
	unitsView?.text = context?.let { it.units(unitConverter.fromValue) }
	// Drop the watcher registered by an earlier call before adding a new one
	removeTextChangedListener(getTag(R.id.textWatcher) as? TextWatcher)
	// The old watcher is removed before this setText, so it is not fed the new text.
	setText(formatter(unitConverter.reverse(getter())!!))
	val tw = ColumnTextWatcher(Double::class, setter, unitConverter)
	setTag(R.id.textWatcher, tw)
	addTextChangedListener(tw)
	return this
}


fun AutoCompleteTextView.initialize(suggestions: List<String>?,
                                    getter: () -> String,
                                    setter: (String) -> Unit,
                                    formatter: (String) -> String = { format(it) }) =
		initialize(suggestions, String::class, getter, setter, formatter)

/**
 * A null suggestion list gives an empty dropdown. As with EditText, the text is set before the
 * watcher so the initial fill does not reach setter.
 */
fun <T : Any> AutoCompleteTextView.initialize(suggestions: List<String>?,
                                              clazz: KClass<T>,
                                              getter: () -> T,
                                              setter: (T) -> Unit,
                                              formatter: (T) -> String = { format(it) }): AutoCompleteTextView {
	setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, suggestions ?: emptyList()))
	setText(formatter(getter()))
	addTextChangedListener(ColumnTextWatcher(clazz, setter))
	return this
}

/**
 * A null getter value shows and stores 0. The label in textView is written only inside
 * onProgressChanged, using the given prefix string and progress, such as "<prefix>: 40%" or "40%".
 */
fun SeekBar.initialize(textView: TextView? = null,
                       @StringRes prefixId: Int? = null,
                       getter: () -> Int?,
                       setter: (Int?) -> Unit): SeekBar {
	// Progress is assigned before the listener exists, so this assignment does not call setter or
	// update the label.
	progress = getter() ?: 0
	setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
		override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
			setter(progress)
			textView?.text = if (prefixId != null) String.format("%s: %d%%", textView.context.getString(prefixId), seekBar?.progress
					?: 0)
			else String.format("%d%%", seekBar?.progress ?: 0)
		}

		override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
		override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
	})
	// Stores the normalized value, so a null value in the model becomes 0.
	setter(getter() ?: 0)
	return this
}

/**
 * Writes the starting value to the model before attaching the listener, so setting isChecked does
 * not trigger a duplicate setter call.
 */
fun CheckBox.initialize(getter: () -> Boolean, setter: (Boolean) -> Unit): CheckBox {
	val initialValue = getter() == true
	isChecked = initialValue
	setter(initialValue)
	setOnCheckedChangeListener { _, isChecked -> setter(isChecked) }
	return this
}

/**
 * Uses the position in the string array as the stored key, with the simple spinner item and
 * dropdown layouts.
 */
fun Spinner.initializeKey(@ArrayRes values: Int,
                          getter: () -> Int?,
                          setter: (Int) -> Unit): Spinner =
		initializeKey(ArrayAdapter(context, R.layout.item_spinner_simple, context.resources.getTextArray(values)).also {
			it.setDropDownViewResource(R.layout.item_spinner_simple_dropdown)
		}, getter, setter)

/**
 * The key is the item position. A null getter value selects and stores position 0.
 */
fun Spinner.initializeKey(adapter: SpinnerAdapter,
                          getter: () -> Int?,
                          setter: (Int) -> Unit): Spinner {
	setAdapter(adapter)
	// Clears any earlier listener so setSelection cannot report the new position to an old setter.
	onItemSelectedListener = null
	val initialValue = getter() ?: 0
	setSelection(initialValue)
	setter(initialValue)
	onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
		override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
			// Skips the write when the spinner reports the position already stored, for example
			// the initial selection when it is delivered.
			if (getter() != position) setter(position)
		}

		override fun onNothingSelected(parent: AdapterView<*>?) {
			// Clearing the selection resets the key to 0.
			if (getter() != 0) setter(0)
		}
	}
	return this
}

/**
 * Unlike initializeKey, no dropdown view resource is set on this adapter.
 */
fun Spinner.initialize(@ArrayRes values: Int,
                       getter: () -> Any?,
                       setter: (Any?) -> Unit): Spinner =
		initialize(ArrayAdapter(context, R.layout.item_spinner_simple, context.resources.getTextArray(values)), getter, setter)

/**
 * Matches the getter value against adapter items with ==. For items a, b, c and a stored b, the
 * spinner selects position 1 and stores b. A stored z falls back to position 0 and overwrites the
 * model with a. With an empty adapter, the value is passed back unchanged.
 */
fun Spinner.initialize(adapter: SpinnerAdapter,
                       getter: () -> Any?,
                       setter: (Any?) -> Unit): Spinner {
	setAdapter(adapter)
	val initialData: Any? = getter()
	val (initialPosition, initialValue) = (0 until adapter.count)
			.map { it to adapter.getItem(it) }
			.firstOrNull { it.second == initialData }
			?: if (adapter.count > 0) 0 to adapter.getItem(0)
			else 0 to initialData
	setSelection(initialPosition)
	setter(initialValue)
	onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
		override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
			// Null items and items equal to the stored value cause no write.
			adapter.getItem(position)?.takeIf { getter() != it }?.let(setter)
		}

		override fun onNothingSelected(parent: AdapterView<*>?) {
			// Clearing the selection stores null.
			if (getter() != null) setter(null)
		}
	}
	return this
}

/**
 * keyListener = null blocks typing, so the value changes only through the dialog, which opens on
 * click or on focus.
 */
fun EditText.initializeDatePicker(getter: () -> Date?,
                                  setter: (Date) -> Unit): EditText {
	keyListener = null
	var initialValue: Date? = getter()
	// A missing value opens the dialogs at the epoch (Date(0)) in UTC, not at today.
	initialValue = initialValue ?: Date(0)
	val initialCalendar = Calendar.getInstance(TIMEZONE_UTC).also { it.time = initialValue }
	val dateDialog = DatePickerDialog(
			this.context,
			DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
				val newCalendar = Calendar.getInstance()
				newCalendar.timeZone = TIMEZONE_UTC
				newCalendar.clear()
				newCalendar.set(year, month, dayOfMonth, 0, 0, 0)
				this.setText(format(newCalendar.time, timeZoneOffset = 0, format = Decoration.DATE))
				setter(newCalendar.time)
			},
			initialCalendar.get(Calendar.YEAR),
			initialCalendar.get(Calendar.MONTH),
			initialCalendar.get(Calendar.DAY_OF_MONTH))
	// The initial text uses a zero offset, like the picker result, which uses UTC.
	setText(format(initialCalendar.time, timeZoneOffset = 0, format = Decoration.DATE))
	setOnClickListener { dateDialog.show() }
	setOnFocusChangeListener { _, hasFocus -> if (hasFocus) dateDialog.show() }
	return this
}

/**
 * The dialogs open at the stored hour and minute in the default time zone. A missing value uses
 * Date(0), shown in local time.
 */
fun EditText.timePicker(getter: () -> Date?,
                        setter: (Date) -> Unit): EditText {
	keyListener = null
	var initialValue: Date? = getter()
	initialValue = initialValue ?: Date(0)
	val initialCalendar = Calendar.getInstance().also { it.time = initialValue }
	val dateDialog = TimePickerDialog(
			this.context,
			OnTimeSetListener { _, hourOfDay, minute ->
				val newCalendar = Calendar.getInstance()
				newCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
				newCalendar.set(Calendar.MINUTE, minute)
				this.setText(format(
						value = newCalendar.time,
						timeZoneOffset = currentTimeZoneOffset(),
						format = Decoration.TIME))
				setter(newCalendar.time)
			},
			initialCalendar.get(Calendar.HOUR_OF_DAY),
			initialCalendar.get(Calendar.MINUTE),
			true)
	setText(format(
			value = initialCalendar.time,
			timeZoneOffset = currentTimeZoneOffset(),
			format = Decoration.TIME))
	setOnClickListener { dateDialog.show() }
	setOnFocusChangeListener { _, hasFocus -> if (hasFocus) dateDialog.show() }
	return this
}

/**
 * The date dialog fills selectedCalendar and then opens the time dialog. setter runs only after a
 * time is picked, so cancelling the time dialog stores nothing.
 */
fun EditText.dateTimePicker(getter: () -> Date?,
                            setter: (Date) -> Unit): EditText {
	keyListener = null
	var initialValue: Date? = getter()
	initialValue = initialValue ?: Date(0)
	val initialCalendar = Calendar.getInstance().also { it.time = initialValue }
	// Date chosen in the date dialog, completed by the time dialog
	val selectedCalendar = Calendar.getInstance()
	val timeDialog = TimePickerDialog(
			this.context,
			OnTimeSetListener { _, hourOfDay, minute ->
				val newCalendar = selectedCalendar
				newCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
				newCalendar.set(Calendar.MINUTE, minute)
				this.setText(format(value = newCalendar.time,
						timeZoneOffset = currentTimeZoneOffset(),
						format = Decoration.DATE_TIME))
				setter(newCalendar.time)
			},
			initialCalendar.get(Calendar.HOUR_OF_DAY),
			initialCalendar.get(Calendar.MINUTE),
			true)
	val dateDialog = DatePickerDialog(
			this.context,
			DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
				selectedCalendar.set(year, month, dayOfMonth)
				timeDialog.show()
			},
			initialCalendar.get(Calendar.YEAR),
			initialCalendar.get(Calendar.MONTH),
			initialCalendar.get(Calendar.DAY_OF_MONTH))
	setText(format(value = initialCalendar.time,
			timeZoneOffset = currentTimeZoneOffset(),
			format = Decoration.DATE_TIME))
	setOnClickListener { dateDialog.show() }
	setOnFocusChangeListener { _, hasFocus -> if (hasFocus) dateDialog.show() }
	return this
}

/**
 * Child i must be a RadioButton and maps to values[i]. A non-RadioButton child throws
 * ClassCastException, and more children than values throws an index error. Checks are set before
 * listeners, and only a newly checked button calls setter.
 */
fun <T> RadioGroup.initialize(values: Array<T>,
                              getter: () -> T,
                              setter: (T) -> Unit) = (0 until childCount)
		.forEach { i ->
			val radioButton = getChildAt(i) as RadioButton
			radioButton.isChecked = getter() == values[i]
			radioButton.setOnCheckedChangeListener { _, isChecked -> if (isChecked) setter(values[i]) }
		}

/**
 * Applies the optional error message and the initial entity, then routes clicks to onClick.
 */
fun <E : Entity, R : RelationLayout<E>> R.initialize(initial: E?,
                                                      @StringRes errorMessageResId: Int? = null,
                                                      onClick: () -> Unit): R {
	if (errorMessageResId != null) setErrorMessage(errorMessageResId)
	entity = initial
	setOnClickListener { onClick() }
	return this
}

/**
 * The pickers cover 0–89 degrees of latitude and 0–179 of longitude, 0–59 minutes and seconds, and
 * 0–9999 for the fractional part. The default setter ignores changes.
 */
fun PartCoordinatesBinding.initialize(initial: LatLng?, setter: (LatLng) -> Unit = {}) {
	numberLatDegrees.minValue = 0
	numberLatDegrees.maxValue = 89
	numberLatMinutes.minValue = 0
	numberLatMinutes.maxValue = 59
	numberLatSeconds.minValue = 0
	numberLatSeconds.maxValue = 59
	numberLatMilli.minValue = 0
	numberLatMilli.maxValue = 9999

	numberLngDegrees.minValue = 0
	numberLngDegrees.maxValue = 179
	numberLngMinutes.minValue = 0
	numberLngMinutes.maxValue = 59
	numberLngSeconds.minValue = 0
	numberLngSeconds.maxValue = 59
	numberLngMilli.minValue = 0
	numberLngMilli.maxValue = 9999

	// In DEG_MIN the seconds pickers and minute symbols are hidden. The symbol after the fraction
	// picker then shows the minute string, because the fraction there is of a minute.
	val coordinatesFormat = UnitPreferences.LocationFormat.get(root.context)
	when (coordinatesFormat) {
		CoordinatesFormat.DEG_MIN_SEC -> {
			numberLatSeconds.visibility = View.VISIBLE
			numberLngSeconds.visibility = View.VISIBLE
			latMinutesSymbol.visibility = View.VISIBLE
			lngMinutesSymbol.visibility = View.VISIBLE
			latSecondsSymbol.text = root.context.getString(R.string.second)
			lngSecondsSymbol.text = root.context.getString(R.string.second)
		}
		CoordinatesFormat.DEG_MIN -> {
			numberLatSeconds.visibility = View.GONE
			numberLngSeconds.visibility = View.GONE
			latMinutesSymbol.visibility = View.GONE
			lngMinutesSymbol.visibility = View.GONE
			latSecondsSymbol.text = root.context.getString(R.string.minute)
			lngSecondsSymbol.text = root.context.getString(R.string.minute)
		}
	}

	// Zero counts as north or east. For example, 12.5125 gives 12°, then 0.5125·60 = 30.75, so 30
	// minutes. In DEG_MIN_SEC, 0.75·60 = 45 gives 45 seconds with fraction 0. In DEG_MIN, the
	// fraction is 0.75, which becomes 7500.
	if (initial != null) {
		val latDouble = initial.latitude >= 0
		radioLatNorth.isChecked = latDouble
		radioLatSouth.isChecked = !latDouble
		val latAbs = abs(initial.latitude)
		val latDeg = floor(latAbs)
		numberLatDegrees.value = latDeg.toInt()
		val latMin = (latAbs - latDeg) * 60.0
		val minFloor = floor(latMin)
		numberLatMinutes.value = minFloor.toInt()
		var latSec = latMin - minFloor
		when (UnitPreferences.LocationFormat.get(root.context)) {
			CoordinatesFormat.DEG_MIN_SEC -> {
				latSec *= 60.0
				val secFloor = floor(latSec)
				numberLatSeconds.value = secFloor.toInt()
				latSec -= secFloor
			}
			else -> {}
		}
		// The fraction is in ten-thousandths of a second (DEG_MIN_SEC) or of a minute (DEG_MIN),
		// and toInt truncates it. Floating-point error can lower it by one.
		numberLatMilli.value = (latSec * 10000.0).toInt()

		val lngDouble = initial.longitude >= 0
		radioLngEast.isChecked = lngDouble
		radioLngWest.isChecked = !lngDouble
		val lngAbs = abs(initial.longitude)
		val lngDeg = floor(lngAbs)
		numberLngDegrees.value = lngDeg.toInt()
		val lngMin = (lngAbs - lngDeg) * 60.0
		val lngMinFloor = floor(lngMin)
		numberLngMinutes.value = lngMinFloor.toInt()
		var lngSec = lngMin - lngMinFloor
		when (UnitPreferences.LocationFormat.get(root.context)) {
			CoordinatesFormat.DEG_MIN_SEC -> {
				lngSec *= 60.0
				val lngSecFloor = floor(lngSec)
				numberLngSeconds.value = lngSecFloor.toInt()
				lngSec -= lngSecFloor
			}
			else -> {}
		}
		numberLngMilli.value = (lngSec * 10000.0).toInt()
	}

	// Listeners are attached after the pickers are filled, so loading the initial value does not
	// call setter. Only the north and east buttons are watched. The listener fires on both
	// checking and unchecking, so switching to south reaches setter only when doing so unchecks
	// north.
	radioLatNorth.setOnCheckedChangeListener { _, _ -> setter(getLatLng()) }
	numberLatDegrees.setOnValueChangedListener { _, _, _ -> setter(getLatLng()) }
	numberLatMinutes.setOnValueChangedListener { _, _, _ -> setter(getLatLng()) }
	numberLatSeconds.setOnValueChangedListener { _, _, _ -> setter(getLatLng()) }
	numberLatMilli.setOnValueChangedListener { _, _, _ -> setter(getLatLng()) }

	radioLngEast.setOnCheckedChangeListener { _, _ -> setter(getLatLng()) }
	numberLngDegrees.setOnValueChangedListener { _, _, _ -> setter(getLatLng()) }
	numberLngMinutes.setOnValueChangedListener { _, _, _ -> setter(getLatLng()) }
	numberLngSeconds.setOnValueChangedListener { _, _, _ -> setter(getLatLng()) }
	numberLngMilli.setOnValueChangedListener { _, _, _ -> setter(getLatLng()) }
}

/**
 * Reads the pickers back into decimal degrees. The fraction divisor is 3600·10000 for seconds or
 * 60·10000 for minutes. For example, 12°30'45" with fraction 0 gives 12 + 0.5 + 0.0125 = 12.5125,
 * as does 12°30' with fraction 7500. Latitude is capped at 90 and longitude at 180 before the
 * hemisphere sign is applied.
 */
fun PartCoordinatesBinding.getLatLng() =
		when (UnitPreferences.LocationFormat.get(root.context)) {
			CoordinatesFormat.DEG_MIN_SEC -> {
				var lat = numberLatDegrees.value.toDouble() +
						numberLatMinutes.value.toDouble() / 60.0 +
						numberLatSeconds.value.toDouble() / 3600.0 +
						numberLatMilli.value.toDouble() / 36000000.0
				if (lat > 90) lat = 90.0
				if (!radioLatNorth.isChecked) lat = -lat

				var lng = numberLngDegrees.value.toDouble() +
						numberLngMinutes.value.toDouble() / 60.0 +
						numberLngSeconds.value.toDouble() / 3600.0 +
						numberLngMilli.value.toDouble() / 36000000.0
				if (lng > 180) lng = 180.0
				if (!radioLngEast.isChecked) lng = -lng

				LatLng(lat, lng)
			}
			CoordinatesFormat.DEG_MIN -> {
				var lat = numberLatDegrees.value.toDouble() +
						numberLatMinutes.value.toDouble() / 60.0 +
						numberLatMilli.value.toDouble() / 600000.0
				if (lat > 90) lat = 90.0
				if (!radioLatNorth.isChecked) lat = -lat

				var lng = numberLngDegrees.value.toDouble() +
						numberLngMinutes.value.toDouble() / 60.0 +
						numberLngMilli.value.toDouble() / 600000.0
				if (lng > 180) lng = 180.0
				if (!radioLngEast.isChecked) lng = -lng

				LatLng(lat, lng)
			}
		}
