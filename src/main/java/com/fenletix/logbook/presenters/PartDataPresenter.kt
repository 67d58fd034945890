/*
 * Holds the bound state for a grid of cells named A1 to C2 plus a top value, where each cell pairs
 * a raw Double with a DataType and an optional padding width. format and units turn a cell's
 * value, type and padding into display text. Setters for a cell's padding or data type also notify
 * that cell's value property, so any binding expression reading the value is evaluated again and
 * reformats the text. Padding falls back from the cell's own pad to the shared pad and then to a
 * default for each type.
 */
package com.fenletix.logbook.presenters

import android.content.Context

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.support.distanceUnit
import com.fenletix.android.commons.support.formatDuration
import com.fenletix.android.commons.support.smallDistanceUnit
import com.fenletix.android.commons.support.speedUnit
import com.fenletix.logbook.BR
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.DataType
import com.fenletix.logbook.support.formatDegrees
import com.fenletix.logbook.support.formatDistance
import com.fenletix.logbook.support.formatSmallDistance
import com.fenletix.logbook.support.formatSpeed

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@FragmentScope
class PartDataPresenter @Inject constructor(private val context: Context) : BaseObservable() {

	@Bindable
	var labelA1: String? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.labelA1)
		}

	@Bindable
	var labelA2: String? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.labelA2)
		}

	@Bindable
	var labelB1: String? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.labelB1)
		}

	@Bindable
	var labelB2: String? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.labelB2)
		}

	@Bindable
	var labelC1: String? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.labelC1)
		}

	@Bindable
	var labelC2: String? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.labelC2)
		}

	/**
	 * Shared fallback width that format uses when a cell has no pad of its own; this setter
	 * notifies only pad itself.
	 */
	@Bindable
	var pad: Int? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.pad)
		}

	// Padding changes re-trigger the formatting of the related value
	@Bindable
	var padA1: Int? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueA1)
		}

	@Bindable
	var padA2: Int? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueA2)
		}

	@Bindable
	var padB1: Int? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueB1)
		}

	@Bindable
	var padB2: Int? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueB2)
		}

	@Bindable
	var padC1: Int? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueC1)
		}

	@Bindable
	var padC2: Int? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueC2)
		}

	@Bindable
	var topValue: String? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.topValue)
		}

	/**
	 * Null means there is no reading, and format then returns the type's n/a string instead of a
	 * number.
	 */
	@Bindable
	var valueA1: Double? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueA1)
		}

	@Bindable
	var valueA2: Double? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueA2)
		}

	@Bindable
	var valueB1: Double? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueB1)
		}

	@Bindable
	var valueB2: Double? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueB2)
		}

	@Bindable
	var valueC1: Double? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueC1)
		}

	@Bindable
	var valueC2: Double? = null
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueC2)
		}

	/**
	 * Number of cell rows; it starts at 3, one for each of the A, B and C groups.
	 */
	@Bindable
	var rows: Int = 3
		set(value) {
			field = value
			notifyPropertyChanged(BR.rows)
		}

	/**
	 * The setter notifies the cell value first so its text is reformatted under the new type, then
	 * the type itself for bindings that read it directly.
	 */
	@Suppress("MemberVisibilityCanBePrivate")
	@Bindable
	var dataTypeA1: DataType = DataType.NONE
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueA1)
			notifyPropertyChanged(BR.dataTypeA1)
		}

	@Bindable
	var dataTypeA2: DataType = DataType.NONE
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueA2)
			notifyPropertyChanged(BR.dataTypeA2)
		}

	@Bindable
	var dataTypeB1: DataType = DataType.NONE
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueB1)
			notifyPropertyChanged(BR.dataTypeB1)
		}

	@Bindable
	var dataTypeB2: DataType = DataType.NONE
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueB2)
			notifyPropertyChanged(BR.dataTypeB2)
		}

	@Bindable
	var dataTypeC1: DataType = DataType.NONE
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueC1)
			notifyPropertyChanged(BR.dataTypeC1)
		}

	@Bindable
	var dataTypeC2: DataType = DataType.NONE
		set(value) {
			field = value
			notifyPropertyChanged(BR.valueC2)
			notifyPropertyChanged(BR.dataTypeC2)
		}

	/**
	 * Width precedence is the pad argument, then this.pad, then the type default. For example,
	 * SPEED with both pads null pads to width 4, so "5.2" becomes " 5.2". padStart never
	 * truncates, so longer text stays whole. A null value skips formatting and returns the type's
	 * n/a resource. NONE and any other unlisted type give an empty string.
	 */
	fun format(value: Double?, dataType: DataType, pad: Int?): String {
		return when (dataType) {
			DataType.DEGREES -> value?.formatDegrees(context, Decoration.PLAIN)?.padStart(pad ?: this.pad ?: 3)
					?: context.getString(R.string.int3_na)
			// ANGLE uses the same formatter as DEGREES, but with a default width of 4 instead of
			// 3, and keeps the int3 n/a fallback.
			DataType.ANGLE -> value?.formatDegrees(context, Decoration.PLAIN)?.padStart(pad ?: this.pad ?: 4)
					?: context.getString(R.string.int3_na)
			DataType.SPEED -> value?.formatSpeed(context, Decoration.PLAIN)?.padStart(pad ?: this.pad ?: 4)
					?: context.getString(R.string.float21_na)
			DataType.DISTANCE -> value?.formatDistance(context, Decoration.PLAIN)?.padStart(pad ?: this.pad ?: 4)
					?: context.getString(R.string.float21_na)
			DataType.SMALL_DISTANCE -> value?.formatSmallDistance(context, Decoration.PLAIN)?.padStart(pad ?: this.pad ?: 4)
					?: context.getString(R.string.float21_na)
			// The value is read as milliseconds, with "INF" passed to formatDuration alongside it,
			// and the default width is 5.
			DataType.TIME -> value?.formatDuration("INF", TimeUnit.MILLISECONDS)?.padStart(pad ?: this.pad ?: 5)
					?: context.getString(R.string.duration_na)
			else -> ""
		}
	}

	/**
	 * Only the speed and the two distance types have a unit; degrees, angle, time and NONE return
	 * null.
	 */
	fun units(dataType: DataType): String? = when (dataType) {
		DataType.SPEED -> context.speedUnit()
		DataType.DISTANCE -> context.distanceUnit()
		DataType.SMALL_DISTANCE -> context.smallDistanceUnit()
		else -> null
	}
}
