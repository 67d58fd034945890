package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

// Draws the heading history inside the compass ring as arcs and straight lines between
// consecutive samples.
private fun drawCompassArcs(
    span: Long, // Total time span shown
    step: Long, // Sampling interval the timestamps are rounded to
    points: List<Pair<Long, Double>>, // (timestamp, direction in degrees)
    color: Color,
    strokeWidth: Float,
    canvas: DrawScope,
) {
    // Ensure we have valid range and step to draw
    if (span <= 0 || step <= 0) return

    // Diameter available inside the compass ring
    val keyAreaSize = canvas.size.width - canvas.compassRingWidth * 2

    // 1) Round all timestamps to the nearest step
    val rounded = points.map { (ts, v) ->
        val qD = ts.toDouble() / step.toDouble()
        // Rounds half away from zero in the quotient, so with step 60 a timestamp of 90 lands in
        // bucket 120 and 89 lands in 60.
        val bucket = (kotlin.math.round(qD) * step.toDouble()).toLong()
        Pair(bucket, v)
    }

    // 2) Deduplicate by rounded timestamp (keep the last value for each slot)
    val dedupMap = LinkedHashMap<Long, Pair<Long, Double>>()
    // Later samples overwrite earlier ones in the same bucket, so the last sample in input order
    // wins, not the newest timestamp.
    rounded.forEach { pair ->
        dedupMap[pair.first] = pair
    }

    // 3) Latest rounded timestamp
    val latestRawTs = dedupMap.keys.maxOrNull()
    // Null when points is empty; every later stage is then null and nothing is drawn.
    val latestCenterTs = latestRawTs

    // 4) Walk back from the latest timestamp over the span and keep the existing samples
    //    together with their index counted from the start of the window
    val starts: List<Triple<Long, Double, Long>>? = latestCenterTs?.let { center ->
        val windowStart = center - span
        (center downTo windowStart step step)
            .mapNotNull { start -> dedupMap[start]?.let { (_, v) -> Triple(start, v, (start - windowStart) / step) } }
    }

    // 5) (index, direction) pairs
    val valuesNormalized = starts?.map { (_, v, idx) -> Pair(idx, v) }

    // Integer division; span 600 and step 60 give 10, so the newest sample sits at fraction 1.0
    // and the outer radius.
    val stepCount = span / step

    // Position within the window as a fraction, heading rotated by -90° so 0° points up
    val normalized = valuesNormalized?.map { (idx, idxVal) -> Pair(idx.toFloat() / stepCount, (idxVal + 270.0) % 360.0) }
    // Radius grows with the position in the window up to half of the available diameter
    val normalizedPx = normalized?.map { (fraction, deg) -> Pair(fraction * keyAreaSize / 2.0, deg) }
    // Converts the rotated heading to radians for the trigonometry below; the pair keeps the
    // radius first.
    val xyGraph = normalizedPx?.map { (degPx, deg) ->
        val phase = Math.toRadians(deg)
        Pair(
            degPx,
            phase
        )
    }

    // (radius, angle, x, y) relative to the canvas center
    val xyLines = xyGraph?.map { (degPx, phase) ->
        buildList {
            // Canvas y grows downward, so positive sin moves the point down and the -90° shift
            // puts 0° at the top.
            val xx = cos(phase) * degPx
            val yy = degPx * sin(phase)
            add(degPx)
            add(phase)
            add(xx)
            add(yy)
        }
    }

    val bars = mutableListOf<Triple<Rect, Float, Float>>()
    val lines = mutableListOf<List<Float>>()
    xyLines?.also {
        // Samples arrive newest first from the downTo walk, so each segment runs from the newer,
        // outer point to the older, inner one.
        it.zipWithNext { (radius1, degree1, x1, y1), (radius2, degree2, x2, y2) ->
            val iPoints = listOf(radius1, degree1, x1, y1)
            val (r1, d1, xx1, yy1) = iPoints

            val banksPoints = listOf(radius2, degree2, x2, y2)
            val (_, d2, xx2, yy2) = banksPoints

            // Equal headings lie on one ray from the center, so a straight line joins them instead
            // of an arc.
            if (d1 == d2) {
                lines.add(listOf(
                    xx1.toFloat() + ((canvas.size.width / 2f)),
                    yy1.toFloat() + ((canvas.size.height / 2f)),
                    xx2.toFloat() + ((canvas.size.width / 2f)),
                    yy2.toFloat() + ((canvas.size.height / 2f)),
                ))
            } else {
                // Point at the first radius in the direction opposite to the second point
                val phi = d2 + PI
                // Reduces the opposite heading into [0, 2π); the third point fixes a circle
                // together with both samples.
                val theta = phi % (2 * PI)
                val xy3xx3 = (cos(theta) * r1 to r1 * sin(theta))
                val (xx3, yy3) = xy3xx3

                // Points in opposite directions
                val isCircle = if (abs(d1 - d2) == PI) true else false

                val cx1: Double
                val cy1: Double
                val radius: Double
                if (isCircle) {
                    // Half circle centered between both points
                    val cxPart = min(xx1, xx2) + abs(xx1 - xx2) / 2.0
                    val cyPart = min(yy1, yy2) + abs(yy1 - yy2) / 2.0
                    val heightMax = max(abs(xx1 - xx2), abs(yy1 - yy2)) / 2.0

                    cx1 = cxPart
                    cy1 = cyPart
                    radius = heightMax
                } else {
                    // Circle through both points and the opposite point
                    val B = xx2 - xx3
                    val D = xx1 * xx1 + yy1 * yy1
                    val E = xx2 * xx2 + yy2 * yy2
                    val F = xx3 * xx3 + yy3 * yy3
                    // Twice the signed area term of the three points; zero when they are
                    // collinear, which makes the center infinite or NaN.
                    val denominator = 2 * ((yy2 - yy3) * xx1 - yy1 * B + xx2 * yy3 - xx3 * yy2)
                    val cxLine = -((yy3 - yy2) * D + (yy1 - yy3) * E + (yy2 - yy1) * F) / denominator
                    val cyLine = -(D * B + E * (xx3 - xx1) + F * (xx1 - xx2)) / denominator
                    val xxx = hypot(cxLine - xx1, cyLine - yy1)

                    cx1 = cxLine
                    cy1 = cyLine
                    radius = xxx
                }

                // Arc bounds and angles
                val angle1 = atan2(yy1 - cy1, xx1 - cx1)
                val angle2 = atan2(yy2 - cy1, xx2 - cx1)
                val rect = Rect(
                    (cx1 - radius +
                            (canvas.size.width / 2f)).toFloat(),
                    (cy1 - radius +
                            (canvas.size.height / 2f)).toFloat(),
                    (cx1 + radius +
                            (canvas.size.width / 2f)).toFloat(),
                    (cy1 + radius +
                            (canvas.size.height / 2f)).toFloat(),
                )

                val startDegrees = Math.toDegrees(angle1).toFloat()
                val endDegrees = Math.toDegrees(angle2).toFloat()
                // Folds the difference into [-180, 180), e.g. start 350 and end 10 give -160.
                val sweep = (startDegrees - endDegrees + 540f) % 360f - 180f

                // Start from the end angle when the start angle plus the sweep does not reach it
                val boundedAngle1 = if (((startDegrees + sweep) % 360f) != endDegrees) endDegrees else startDegrees
                // Sweep is not recomputed when the start angle is swapped for the end angle above.
                val boundedSweep = sweep

                bars.add(Triple(rect, boundedAngle1, boundedSweep))
            }
        }
    }

    // Arcs are drawn before lines, so lines paint over arcs where they cross.
    bars.forEach { (rect, sa, sw) ->
        canvas.drawArc(
            color = color,
            startAngle = sa,
            sweepAngle = sw,
            useCenter = false,
            topLeft = Offset(rect.left, rect.top),
            size = Size(rect.width, rect.height),
            style = Stroke(width = with(canvas) { strokeWidth.dp.toPx() }),
        )
    }

    lines.forEach { (x1, y1, x2, y2) ->
        canvas.drawLine(
            color = color, start = Offset(x1, y1), end = Offset(x2, y2), strokeWidth = with(canvas) { strokeWidth.dp.toPx() }
        )
    }
}
