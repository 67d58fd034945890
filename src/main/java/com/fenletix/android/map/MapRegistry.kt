package com.fenletix.android.map

import androidx.navigation.toRoute

import com.fenletix.android.map.ui.MapControls
import com.fenletix.android.map.ui.MapReference
import com.fenletix.android.map.ui.MapView
import com.fenletix.android.map.ui.MapZoomInfo

/**
 * Maps the MapReference route to MapView, passing this registry and the route arguments decoded
 * from the back stack entry.
 */
val MAP_ROUTE_REGISTER: ScreenRegistry = {
    register<MapReference> {
        MapView(
            register = this,
            args = it.toRoute<MapReference>()
        )
    }
}

/**
 * Adds the map controls overlay as a UI element of the map.
 */
var MAP_CONTROLS_REGISTER: MapboxRegistry = {
    registerUi {
        MapControls()
    }
}

var MAP_INFO_REGISTER: MapboxRegistry = {
    registerUi {
        MapZoomInfo()
    }
}
