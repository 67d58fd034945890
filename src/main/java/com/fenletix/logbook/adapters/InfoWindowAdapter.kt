/*
 * Builds custom Google Maps info windows. Each marker is mapped to its model object through the
 * supplied lambda, and the view class is chosen by that object's type: log entry, point of
 * interest or waypoint.
 */
package com.fenletix.logbook.adapters

import android.content.Context
import android.view.View

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.feature.navigation.adapters.WaypointInfoWindow
import com.fenletix.logbook.feature.navigation.realm.WayPoint
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.widgets.LogEntryInfoWindow
import com.fenletix.logbook.widgets.PointOfInterestInfoWindow

class InfoWindowAdapter(
    private val context: Context,
    private val persistenceHelper: PersistenceHelper,
    private val markerObject: (marker: Marker) -> Any?
) : GoogleMap.InfoWindowAdapter {
    /**
     * Returning null here leaves getInfoWindow's view as the whole window; when both return null,
     * the map shows its default window.
     */
    override fun getInfoContents(marker: Marker): Nothing? = null

    /**
     * A marker with no mapped object, or an object of any other type, yields null.
     */
    override fun getInfoWindow(marker: Marker): View? = marker?.let { markerObject(marker) }?.let { logEntryObject ->
        when (logEntryObject) {
            is LogEntry -> LogEntryInfoWindow(context, persistenceHelper, logEntryObject)
            is PointOfInterest -> PointOfInterestInfoWindow(context, logEntryObject)
            is WayPoint-> WaypointInfoWindow(context, logEntryObject)
            else -> null
        }
    }
}
