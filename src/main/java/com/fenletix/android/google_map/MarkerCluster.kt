/*
 * Shows a list of valued positions as clustered markers on a Google map. Each new item list is
 * converted to the internal item type. A map effect keyed on that converted list loads it into one
 * lazily built ClusterManager under a mutex, then reclusters. A second effect passes camera
 * idleness to the manager whenever the view model's moving flag turns false.
 */
package com.fenletix.android.google_map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.GridBasedAlgorithm
import com.google.maps.android.compose.MapEffect
import com.fenletix.android.google_map.addons.ValuedLatLngInternal
import com.fenletix.android.google_map.addons.toInternal
import com.fenletix.android.google_map.addons.toRenderer
import com.fenletix.android.map.model.MarkerClusterDefinition
import com.fenletix.android.map.model.ValuedLatLng
import com.fenletix.android.map.ui.MapViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Composable
fun <T : Any> MarkerCluster(
    items: List<ValuedLatLng<T>>,
    definition: MarkerClusterDefinition<T>,
    model: MapViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val isMovingState = model.isMoving.collectAsState()
    // Stays null until the first map effect runs, and is remembered so later effects reuse the
    // same manager and renderer.
    var clusterManager: ClusterManager<ValuedLatLngInternal<Any>>? by remember { mutableStateOf(null) }
    val internalItemsState = remember(items) {
        derivedStateOf { items.map { it.toInternal() } }
    }
    // Serializes cluster manager updates between consecutive map effects
    val mutexState = remember { derivedStateOf { Mutex() } }
    MapEffect(key1 = internalItemsState.value) { map ->
        mutexState.value.withLock {
            try {
                if (clusterManager == null) {
                    clusterManager = ClusterManager<ValuedLatLngInternal<Any>>(context, map).apply {
                        renderer = definition.toRenderer(context = context, map = map, clusterManager = this)
                        // Returning true marks cluster and item clicks as handled, which
                        // suppresses the map's default click behaviour.
                        setOnClusterClickListener { true }
                        setOnClusterItemClickListener { true }
                        setAnimation(false)
                        algorithm = GridBasedAlgorithm()
                    }
                }
                // Clearing first turns this into a full replacement, so items removed from the
                // list disappear instead of piling up.
                clusterManager?.clearItems()
                clusterManager?.addItems(internalItemsState.value)
            } catch (ignored: CancellationException) {
                // A cancelled update leaves no partial item set: the manager is emptied before
                // reclustering.
                clusterManager?.clearItems()
            } finally {
                // Runs after success and after cancellation, so the drawn markers follow the
                // manager's current items.
                clusterManager?.cluster()
            }
        }
    }

    LaunchedEffect(key1 = isMovingState.value) {
        // Only the change to not moving calls onCameraIdle, so the manager responds to the settled
        // camera.
        if (!isMovingState.value) {
            clusterManager?.onCameraIdle()
        }
    }
}
