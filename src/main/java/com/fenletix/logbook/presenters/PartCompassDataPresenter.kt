/*
 * Holds compass-related readings for data binding and derives the magnetic variation from position
 * and altitude. Setting location or altitude recomputes variation through its own setter, which
 * then notifies BR.variation as well. The order of calls matters. The location setter always uses
 * elevation 0.0, while the altitude setter uses the stored altitude (or 0.0 when null) with the
 * current location. Setting altitude after location therefore leaves an altitude-based variation,
 * and setting location afterwards replaces it with the 0.0-elevation value.
 */
package com.fenletix.logbook.presenters

import android.content.Context

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.formatLatitude
import com.fenletix.android.commons.support.formatLongitude
import com.fenletix.android.commons.support.geomagneticField
import com.fenletix.android.commons.support.speedUnit
import com.fenletix.android.commons.support.smallDistanceUnit
import com.fenletix.logbook.BR
import com.fenletix.logbook.R
import com.fenletix.logbook.support.formatDegrees
import com.fenletix.logbook.support.formatSmallDistance
import com.fenletix.logbook.support.formatSpeed

import javax.inject.Inject

@FragmentScope
class PartCompassDataPresenter @Inject constructor(private val context: Context) : BaseObservable() {

    @get:Bindable
    var location: LatLng? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.location)

            // Reads the property just written, so the new location is used. A null location gives
            // a null variation. Assigning through the variation setter means that BR.variation is
            // also notified.
            val geomagneticField = location?.geomagneticField(0.0)
            variation = geomagneticField?.declination?.toDouble()
        }

    @get:Bindable
    var compass: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.compass)
        }

    @get:Bindable
    var variation: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.variation)
        }

    @get:Bindable
    var cog: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.cog)
        }

    @get:Bindable
    var accuracy: Double? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.accuracy)
        }

    @get:Bindable
    var altitude: Double? = null
        set(value) {
            field = value

            // Variation is recomputed and notified before BR.altitude. If location is null,
            // variation becomes null regardless of altitude.
            val geomagneticField = location?.geomagneticField(altitude ?: 0.0)
            variation = geomagneticField?.declination?.toDouble()

            notifyPropertyChanged(BR.altitude)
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

    fun formatDegrees(value: Double?) = value?.formatDegrees(context, Decoration.PLAIN)?.padStart(3)
            ?: context.getString(R.string.int3_na)

    /**
     * The latitude may be null here; the formatLatitude extension receives it unchanged and
     * decides what to show.
     */
    fun formatLatitude(value: LatLng?) = value?.latitude.formatLatitude(UnitPreferences.LocationFormat[context])

    fun formatLongitude(value: LatLng?) = value?.longitude.formatLongitude(UnitPreferences.LocationFormat[context])

    fun formatLocation(value: LatLng?): String {
        val coordinatesFormat = UnitPreferences.LocationFormat[context]
        // Unlike the cockpit presenter, there is no fallback string. Both halves always go through
        // the extensions, even when value is null.
        return "${value?.latitude.formatLatitude(coordinatesFormat)} ${value?.longitude.formatLongitude(coordinatesFormat)}"
    }

    /**
     * Right-aligns to four characters, for example "1.5" becomes " 1.5"; a null value gives
     * float21_na.
     */
    fun formatSmallDistance(value: Double?) = value?.formatSmallDistance(context, Decoration.PLAIN)?.padStart(4)
            ?: context.getString(R.string.float21_na)

    fun formatSpeed(value: Double?) = value?.formatSpeed(context, Decoration.PLAIN)?.padStart(4)
            ?: context.getString(R.string.float21_na)

    fun speedUnits(): String = context.speedUnit()

    fun smallDistanceUnits(): String = context.smallDistanceUnit()

}
