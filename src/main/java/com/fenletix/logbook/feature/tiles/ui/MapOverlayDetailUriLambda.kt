/*
 * Captures what onUriPicked needs, including the source file and an onOverlaySelected callback
 * that takes an overlay, a file and a mode, and exposes it all as a (Uri?) -> Unit. Each call
 * forwards the picked URI, which may be null, together with every captured value.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import kotlinx.coroutines.CoroutineScope
import java.io.File

class MapOverlayDetailUriLambda(
    private val content: FormContent,
    private val scope: CoroutineScope,
    private val context: Context,
    private val overlay: MapOverlay,
    private val onOverlaySelected: (MapOverlay?, File, Mode) -> Unit,
    private val sourceFile: File,
    private val targetUriState: MutableState<Uri?>,
    private val showProgressState: MutableState<Boolean>,
    private val selectedMapBoundsState: MutableState<LatLngBounds?>,
    private val overlayModeState: MutableState<Mode>,
    private val isSaveUnavailableState: MutableState<Boolean>
) : (Uri?) -> Unit {
    /**
     * The uri argument goes last, and the others follow the constructor's field order.
     */
    override fun invoke(uri: Uri?) = onUriPicked(
        content,
        scope,
        context,
        overlay,
        onOverlaySelected,
        sourceFile,
        targetUriState,
        showProgressState,
        selectedMapBoundsState,
        overlayModeState,
        isSaveUnavailableState,
        uri
    )
}
