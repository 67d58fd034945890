/*
 * Shows live wind readings from an NMEA connection on a compass dial and a data panel. onAttach
 * injects the presenters and concerns, and onCreateView binds them to the layout's compass and
 * data parts. onResume registers the fragment with the NMEA service and starts a loop that blinks
 * an indicator; onPause undoes both. Heading callbacks store course over ground. Wind angle
 * callbacks add that course to their relative angles to get directions, while direction and speed
 * callbacks pass their values straight to the data presenter and the needles.
 */
package com.fenletix.logbook.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.HeadingListener
import com.fenletix.android.commons.api.NmeaConnectionListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.api.Wind
import com.fenletix.android.commons.api.WindListener
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.logbook.R
import com.fenletix.logbook.concerns.CompassConcern
import com.fenletix.logbook.concerns.WindDataTimeSeriesConcern
import com.fenletix.logbook.concerns.WindProfileConcern
import com.fenletix.logbook.databinding.FragmentWindBinding
import com.fenletix.logbook.presenters.FragmentWindPresenter
import com.fenletix.logbook.presenters.PartCompassModernPresenter
import com.fenletix.logbook.presenters.PartWindDataPresenter
import com.fenletix.logbook.services.NmeaService

import javax.inject.Inject
import javax.inject.Singleton

class WindFragment :
        ComponentEnhancedFragment(R.layout.fragment_wind, R.string.wind), NmeaConnectionListener, HeadingListener,
        WindListener {

    @Inject
    protected lateinit var compassConcern: CompassConcern

    @Inject
    protected lateinit var locationManager: LocationManager

    @Inject
    protected lateinit var locationSensor: LocationSensor

    @Inject
    protected lateinit var fragmentWindPresenter: FragmentWindPresenter

    @Inject
    protected lateinit var partCompassModernPresenter: PartCompassModernPresenter

    @Inject
    protected lateinit var partWindDataPresenter: PartWindDataPresenter

    @Inject
    protected lateinit var windDataTimeSeriesConcern: WindDataTimeSeriesConcern

    @Inject
    protected lateinit var windProfileConcern: WindProfileConcern

    @Inject
    @Singleton
    protected lateinit var nmeaService: NmeaService

    /**
     * Set in onCreateView. The wind callbacks dereference it, and they can only arrive after
     * onResume registers the listener, which comes after the view is created.
     */
    lateinit var binding: FragmentWindBinding

    /**
     * Stays null until a true heading with the POSITIONING reference arrives. While it is null,
     * onWindAngleChanged drops its updates because it has nothing to add the angle to.
     */
    private var cog: Double? = null

    /**
     * Only its parity matters. An odd value marks the phase where the indicator may be shown.
     */
    private var blink: Int = 0

    private val blinkHandler = Handler()

    // Blinks the NMEA indicator on the compass while no NMEA connection is available
    private val blinkRunnable = object : Runnable {
        override fun run() {
            // The indicator is shown only on odd counts, and only while NMEA is unavailable. Once
            // NMEA connects it stays hidden, although the loop keeps running.
            partCompassModernPresenter.topVisible = !fragmentWindPresenter.nmeaAvailable && blink % 2 == 1
            // The count is raised before the delay is chosen. From 0, the first run hides the
            // indicator and waits 500 ms, and the run at 1 shows it and waits 1000 ms. So the
            // indicator is visible for 1 s and hidden for 0.5 s.
            blink++
            blinkHandler.postDelayed(this, if (blink % 2 == 0) 1000 else 500)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreate and onCreateView read the injected fields.
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Masks out the screen size class. On screens larger than normal, the title becomes the
        // app name instead of the wind string passed to the constructor.
        with(resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            if (this > Configuration.SCREENLAYOUT_SIZE_NORMAL) setFragmentTitle(getString(R.string.app_name))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The superclass inflates the layout given to the constructor. If it returns null, no
        // binding is made and nothing is wired.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            binding = FragmentWindBinding.bind(this).apply {
                presenter = fragmentWindPresenter
                compass.presenter = partCompassModernPresenter
                data.presenter = partWindDataPresenter
                partCompassModernPresenter.apply {
                    // The indicator starts hidden, and the blink loop decides its visibility from
                    // then on.
                    topVisible = false
                    topColor = context.let { ContextCompat.getColor(it, R.color.error) }
                    topValue = this@WindFragment.context?.getString(R.string.nmea)
                }
                // The concerns keep these bound views so they can draw on and rotate the compass
                // needles and the data panel.
                compassConcern.compassBinding = compass
                windProfileConcern.compassBinding = compass
                windDataTimeSeriesConcern.windDataBinding = data
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If a permission request is made, its answer comes back through
        // onRequestPermissionsResult.
        locationSensor.checkPermission(requireActivity())
        // Callbacks are delivered on the main looper because every handler touches views or
        // presenters.
        nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
        view?.let {
            // The snackbar is only built when GPS is off. It is assigned to the inherited snackbar
            // property, and its action opens the system location settings.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                snackbar = (Snackbar.make(it, R.string.gps_disabled, Snackbar.LENGTH_INDEFINITE)
                        .setActionTextColor(Color.WHITE)
                        .setAction("Enable") { actionView ->
                            actionView.context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        })
            }
        }
        // Starts the blink loop at once. onPause removes the pending callback, so each resume
        // starts a single chain.
        blinkHandler.post(blinkRunnable)
    }

    override fun onPause() {
        nmeaService.unregisterListener(this)
        blinkHandler.removeCallbacks(blinkRunnable)
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Re-registers with the NMEA service only when every result is granted and the request
        // code is the location sensor's.
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            if (requestCode == locationSensor.requestCode) nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
        }
    }

    override fun onNmeaConnected() {
        fragmentWindPresenter.nmeaAvailable = true
    }

    override fun onNmeaDisconnected() {
        fragmentWindPresenter.nmeaAvailable = false
    }

    override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
        // Headings in other references or relative to magnetic north are ignored.
        if (reference == Reference.POSITIONING && to == Heading.TRUE) cog = heading
    }

    override fun onWindAngleChanged(angle: Double, reference: Wind, dataSource: DataSource) {
        when (reference) {
            // For example, cog 350 and angle 30 give (350 + 30) % 360 = 20 degrees as the true
            // wind direction.
            Wind.TRUE -> cog?.let { cog ->
                partWindDataPresenter.trueWindDirection = (cog + angle) % 360.0
                // Each needle is made visible by its first update.
                binding.compass.compassNeedleA.visibility = View.VISIBLE
                // NEEDLE_A is the true wind needle. It receives the relative angle with the flag
                // set to false, while a direction from onWindDirectionChanged receives true.
                compassConcern.rotateTo(CompassConcern.NEEDLE_A, angle, false, 1000)
            }
            Wind.APPARENT -> cog?.let { cog ->
                partWindDataPresenter.apparentWindDirection = (cog + angle) % 360.0
                binding.compass.compassNeedleB.visibility = View.VISIBLE
                // NEEDLE_B is the apparent wind needle, driven the same way as NEEDLE_A.
                compassConcern.rotateTo(CompassConcern.NEEDLE_B, angle, false, 1000)
            }
            else -> Unit
        }
    }

    override fun onWindDirectionChanged(direction: Double, heading: Heading, reference: Wind, dataSource: DataSource) {
        // Only directions relative to true north are used, and magnetic ones are dropped. Unlike
        // the angle path, this one does not depend on cog.
        if (heading == Heading.TRUE) {
            when (reference) {
                Wind.TRUE -> {
                    partWindDataPresenter.trueWindDirection = direction
                    binding.compass.compassNeedleA.visibility = View.VISIBLE
                    compassConcern.rotateTo(CompassConcern.NEEDLE_A, direction, true, 1000)
                }
                Wind.APPARENT -> {
                    partWindDataPresenter.apparentWindDirection = direction
                    binding.compass.compassNeedleB.visibility = View.VISIBLE
                    compassConcern.rotateTo(CompassConcern.NEEDLE_B, direction, true, 1000)
                }
                else -> Unit
            }
        }
    }

    /**
     * Speeds are stored as received, with no conversion. References other than TRUE and APPARENT
     * are ignored.
     */
    override fun onWindSpeedChanged(speed: Double, reference: Wind, dataSource: DataSource) {
        when (reference) {
            Wind.TRUE -> partWindDataPresenter.trueWindSpeed = speed
            Wind.APPARENT -> partWindDataPresenter.apparentWindSpeed = speed
            else -> Unit
        }
    }
}
