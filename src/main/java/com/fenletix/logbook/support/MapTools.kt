/*
 * Applies the app's GoogleMap setup: it hides the built-in compass, indoor level picker, toolbar,
 * my-location button and zoom controls, and may also switch off the my-location layer.
 */
package com.fenletix.logbook.support

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.fenletix.android.commons.support.hasAnyPermission

/**
 * Init the Google map project preferences
 */
fun GoogleMap.init(context: Context?) {
    uiSettings.apply {
        isCompassEnabled = false
        isIndoorLevelPickerEnabled = false
        isMapToolbarEnabled = false
        isMyLocationButtonEnabled = false
        isZoomControlsEnabled = false
    }
    // A null context skips the permission check, so the my-location layer is left as it was.
    context?.also {
        if (!it.hasAnyPermission(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)) {
            isMyLocationEnabled = false
        }
    }
}
