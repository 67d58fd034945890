package com.fenletix.android.map.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.MapRegistry
import com.fenletix.android.map.R
import com.fenletix.android.sensors.data.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun MapContext.NearbyVessels(model: NearbyVesselsViewModel = hiltViewModel()) {
    val scope = rememberCoroutineScope()

    // Collected as state, so each new vessel list recomposes and redraws every marker.
    val vessels = model.vessels.collectAsState()

    for (vessel in vessels.value) {
        // Each vessel's name serves as the marker's key, so two vessels sharing a name share one
        // key. The listener is looked up by the vessel's runtime class; a class with no registered
        // listener makes the click do nothing.
        key(vessel.name) {
        MarkerInfoWindow(
            position = LatLng(vessel.latitude, vessel.longitude),
            icon = R.drawable.marker_yacht,
            zIndex = 803f,
            onClick = { scope.launch(Dispatchers.Main) { MapRegistry.markerInfoWindowClickListener[vessel::class]?.invoke(this@MarkerInfoWindow, vessel) } },
        ) {
            Text(text = vessel.name)
        }
        }
    }
}
