/*
 * Drives a start line screen. It keeps the saved start line and the play/stop icon as bindable
 * properties, tracks whether an NMEA source is connected, and writes distances into the shared
 * compass presenter on each location fix. onResume reloads the start line and registers with the
 * NMEA service and the default shared preferences. onPause unregisters both in reverse order, so
 * callbacks arrive only between the two calls. Button clicks are turned into actions and handed to
 * the attached Interaction.
 */
package com.fenletix.logbook.feature.startingline

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.preference.PreferenceManager

import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.NmeaConnectionListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.support.distanceFrom
import com.fenletix.android.commons.support.distanceUnit
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.logbook.BR
import com.fenletix.logbook.R
import com.fenletix.logbook.presenters.PartCompassModernPresenter
import com.fenletix.logbook.services.NmeaService
import com.fenletix.logbook.support.formatDistance
import com.fenletix.logbook.support.toAction

import javax.inject.Inject

@FragmentScope
class FragmentStartlinePresenter @Inject constructor(private val context: Context,
                                                     private val partCompassModernPresenter: PartCompassModernPresenter,
                                                     private val nmeaService: NmeaService) : BaseObservable(), FragmentConcern, SharedPreferences.OnSharedPreferenceChangeListener, NmeaConnectionListener, LocationListener {

    /**
     * Set only when the attached context implements Interaction. Otherwise it stays null and
     * actions receive null.
     */
    private var interaction: Interaction? = null

    @get:Bindable
    var nmeaAvailable: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.nmeaAvailable)
        }

    @get:Bindable
    var startline: Startline = StartLinePreference[context]
        set(value) {
            field = value
            notifyPropertyChanged(BR.startline)
        }

    /**
     * Initialised from startline, so this declaration must stay after it. A complete start line
     * shows stop, and an incomplete one shows play.
     */
    @get:Bindable
    var startIconId: Int? = if (startline.isComplete) R.drawable.ic_stop else R.drawable.ic_play_arrow
        set(value) {
            field = value
            // startIcon is derived from this id, so both properties are announced as changed.
            notifyPropertyChanged(BR.startIcon)
            notifyPropertyChanged(BR.startIconId)
        }

    @get:Bindable
    val startIcon: Drawable?
        get() = startIconId?.run {
            ContextCompat.getDrawable(context, this)
        }

    override fun onAttach(context: Context?) {
        if (context is Interaction) {
            interaction = context
        }
    }

    override fun onResume() {
        super<FragmentConcern>.onResume()
        // The preference may have changed while the screen was paused, so it is read again before
        // the listeners are registered.
        startline = StartLinePreference[context]
        startIconId = if (startline.isComplete) R.drawable.ic_stop else R.drawable.ic_play_arrow
        // The Handler on the main looper delivers callbacks on the main thread, where the bindable
        // setters send their notifications.
        nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this)
        nmeaService.unregisterListener(this)
        super<FragmentConcern>.onPause()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == StartLinePreference.getKey(context)) {
            startline = StartLinePreference[context]
        }
        // The icon is recomputed for every preference key, not only for the start line key.
        startIconId = if (startline.isComplete) R.drawable.ic_stop else R.drawable.ic_play_arrow
    }

    override fun onNmeaConnected() {
        nmeaAvailable = true
    }

    override fun onNmeaDisconnected() {
        nmeaAvailable = false
    }

    fun action(view: View) {
        // An id with no matching action does nothing here. notifyChange then marks all bindable
        // properties as changed in either case, so the view rereads them.
        view.id.toAction()?.call(interaction)
        notifyChange()
    }

    override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
        // topValue becomes null whenever the calculation gives no current distance.
        val buoy = context.calculate(startline, location)
        partCompassModernPresenter.topValue = buoy.currentDistance?.formatDistance(context, Decoration.PLAIN)
        partCompassModernPresenter.topUnits = context.distanceUnit()
        // Without both lay line points the side values are cleared. Their units and colours keep
        // whatever values they were last given.
        if (buoy.layLineA == null || buoy.layLineB == null) {
            partCompassModernPresenter.leftValue = null
            partCompassModernPresenter.rightValue = null
        } else {
            // All three distances are measured in nautical miles, so they can be compared with
            // each other.
            val baseLength = buoy.layLineA!!.distanceFrom(buoy.layLineB!!, LengthUnit.NAUTICAL_MILE)
            val distanceA = buoy.layLineA!!.distanceFrom(location, LengthUnit.NAUTICAL_MILE)
            val distanceB = buoy.layLineB!!.distanceFrom(location, LengthUnit.NAUTICAL_MILE)
            // Each side's sign comes from the distance to the opposite end. For example, with a
            // base of 0.5, a distance of 0.2 to A and 0.6 to B, factorA is -1 and factorB is 1.
            // The left side then shows -0.2 in the error colour, and the right side shows 0.6 in
            // the alternative colour.
            val factorA = if (distanceB > baseLength) -1 else 1
            val factorB = if (distanceA > baseLength) -1 else 1
            partCompassModernPresenter.leftValue = (factorA.toDouble() * distanceA).formatDistance(context, Decoration.PLAIN)
            partCompassModernPresenter.leftUnits = context.distanceUnit()
            partCompassModernPresenter.leftColor = ContextCompat.getColor(context, if (factorA == 1) R.color.alternative else R.color.error)
            partCompassModernPresenter.rightValue = (factorB.toDouble() * distanceB).formatDistance(context, Decoration.PLAIN)
            partCompassModernPresenter.rightUnits = context.distanceUnit()
            partCompassModernPresenter.rightColor = ContextCompat.getColor(context, if (factorB == 1) R.color.alternative else R.color.error)
        }
    }

    /**
     * Only location fixes change the displayed values. The heading, speed and altitude callbacks
     * exist only because the listener interface requires them.
     */
    override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
        // Do nothing
    }

    override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
        // Do nothing
    }

    override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {
        // Do nothing
    }
}
