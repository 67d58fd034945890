/*
 * Holds cockpit readings for data binding and turns them into display text. Each mutable property
 * stores the new value and then notifies its own BR id, so a bound view re-reads only that field.
 * The format methods turn nullable readings into fixed-width text, or into a "not available"
 * resource string when the reading is null. The unit labels and the location format are read from
 * the context on every call, so a changed preference shows up the next time a binding
 * re-evaluates.
 */
package com.fenletix.logbook.presenters

import android.content.Context

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.distanceUnit
import com.fenletix.android.commons.support.formatLatitude
import com.fenletix.android.commons.support.formatLongitude
import com.fenletix.android.commons.support.smallDistanceUnit
import com.fenletix.android.commons.support.speedUnit
import com.fenletix.logbook.BR
import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.OngoingTripState
import com.fenletix.logbook.preferences.OngoingTripPreferences
import com.fenletix.logbook.support.formatDegrees
import com.fenletix.logbook.support.formatDistance
import com.fenletix.logbook.support.formatSmallDistance
import com.fenletix.logbook.support.formatSpeed

import javax.inject.Inject

@FragmentScope
class PartCockpitPresenter @Inject constructor(
    private val context: Context) : BaseObservable() {

    /**
     * The field is written before the notification so that listeners see the new value when they
     * re-read it; every setter in this class follows the same order.
     */
    @get:Bindable
    var nmeaAvailable: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.nmeaAvailable)
        }

    @get:Bindable
    var speed: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.speed)
        }

    @get:Bindable
    var sog: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.sog)
        }

    @get:Bindable
    var averageSpeed: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.averageSpeed)
        }

    @get:Bindable
    var maxSpeed: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.maxSpeed)
        }

    @get:Bindable
    var log: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.log)
        }

    /**
     * Computed from the stored trip state on every read rather than cached. Nothing in this class
     * notifies BR.isOngoing, so a bound view refreshes it only when some other notification makes
     * the binding re-read.
     */
    @get:Bindable
    val isOngoing: Boolean
        get() = OngoingTripPreferences.State[context] != OngoingTripState.STOPPED

    @get:Bindable
    var compass: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.compass)
        }

    @get:Bindable
    var cog: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.cog)
        }

    @get:Bindable
    var location: LatLng? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.location)
        }

    @get:Bindable
    var depth: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.depth)
        }

    fun distanceUnits(): String = context.distanceUnit()

    fun speedUnits(): String = context.speedUnit()

    fun depthUnits(): String = context.smallDistanceUnit()

    /**
     * padStart(3) right-aligns to three characters, so formatted text "7" becomes "  7". Text
     * already three characters or longer is left unchanged. A null reading gives the int3_na
     * string instead.
     */
    fun formatDegrees(value: Double?): String = value?.formatDegrees(context, Decoration.PLAIN)?.padStart(3)
        ?: context.getString(R.string.int3_na)

    fun formatLocation(value: LatLng?): String {
        // The format is read once and used for both halves and for the null fallback. This keeps
        // the coordinate text and its "not available" text from being based on two different
        // settings.
        val coordinatesFormat = UnitPreferences.LocationFormat[context]
        return value?.let {
            "${it.latitude.formatLatitude(coordinatesFormat)} ${
                it.longitude.formatLongitude(coordinatesFormat)
            }"
        } ?: context.getString(coordinatesFormat.positionNaId)
    }

    /**
     * Pads to four characters, so "3.2" becomes " 3.2"; a null value falls back to float21_na.
     * Depth and speed below use the same width and fallback.
     */
    fun formatDistance(value: Double?): String = value?.formatDistance(context, Decoration.PLAIN)
        ?.padStart(4) ?: context.getString(R.string.float21_na)

    fun formatSpeed(value: Double?): String = value?.formatSpeed(context, Decoration.PLAIN)
        ?.padStart(4) ?: context.getString(R.string.float21_na)

    /**
     * Unlike the padded formatters, this passes the nullable value straight through with UNITS_NA
     * decoration and no padding. How a null value is rendered is left entirely to the formatSpeed
     * extension.
     */
    fun formatSpeedWithUnits(value: Double?) = value.formatSpeed(context, Decoration.UNITS_NA)

    fun formatDepth(value: Double?): String = value?.formatSmallDistance(context, Decoration.PLAIN)
        ?.padStart(4) ?: context.getString(R.string.float21_na)
}
