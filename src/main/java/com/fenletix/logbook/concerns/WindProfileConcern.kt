/*
 * Drives a polar wind-profile view inside a compass binding from NMEA data and a stored wind
 * profile. While resumed, it listens to the NMEA service on the main looper and posts a runnable
 * that redraws the stored profile, repeating every 5 seconds while the learning preference is on.
 * Connection state sets the polar's pie cut and whether the learning menu item is shown. True wind
 * direction, offset by the last true course over ground, or true wind angle rotates the polar.
 * Menu actions toggle learning or delete the profile after confirmation, and engine RPM above zero
 * shows an engine label.
 */
package com.fenletix.logbook.concerns

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.HeadingListener
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.api.NmeaConnectionListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.api.RpmListener
import com.fenletix.android.commons.api.Wind
import com.fenletix.android.commons.api.WindListener
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.support.noop
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.PartCompassModernBinding
import com.fenletix.logbook.feature.nmea.NmeaPreferences
import com.fenletix.logbook.feature.wind.WindProfileLearning
import com.fenletix.logbook.model.helpers.deleteWindProfile
import com.fenletix.logbook.model.helpers.getWindProfile
import com.fenletix.logbook.services.NmeaService

import javax.inject.Inject

@FragmentScope
class WindProfileConcern @Inject constructor(
        private val context: Context,
        private val nmeaService: NmeaService,
        internal val persistenceHelper: PersistenceHelper
) : FragmentConcern, NmeaConnectionListener, HeadingListener, RpmListener, WindListener {

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so redraws run on
     * that thread.
     */
    private val windProfileHandler: Handler = Handler()

    /** Refreshes the wind profile surface and reschedules itself while learning is enabled. */
    private val windProfileRunnable = object : Runnable {
        override fun run() {
            // Each run reloads the whole stored profile and replaces the surface data, so newly
            // learned points appear within one cycle.
            compassBinding?.compassPolar?.setSurfaceData(persistenceHelper.getWindProfile() as Map<Int, Double>)
            compassBinding?.compassPolar?.visibility = View.VISIBLE
            compassBinding?.compassPolar?.setRadialGrid(10)
            // Rescheduling depends on the preference read at run time, so turning learning off
            // ends the chain after at most one more draw.
            if (WindProfileLearning.get(context)) {
                windProfileHandler.postDelayed(this, 5000)
            }
        }
    }

    var compassBinding: PartCompassModernBinding? = null
        set(value) {
            field = value
            onCreateView(null, null)
        }

    /**
     * Last true course over ground from a positioning source; while null, wind direction is drawn
     * with a zero offset.
     */
    private var cog: Double? = null

    /**
     * Read when the menu is built; each connection change invalidates the menu so the learning
     * item's visibility follows it.
     */
    private var nmeaConnected = false

    private var interaction: Interaction? = null

    private var activity: AppCompatActivity? = null

    override fun onAttach(context: Context?) {
        if (context is AppCompatActivity) {
            activity = context
        }
        if (context is Interaction) {
            interaction = context
        }
    }

    override fun onDetach() {
        interaction = null
    }

    override fun onResume() {
        super.onResume()
        // Callbacks are delivered on the main looper because every listener method touches views.
        nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
        // Posting on resume draws the profile once even when learning is off.
        windProfileHandler.post(windProfileRunnable)
    }

    override fun onPause() {
        nmeaService.unregisterListener(this)
        // Drops any pending redraw so no view work runs while paused.
        windProfileHandler.removeCallbacks(windProfileRunnable)
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.wind, menu)
        menu.findItem(R.id.action_toggle_wind_profile_learning)?.let {
            // The learning toggle is hidden until an NMEA connection is reported.
            it.isVisible = nmeaConnected
            // Title and icon show the action that a tap will perform: stop while learning, resume
            // otherwise.
            if (WindProfileLearning.get(context)) {
                it.setTitle(R.string.wind_profile_learn_stop)
                it.setIcon(R.drawable.ic_menu_leak_remove)
            } else {
                it.setTitle(R.string.wind_profile_learn_resume)
                it.setIcon(R.drawable.ic_menu_leak_add)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_toggle_wind_profile_learning -> {
                // The flipped value is saved before posting, because the runnable reads the
                // preference to decide whether to reschedule.
                val learningEnabled = !WindProfileLearning.get(context)
                WindProfileLearning.set(context, learningEnabled)
                if (learningEnabled) {
                    windProfileHandler.post(windProfileRunnable)
                } else {
                    windProfileHandler.removeCallbacks(windProfileRunnable)
                }
                // Rebuilds the menu so onCreateOptionsMenu swaps the title and icon.
                interaction?.invalidateOptionsMenu()
                true
            }

            R.id.action_delete_wind_profile -> {
                activity?.let {
                    AlertDialog.Builder(it, R.style.Theme_SailExpert_Dialog_Alert)
                            .setIcon(R.drawable.ic_leak_add)
                            .setTitle(R.string.wind_profile_delete)
                            .setMessage(R.string.wind_profile_delete_question)
                            .setPositiveButton(R.string.yes) { d, _ ->
                                d.dismiss()
                                // Deletion and clearing the surface are deferred to a later
                                // message on the current looper, after the dismiss has been
                                // handled.
                                Handler().post {
                                    persistenceHelper.deleteWindProfile()
                                    compassBinding?.compassPolar?.setSurfaceData(emptyMap())
                                }
                            }
                            .setNegativeButton(android.R.string.cancel) { d, _ ->
                                d.dismiss()
                            }
                            .show()
                }
                // The item counts as handled even when no activity is attached and no dialog is
                // shown.
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onNmeaConnected() {
        nmeaConnected = true
        // A 60 cut is applied while connected and reset to 0 on disconnect.
        compassBinding?.compassPolar?.setPieCut(60F)
        interaction?.invalidateOptionsMenu()
    }

    override fun onNmeaDisconnected() {
        nmeaConnected = false
        compassBinding?.compassPolar?.setPieCut(0F)
        interaction?.invalidateOptionsMenu()
    }

    override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
        // Only a true heading from the positioning reference is kept as course over ground; other
        // headings are ignored.
        if (reference == Reference.POSITIONING && to == Heading.TRUE) {
            cog = heading
        }
    }

    override fun onWindSpeedChanged(speed: Double, reference: Wind, dataSource: DataSource) {
    }

    override fun onWindDirectionChanged(direction: Double, heading: Heading, reference: Wind, dataSource: DataSource) {
        when (reference) {
            // Rotation is wind direction minus course, e.g. direction 90 and cog 30 rotate the
            // polar to 60 degrees over one second; apparent wind is ignored.
            Wind.TRUE -> compassBinding?.compassPolar?.animate()?.rotation((direction - (cog ?: 0.0)).toFloat())?.setDuration(1000)?.start()
            Wind.APPARENT -> noop()
        }
    }

    override fun onWindAngleChanged(angle: Double, reference: Wind, dataSource: DataSource) {
        when (reference) {
            // True wind angle is already relative to the boat, so it is used as the rotation
            // directly.
            Wind.TRUE -> compassBinding?.compassPolar?.animate()?.rotation(angle.toFloat())?.setDuration(1000)?.start()
            Wind.APPARENT -> noop()
        }
    }

    override fun onRpmChanged(enginesRpm: SparseIntArray, dataSource: DataSource) {
        // The highest RPM across all engines decides the label: {0, 1200} gives 1200 and shows it,
        // while an empty array gives null, is treated as 0 and hides it.
        compassBinding?.presenter?.let { presenter ->
            (0 until enginesRpm.size())
                    .map { enginesRpm.valueAt(it) }
                    .maxOrNull()
                    .let {
                        if ((it ?: 0) > 0) {
                            presenter.bottomValue = context.getString(R.string.engine)
                            presenter.bottomColor = ContextCompat.getColor(context, R.color.error)
                            presenter.bottomVisible = true
                        } else {
                            presenter.bottomVisible = false
                        }
                    }
        }
    }
}
