package com.fenletix.android.map.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.map.model.MarkerClusterDefinition
import com.fenletix.android.map.model.ValuedLatLng

/**
 * Hook how to provide marker cluster
 */
var MarkerClusterImpl: @Composable MapContext.(List<ValuedLatLng<Any>>, MarkerClusterDefinition<Any>) -> Unit =
    { _, _ ->
    }

/**
 * Displays a cluster of [items] with defined [definition]
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T : Any> MapContext.MarkerCluster(items: List<ValuedLatLng<T>>, definition: MarkerClusterDefinition<T>) {
    // The casts are unchecked and erased at runtime, so nothing verifies T here; the hook receives
    // items and definition of the same T only because both come from this call.
    MarkerClusterImpl(items as List<ValuedLatLng<Any>>, definition as MarkerClusterDefinition<Any>)
}
