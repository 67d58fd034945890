/*
 * Runs a navigation screen that shows a compass and a grid of course, speed, distance and ETA
 * readouts, driven by position, heading and speed callbacks. onResume starts a background
 * HandlerThread and registers the fragment with the NMEA service and the default shared
 * preferences, and onPause undoes each of these. Each position, course or speed callback stores
 * the newest value, posts its display update to the main looper, and then calls calculate.
 * calculate queues at most one CalculateTask at a time on the background handler, using the
 * calculating flag as a gate. A change to the next-waypoint preference rewrites the compass's
 * waypoint counter.
 */
package com.fenletix.logbook.feature.navigation.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.NmeaConnectionListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.preferences.CoordinatesFormat
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.sensors.LocationSensor
import com.fenletix.android.commons.support.format
import com.fenletix.logbook.R
import com.fenletix.logbook.concerns.CompassConcern
import com.fenletix.logbook.databinding.FragmentNavigationBinding
import com.fenletix.logbook.feature.navigation.fetchWayPoints
import com.fenletix.logbook.feature.navigation.fetch
import com.fenletix.android.persistence.toUUID
import com.fenletix.logbook.feature.navigation.NavigationPreferences
import com.fenletix.logbook.feature.navigation.realm.Route
import com.fenletix.logbook.fragments.ComponentEnhancedFragment
import com.fenletix.logbook.model.enums.DataType
import com.fenletix.logbook.presenters.PartCompassModernPresenter
import com.fenletix.logbook.presenters.PartDataPresenter
import com.fenletix.logbook.services.NmeaService
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

class NavigationFragment : ComponentEnhancedFragment(R.layout.fragment_navigation, R.string.navigation),
    NmeaConnectionListener, LocationListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Injected in onAttach, so no field may be used before that point.
     */
    @Inject
    @Singleton
    protected lateinit var nmeaService: NmeaService
    @Inject
    protected lateinit var compassConcern: CompassConcern
    @Inject
    protected lateinit var partDataPresenter: PartDataPresenter
    @Inject
    protected lateinit var partCompassModernPresenter: PartCompassModernPresenter
    @Inject
    protected lateinit var fragmentNavigationPresenter: FragmentNavigationPresenter
    @Inject
    protected lateinit var locationSensor: LocationSensor
    @Inject
    protected lateinit var locationManager: LocationManager
    @Inject
    protected lateinit var persistenceHelper: PersistenceHelper

    lateinit var binding: FragmentNavigationBinding
    /**
     * The latest speed over ground, course over ground and position. calculate needs all three to
     * be non-null before it queues any work.
     */
    private var sog: Double? = null
    private var cog: Double? = null
    private var location: LatLng? = null
    /**
     * A new thread and handler are created in each onResume and are nulled in onPause, so the
     * handler is non-null only while the fragment is resumed.
     */
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    /**
     * Set to true when a CalculateTask is queued, which stops calculate from queueing another. It
     * is cleared on resume and when posting fails.
     */
    internal val calculating: AtomicBoolean = AtomicBoolean(false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach, so the component is ready before onCreate and every
        // later lifecycle call.
        component.inject(this)
    }

    @Suppress("DEPRECATION")
    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the title only on large devices
        if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_NORMAL)
            // After masking, only the LARGE and XLARGE size classes exceed NORMAL. SMALL and
            // NORMAL screens keep the default title.
            setFragmentTitle(getString(R.string.app_name))
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the parent creates no view, the block is skipped and binding stays uninitialised.
        return super.onCreateView(inflater, container, savedInstanceState)?.also { view ->
            // Initialize the binding
            binding = FragmentNavigationBinding.bind(view)
                .also { b ->
                    b.presenter = fragmentNavigationPresenter
                    b.compass.presenter = partCompassModernPresenter
                    b.data.presenter = partDataPresenter
                    compassConcern.compassBinding = b.compass
                    partCompassModernPresenter.topValue
                    // Two rows of two cells. Row A holds COG and SOG, which the callbacks fill.
                    // Row B holds distance and ETA, which nothing in this class sets.
                    partDataPresenter.rows = 2
                    partDataPresenter.dataTypeA1 = DataType.DEGREES
                    partDataPresenter.labelA1 = getString(R.string.cog_digital)
                    partDataPresenter.dataTypeA2 = DataType.SPEED
                    partDataPresenter.labelA2 = getString(R.string.sog_digital)
                    partDataPresenter.dataTypeB1 = DataType.DISTANCE
                    partDataPresenter.labelB1 = getString(R.string.dst_digital)
                    partDataPresenter.dataTypeB2 = DataType.TIME
                    partDataPresenter.labelB2 = getString(R.string.eta_digital)
                }


        }
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // The thread is started before its looper is read, because Handler needs a looper that
        // exists.
        handlerThread = HandlerThread("", Process.THREAD_PRIORITY_FOREGROUND)
            .also { thread -> thread.start() }
        handler = handlerThread?.looper?.let { looper -> Handler(looper) }
        // Cleared so that calculate can queue work on the new handler, even if the flag stayed set
        // when the previous thread quit.
        calculating.set(false)

        locationSensor.checkPermission(requireActivity())
        // Listener callbacks are delivered on the main looper, so the field writes in the
        // callbacks happen on the main thread.
        nmeaService.registerListener(this, Handler(Looper.getMainLooper()))

        PreferenceManager.getDefaultSharedPreferences(requireContext()).registerOnSharedPreferenceChangeListener(this)

        view?.also { view ->
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                // A snackbar is shown only when the GPS provider is off, and only if the view
                // exists. It stays until it is dismissed or its action is used.
                snackbar = Snackbar.make(view, R.string.gps_disabled, Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(Color.WHITE)
                    .setAction("Enable", OnEnableGpsClickListener)
        }
    }

    @SuppressLint("NewApi")
    @Suppress("DEPRECATION")
    override fun onPause() {
        PreferenceManager.getDefaultSharedPreferences(requireContext()).unregisterOnSharedPreferenceChangeListener(this)
        nmeaService.unregisterListener(this)

        // quitSafely needs API 18. Older devices fall back to quit, which drops all pending tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) handlerThread?.apply { quitSafely() }
        else handlerThread?.apply { quit() }
        // With handler null, calculate posts nothing until onResume creates a new one.
        handlerThread = null
        handler = null

        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            when (requestCode) {
                // Registration is retried only for the location sensor's request, and only when
                // every requested permission was granted.
                locationSensor.requestCode -> nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the next-waypoint key is handled. Changes to other preferences are ignored.
        if (key == NavigationPreferences.Next.key) {
            val routeId = NavigationPreferences.Active.getOrNull(requireContext())
            val route = routeId?.let { persistenceHelper.fetch(Route::class, it) }
            val wayPoints = persistenceHelper.fetchWayPoints(route)
            val wayPointId = NavigationPreferences.Next.getOrNull(requireContext())
            // A missing waypoint returns -1, which takeIf turns into null. A null route or
            // waypoint list also gives null.
            val wayPointIndex = wayPoints?.indexOfFirst { it.id?.toUUID() == wayPointId }?.takeIf { it >= 0 }
            // For example, the third of five waypoints has index 2 and shows "3/5". A null value
            // clears the counter.
            partCompassModernPresenter.bottomValue = wayPointIndex?.let { "${it + 1}/${wayPoints.size}" }
        }
    }

    // region NmeaConnectionListener

    override fun onNmeaConnected() {
        fragmentNavigationPresenter.nmeaAvailable = true
    }

    override fun onNmeaDisconnected() {
        fragmentNavigationPresenter.nmeaAvailable = false
    }

    // endregion

    // region LocationListener

    override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
        // The position is stored before calculate runs, so calculate reads the new fix.
        this.location = location
        Handler(Looper.getMainLooper()).post {
            // The coordinate format is read each time, with DEG_MIN as the default, so a format
            // change shows on the next fix.
            partDataPresenter.topValue = UnitPreferences.LocationFormat
                .get(context, CoordinatesFormat.DEG_MIN)
                .let { location.format(it) }
        }
        calculate()
    }

    override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {

    }

    override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
        // Only the true heading derived from positioning counts as course over ground. Other
        // headings are ignored.
        if (reference == Reference.POSITIONING && to == Heading.TRUE) {
            cog = heading
            Handler(Looper.getMainLooper()).post { partDataPresenter.valueA1 = heading }
            calculate()
        }
    }

    override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {
        // Only speed derived from positioning is stored as speed over ground.
        if (reference == Reference.POSITIONING) {
            sog = speed
            Handler(Looper.getMainLooper()).post { partDataPresenter.valueA2 = speed }
            calculate()
        }
    }

    // endregion

    // Internal

    /**
     * Calculate other variables and update the view (once there is no other calculation queued)
     */
    private fun calculate() {
        // Copying the fields to locals makes the null checks and the task arguments use one
        // consistent snapshot.
        val location = location
        val cog = cog
        val sog = sog
        // compareAndSet runs only after all three values are non-null. Until then no task is
        // queued and the flag stays false.
        if (location != null && cog != null && sog != null && calculating.compareAndSet(false, true))
            // Nothing is posted if the handler is null, as it is between onPause and onResume. If
            // the task is not queued, calculating is cleared again.
            if (handler?.post(CalculateTask(this, location, cog, sog)) != true) calculating.set(false)
    }
}
