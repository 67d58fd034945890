/*
 * Keeps the map camera following the boat's position, course and device orientation while the
 * user's lock toggles are on, and shows each lock's state on three buttons. While the fragment is
 * resumed, NmeaService delivers location and heading and OrientationSensor delivers azimuth and
 * pitch. Each value is cached with its time, and most arrivals call moveCamera, which builds one
 * camera position from the freshest allowed sources. The lock flags live in the shared
 * MapLockConcern. Button clicks toggle them, a user gesture on the map clears all three, and
 * preference changes redraw the buttons or reload the zoom. No camera move happens until
 * onMapReady has supplied the map interaction.
 */
package com.fenletix.logbook.concerns

import android.content.Context
import android.content.SharedPreferences
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.DataSource
import com.fenletix.android.commons.api.Heading
import com.fenletix.android.commons.api.LocationListener
import com.fenletix.android.commons.api.OrientationListener
import com.fenletix.android.commons.api.Reference
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.concerns.GoogleMapInteraction
import com.fenletix.android.commons.concerns.MapConcern
import com.fenletix.android.commons.sensors.OrientationSensor
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.FragmentMapBinding
import com.fenletix.logbook.preferences.MapPreferences
import com.fenletix.logbook.services.NmeaService
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

@FragmentScope
class MapFixControlsConcern @Inject constructor(
        private val context: Context,
        private val nmeaService: NmeaService,
        private val orientationSensor: OrientationSensor,
        private val mapLockConcern: MapLockConcern
) : FragmentConcern, MapConcern, SharedPreferences.OnSharedPreferenceChangeListener, LocationListener, OrientationListener {

    /**
     * Looked up from the view in onViewCreated and null before that; every use is a safe call, so
     * button updates do nothing until then.
     */
    private var binding: FragmentMapBinding? = null
    private var googleMapInteraction: GoogleMapInteraction? = null
    /**
     * Null until the camera goes idle or the zoom preference changes; while null, moveCamera keeps
     * the map's own zoom.
     */
    private var currentZoom: Float? = null
    private var currentLocation: LatLng? = null
    private var currentLocationTime: Long = 0L
    private var currentCog: Double? = null
    /**
     * Set from the fix time, not the device clock, yet compared against System.currentTimeMillis,
     * so course over ground counts as fresh only while the fix time is within 20 s of the device
     * clock.
     */
    private var currentCogTime: Long = 0L
    private var currentHeading: Double? = null
    /**
     * Device clock time of the last water-referenced heading.
     */
    private var currentHeadingTime: Long = 0L
    /**
     * Raw azimuth and pitch from the orientation sensor; pitch is later doubled and clamped for
     * tilt.
     */
    private var currentBearing: Double? = null
    private var currentPitch: Double? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.binding = DataBindingUtil.getBinding(view)
        // Each button flips its own lock and redraws all three buttons at once.
        this.binding?.mapMyLocation?.setOnClickListener {
            mapLockConcern.locationLocked = !mapLockConcern.locationLocked
            updateFixImageButtons()
        }
        this.binding?.mapMyBearing?.setOnClickListener {
            mapLockConcern.headingLocked = !mapLockConcern.headingLocked
            updateFixImageButtons()
        }
        this.binding?.mapMyTilt?.setOnClickListener {
            mapLockConcern.tiltLocked = !mapLockConcern.tiltLocked
            updateFixImageButtons()
        }
        updateFixImageButtons()
    }

    override fun onResume() {
        super<FragmentConcern>.onResume()
        // Callbacks are posted to the main looper because they touch views and the map camera.
        nmeaService.registerListener(this, Handler(Looper.getMainLooper()))
        orientationSensor.start(context, this, SensorManager.SENSOR_DELAY_UI, 1000, null)
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        // Each registration from onResume is undone here, so no callbacks arrive while paused.
        nmeaService.unregisterListener(this)
        orientationSensor.stop(this)
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this)
        super<FragmentConcern>.onPause()
    }

    override fun onMapReady(googleMapInteraction: GoogleMapInteraction?) {
        this.googleMapInteraction = googleMapInteraction
    }

    /**
     * Lock keys only redraw the buttons; the zoom key reloads the stored zoom and re-animates; any
     * other key is ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when {
            key == MapPreferences.LocationLocked.getKey(context)
                || key == MapPreferences.BearingLocked.getKey(context)
                || key == MapPreferences.TiltLocked.getKey(context) -> {
                updateFixImageButtons()
            }
            key == MapPreferences.Zoom.getKey(context) -> {
                currentZoom = MapPreferences.Zoom.get(context)
                moveCamera()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onCameraMoveStarted(reason: Int) {
        // Only a user drag or pinch releases the locks, so the app's own animateCamera calls do
        // not unlock themselves.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            mapLockConcern.locationLocked = false
            mapLockConcern.headingLocked = false
            mapLockConcern.tiltLocked = false
            updateFixImageButtons()
        }
    }

    override fun onCameraIdle() {
        // Keeps the last settled zoom so the next animation does not snap back; if no camera
        // position is available the old value stays.
        currentZoom = googleMapInteraction?.cameraPosition?.zoom ?: currentZoom
    }

    override fun onLocationChanged(location: LatLng, time: Long, accuracy: Double?, dataSource: DataSource) {
        currentLocation = location
        currentLocationTime = time
        moveCamera()
    }

    override fun onAltitudeChanged(altitude: Double, dataSource: DataSource) {}

    override fun onHeadingChanged(heading: Double, to: Heading, reference: Reference, dataSource: DataSource) {
        // POSITIONING is treated as course over ground and WATER as heading; any other reference
        // is ignored.
        when (reference) {
            Reference.POSITIONING -> {
                currentCog = heading
                currentCogTime = currentLocationTime
                moveCamera()
            }
            Reference.WATER -> {
                currentHeading = heading
                currentHeadingTime = System.currentTimeMillis()
                // A heading moves the camera only once course over ground is over 20 s old, so it
                // does not fight a fresh course.
                if (System.currentTimeMillis() - currentCogTime > 20000) moveCamera()
            }
        }
    }

    override fun onSpeedChanged(speed: Double, reference: Reference, dataSource: DataSource) {}

    override fun onOrientationChanged(azimuth: Double, pitch: Double, roll: Double) {
        currentBearing = azimuth
        currentPitch = pitch

        val currentTime: Long = System.currentTimeMillis()
        // The sensor drives the camera only when both course and heading are over 20 s old. At
        // start both times are 0, so the sensor is used at once.
        if (currentTime - currentCogTime > 20000 && currentTime - currentHeadingTime > 20000) moveCamera()
    }

    private fun updateFixImageButtons() {
        // While the lock concern is paused, the buttons keep their last look.
        if (mapLockConcern.paused) return
        val locationColor: Int = if (mapLockConcern.locationLocked) R.color.colorGreen else R.color.colorRed
        // The location button also swaps its icon; the other two only change colour.
        binding?.mapMyLocation?.setImageResource(if (mapLockConcern.locationLocked) R.drawable.ic_location_on else R.drawable.ic_location_off)
        binding?.mapMyLocation?.setColorFilter(ContextCompat.getColor(context, locationColor))
        val headingColor: Int = if (mapLockConcern.headingLocked) R.color.colorGreen else R.color.colorRed
        binding?.mapMyBearing?.setColorFilter(ContextCompat.getColor(context, headingColor))
        val tiltColor: Int = if (mapLockConcern.tiltLocked) R.color.colorGreen else R.color.colorRed
        binding?.mapMyTilt?.setColorFilter(ContextCompat.getColor(context, tiltColor))
    }

    /**
     * Example: with heading locked, course 25 s old and heading 5 s old, the heading sets the
     * bearing. With heading unlocked, the camera bearing is kept while the location can still
     * follow.
     */
    private fun moveCamera() {
        updateFixImageButtons()

        // Does nothing if the map is not ready or no lock is on.
        googleMapInteraction?.takeIf { mapLockConcern.locationLocked || mapLockConcern.headingLocked || mapLockConcern.tiltLocked }
            ?.let { googleMapInteraction ->
                val currentTime = System.currentTimeMillis()
                // An unlocked location or a missing fix keeps the current camera target.
                val currentLocation: LatLng = (if (mapLockConcern.locationLocked) currentLocation else null)
                    ?: googleMapInteraction.cameraPosition.target
                // Bearing falls back from fresh COG to fresh heading to the device orientation, then to the camera
                val currentCog: Double = (if (currentCog?.takeIf { mapLockConcern.headingLocked && currentTime - currentCogTime < 20000 } != null)
                    currentCog else if (mapLockConcern.headingLocked && currentTime - currentHeadingTime < 20000)
                    currentHeading else null) ?: (if (mapLockConcern.headingLocked) currentBearing else null)
                    ?: googleMapInteraction.cameraPosition.bearing.toDouble()
                // Tilt is pitch doubled and clamped to 0..90: pitch 30 gives 60, 50 gives 90, and
                // -10 gives 0.
                val currentTilt = (currentPitch?.takeIf { mapLockConcern.tiltLocked }
                    ?.run { min(max(this * 2, 0.0), 90.0) }
                    ?.toFloat()
                    ?: googleMapInteraction.cameraPosition.tilt)
                // Animates over 1000 ms with no completion callback.
                googleMapInteraction.animateCamera(
                    CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                        .target(currentLocation)
                        .zoom(currentZoom ?: googleMapInteraction.cameraPosition.zoom)
                        .bearing(currentCog.toFloat())
                        .tilt(currentTilt)
                        .build()),
                    1000,
                    null)
            }
    }
}
