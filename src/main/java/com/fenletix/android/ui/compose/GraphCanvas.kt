/*
 * Draws a zoomable, pannable chart of rectangles, line paths and text labels, with optional axes,
 * tick labels and grid. The composable gathers every point in the data to find the value bounds.
 * It measures the formatted bound labels to reserve a left and a bottom margin, and keeps zoom and
 * pan in remembered state that the transform gesture updates. Each data value reaches the screen
 * through toX and toY, which apply normalisation, margins, zoom and pan. toValueX and toValueY run
 * that mapping backwards so tick labels print the value under each tick, and all text is painted
 * through drawTextWithBackground.
 */
package com.fenletix.android.ui.compose

import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.math.floor

/**
 * Tag for the warning logged when drawing a piece of text throws.
 */
private const val LOG_TAG = "GraphCanvas"

/**
 * Axes and tick labels are drawn only when color is non-null, and grid lines also need gridColor;
 * data elements are drawn either way. style applies to tick labels, while each Label uses its own
 * style; in both cases the font size is replaced by the fixed fontSize below.
 */
@Composable
fun GraphCanvas(
    color: Color? = null,
    strokeWidth: Float = 0f,
    gridColor: Color? = null,
    gridStrokeWidth: Float = 0f,
    style: TextStyle = TextStyle(),
    xAxisFormatter: (Double) -> String,
    yAxisFormatter: (Double) -> String,
    data: Collection<GraphElement>
) {
    // Canvas size in pixels, written only by onSizeChanged; it is 0 until the first size callback.
    val canvasWidth = remember { mutableFloatStateOf(0f) }
    val canvasHeight = remember { mutableFloatStateOf(0f) }
    val textMeasurer = rememberTextMeasurer()
    val fontSize = 16.sp
    val backgroundColor = MaterialTheme.colorScheme.background
    // Zoom factor, kept within 1 to 5 by the gesture handler, which is its only writer.
    val zoom = remember { mutableFloatStateOf(1f) }
    // Offset added after zooming; the handler keeps x in [-(zoom-1)*canvasWidth, 0] and y in [0,
    // (zoom-1)*canvasHeight].
    val pan = remember { mutableStateOf(Offset(0f, 0f)) }
    // beforeOffset is half the growth of the scaled width for this step, subtracted from pan.x so
    // zooming stays centred horizontally. With width 1000, zoom 1 and zoomChange 2 it is (2000 -
    // 1000) / 2 = 500, so pan.x becomes -500, inside the new range [-1000, 0]. afterOffset is
    // added instead because toY measures upward from the bottom edge.
    val state = rememberTransformableState { zoomChange, panChange, _ ->
        val beforeOffset = ((zoom.floatValue * zoomChange * canvasWidth.floatValue) - (zoom.floatValue * canvasWidth.floatValue)) / 2
        val afterOffset = ((zoom.floatValue * zoomChange * canvasHeight.floatValue) - (zoom.floatValue * canvasHeight.floatValue)) / 2
        // Zoom is clamped before the pan limits are computed, so the limits match the zoom that
        // will be drawn.
        zoom.floatValue = (zoom.floatValue * zoomChange).coerceIn(1f, 5f)
        val maxOffsetX = (zoom.floatValue - 1) * canvasWidth.floatValue
        val maxOffsetY = (zoom.floatValue - 1) * canvasHeight.floatValue
        pan.value = Offset(
            x = (pan.value.x + panChange.x - beforeOffset).coerceIn(-maxOffsetX, 0f),
            y = (pan.value.y + panChange.y + afterOffset).coerceIn(0f, maxOffsetY)
        )
    }
    // Points of every element feed the bounds; this recomputes only when data changes by equals.
    val points by remember(data) { derivedStateOf { data.flatMap { it.points } } }
    // With no points each bound falls back to 0.0, which makes rangeX and rangeY zero.
    val minX by remember(points) { derivedStateOf { points.minOfOrNull { it.x } ?: 0.0 } }
    val maxX by remember(points) { derivedStateOf { points.maxOfOrNull { it.x } ?: 0.0 } }
    val minY by remember(points) { derivedStateOf { points.minOfOrNull { it.y } ?: 0.0 } }
    val maxY by remember(points) { derivedStateOf { points.maxOfOrNull { it.y } ?: 0.0 } }
    val axisTextStyle = TextStyle(fontSize = fontSize, drawStyle = Fill)
    // Pixel width of the wider formatted x bound; x ticks are spaced 1.5 times this apart.
    val maxXTextWidth by remember(minX, maxX) {
        derivedStateOf {
            (listOf(minX, maxX).maxOf { textMeasurer.measure(xAxisFormatter(it), axisTextStyle).size.width })
        }
    }
    // Wider formatted y bound plus 30 px. It is the left margin passed to toX as mCoordY, and it
    // is also the vertical step, before the 1.5 factor, in the y tick loop.
    val maxYTextWidth by remember(minY, maxY) {
        derivedStateOf {
            (listOf(minY, maxY).maxOf { 30f + textMeasurer.measure(yAxisFormatter(it), axisTextStyle).size.width })
        }
    }
    // Height of one measured digit, reserved as the bottom margin for x labels.
    val textHeight by remember {
        derivedStateOf { textMeasurer.measure("0", axisTextStyle).size.height }
    }
    // Plot area without the margins; using canvasWidth.floatValue as a key recomputes it after a
    // resize.
    val width by remember(canvasWidth.floatValue, maxYTextWidth) { derivedStateOf { canvasWidth.floatValue - maxYTextWidth } }
    val height by remember(canvasHeight.floatValue, textHeight) { derivedStateOf { canvasHeight.floatValue - textHeight } }
    val rangeX by remember(minX, maxX) { derivedStateOf { maxX - minX } }
    val rangeY by remember(minY, maxY) { derivedStateOf { maxY - minY } }
    // Equals minX only when data reaches below zero, otherwise 0; toX subtracts it before dividing
    // by rangeX.
    val negativeMinX by remember(minX) { derivedStateOf { if (minX < 0) minX else 0.0 } }
    val negativeMinY by remember(minY) { derivedStateOf { if (minY < 0) minY else 0.0 } }
    // Number of x tick steps across the zoomed width. For example, width 900, zoom 1 and
    // maxXTextWidth 60 give floor(900 / 90) = 10, so indices 0 through 10 are visited.
    val countX by remember(width, zoom.floatValue, maxXTextWidth) { derivedStateOf { abs(floor((width * zoom.floatValue / (maxXTextWidth * 1.5f)))).toInt() } }
    // Here 1.5 multiplies the quotient rather than dividing by it. Height 1000, zoom 1 and
    // textHeight 20 give floor(50 * 1.5) = 75 steps; rows above the top edge are filtered in the
    // loop.
    val countY by remember(height, zoom.floatValue, textHeight) { derivedStateOf { abs(floor((height * zoom.floatValue / (textHeight)) * 1.5f)).toInt() } }
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged {
                canvasWidth.floatValue = it.width.toFloat()
                canvasHeight.floatValue = it.height.toFloat()
            }
            .transformable(state)
    ) {
        // The x axis is drawn at value y = 0 from minX to maxX, and the y axis at value x = 0 from
        // minY to maxY.
        if (color != null) {
            // X-Axis
            drawLine(
                color,
                Offset(
                    x = toX(minX, negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan),
                    y = toY(0, canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan)
                ),
                Offset(
                    x = toX(maxX, negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan),
                    y = toY(0, canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan)
                ),
                strokeWidth
            )
            // Y-Axis
            drawLine(
                color,
                Offset(
                    x = toX(0, negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan),
                    y = toY(minY, canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan)
                ),
                Offset(
                    x = toX(0, negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan),
                    y = toY(maxY, canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan)
                ),
                strokeWidth
            )

            // Ticks, labels and grid are skipped while a transform gesture runs. Otherwise ticks
            // start at the screen x of value 0 and step right by 1.5 label widths, and toValueX
            // turns each tick pixel back into the printed value.
            if (!state.isTransformInProgress)
                (0..countX).forEach { idx ->
                    val v = toValueX(toX(0, negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan) + maxXTextWidth * idx * 1.5f, pan, zoom, maxYTextWidth, minX, width, rangeX, negativeMinX)
                    val text = xAxisFormatter(v)
                    val textSize = textMeasurer.measure(text).size
                    // The first label starts 10 px right of its tick; later labels are centred on
                    // theirs.
                    val textOffset = if (idx == 0) {
                        10f
                    } else{
                        -textSize.width / 2f
                    }
                    // Labels and tick origins sit 10 px below the pixel row of minY.
                    val textOrigin = Offset(
                        x = toX(0, negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan) + (maxXTextWidth * idx * 1.5f) + textOffset,
                        y = toY(minY, canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan) +  10f
                    )
                    val lineOrigin = Offset(
                        x = toX(0, negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan) + (maxXTextWidth * idx * 1.5f),
                        y = toY(minY, canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan) +  10f
                    )
                    // No grid line at idx 0, the y axis position, and none at or past the canvas's
                    // right edge.
                    if (gridColor != null && idx > 0 && lineOrigin.x < canvasWidth.floatValue) {
                        drawLine(
                            gridColor,
                            Offset(lineOrigin.x, toY(minY, canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan)),
                            Offset(lineOrigin.x, toY(maxY, canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan)),
                            gridStrokeWidth
                        )
                    }
                    // Labels are dropped once their left edge reaches the canvas width.
                    if (textOrigin.x < canvasWidth.floatValue) {
                        drawTextWithBackground(
                            textMeasurer,
                            text = text,
                            topLeft = textOrigin,
                            style = style.copy(color = color, fontSize = fontSize),
                            backgroundColor = backgroundColor,
                            softWrap = false,
                            maxLines = 1,
                        )
                    }
                }

            // Y ticks start at the pixel row of minY and step upward by 1.5 times maxYTextWidth;
            // toValueY turns each row back into the printed value.
            if (!state.isTransformInProgress)
                (0..countY).forEach { idx ->
                    val v = toValueY(toY(minY, canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan) - maxYTextWidth * idx * 1.5f, canvasHeight, zoom, pan, textHeight, minY, height, rangeY, negativeMinY)
                    val text = yAxisFormatter(v)
                    val textSize = textMeasurer.measure(text).size
                    // The label is right-aligned 30 px left of the y axis, matching the 30 px in
                    // maxYTextWidth, and vertically centred on its row.
                    val textOrigin = Offset(
                        x = toX(0, negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan) - textSize.width - 30f,
                        y = toY(minY, canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan) - (maxYTextWidth * idx * 1.5f) + 0 - (textSize.height / 2f)
                    )
                    val lineOrigin = Offset(
                        x = toX(0, negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan),
                        y = toY(minY, canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan) - (idx * maxYTextWidth * 1.5f)
                    )
                    // Horizontal grid lines span minX to maxX and are skipped at idx 0 and once
                    // the row reaches y <= 0.
                    if (gridColor != null && idx > 0 && lineOrigin.y > 0) {
                        drawLine(
                            gridColor,
                            Offset(toX(minX, negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan), lineOrigin.y),
                            Offset(toX(maxX, negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan), lineOrigin.y),
                            gridStrokeWidth
                        )
                    }
                    if (textOrigin.y > 0) {
                        drawTextWithBackground(
                            textMeasurer,
                            text = text,
                            topLeft = textOrigin,
                            style = style.copy(color = color, fontSize = fontSize),
                            backgroundColor = backgroundColor,
                            softWrap = false,
                            maxLines = 1,
                        )
                    }
                }

        }

        // Elements are drawn by kind in a fixed order (rectangles, then line graphs, then labels),
        // so later kinds paint over earlier ones whatever their order in data. Rectangle height is
        // the screen difference of the corners; because screen y shrinks as the value grows, it is
        // positive when topLeft has the larger y value.
        data.filterIsInstance<Rectangle>().forEach { graph ->
            val topLeft = Offset(graph.topLeft.viewX(negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan), graph.topLeft.viewY(canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan))
            val bottomRight = Offset(graph.bottomRight.viewX(negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan), graph.bottomRight.viewY(canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan))
            drawRect(graph.color, topLeft, Size(bottomRight.x - topLeft.x, bottomRight.y - topLeft.y), style = graph.style)
        }
        data.filterIsInstance<LineGraph>().forEach { graph ->
            val path = Path()
            // The first point starts the path and each later point adds a straight segment; a
            // graph without points gives an empty path.
            graph.points.forEachIndexed { idx, dp ->
                val x = dp.viewX(negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan)
                val y = dp.viewY(canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan)
                if (idx == 0) {
                    path.moveTo(x, y)
                } else {
                    path.lineTo(x, y)
                }
            }
            drawPath(path, color = graph.color, style = graph.style)
        }
        data.filterIsInstance<Label>().forEach { label ->
            val textSize = textMeasurer.measure(label.text).size
            // RIGHT positions end the text padding px left of the point, LEFT positions start it
            // padding px right of it, and TOP, BOTTOM and CENTER centre it.
            val offsetX = when (label.position) {
                LabelPosition.TOP, LabelPosition.BOTTOM, LabelPosition.CENTER -> label.point.viewX(negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan) - textSize.width / 2
                LabelPosition.TOP_RIGHT, LabelPosition.RIGHT, LabelPosition.BOTTOM_RIGHT -> label.point.viewX(negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan) - textSize.width - label.padding
                LabelPosition.BOTTOM_LEFT, LabelPosition.LEFT, LabelPosition.TOP_LEFT -> label.point.viewX(negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan) + label.padding
            }
            // TOP positions put the text's top padding px below the point, BOTTOM positions put
            // its bottom padding px above it, and LEFT, RIGHT and CENTER centre it vertically.
            val offsetY = when (label.position) {
                LabelPosition.TOP, LabelPosition.TOP_RIGHT, LabelPosition.TOP_LEFT -> label.point.viewY(canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan) + label.padding
                LabelPosition.RIGHT, LabelPosition.LEFT, LabelPosition.CENTER -> label.point.viewY(canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan) - textSize.height / 2
                LabelPosition.BOTTOM_RIGHT, LabelPosition.BOTTOM, LabelPosition.BOTTOM_LEFT -> label.point.viewY(canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan) - textSize.height - label.padding
            }
            drawTextWithBackground(
                textMeasurer,
                text = label.text,
                topLeft = Offset(offsetX, offsetY),
                style = label.style.copy(
                    color = label.color,
                    fontSize = fontSize
                ),
                backgroundColor = backgroundColor,
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}

/**
 * Inverse of toX: removes pan, divides by zoom, removes the mCoordY margin, adds minX back and
 * rescales width pixels to rangeX. With pan.x 0, zoom 1, mCoordY 60, minX 0, width 900 and rangeX
 * 100, pixel 510 gives (510 - 60) / 900 * 100 = 50.
 */
private fun toValueX(number: Number, pan: MutableState<Offset>, zoom: MutableFloatState, mCoordY: Float, minX: Double, width: Float, rangeX: Double, negativeMinX: Double): Double = (((number.toDouble() - pan.value.x) / zoom.floatValue - mCoordY + minX) / (width)) * rangeX + negativeMinX

/**
 * Inverse of toY: (canvasHeight - pixel + pan.y) / zoom is the unzoomed distance from the bottom
 * edge. The textHeight margin is removed from it, minY is added, and the result is rescaled from
 * height pixels to rangeY.
 */
private fun toValueY(number: Number, canvasHeight: MutableFloatState, zoom: MutableFloatState, pan: MutableState<Offset>, textHeight: Int, minY: Double, height: Float, rangeY: Double, negativeMinY: Double): Double = (((canvasHeight.floatValue / zoom.floatValue - (number.toDouble() - pan.value.y) / zoom.floatValue) - textHeight + minY) / (height)) * rangeY + negativeMinY

/**
 * Scales the value's position in the range to width, subtracts minX and adds the mCoordY margin,
 * then multiplies by zoom and adds pan.x. With the numbers used for toValueX but zoom 2 and pan.x
 * -500, value 50 maps to (450 + 60) * 2 - 500 = 520.
 */
private fun toX(number: Number, negativeMinX: Double, rangeX: Double, width: Float, minX: Double, mCoordY: Float, zoom: MutableFloatState, pan: MutableState<Offset>): Float = (((number.toDouble() - negativeMinX) / rangeX) * width - minX + mCoordY).toFloat() * zoom.floatValue + pan.value.x

/**
 * Measures upward from the bottom: the scaled distance plus textHeight is multiplied by zoom and
 * subtracted from canvasHeight, then pan.y shifts it down. A larger value gives a smaller y while
 * rangeY, height and zoom are positive.
 */
private fun toY(number: Number, canvasHeight: MutableFloatState, negativeMinY: Double, rangeY: Double, height: Float, minY: Double, textHeight: Int, zoom: MutableFloatState, pan: MutableState<Offset>): Float =
    (canvasHeight.floatValue - (((number.toDouble() - negativeMinY) / rangeY) * height - minY + textHeight).toFloat() * zoom.floatValue) + pan.value.y

/**
 * Maps a DataPoint's x through toX with the same arguments the axes use, so data and axes share
 * one mapping.
 */
private fun DataPoint.viewX(negativeMinX: Double, rangeX: Double, width: Float, minX: Double, maxYTextWidth: Float, zoom: MutableFloatState, pan: MutableState<Offset>): Float =
    toX(x, negativeMinX, rangeX, width, minX, maxYTextWidth, zoom, pan)

/**
 * Maps a DataPoint's y through toY with the same arguments the axes use.
 */
private fun DataPoint.viewY(canvasHeight: MutableFloatState, negativeMinY: Double, rangeY: Double, height: Float, minY: Double, textHeight: Int, zoom: MutableFloatState, pan: MutableState<Offset>): Float =
    toY(y, canvasHeight, negativeMinY, rangeY, height, minY, textHeight, zoom, pan)

/**
 * Paints the text first as a 15 px round-joined stroke in backgroundColor, then in the given style
 * 1 px to the left. This forms a halo over the lines and grid beneath the glyphs.
 */
private fun DrawScope.drawTextWithBackground(
    textMeasurer: TextMeasurer,
    text: String,
    topLeft: Offset = Offset.Zero,
    style: TextStyle = TextStyle.Default,
    backgroundColor: Color,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    size: Size = Size.Unspecified,
    blendMode: BlendMode = DrawScope.DefaultBlendMode
){
    // An IllegalArgumentException from either call is logged and that text skipped, so the rest of
    // the frame still draws. If only the second call throws, the halo stays without text.
    try {
        drawText(
            textMeasurer,
            text,
            topLeft,
            style.copy(color = backgroundColor, drawStyle = Stroke(width = 15f, join = StrokeJoin.Round, miter = 1f)),
            overflow,
            softWrap,
            maxLines,
            size,
            blendMode
        )
        drawText(
            textMeasurer,
            text,
            topLeft - Offset(1f, 0f),
            style,
            overflow,
            softWrap,
            maxLines,
            size,
            blendMode
        )
    } catch (ex: IllegalArgumentException) {
        Log.w(LOG_TAG, ex.message ?: "Unknown exception")
    }
}
