/*
 * Draws a wind and course vector diagram on a square Compose canvas. Bearings and speeds become
 * x-y vectors from a common origin, the diagram is scaled so every vector end fits, and axes,
 * vectors and text labels are drawn in that space. WindCalcCanvas measures its container through
 * onSizeChanged and keeps the largest centered square in remembered state. The draw lambda reads
 * that state to compute the scale. toPhi and toXY turn a bearing and a length into world
 * coordinates, and toCanvasX and toCanvasY map those to pixels using the bounds found on each draw
 * pass.
 */
package com.fenletix.logbook.feature.nmea.ui.canvas

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenletix.android.sensors.data.toRadians
import com.fenletix.android.ui.compose.toDp
import com.fenletix.android.ui.compose.toFloatPx
import com.fenletix.android.ui.compose.theme.success
import com.fenletix.android.units.AngleUnit.Companion.FULL_CIRCLE_FLOAT
import com.fenletix.android.units.AngleUnit.Companion.THREE_QUARTER_CIRCLE_FLOAT
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * Each direction is read as a bearing and each speed as a vector length, so all speeds share one
 * scale; heading and currentSpeed form a third vector that is drawn from the tip of the SOG
 * vector.
 */
@Composable
internal fun WindCalcCanvas(
    awd: Float, // Apparent Wind Direction
    aws: Float, // Apparent Wind Speed
    cog: Float, // Course Over Ground
    sog: Float, // Speed Over Ground
    twd: Float, // True Wind Direction
    tws: Float, // True Wind Speed
    heading: Float,
    currentSpeed: Float
) {
    val fontSize = 16.sp
    // marginPx pulls the E and S labels in from the right and bottom edges of the square.
    val marginPx = 16.dp.toFloatPx()
    // textOffset puts the W and E label tops 2 dp above the horizontal axis, and the N and S
    // labels 2 dp right of the vertical axis.
    val textOffset = 2.dp.toFloatPx()
    val axisStroke = MaterialTheme.colorScheme.error
    val axisDrawStyle = Stroke(width = 2.dp.toFloatPx())
    val vectorStroke = MaterialTheme.colorScheme.success.color
    val vectorDrawStyle = Stroke(width = 4.dp.toFloatPx())
    val sumVectorStroke = MaterialTheme.colorScheme.onBackground
    val sumVectorDrawStyle = Stroke(width = 2.dp.toFloatPx())
    val text = rememberTextMeasurer()
    val textColor = MaterialTheme.colorScheme.onBackground
    val textOutlineColor = MaterialTheme.colorScheme.background
    val textOutlineWidth = 4.dp.toFloatPx()


    // These hold the side of the centered square and its offsets inside the Box. They start at
    // zero, so a draw before layout reports a size gives a scale of zero.
    val size = remember { mutableFloatStateOf(0f) }
    val offsetX = remember { mutableFloatStateOf(0f) }
    val offsetY = remember { mutableFloatStateOf(0f) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { rect ->
                size.floatValue = min(rect.width, rect.height).toFloat()
                // Centers the square: for an 800x600 box, size is 600, offsetX is 100 and offsetY
                // is 0.
                offsetX.floatValue = (rect.width - size.floatValue) / 2f
                offsetY.floatValue = (rect.height - size.floatValue) / 2f
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Padding by the offsets moves the canvas origin to the top-left of the centered square.
        // onDraw builds the world box from the origin and every vector end, widening each side by
        // 5 units, or by 1 when that side sits at 0: ends at x 0 and 12 give minX -1 and maxX 17.
        // The larger span sets one scale for both axes, so angles stay true; a 600 px square with
        // spans 18 and 30 gives 20 px per unit.
        Canvas(
            modifier = Modifier
                .padding(horizontal = offsetX.floatValue.toDp(), vertical = offsetY.floatValue.toDp()),
            onDraw = {
                val (awdDirX, awdDirY) = toXY(toPhi(awd), aws)
                val (halfSogDirX, halfSogDirY) = toXY(toPhi(cog), sog / 2)
                val (sogDirX, sogDirY) = toXY(toPhi(cog), sog)
                val (twdDirX, twdDirY) = toXY(toPhi(twd), tws)
                val (halfTwdDirX, halfTwdDirY) = toXY(toPhi(twd), tws / 2)
                val (cSpeedDirX, cSpeedDirY) = toXY(toPhi(heading), currentSpeed)
                val (halfCSpeedDirX, halfCSpeedDirY) = toXY(toPhi(heading), currentSpeed / 2)
                val rawSumDirX = cSpeedDirX + sogDirX
                val rawSumDirY = cSpeedDirY + sogDirY
                val rawHalfSumDirX = halfCSpeedDirX + sogDirX
                val rawHalfSumDirY = halfCSpeedDirY + sogDirY
                val minX = min(0f, min(awdDirX, min(sogDirX, min(twdDirX, rawSumDirX))))
                    .let { if (it < 0f) it - 5f else it - 1f }
                val maxX = max(0f, max(awdDirX, max(sogDirX, max(twdDirX, rawSumDirX))))
                    .let { if (it > 0f) it + 5f else it + 1f }
                val minY = min(0f, min(awdDirY, min(sogDirY, min(twdDirY, rawSumDirY))))
                    .let { if (it < 0f) it - 5f else it - 1f }
                val maxY = max(0f, max(awdDirY, max(sogDirY, max(twdDirY, rawSumDirY))))
                    .let { if (it > 0f) it + 5f else it + 1f }
                val scale = size.floatValue / max(maxX - minX, maxY - minY)
                // Direction lines reach slightly beyond the vector ends
                val (cogX, cogY) = toXY(toPhi(cog), sog + 3f)
                val (twdX, twdY) = toXY(toPhi(twd), tws + 3f)
                val (cSpeedX, cSpeedY) = toXY(toPhi(heading), currentSpeed + 3f)
                val sumDirX = cSpeedX + sogDirX
                val sumDirY = cSpeedY + sogDirY

                drawPath(Path().apply {
                    // Horizontal axis through world y 0, that is through the vector origin,
                    // spanning the whole square.
                    moveTo(0f, toCanvasY(minY, scale, 0f))
                    lineTo(size.floatValue, toCanvasY(minY, scale, 0f))
                }, axisStroke, style = axisDrawStyle)
                drawPath(Path().apply {
                    // Vertical axis through world x 0.
                    moveTo(toCanvasX(minX, scale, 0f), 0f)
                    lineTo(toCanvasX(minX, scale, 0f), size.floatValue)
                }, axisStroke, style = axisDrawStyle)

                drawPath(Path().apply {
                    // Thin direction line along COG, 3 units longer than SOG so it shows past the
                    // thick vector drawn later. toPhi(180) is 90 degrees in radians, so COG 180
                    // gives (0, sog + 3), which is drawn straight below the origin.
                    moveTo(toCanvasX(minX, scale, 0f), toCanvasY(minY, scale, 0f))
                    lineTo(toCanvasX(minX, scale, cogX), toCanvasY(minY, scale, cogY))
                }, sumVectorStroke, style = sumVectorDrawStyle)
                drawPath(Path().apply {
                    // Thin line along the true wind bearing, also extended by 3 units past its
                    // speed.
                    moveTo(toCanvasX(minX, scale, 0f), toCanvasY(minY, scale, 0f))
                    lineTo(toCanvasX(minX, scale, twdX), toCanvasY(minY, scale, twdY))
                }, sumVectorStroke, style = sumVectorDrawStyle)
                drawPath(Path().apply {
                    // Thin line from the SOG tip along heading, extended by 3 units, so its end is
                    // SOG plus the lengthened current vector.
                    moveTo(toCanvasX(minX, scale, sogDirX), toCanvasY(minY, scale, sogDirY))
                    lineTo(toCanvasX(minX, scale, sumDirX), toCanvasY(minY, scale, sumDirY))
                }, sumVectorStroke, style = sumVectorDrawStyle)

                // Values
                drawPath(Path().apply {
                    // Thick SOG vector from the origin, drawn after the thin lines so it lies on
                    // top of them.
                    moveTo(toCanvasX(minX, scale, 0f), toCanvasY(minY, scale, 0f))
                    lineTo(toCanvasX(minX, scale, sogDirX), toCanvasY(minY, scale, sogDirY))
                }, vectorStroke, style = vectorDrawStyle)
                drawPath(Path().apply {
                    moveTo(toCanvasX(minX, scale, 0f), toCanvasY(minY, scale, 0f))
                    lineTo(toCanvasX(minX, scale, twdDirX), toCanvasY(minY, scale, twdDirY))
                }, vectorStroke, style = vectorDrawStyle)
                drawPath(Path().apply {
                    // The current vector placed at the SOG tip, so its end is the vector sum SOG +
                    // current, the same point used for the bounds.
                    moveTo(toCanvasX(minX, scale, sogDirX), toCanvasY(minY, scale, sogDirY))
                    lineTo(toCanvasX(minX, scale, rawSumDirX), toCanvasY(minY, scale, rawSumDirY))
                }, vectorStroke, style = vectorDrawStyle)

                // Labels
                val labels = listOf(
                    Triple(toCanvasX(minX, scale, minX), toCanvasY(minY, scale, 0f) - textOffset, "W"),
                    Triple(size.floatValue - marginPx, toCanvasY(minY, scale, 0f) - textOffset, "E"),
                    Triple(toCanvasX(minX, scale, 0f) + textOffset, size.floatValue - marginPx, "S"),
                    Triple(toCanvasX(minX, scale, 0f) + textOffset, toCanvasY(minY, scale, minY), "N"),
                    Triple(toCanvasX(minX, scale, cogX), toCanvasY(minY, scale, cogY), "COG"),
                    Triple(toCanvasX(minX, scale, twdX), toCanvasY(minY, scale, twdY), "AWD"),
                    Triple(toCanvasX(minX, scale, sumDirX), toCanvasY(minY, scale, sumDirY), "TWD"),
                    Triple(toCanvasX(minX, scale, halfSogDirX), toCanvasY(minY, scale, halfSogDirY), "SOG"),
                    Triple(toCanvasX(minX, scale, halfTwdDirX), toCanvasY(minY, scale, halfTwdDirY), "AWS"),
                    Triple(toCanvasX(minX, scale, rawHalfSumDirX), toCanvasY(minY, scale, rawHalfSumDirY), "TWS")
                )
                labels.forEach { (x, y, label) ->
                    val layout = text.measure(text = label, style = TextStyle(fontSize = fontSize, drawStyle = Fill))
                    // Each label's x and y are the top-left of its text; half-length points put
                    // speed labels at vector midpoints. This stroked pass in the background colour
                    // comes first, so the fill drawn next sits over it with a halo that keeps the
                    // text readable over lines.
                    drawText(
                        textLayoutResult = layout,
                        color = textOutlineColor,
                        topLeft = Offset(x, y),
                        drawStyle = Stroke(width = textOutlineWidth, join = StrokeJoin.Round)
                    )
                    // Fill pass in the text colour. Swapping the two calls would cover the letters
                    // with the outline.
                    drawText(
                        textLayoutResult = layout,
                        color = textColor,
                        topLeft = Offset(x, y),
                        drawStyle = Fill
                    )
                }
            }
        )
    }
}

/**
 * Convert angle to phi angle
 */
private fun toPhi(rho: Float) = ((rho + THREE_QUARTER_CIRCLE_FLOAT) % FULL_CIRCLE_FLOAT).toRadians()

/**
 * Convert Phi angle to X-Y position
 */
private fun toXY(phi: Float, distance: Float) = distance * cos(phi) to distance * sin(phi)

/**
 * Shifts the coordinate so minX lands on pixel 0, then multiplies by the shared scale; with minX
 * -1 and scale 20, x 0 maps to 20 px.
 */
private fun toCanvasX(minX: Float, scale: Float, x: Float) = (x - minX) * scale

/**
 * Same mapping for y. Canvas y grows downward, so positive world y, which toPhi gives to bearings
 * near 180, is drawn below the origin.
 */
private fun toCanvasY(minY: Float, scale: Float, y: Float) = (y - minY) * scale

/**
 * Preview in an 800x600 box, so the diagram is a 600 px square offset 100 px from the left.
 */
@Composable
@Preview(showBackground = false, widthDp = 800, heightDp = 600)
private fun WindCalcCanvasPreview() {
    MaterialTheme {
        // With COG 180 and heading 170, SOG points straight down. toPhi(170) is 80 degrees, so the
        // current vector leans slightly to positive x.
        WindCalcCanvas(
            awd = 45f,
            aws = 10f,
            cog = 180f,
            sog = 15f,
            twd = 30f,
            tws = 12f,
            heading = 170f,
            currentSpeed = 4f
        )
    }
}
