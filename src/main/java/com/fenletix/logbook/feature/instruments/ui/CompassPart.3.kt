package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import com.fenletix.android.sensors.data.toRadians
import com.fenletix.logbook.feature.instruments.R
import kotlin.math.cos
import kotlin.math.sin

/**
 * Get compass target (navigation to instrument)
 *
 * @param azimuth Azimuth to rotate the target to
 */
@Composable
private fun TargetPoint(azimuth: Double) {
    // The tinted background is drawn first and the target icon is drawn over it, both with the
    // same rotation.
    Icon(
        painter = painterResource(R.drawable.img_compass_target_bg),
        contentDescription = "",
        modifier = Modifier
            .fillMaxSize()
            .rotate(azimuth.toFloat()),
        tint = MaterialTheme.colorScheme.getCompassMarkerTarget(),
    )
    Icon(
        painter = painterResource(R.drawable.img_compass_target),
        contentDescription = "",
        modifier = Modifier
            .fillMaxSize()
            .rotate(azimuth.toFloat()),
        tint = MaterialTheme.colorScheme.onBackground,
    )
}

/**
 * Draw angular grid of the compass. Angular grid is for dividing circle by angles, e.g. segments
 * such 10°, 20°, 45° etc.
 *
 * @param color Color of the grid
 * @param width Width of the grid line for a given angle in degrees
 * @param azimuth Current azimuth or heading used for rotating grid
 * @param step Step for segmenting grid in angular degrees
 * @param innerRadius Percentual radius of the grid radius. Value 1 is the full compass radius, values of 0 to 1
 * control the grid line length
 */
@Composable
private fun AngularGrid(
    color: Color,
    width: (Int) -> Float,
    azimuth: Double,
    step: Int,
    innerRadius: Float,
) {
    // Rotation is applied by the modifier, so the geometry below is computed as if the azimuth
    // were 0.
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .rotate(azimuth.toFloat()),
    ) {
        // The ring is subtracted on both sides so grid lines stop at the inner edge of the compass
        // ring.
        val effectiveWidth = size.width - 2 * compassRingWidth
        (0..360 step step)
            .asSequence()
            .map { angle -> ((angle + 270.0) % 360.0).toRadians().toFloat() }
            .map {
                // Adding 270° moves angle 0 to the top, since canvas angles start at 3 o'clock and
                // grow clockwise. Each line starts on the outer edge and ends at the innerRadius
                // fraction of it. For example, with effectiveWidth 200 and innerRadius 0.8, a line
                // runs from 100 to 80 px from the centre.
                listOf(effectiveWidth * cos(it) / 2,
                    effectiveWidth * sin(it) / 2,
                    effectiveWidth * cos(it) * innerRadius / 2,
                    effectiveWidth * sin(it) * innerRadius / 2)
            }
            .map { (startX, startY, endX, endY) ->
                Path().apply {
                    // Offsets are relative to the canvas centre.
                    moveTo(size.width / 2 + startX, size.height / 2 + startY)
                    lineTo(size.width / 2 + endX, size.height / 2 + endY)
                }
            }
            .forEachIndexed { index, path ->
                drawPath(path = path,
                    color = color,
                    style = Stroke(width = width(index * step)))
            }
    }
}

/**
 * Draw radial grid of the compass. Radial grid is for dividing circle by circles.
 *
 * @param color Color of the grid
 * @param width Width of the grid lines
 * @param step Amount of segments of radial grid, giving step - 1 radial grid lines
 */
@Composable
private fun RadialGrid(color: Color, width: Float, step: Int) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        // The radius excludes the compass ring. For example, with width 200, ring 10 and step 3,
        // radius is 90, the spacing is 30, and circles are drawn at 60 and 30. The outer edge and
        // the centre are not drawn.
        val effectiveRadius = size.width / 2 - compassRingWidth
        val radius = effectiveRadius / step
        (1 until step).forEach {
            drawCircle(
                color = color,
                radius = effectiveRadius - it * radius,
                style = Stroke(width = width),
            )
        }
    }
}

/**
 * Draw pie cut.
 *
 * @param borderColor Color of the borders of the pie cut
 * @param fillColor Color of the pie cut
 * @param width Width of the borders
 * @param cutAngle Angle of the pie cut
 * @param azimuth Current azimuth or heading for rotating the pie cut
 */
@Composable
private fun PieCut(borderColor: Color, fillColor: Color, width: Float, cutAngle: Double, azimuth: Double) {
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .rotate(azimuth.toFloat()),
    ) {
        // drawArc measures degrees clockwise from 3 o'clock, so 270 points up. The cut is centred
        // on it: cutAngle 60 gives start 240 and sweep 60.
        val startAngle = (270 - cutAngle / 2).toFloat()
        val sweepAngle = cutAngle.toFloat()

        // The fill covers the full canvas bounds and is drawn before the border so the border
        // stays on top.
        drawArc(
            color = fillColor,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = true,
        )
        // The border arc is inset by compassRingWidth - width on each side, so its stroke sits
        // just inside the compass ring.
        drawArc(
            color = borderColor,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = true,
            topLeft = Offset(compassRingWidth - width, compassRingWidth - width),
            size = Size(size.width - 2 * (compassRingWidth - width),
                size.height - 2 * (compassRingWidth - width)),
            style = Stroke(width = width),
        )
        // This repaints the outer curved edge with the fill colour so only the two radial border
        // lines remain visible. It must come after the border arc.
        drawArc(
            color = fillColor,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(compassRingWidth - width, compassRingWidth - width),
            size = Size(size.width - 2 * (compassRingWidth - width),
                size.height - 2 * (compassRingWidth - width)),
            style = Stroke(width = width),
        )
    }
}
