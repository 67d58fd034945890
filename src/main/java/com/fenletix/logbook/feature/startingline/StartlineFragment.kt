/*
 * Hosts the start line screen and wires its injected presenters into the view binding. Injection
 * runs in onAttach. Then onCreateView binds the fragment presenter, compass presenter and data
 * presenter to the layout and hands the compass binding to the compass concern. Every resume
 * rechecks the location permission and the GPS provider. A matching granted permission result
 * registers the fragment and data presenters as NMEA listeners with main-looper handlers.
 */
package com.fenletix.logbook.feature.startingline

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.snackbar.Snackbar
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.logbook.R
import com.fenletix.logbook.concerns.CompassConcern
import com.fenletix.logbook.databinding.FragmentStartlineBinding
import com.fenletix.logbook.fragments.ComponentEnhancedFragment
import com.fenletix.logbook.presenters.PartCompassModernPresenter
import com.fenletix.logbook.services.NmeaService

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The race start line screen: the buttons set the line ends, the measured COG/SOG and the start
 * time (see [FragmentStartlinePresenter.action]); the compass and data part show the distances
 * and the time to burn.
 */
class StartlineFragment : ComponentEnhancedFragment(R.layout.fragment_startline, R.string.startline) {

    @Inject
    protected lateinit var compassConcern: CompassConcern

    @Inject
    protected lateinit var locationManager: LocationManager

    @Inject
    protected lateinit var locationSensor: LocationSensor

    @Inject
    protected lateinit var fragmentStartlinePresenter: FragmentStartlinePresenter

    @Inject
    protected lateinit var partCompassModernPresenter: PartCompassModernPresenter

    @Inject
    protected lateinit var partStartlineDataPresenter: PartStartlineDataPresenter

    @Inject
    @Singleton
    protected lateinit var nmeaService: NmeaService

    /**
     * Set only in onCreateView when the base class returns a view; reading it before that throws.
     */
    lateinit var binding: FragmentStartlineBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onCreateView reads the lateinit presenters; reading
        // them earlier would throw UninitializedPropertyAccessException.
        component.inject(this)
        helpConcern.setup({ showcase(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class inflates the layout from the layout id. If it returns null, the apply
        // block is skipped and binding stays unset.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            binding = FragmentStartlineBinding.bind(this).apply {
                presenter = fragmentStartlinePresenter
                compass.presenter = partCompassModernPresenter
                data.presenter = partStartlineDataPresenter
                // Must follow bind, because the compass sub-binding exists only on the bound
                // layout.
                compassConcern.compassBinding = compass
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the permission dialog or the settings screen
        // checks the permission again.
        locationSensor.checkPermission(requireActivity())
        view?.let {
            // With GPS off, a snackbar is built and stored in the inherited snackbar field; make
            // alone does not display it. Its Enable action opens the system location settings.
            // With GPS on, the field is left as it was.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                snackbar = Snackbar.make(it, R.string.gps_disabled, Snackbar.LENGTH_INDEFINITE)
                        .setActionTextColor(Color.WHITE)
                        .setAction("Enable") { actionView ->
                            actionView.context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        }
            }
        }
    }

    /**
     * Other request codes and any denied entry are ignored. all() is true for an empty array, so
     * an empty grant result with the matching code also registers the listeners.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Once the location permission is granted the presenters listen again without waiting for
        // the next resume.
        if (requestCode == locationSensor.requestCode && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            // Each presenter gets its own handler on the main looper. The compass presenter is not
            // registered here.
            nmeaService.registerListener(fragmentStartlinePresenter, Handler(Looper.getMainLooper()))
            nmeaService.registerListener(partStartlineDataPresenter, Handler(Looper.getMainLooper()))
        }
    }
}
