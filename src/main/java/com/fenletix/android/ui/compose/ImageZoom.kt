/*
 * Displays a painter fitted to its bounds with pinch-zoom and pan, and turns taps into bitmap
 * coordinates. A fit scale derived from the measured size and bitmap size, the user zoom and the
 * pan offset together define the mapping both ways. Taps go from screen to bitmap. After every tap
 * or transform, updatePoint maps the stored selected point back to screen space. onTouch receives
 * a tap's bitmap coordinate, and onTouchedPointUpdate receives the matching on-screen position.
 */
package com.fenletix.android.ui.compose

import android.graphics.Point
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toIntSize

/**
 * bitmapSize defaults to the painter's intrinsic size and is the coordinate space that onTouch
 * reports in.
 */
@Composable
fun ImageZoom(
    painter: Painter,
    modifier: Modifier = Modifier,
    bitmapSize: IntSize = painter.intrinsicSize.toIntSize(),
    onTouchedPointUpdate: (Offset) -> Unit,
    onTouch: (Offset) -> Unit
) {
    // The measured size survives recreation through its saver, while zoom and pan use plain
    // remember and restart at 1 and zero.
    val screenSize = rememberSaveable(saver = IntSizeSaver.Required) { mutableStateOf(IntSize(0, 0)) }
    val screenScale = remember { mutableFloatStateOf(1.0f) }
    val screenOffset = remember { mutableStateOf(Offset(0.0f, 0.0f)) }
    // Scale that fits the bitmap into the screen
    val bitmapScale = remember(screenSize.value, bitmapSize) {
        // The smaller ratio wins so the whole bitmap fits: a 1000x2000 area and a 500x500 bitmap
        // give min(2, 4) = 2.
        derivedStateOf {
            minOf(
                screenSize.value.width.toFloat() / bitmapSize.width,
                screenSize.value.height.toFloat() / bitmapSize.height
            )
        }
    }
    // Stored as an integer Point, so the reported screen position snaps to a whole bitmap pixel.
    val selectedPoint = rememberSaveable(saver = PointSaver.Required) { mutableStateOf(Point(0, 0)) }
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.then(modifier)
            .fillMaxSize()
            .onSizeChanged { screenSize.value = it }
            .pointerInput(bitmapSize, bitmapScale) {
                // The keys restart the detector whenever bitmapScale is re-created, which happens
                // when the measured size or the bitmap size changes.
                detectTapGestures(
                    onTap = {
                        // Screen position mapped back to bitmap coordinates
                        val touch = (it - (screenSize.value - (bitmapSize * bitmapScale.value * screenScale.floatValue)) / 2f - screenOffset.value) / bitmapScale.value / screenScale.floatValue
                        if (bitmapSize.contains(touch)) {
                            // Reached only when bitmapSize.contains accepts the mapped point. With
                            // the example sizes, zoom 1 and no pan, a tap at (500, 1000) minus the
                            // (0, 500) margin, divided by 2, gives (250, 250).
                            selectedPoint.value = touch.toPoint()
                            onTouch(touch)
                            updatePoint(bitmapSize, onTouchedPointUpdate, selectedPoint, bitmapScale, screenScale, screenSize, screenOffset)
                        }
                    },
                )
            }
            .pointerInput(bitmapSize, bitmapScale) {
                detectTransformGestures { _, pan, zoom, _ ->
                    screenScale.floatValue = screenScale.floatValue * zoom
                    // The zoom accumulates and is clamped after multiplying, so a zoom of 4 times
                    // a pinch factor of 1.5 stores 5.
                    screenScale.floatValue = screenScale.floatValue.coerceIn(1f, 5f)

                    // Keep the panned image within the screen bounds
                    val maxX = abs(screenSize.value - (bitmapSize * bitmapScale.value * screenScale.floatValue)) / 2f
                    // maxX is half the gap between the screen and the scaled bitmap. A 1000-wide
                    // area showing a 2000-wide scaled image allows panning within ±500.
                    screenOffset.value = min(max(screenOffset.value + pan, -maxX.toOffset()), maxX.toOffset())
                    updatePoint(bitmapSize, onTouchedPointUpdate, selectedPoint, bitmapScale, screenScale, screenSize, screenOffset)
                }
            }
            .graphicsLayer(
                scaleX = screenScale.floatValue,
                scaleY = screenScale.floatValue,
                translationX = screenOffset.value.x,
                translationY = screenOffset.value.y
            )
    )
}

/**
 * Forward mapping of selectedPoint and the inverse of the tap formula: scale by fit and zoom, add
 * the centering margin, then add the pan offset.
 */
private fun updatePoint(
    bitmapSize: IntSize,
    onTouchedPointUpdate: (Offset) -> Unit,
    selectedPoint: MutableState<Point>,
    bitmapScale: State<Float>,
    screenScale: MutableFloatState,
    screenSize: MutableState<IntSize>,
    screenOffset: MutableState<Offset>
) {
    // The example point (250, 250) at zoom 1 maps back to 250·2 + (0, 500) = (500, 1000).
    onTouchedPointUpdate(
        selectedPoint.value * bitmapScale.value * screenScale.floatValue +
            (screenSize.value - (bitmapSize * bitmapScale.value * screenScale.floatValue)) / 2f +
            screenOffset.value
    )
}
