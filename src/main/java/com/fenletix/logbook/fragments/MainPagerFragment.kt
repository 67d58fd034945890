/*
 * Hosts the app's main pager. It builds a fresh adapter on every resume. It keeps a snapshot of
 * the NMEA enabled preference, taken at attach and again at each pause, and compares it on resume;
 * if the setting changed, the pages are refreshed. While resumed, the fragment is registered as a
 * listener on the NMEA service with a main-looper handler, and it unregisters on pause. An
 * instance made by createLocationPermissionRequest asks for location permissions as soon as its
 * view is created.
 */
package com.fenletix.logbook.fragments

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

import com.fenletix.android.commons.REQUEST_CODE_LOCATION_SENSOR_PERMISSION
import com.fenletix.logbook.R
import com.fenletix.logbook.adapters.MainPagerAdapter
import com.fenletix.android.sensors.NmeaPreferences
import com.fenletix.logbook.services.NmeaService

import javax.inject.Inject

class MainPagerFragment : ComponentEnhancedPagerFragment(R.layout.fragment_pager, R.string.app_name) {

	@Inject
	protected lateinit var nmeaService: NmeaService

	private var isNmeaEnabled: Boolean? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		component.inject(this)
		// This first snapshot lets the first onResume tell whether the setting changed after
		// attach.
		isNmeaEnabled = NmeaPreferences.Enabled.get(context)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = super.onCreateView(inflater, container, savedInstanceState)
		if (view != null) {
			binding.pagerTitleStrip.visibility = View.GONE
			// getInt falls back to 0 when no action was given, so ordinary instances request
			// nothing.
			when (arguments?.getInt(ARG_ACTION, 0)) {
				// Background location is only added on API 29 (Q) and later. On older versions the
				// null entry is dropped by listOfNotNull.
				REQUEST_CODE_LOCATION_SENSOR_PERMISSION -> requestPermissions(listOfNotNull(
						Manifest.permission.ACCESS_COARSE_LOCATION,
						Manifest.permission.ACCESS_FINE_LOCATION,
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.ACCESS_BACKGROUND_LOCATION
						else null).toTypedArray(),
						REQUEST_CODE_LOCATION_SENSOR_PERMISSION)
			}
		}
		return view
	}

	override fun onResume() {
		// The adapter is replaced on every resume, not kept from the last one.
		context?.let { pagerAdapter = MainPagerAdapter(it, childFragmentManager) }
		super.onResume()

		// Pages depend on the NMEA setting, refresh them if it changed while paused
		if (isNmeaEnabled != null && isNmeaEnabled != NmeaPreferences.Enabled.get(requireContext())) {
			pagerAdapter?.notifyDataSetChanged()
			binding.pager.invalidate()
		}

		// The handler is bound to the main looper. This registration pairs with unregisterListener
		// in onPause.
		nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
	}

	override fun onPause() {
		// This snapshot is what the next onResume compares against.
		isNmeaEnabled = NmeaPreferences.Enabled.get(requireContext())
		nmeaService.unregisterListener(this)
		super.onPause()
	}

	/**
	 * Key events are never handled here, so the caller always processes them itself.
	 */
	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = false

	companion object {
		private const val ARG_ACTION = "action"

		fun show(fragment: KClass<out Fragment>) = MainPagerFragment().apply {
			// The target fragment's class simple name is stored under "goto". This class does not
			// read that argument.
			arguments = Bundle().apply { putString("goto", fragment.simpleName) }
		}

		fun createLocationPermissionRequest() = MainPagerFragment().apply {
			arguments = Bundle().apply { putInt(ARG_ACTION, REQUEST_CODE_LOCATION_SENSOR_PERMISSION) }
		}
	}
}
