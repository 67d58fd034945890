package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import com.fenletix.android.sensors.data.toRadians
import com.fenletix.android.ui.compose.model.PolarViewAngle
import com.fenletix.android.ui.compose.model.PolarViewArrow
import com.fenletix.android.ui.compose.model.PolarViewText
import kotlin.math.cos
import kotlin.math.sin

@Composable
private fun Arrows(list: List<PolarViewArrow>) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        // Full diameter, not a radius: each point's distance is halved below, so distance 1.0
        // reaches the inner edge of the ring on both sides.
        val radius = size.width - compassRingWidth * 2f
        // Adding 270° puts angle 0 straight up, since canvas angles start at 3 o'clock and grow
        // clockwise; e.g. 90° maps to 0 rad, pointing right.
        list.asSequence()
                .map { Triple(toRadians((it.angle + 270.0) % 360.0).toFloat(), radius * it.distance, it) }
                .map { Triple(cos(it.first) * it.second / 2f, it.second * sin(it.first) / 2f, it.third) }
                .map { (x, y, view) ->
                    Path().apply {
                        // Every arrow starts at the canvas centre, and its length scales with the
                        // arrow's distance.
                        moveTo(size.width / 2f, size.height / 2f)
                        lineTo(size.width / 2f + x, size.height / 2f + y)
                    } to view
                }
                .forEach { (path, view) -> drawPath(path, view.color, style = Stroke(view.strokeWidth.toPx())) }
    }
}

@Composable
private fun Angles(list: List<PolarViewAngle>) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        // True radius here, unlike Arrows and Texts, because drawArc takes its bounding box from
        // centre ± radius × distance.
        val radius = (size.width - compassRingWidth * 2f) / 2f
        list.forEach {
            // The sweep is taken modulo 360 so a range that wraps past north still sweeps
            // clockwise; from 350 to 10 gives 20°, not -340°.
            drawArc(color = it.color, startAngle = 270f + it.from,
                    sweepAngle = (it.to - it.from + 360f) % 360f,
                    useCenter = false,
                    topLeft = Offset(size.width / 2f - radius * it.distance, size.height / 2f - radius * it.distance),
                    size = Size(radius * it.distance * 2f, radius * it.distance * 2),
                    style = Stroke(it.strokeWidth.toPx()))
        }
    }
}

@Composable
private fun Texts(list: List<PolarViewText>, color: Color) {
    val textMeasurer = rememberTextMeasurer()
    val textStyle = MaterialTheme.typography.bodyMedium
    Canvas(modifier = Modifier.fillMaxSize()) {
        // Diameter again, halved per point below, so text placement matches the arrow tips.
        val radius = size.width - compassRingWidth * 2f
        list.asSequence()
                .map { toRadians((it.angle + 270.0) % 360.0).toFloat() to radius * it.distance to it }
                .map { (it.first.second * cos(it.first.first) / 2f to it.first.second * sin(it.first.first) / 2f) to it.second }
                .map { Offset(size.width / 2f + it.first.first, size.height / 2f + it.first.second) to it.second }
                .forEach { (topLeft, text) ->
                    // Outline in the given color first, then the text in its own color on top
                    drawText(textMeasurer, text.text, topLeft = topLeft,
                             style = textStyle.copy(
                                     color = color,
                                     drawStyle = Stroke(
                                             width = 15.0f,
                                             miter = 1.0f,
                                             cap = StrokeCap.Butt,
                                             join = StrokeJoin.Round)),
                             softWrap = false,
                             maxLines = 1)
                    // Drawing the fill second keeps it on top of the wide outline; shifting it
                    // left by one pixel offsets it slightly from that outline.
                    drawText(textMeasurer, text.text,
                             topLeft = topLeft - Offset(1f, 0f),
                             style = textStyle.copy(color = text.color),
                             softWrap = false,
                             maxLines = 1)
                }

    }
}
