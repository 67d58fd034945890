/*
 * Keeps the camera zoom between 2 and 17. Once onMapReady stores the interaction, each canceled or
 * idle camera move checks the zoom and animates any value outside that range back to the nearest
 * bound. Before onMapReady both callbacks do nothing.
 */
package com.fenletix.logbook.concerns

import com.google.android.gms.maps.CameraUpdateFactory
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.concerns.GoogleMapInteraction
import com.fenletix.android.commons.concerns.MapConcern

import javax.inject.Inject

@FragmentScope
class MapAssureZoomBoundariesConcern @Inject constructor() : MapConcern, FragmentConcern {

    private var googleMapInteraction: GoogleMapInteraction? = null

    override fun onCameraMoveCanceled() {
        assureMaxZoom()
    }

    override fun onCameraIdle() {
        assureMaxZoom()
    }

    /**
     * For example, zoom 1.5 animates to 2 and zoom 18 animates to 17, while 10 leaves the camera
     * as it is.
     */
    private fun assureMaxZoom() = googleMapInteraction?.apply {
        when {
            cameraPosition.zoom < 2f -> animateCamera(CameraUpdateFactory.zoomTo(2f))
            cameraPosition.zoom > 17f -> animateCamera(CameraUpdateFactory.zoomTo(17f))
        }
    }

    override fun onMapReady(googleMapInteraction: GoogleMapInteraction?) {
        this.googleMapInteraction = googleMapInteraction
    }

}
