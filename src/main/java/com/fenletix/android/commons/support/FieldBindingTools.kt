/*
 * Binds EditText fields to values: the current value is written once, then a ColumnTextWatcher
 * reports each edit through update. The unit variant converts through a UnitConverter and keeps
 * its watcher in the view tag, so a second call on the same field replaces that watcher rather
 * than adding another.
 */
package com.fenletix.android.commons.support

import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.fenletix.android.commons.R
import com.fenletix.android.commons.adapters.ColumnTextWatcher
import com.fenletix.android.commons.units.UnitConverter
import com.fenletix.android.commons.units.UnitInterface

/**
 * Binds a text field to a typed value; a null value shows an empty field, and text that does not
 * parse reaches update as null.
 */
inline fun <reified T : Any> EditText.initialize(noinline text: (T) -> String = { format(it) },
                                                 noinline value: () -> T?,
                                                 noinline update: (T) -> Unit): EditText {
	// Set before the watcher is added, so the initial text reaches no update callback.
	setText(value()?.let(text) ?: "")
	addTextChangedListener(ColumnTextWatcher(T::class, update))
	return this
}

/**
 * Binds a text field to a value stored in initialUnit and shown in original, the unit the user
 * chose; units shows the name of the shown unit.
 */
fun <U : UnitInterface<U>> EditText.initializeUnits(original: U,
                                                    initialUnit: U,
                                                    units: TextView? = null,
                                                    value: () -> Double?,
                                                    update: (Double?) -> Unit): EditText {
	val unitConverter = UnitConverter(original, initialUnit)
	units?.text = context?.let { it.units(unitConverter.fromValue) }
	// Drop the watcher registered by an earlier call before adding a new one
	removeTextChangedListener(getTag(R.id.textWatcher) as? TextWatcher)
	// Written after the old watcher is removed and before the new one is added, so the initial
	// text triggers no update; a null value or a null conversion result leaves the field empty.
	setText(unitConverter.reverse(value())?.let { format(it) } ?: "")
	val tw = ColumnTextWatcher(Double::class, update, unitConverter)
	// The removal above reads this tag on the next call.
	setTag(R.id.textWatcher, tw)
	addTextChangedListener(tw)
	return this
}
