/*
 * Holds apparent and true wind readings plus course over ground as bindable properties, and
 * formats them for fixed-width display. Each setter stores the value and then notifies only its
 * own BR id, so only views bound to that property refresh. A null reading is shown as a localized
 * not-available string instead of a number. Speeds are always formatted in knots, whatever unit
 * speedUnits() reports.
 */
package com.fenletix.logbook.presenters

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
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
class PartWindDataPresenter @Inject constructor(private val context: Context) : BaseObservable() {

    @get:Bindable
    var apparentWindSpeed: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.apparentWindSpeed)
        }

    @get:Bindable
    var apparentWindDirection: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.apparentWindDirection)
        }

    @get:Bindable
    var trueWindSpeed: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.trueWindSpeed)
        }

    @get:Bindable
    var trueWindDirection: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.trueWindDirection)
        }

    /**
     * Unlike the wind values, cog is non-null and starts at 0, so it has no not-available state.
     */
    @get:Bindable
    var cog: Float = 0f
        set(value) {
            field = value
            notifyPropertyChanged(BR.cog)
        }

    fun speedUnits() = context.speedUnit()
    /**
     * padStart left-pads with spaces to at least three characters, so "5" becomes "  5", and
     * longer text is kept whole.
     */
    fun formatDegrees(value: Double?) = value?.formatDegrees(context, Decoration.PLAIN)?.padStart(3) ?: context.getString(R.string.int3_na)
    /**
     * The unit is fixed to knots here, and the result is padded to four characters, so "7.5"
     * becomes " 7.5".
     */
    fun formatSpeed(value: Double?) = value?.formatSpeed(context, Decoration.PLAIN, SpeedUnit.KNOTS)?.padStart(4) ?: context.getString(R.string.float21_na)
}
