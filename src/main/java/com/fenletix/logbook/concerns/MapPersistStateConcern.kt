/*
 * Saves the map camera position into preferences when the fragment pauses. The map handle arrives
 * through onMapReady and is kept in one field; onPause reads bearing, tilt, zoom and target from
 * it, so nothing is written until a map has been delivered.
 */
package com.fenletix.logbook.concerns

import android.content.Context
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.concerns.GoogleMapInteraction
import com.fenletix.android.commons.concerns.MapConcern
import com.fenletix.logbook.preferences.MapPreferences
import javax.inject.Inject

@FragmentScope
class MapPersistStateConcern @Inject constructor(
        private val context: Context
) : MapConcern, FragmentConcern {
    private var googleMapInteraction: GoogleMapInteraction? = null

    override fun onMapReady(googleMapInteraction: GoogleMapInteraction?) {
        this.googleMapInteraction = googleMapInteraction
    }

    override fun onPause() {
        // Skipped while no map handle has been received, including when onMapReady passed null.
        googleMapInteraction?.also {
            MapPreferences.Bearing[context] = it.cameraPosition.bearing
            MapPreferences.Tilt[context] = it.cameraPosition.tilt
            MapPreferences.Zoom[context] = it.cameraPosition.zoom
            MapPreferences.Latitude[context] = it.cameraPosition.target.latitude
            MapPreferences.Longitude[context] = it.cameraPosition.target.longitude
        }
    }
}
