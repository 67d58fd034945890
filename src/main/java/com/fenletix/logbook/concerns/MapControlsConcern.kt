/*
 * Connects the map fragment's compass and zoom buttons to the camera, and turns the compass icon
 * to match the camera bearing. The listeners are attached in onMapReady only if onViewCreated has
 * already set the binding. onMapReady also stores the interaction that onCameraMove reads. Each
 * button action pauses MapLockConcern for its 500 ms animation, and the shared callback releases
 * it again. The zoom buttons also save the new zoom level to MapPreferences.
 */
package com.fenletix.logbook.concerns

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

import androidx.databinding.DataBindingUtil

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.concerns.GoogleMapInteraction
import com.fenletix.android.commons.concerns.MapConcern
import com.fenletix.android.commons.units.AngleUnit
import com.fenletix.logbook.ANIMATION_DURATION
import com.fenletix.logbook.ZOOM_MAX
import com.fenletix.logbook.ZOOM_MIN
import com.fenletix.logbook.databinding.FragmentMapBinding
import com.fenletix.logbook.preferences.MapPreferences

import javax.inject.Inject

@FragmentScope
class MapControlsConcern @Inject constructor(
        val context: Context,
        val mapLockConcern: MapLockConcern
) : MapConcern, FragmentConcern {

    /**
     * Stores the angle the compass was last turned to. Each new rotation animation starts from
     * this value.
     */
    private var lastBearing: Float = 0f
    private var binding: FragmentMapBinding? = null
    private var googleMapInteraction: GoogleMapInteraction? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DataBindingUtil.getBinding(view)
    }

    override fun onMapReady(googleMapInteraction: GoogleMapInteraction?) {
        // A null interaction leaves the listeners unset and the stored interaction unchanged.
        googleMapInteraction ?: return
        binding?.let { binding ->
            binding.mapCompass?.setOnClickListener {
                // The lock concern is paused and heading lock is cleared before the camera turns
                // to bearing 0. Target, zoom and tilt stay as they are. The callback clears paused
                // when the animation ends.
                mapLockConcern.paused = true
                mapLockConcern.headingLocked = false
                googleMapInteraction.animateCamera(CameraUpdateFactory.newCameraPosition(
                        CameraPosition(googleMapInteraction.cameraPosition.target,
                                googleMapInteraction.cameraPosition.zoom,
                                googleMapInteraction.cameraPosition.tilt,
                                0f)),
                        500,
                        cancelableCallback)
            }
            binding.mapZoomIn?.setOnClickListener {
                // Stepping by one only below ZOOM_MAX keeps the result at or under the upper bound.
                // The same holds for zoom out above ZOOM_MIN.
                if (googleMapInteraction.cameraPosition.zoom < ZOOM_MAX) {
                    val zoom = googleMapInteraction.cameraPosition.zoom + 1
                    // The target zoom is saved before the animation starts, so it stays stored
                    // even if the animation is canceled.
                    MapPreferences.Zoom.set(context, zoom)
                    googleMapInteraction.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(googleMapInteraction.cameraPosition.target, zoom),
                            500,
                            cancelableCallback
                    )
                }
            }
            binding.mapZoomOut?.setOnClickListener {
                if (googleMapInteraction.cameraPosition.zoom > ZOOM_MIN) {
                    val zoom = googleMapInteraction.cameraPosition.zoom - 1
                    MapPreferences.Zoom.set(context, zoom)
                    googleMapInteraction.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(googleMapInteraction.cameraPosition.target, zoom),
                            500,
                            cancelableCallback
                    )
                }
            }
        }
        this.googleMapInteraction = googleMapInteraction
    }

    override fun onCameraMove() {
        googleMapInteraction?.cameraPosition?.let { cameraPosition ->
            var from = AngleUnit.normalize(lastBearing)
            // The bearing is negated so the icon turns against the map's rotation.
            var to = AngleUnit.normalize(-cameraPosition.bearing)
            // Rotate the compass along the shorter arc
            if (to > from && to - from > 180) {
                // For example, with from 10 and to 350 the gap is 340, so to becomes -10 and the
                // compass turns 20 degrees instead of 340.
                to -= 360
            } else if (to < from && from - to > 180) {
                from -= 360
            }
            val animation = RotateAnimation(from, to,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = ANIMATION_DURATION
                // fillAfter holds the icon at its end angle, so what is on screen matches
                // lastBearing for the next animation.
                fillAfter = true
            }
            binding?.mapCompass?.startAnimation(animation)
            // Normalizing removes the -360 shift, so the next comparison starts in the same range
            // as the new bearing.
            lastBearing = AngleUnit.normalize(to)
        }
    }

    /**
     * All three buttons share this callback. Clearing paused on both finish and cancel releases
     * the lock even when an animation is interrupted.
     */
    private val cancelableCallback = object : GoogleMap.CancelableCallback {
        override fun onFinish() {
            mapLockConcern.paused = false
        }

        override fun onCancel() {
            mapLockConcern.paused = false
        }
    }
}
