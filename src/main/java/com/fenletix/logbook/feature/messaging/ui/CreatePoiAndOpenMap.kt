/*
 * Saves the point of interest through the view model, then sets the map's stored location and zoom
 * to that POI and navigates to the map. The save finishes before the preferences are set, and the
 * preferences are set before navigate is called.
 */
package com.fenletix.logbook.feature.messaging.ui

import android.content.Context
import com.fenletix.android.map.MapPreferences
import com.fenletix.android.map.ui.MapReference
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.pois.latLng
import com.fenletix.logbook.feature.pois.realm.PointOfInterest

internal suspend fun createOrUpdatePoiAndOpenMap(
    viewModel: MessageListViewModel,
    poi: PointOfInterest,
    context: Context,
    screen: ScreenContext
) {
    viewModel.createOrUpdatePoi(poi)
    MapPreferences.Location.set(context, poi.latLng)
    MapPreferences.Zoom.set(context, poi.zoom.toFloat())
    screen.navController.navigate(MapReference())
}
