/*
 * Animates a Compose map camera to a given position, and catches a NullPointerException from the
 * animation so it never reaches the caller. Debug builds log it and other builds send it to
 * Crashlytics.
 */
package com.fenletix.android.google_map

import android.util.Log
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.android.compose.CameraPositionState
import com.fenletix.android.support.AppRegistry

private suspend fun animateToPosition(cameraPositionState: CameraPositionState, position: CameraPosition) {
    try {
        // 200 is the animation duration in milliseconds.
        cameraPositionState.animate(
                CameraUpdateFactory.newCameraPosition(position),
                200
        )
    } catch (e: NullPointerException) {
        // The log message falls back to the exception's class name when it has no message.
        if (AppRegistry.DEBUG) Log.println(Log.ERROR, "GoogleMapView", (e.localizedMessage ?: e.message
        ?: e.javaClass.simpleName) + "\n" + Log.getStackTraceString(e))
        else FirebaseCrashlytics.getInstance().recordException(e)
    }
}
