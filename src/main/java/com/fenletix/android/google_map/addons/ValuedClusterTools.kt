/*
 * Converts the public map model into cluster-manager types, erasing the value type to Any so that
 * one ClusterManager and one renderer type serve every definition.
 */
package com.fenletix.android.google_map.addons

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager
import com.fenletix.android.map.model.MarkerClusterDefinition
import com.fenletix.android.map.model.ValuedLatLng

/**
 * Item of the cluster manager carrying the same position and value.
 */
fun <T : Any> ValuedLatLng<T>.toInternal(): ValuedLatLngInternal<Any> = ValuedLatLngInternal(latLng, value)

/**
 * Renderer drawing the clusters and items with the providers of this definition.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> MarkerClusterDefinition<T>.toRenderer(
    context: Context,
    map: GoogleMap?,
    clusterManager: ClusterManager<ValuedLatLngInternal<Any>>
): ValuedClusterRenderer<Any> = (this as MarkerClusterDefinition<Any>).let {
    // The unchecked cast only widens the declared value type; the definition's providers are
    // passed on unchanged.
    ValuedClusterRenderer(context, map, clusterManager, it.valueProvider, it.formatter, it.directionProvider, it.iconProvider)
}
