/*
 * Backs a compass view with four text slots (top, right, bottom and left), each with a value, a
 * units label, a visibility flag and a color. Setting a slot's value notifies both its value id
 * and its visibility id so bound views re-read both. However, the visibility flags are stored
 * fields that default to true, and they change only when assigned directly. All four colors start
 * as R.color.alternative, resolved from the fragment-qualified context when the presenter is
 * built. The format helpers turn nullable numbers or strings into text, with "not available"
 * strings or blank padding as fallbacks.
 */
package com.fenletix.logbook.presenters

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.fenletix.android.commons.annotations.ForFragment
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.support.speedUnit
import com.fenletix.android.commons.units.SpeedUnit
import com.fenletix.logbook.BR
import com.fenletix.logbook.R
import com.fenletix.logbook.support.formatDegrees
import com.fenletix.logbook.support.formatSpeed

import javax.inject.Inject

@FragmentScope
class PartCompassModernPresenter @Inject constructor(
    @ForFragment private val context: Context) : BaseObservable() {

    @get:Bindable
    var topValue: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.topValue)
            // The visibility re-read returns whatever topVisible holds; setting topValue does not
            // change that flag.
            notifyPropertyChanged(BR.topVisible)
        }

    @get:Bindable
    var topUnits: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.topUnits)
        }

    @get:Bindable
    var topVisible: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.topVisible)
        }

    /**
     * Resolved once at construction, so a later theme or resource change does not update it until
     * a new value is assigned. The other three slot colors are initialized the same way.
     */
    @get:Bindable
    var topColor: Int = ContextCompat.getColor(context, R.color.alternative)
        set(value) {
            field = value
            notifyPropertyChanged(BR.topColor)
        }

    @get:Bindable
    var rightValue: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.rightValue)
            notifyPropertyChanged(BR.rightVisible)
        }

    @get:Bindable
    var rightUnits: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.rightUnits)
        }

    @get:Bindable
    var rightVisible: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.rightVisible)
        }

    @get:Bindable
    var rightColor: Int = ContextCompat.getColor(context, R.color.alternative)
        set(value) {
            field = value
            notifyPropertyChanged(BR.rightColor)
        }

    @get:Bindable
    var bottomValue: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.bottomValue)
            notifyPropertyChanged(BR.bottomVisible)
        }

    @get:Bindable
    var bottomUnits: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.bottomUnits)
        }

    @get:Bindable
    var bottomVisible: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.bottomVisible)
        }

    @get:Bindable
    var bottomColor: Int = ContextCompat.getColor(context, R.color.alternative)
        set(value) {
            field = value
            notifyPropertyChanged(BR.bottomColor)
        }

    @get:Bindable
    var leftValue: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.leftValue)
            notifyPropertyChanged(BR.leftVisible)
        }

    @get:Bindable
    var leftUnits: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.leftUnits)
        }

    @get:Bindable
    var leftVisible: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.leftVisible)
        }

    @get:Bindable
    var leftColor: Int = ContextCompat.getColor(context, R.color.alternative)
        set(value) {
            field = value
            notifyPropertyChanged(BR.leftColor)
        }

    fun speedUnits(): String = context.speedUnit()

    /**
     * Unlike the other presenters' degree formatters, this one does not pad to three characters.
     */
    fun formatDegrees(value: Double?) = value?.formatDegrees(context, Decoration.PLAIN)
        ?: context.getString(R.string.int3_na)

    /**
     * Passes SpeedUnit.KNOTS explicitly rather than relying on the default unit that speedUnits()
     * reports from the context.
     */
    fun formatSpeed(value: Double?) = value?.formatSpeed(context, Decoration.PLAIN, SpeedUnit.KNOTS)
        ?: context.getString(R.string.float21_na)

    /**
     * A null slot value becomes five spaces, so the bound text keeps some width instead of
     * collapsing to empty.
     */
    fun formatValue(value: String?) = value ?: "     "
}
