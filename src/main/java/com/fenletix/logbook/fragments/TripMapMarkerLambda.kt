/*
 * Holds one marker and, when invoked with a map concern, returns the entity that concern
 * associates with the marker, or null.
 */
package com.fenletix.logbook.fragments

import com.google.android.gms.maps.model.Marker
import com.fenletix.android.commons.concerns.MapConcern
import com.fenletix.android.commons.model.realm.Entity

class TripMapMarkerLambda(private val marker: Marker) : (MapConcern) -> Entity? {
    override fun invoke(concern: MapConcern): Entity? = concern.getEntityMarker(marker)
}
