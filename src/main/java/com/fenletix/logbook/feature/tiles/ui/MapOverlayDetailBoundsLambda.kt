/*
 * Wraps an overlay, form content, scope, target URI state and save callback into a function object
 * that forwards each selected bounds value, null included, to onBoundsSelected.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import kotlinx.coroutines.CoroutineScope

class MapOverlayDetailBoundsLambda(
    private val overlay: MapOverlay,
    private val content: FormContent,
    private val scope: CoroutineScope,
    private val targetUriState: MutableState<Uri?>,
    private val onSave: suspend () -> Unit
) : (LatLngBounds?) -> Unit {
    /**
     * The arguments reach onBoundsSelected in the constructor's field order, with the selected
     * bounds last.
     */
    override fun invoke(bounds: LatLngBounds?) =
        onBoundsSelected(
            overlay,
            content,
            scope,
            targetUriState,
            onSave,
            bounds
        )
}
