/*
 * Turns two marker points on the image, paired with two map locations, into the overlay's
 * geographic bounds. The mode first moves to Finish. The bounds are then computed from the bitmap
 * size, both marker points and both locations, and the change is reported to the form.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.Context
import android.graphics.Point
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import com.fenletix.logbook.feature.tiles.realm.bounds

@Suppress("LongParameterList")
internal suspend fun setPointBounds(
        entity: MapOverlay,
        context: Context,
        content: FormContent,
        modeState: MutableState<Mode>,
        bitmapSizeState: MutableState<IntSize>,
        markerAPointState: MutableState<Point>,
        markerBPointState: MutableState<Point>,
        locationAState: MutableState<LatLng>,
        locationBState: MutableState<LatLng>,
        initialBoundsState: MutableState<LatLngBounds>
) {
    modeState.value = Mode.Finish
    entity.bounds = context.calculateBounds(
            bitmapSizeState.value,
            markerAPointState.value,
            markerBPointState.value,
            locationAState.value,
            locationBState.value)
    // The initial bounds are passed along so the form can compare the new value with the starting
    // one.
    content.changedValue(entity::bounds, initialBoundsState.value)
}
