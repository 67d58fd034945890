/*
 * Holds the form, overlay, scope, context and seven Compose mutable state holders so that a mode
 * change can be passed around as a plain (Mode, LatLng?) callback. Each invoke hands every
 * captured value, plus the new mode and bookmarked location, to onModeChanged. The state holders
 * are passed by reference, so onModeChanged works on the same objects the creator of this lambda
 * holds.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import kotlinx.coroutines.CoroutineScope

class MapOverlayDetailModeLambda(
    private val content: FormContent,
    private val overlay: MapOverlay,
    private val scope: CoroutineScope,
    private val targetUriState: MutableState<Uri?>,
    private val isSaveUnavailableState: MutableState<Boolean>,
    private val savedMapBoundsState: MutableState<LatLngBounds?>,
    private val showProgressState: MutableState<Boolean>,
    private val overlayModeState: MutableState<Mode>,
    private val context: Context,
    private val resultBoundsState: MutableState<LatLngBounds?>,
    private val bookmarkedLocationState: MutableState<LatLng?>
) : (Mode, LatLng?) -> Unit {
    /**
     * A null bookmarkedLocation is passed through as is and is separate from
     * bookmarkedLocationState.
     */
    override fun invoke(mode: Mode, bookmarkedLocation: LatLng?) =
        onModeChanged(
            content,
            overlay,
            scope,
            targetUriState,
            isSaveUnavailableState,
            savedMapBoundsState,
            showProgressState,
            overlayModeState,
            context,
            resultBoundsState,
            bookmarkedLocationState,
            mode,
            bookmarkedLocation
        )
}
