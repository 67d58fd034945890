package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

@Composable
private fun SurfaceData(
    data: Map<Int, Double>,
    maxLabel: Double,
    rotation: Double?,
    color: Color,
    strokeWidth: Dp,
) {
    val iRotation = rotation?.toFloat()
    val canvas = Modifier
        .fillMaxSize()
        .rotate(iRotation ?: 0f)

    Canvas(modifier = canvas) {
        val ringWidth = compassRingWidth
        // Path radius is the width minus two compass ring widths, later scaled to nine tenths and
        // halved.
        val pathRadius = (size.width - ringWidth * 2)

        // Folds each bearing onto 0..180 (e.g. 350 becomes 10) and snaps it to the nearest 5
        // degrees (rint: 12 becomes 10, 13 becomes 15), keeping per bucket the value whose "max -
        // bucket" key is smallest.
        val maxAngles = (0..<360)
            .mapNotNull { angle ->
                data[angle]
                    ?.let { max ->
                        val normalizedAngle = if (angle < 180)
                            angle
                        else
                            360 - angle

                        val angleStep = 5
                        val range = Math.rint(normalizedAngle.toDouble() / angleStep).toInt() * angleStep
                        (range) to (max - range to max)
                    }
            }
            .groupBy { (angle, _) -> angle }
            .mapValues { (_, values) -> values.map { (_, value) -> value }.minByOrNull { (angle, _) -> angle }?.second }

        val polarData = (0..180 step 5)
            .mapNotNull { angle ->
                val polar = if (angle < maxLabel / 2) 0.0 else maxAngles[angle]
                polar?.let { angle to it }
            }
            .map { (angle, polar) ->
                (polar * 10) to Math.toRadians(angle.toDouble() - 90)
            }
            .map { (polar, radius) -> (polar * cos(radius)) to (polar * sin(radius)) }
            .let { list ->
                val spread = list.maxOfOrNull { (x, y) -> sqrt(x.pow(2) + y.pow(2)) } ?: 0.0
                // Scales so the farthest point lies at distance 1; if every value is zero, spread
                // is 0 and the division yields NaN.
                list.map { (x, y) -> (x / spread).toFloat() to (y / spread).toFloat() }
            }

        val rightPath = Path()
        val leftPath = Path()

        var lastPoint: Pair<Float, Float>? = null
        // Consecutive identical points are skipped so the path gets no zero-length segments; the
        // first point starts both paths.
        polarData
            .map { (x, y) ->
                (size.width / 2 + x * (pathRadius / 10 * 9) / 2) to (size.height / 2 + y * (pathRadius / 10 * 9) / 2)
            }
            .forEach { (x, y) ->
                if (lastPoint?.first != x || lastPoint?.second != y) {
                    if (lastPoint != null) {
                        rightPath.lineTo(x, y)
                        leftPath.lineTo(x, y)
                    } else {
                        rightPath.moveTo(x, y)
                        leftPath.moveTo(x, y)
                    }
                    lastPoint = x to y
                }
            }

        // Mirror the same outline onto the other side, walking back to close the shape
        polarData.reversed()
            .map { (x, y) ->
                (size.width / 2 - x * (pathRadius / 10 * 9) / 2) to (size.height / 2 + y * (pathRadius / 10 * 9) / 2)
            }
            .forEach { (x, y) ->
                if (lastPoint?.first != x || lastPoint?.second != y) {
                    rightPath.lineTo(x, y)
                    leftPath.lineTo(x, y)
                    lastPoint = x to y
                }
            }

        // Closing joins the mirrored end back to the start point.
        rightPath.close()
        leftPath.close()

        // The same outline is drawn twice: half-transparent fill, then full-colour stroke.
        drawPath(
            path = rightPath,
            color = color.copy(alpha = 0.5f),
        )
        drawPath(
            path = leftPath,
            color = color,
            style = Stroke(width = strokeWidth.toPx()),
        )
    }
}

@Composable
private fun TimeSeriesData(
    data: List<Pair<Long, Double>>,
    textColor: Color,
    axisColor: Color,
    color: Color,
    strokeWidth: Dp,
) {
    val canvas = Modifier
        .fillMaxSize()

    Canvas(modifier = canvas) {
        timeSeriesDraw(textColor, axisColor, data, color, strokeWidth)(this)
    }
}
