/*
 * Passes the item list and cluster definition unchanged to MarkerCluster. The MapContext parameter
 * is accepted but not used in this function.
 */
package com.fenletix.android.google_map

import androidx.compose.runtime.Composable
import com.fenletix.android.map.model.MarkerClusterDefinition
import com.fenletix.android.map.model.ValuedLatLng
import com.fenletix.android.map.ui.MapContext

object GoogleMapPluginLambda8 {
    @Composable
    operator fun invoke(
        context: MapContext,
        items: List<ValuedLatLng<Any>>,
        markerCluster: MarkerClusterDefinition<Any>
    ) {
        MarkerCluster(items = items, definition = markerCluster)
    }
}
