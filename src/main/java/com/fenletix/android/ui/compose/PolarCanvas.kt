/*
 * Draws a polar diagram of arrows, arcs and text labels, with bearings in degrees measured
 * clockwise from straight up. The Box measures its layout and stores the largest centered square's
 * side, the padding that centers it, and the scaled diameter in remembered float state. The Canvas
 * reads that state in its draw lambda, so a new size triggers a redraw. Items are split by type
 * and drawn in a fixed order: arrows, then arcs, then text. Later layers paint over earlier ones.
 */
package com.fenletix.android.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenletix.android.ui.compose.model.PolarViewAngle
import com.fenletix.android.ui.compose.model.PolarViewArrow
import com.fenletix.android.ui.compose.model.PolarViewItem
import com.fenletix.android.ui.compose.model.PolarViewText
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

@Composable
fun PolarCanvas(pointers: List<PolarViewItem>, scale: Float = 1f) {
    // Until the first onSizeChanged call, this and the other size values stay 0, so every item
    // collapses onto the canvas origin.
    val diameter = remember { mutableFloatStateOf(0.0f) }
    val offsetX = remember { mutableFloatStateOf(0.0f) }
    val offsetY = remember { mutableFloatStateOf(0.0f) }

    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    val textSize = 16.sp

    val size = remember { mutableFloatStateOf(0.0f) }
    val paddingH = remember { mutableFloatStateOf(0.0f) }
    val paddingV = remember { mutableFloatStateOf(0.0f) }
    val textColor = MaterialTheme.colorScheme.background
    // Outline width in pixels for the halo drawn behind each label.
    val textOutline = 4.dp.toFloatPx()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { layoutSize ->
                size.floatValue = min(layoutSize.width, layoutSize.height).toFloat()
                // Half the surplus on the longer axis, so the square sits centered; for a 1000x600
                // layout the side is 600, paddingH is 200 and paddingV is 0.
                paddingH.floatValue = (layoutSize.width.toFloat() - size.floatValue) / 2.0f
                paddingV.floatValue = (layoutSize.height.toFloat() - size.floatValue) / 2.0f
                // The drawing center is offsetX / 2 and offsetY / 2, which is the middle of the
                // padded square.
                offsetX.floatValue = size.floatValue
                offsetY.floatValue = size.floatValue
                // With scale 1 the diameter equals the square side, so a length or distance of 1
                // reaches the square's edge.
                diameter.floatValue = size.floatValue * scale
            }
    ) {
        // The padding is read during composition, so a size change also recomposes the Box to move
        // the Canvas.
        Canvas(
            modifier = Modifier.padding(paddingH.floatValue.toDp(), paddingV.floatValue.toDp()),
            onDraw = {
                pointers
                    .filterIsInstance<PolarViewArrow>()
                    .asSequence()
                    .map { (angle, length, color, width) ->
                        // Shift by 270° so that a bearing of 0° points up
                        Triple<Float, Float, Pair<Color, Dp>>(
                            ((angle + 270.0) % 360.0).toRadians().toFloat(),
                            diameter.floatValue * length,
                            color to width
                        )
                    }
                    .map { (angle, length, color) ->
                        Triple(
                            cos(angle) * length / 2.0f,
                            sin(angle) * length / 2.0f,
                            color
                        )
                    }
                    .map { (x, y, width) ->
                        Triple(
                            Path().also {
                                // Every arrow starts at the center; its half-length vector makes a
                                // length of 1 span one radius, for example 300 px in a 600 px
                                // square.
                                it.moveTo(offsetX.floatValue / 2f, offsetY.floatValue / 2f)
                                // Screen y grows downward, so after the 270° shift a bearing of 90
                                // gives 0 rad and points right, and a bearing of 180 gives 90° and
                                // points down.
                                it.lineTo(offsetX.floatValue / 2f + x, offsetY.floatValue / 2f + y)
                            },
                            width.first,
                            density.dpToFloatPx(width.second)
                        )
                    }
                    .forEach { (path, color, width) ->
                        drawPath(path, color, style = Stroke(width = width))
                    }
                pointers
                    .filterIsInstance<PolarViewAngle>()
                    .asSequence()
                    .map { (startBearing, endBearing, radius, color, width) ->
                        Triple<Pair<Float, Float>, Float, Pair<Color, Dp>>(
                            startBearing to endBearing,
                            diameter.floatValue / 2.0f * radius,
                            color to width
                        )
                    }
                    .map { (angles, diameter, width) ->
                        Triple(
                            angles,
                            Rect(
                                offsetX.floatValue / 2f - diameter,
                                offsetY.floatValue / 2f - diameter,
                                offsetX.floatValue / 2f + diameter,
                                offsetY.floatValue / 2f + diameter
                            ),
                            width
                        )
                    }
                    .forEach { (angles, rect, width) ->
                        val stroke = Stroke(width = density.dpToFloatPx(width.second))
                        // In the lambdas above, the value named diameter is diameter / 2 * radius,
                        // which is a radius, so rect bounds a circle of that radius around the
                        // center.
                        drawArc(
                            width.first,
                            270.0f + angles.first,
                            (angles.second - angles.first + 360.0f) % 360.0f,
                            false,
                            rect.topLeft,
                            rect.size,
                            style = stroke
                        )
                    }
                pointers
                    .filterIsInstance<PolarViewText>()
                    .asSequence()
                    .map { (bearing, distance, text, color) ->
                        Triple<Pair<Float, Float>, AnnotatedString, Color>(
                            ((bearing + 270.0) % 360.0).toRadians().toFloat() to distance,
                            text,
                            color
                        )
                    }
                    .map { (polar, text, color) ->
                        Triple(
                            polar.second * cos(polar.first) / 2.0f to polar.second * sin(polar.first) / 2.0f,
                            text,
                            color
                        )
                    }
                    .map { (polar, text, color) ->
                        Triple(
                            offsetX.floatValue / 2.0f + polar.first * diameter.floatValue to offsetY.floatValue / 2.0f + polar.second * diameter.floatValue,
                            text,
                            color
                        )
                    }
                    .forEach { (polar, text, color) ->
                        val measuredText = textMeasurer.measure(text, TextStyle(fontSize = textSize, drawStyle = Fill))
                        // This first pass strokes the glyphs in the theme background color to form
                        // a halo, so the fill drawn next stays readable over arrows and arcs.
                        drawText(
                            measuredText,
                            textColor,
                            topLeft = Offset(polar.first, polar.second),
                            drawStyle = Stroke(textOutline, join = StrokeJoin.Round)
                        )
                        // The fill is drawn at the same topLeft, so the label's top-left corner,
                        // not its center, sits on the polar point.
                        drawText(
                            measuredText,
                            color,
                            topLeft = Offset(polar.first, polar.second),
                            drawStyle = Fill
                        )
                    }
            }
        )
    }
}

@Preview
@Composable
private fun PolarCanvasPreview() {
    MaterialTheme {

    }
}

/**
 * Used for degree bearings after the 270° shift; StrictMath gives the same result on every
 * platform.
 */
fun Double.toRadians(): Double = StrictMath.toRadians(this)
