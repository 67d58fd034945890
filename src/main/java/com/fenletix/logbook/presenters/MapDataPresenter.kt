/*
 * Holds four data-binding slots shown over a map, each with a data type, label, optional pad width
 * and numeric value. It also turns values into padded text and unit names. The setters notify the
 * binding so the layout re-reads the slot, and changing a slot's type or pad also re-notifies its
 * value so the text is reformatted. update writes a value only when the caller's usage code equals
 * the one stored in used, so a caller that does not hold the slots cannot overwrite them. clear
 * resets one slot or all four.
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
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

/**
 * The injected Context is used only to format values and to look up the not-available and unit
 * strings.
 */
@FragmentScope
class MapDataPresenter @Inject constructor(private val context: Context) : BaseObservable() {
    companion object {
        /** Used by start line calculation */
        const val USED_BY_STARTLINE = 1
    }

    @Bindable
    var label1: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.label1)
        }
    @Bindable
    var label2: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.label2)
        }
    @Bindable
    var label3: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.label3)
        }
    @Bindable
    var label4: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.label4)
        }

    /**
     * Shared default width that format uses when a slot has no pad of its own. If it is null,
     * format falls through to the per-type defaults.
     */
    var pad: Int? = null

    /**
     * These pad setters notify the matching value instead of the pad itself, so a width change
     * makes the bound value text redraw.
     */
    var pad1: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.value1)
        }
    var pad2: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.value2)
        }
    var pad3: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.value3)
        }
    @Bindable
    var pad4: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.value4)
        }

    @Bindable
    var value1: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.value1)
        }
    @Bindable
    var value2: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.value2)
        }
    @Bindable
    var value3: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.value3)
        }
    @Bindable
    var value4: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.value4)
        }
    /**
     * Usage code of the caller currently allowed to update values. It starts at 0, so update with
     * usage 1 changes nothing until this is set to 1.
     */
    var used = AtomicInteger(0)


    /**
     * Also notifying value1 makes the layout reformat the existing value with the new type.
     */
    @Bindable
    var dataType1: DataType = DataType.NONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.value1)
            notifyPropertyChanged(BR.dataType1)
        }
    @Bindable
    var dataType2: DataType = DataType.NONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.value2)
            notifyPropertyChanged(BR.dataType2)
        }
    @Bindable
    var dataType3: DataType = DataType.NONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.value3)
            notifyPropertyChanged(BR.dataType3)
        }
    @Bindable
    var dataType4: DataType = DataType.NONE
        set(value) {
            field = value
            notifyPropertyChanged(BR.value4)
            notifyPropertyChanged(BR.dataType4)
        }

    /**
     * A num outside 1..4 is ignored. For example, with used at 1, update(1, 2, 5.0) sets value2,
     * while update(2, 2, 5.0) changes nothing.
     */
    fun update(usage: Int, num: Int, value: Double?) {
        if (used.get() == usage) {
            when (num) {
                1 -> value1 = value
                2 -> value2 = value
                3 -> value3 = value
                4 -> value4 = value
            }
        }
    }

    /**
     * A num of 0 or less clears all four slots, and a num above 4 matches no branch and clears
     * nothing. Each reset fires the binding notifications for its slot.
     */
    fun clear(num: Int = 0) {
        (if (num > 0) listOf(num) else listOf(1, 2, 3, 4))
            .forEach {
                when (it) {
                    1 -> {
                        dataType1 = DataType.NONE
                        pad1 = null
                        label1 = null
                        value1 = null
                    }
                    2 -> {
                        dataType2 = DataType.NONE
                        pad2 = null
                        label2 = null
                        value2 = null
                    }
                    3 -> {
                        dataType3 = DataType.NONE
                        pad3 = null
                        label3 = null
                        value3 = null
                    }
                    4 -> {
                        dataType4 = DataType.NONE
                        pad4 = null
                        label4 = null
                        value4 = null
                    }
                }
            }
    }

    /**
     * The width comes from the given pad, then the shared pad, then a per-type default: 3 for
     * degrees, 4 for angle, speed and distances, and 5 for time. For example, a DEGREES value with
     * no pads is left-padded with spaces to at least 3 characters. A null value yields a
     * type-specific not-available string, and NONE or any other type yields an empty string.
     */
    fun format(value: Double?, pad: Int?, dataType: DataType): String = when (dataType) {
        DataType.DEGREES -> value?.formatDegrees(context, Decoration.PLAIN)
        ?.padStart(pad ?: this.pad ?: 3, ' ') ?: context.getString(R.string.int3_na)
        DataType.ANGLE -> value?.formatDegrees(context, Decoration.PLAIN)
        ?.padStart(pad ?: this.pad ?: 4, ' ') ?: context.getString(R.string.int3_na)
        DataType.SPEED -> value?.formatSpeed(context, Decoration.PLAIN)
        ?.padStart(pad ?: this.pad ?: 4, ' ') ?: context.getString(R.string.float21_na)
        DataType.DISTANCE -> value?.formatDistance(context, Decoration.PLAIN)
        ?.padStart(pad ?: this.pad ?: 4, ' ') ?: context.getString(R.string.float21_na)
        DataType.SMALL_DISTANCE -> value?.formatSmallDistance(context, Decoration.PLAIN)?.padStart(pad
                                                                                                   ?: this.pad
                                                                                                   ?: 4, ' ')
                                   ?: context.getString(R.string.float21_na)
        // Time values are read as milliseconds before being formatted as a duration.
        DataType.TIME -> value?.formatDuration(unit = TimeUnit.MILLISECONDS)?.padStart(pad ?: this.pad ?: 5, ' ')
                         ?: context.getString(R.string.duration_na)
        else -> ""
    }

    /**
     * Returns null for types shown without a unit, such as degrees, angle and time.
     */
    fun units(dataType: DataType) = when (dataType) {
        DataType.SPEED -> context.speedUnit()
        DataType.DISTANCE -> context.distanceUnit()
        DataType.SMALL_DISTANCE -> context.smallDistanceUnit()
        else -> null
    }

}
