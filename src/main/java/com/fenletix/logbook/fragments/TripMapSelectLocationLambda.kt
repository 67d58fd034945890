/*
 * Location-selection callback whose body does nothing with the location it receives.
 */
package com.fenletix.logbook.fragments

import com.google.android.gms.maps.model.LatLng

object TripMapSelectLocationLambda : (LatLng) -> Unit {
    override fun invoke(location: LatLng) {
        // Ignore
    }
}
