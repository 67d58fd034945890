package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.model.PolarViewAngle
import com.fenletix.android.ui.compose.model.PolarViewArrow
import com.fenletix.android.ui.compose.model.PolarViewText
import com.fenletix.logbook.feature.instruments.R
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext

/**
 * Compass face with grids, data series, needles, target points and the instrument and button overlays.
 */
@Composable
fun ScreenPartContext.CompassPart(
	partIndex: Pair<Int, Int>,

	compassRotation: Double,
	modifier: Modifier = Modifier,
	blueRotation: Double? = null,
	redRotation: Double? = null,
	targetARotation: Double? = null,
	targetBRotation: Double? = null,
	topInstrument: Instrument? = null,
	bottomInstrument: Instrument? = null,
	leftInstrument: Instrument? = null,
	rightInstrument: Instrument? = null,
	angularGridStep: Int = 0,
	angularGridRingsSkip: Int = 0,
	radialGridNum: Int = 10,
	backgroundRotation: Double? = null,
	pieCutAngle: Double =0.0,
	buttonTopStart: (@Composable (ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
	buttonTopEnd: (@Composable (ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
	buttonBottomStart: (@Composable (ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
	buttonBottomEnd: (@Composable (ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
	arrows: List<PolarViewArrow> = emptyList(),
	angles: List<PolarViewAngle> = emptyList(),
	texts: List<PolarViewText> = emptyList(),
	dataColor: Color = MaterialTheme.colorScheme.tertiary,
	dataStrokeWidth: Dp = 2.dp,
	surfaceData: Map<Int, Double>? = null,
	timeSeriesData: List<Pair<Long, Double>>? = null,
	timeSeriesSpan: Long = 20_000L
) {
	Surface(
		color = Color.Transparent,
		contentColor = contentColorFor(MaterialTheme.colorScheme.surface)
	) {
		val density = LocalDensity.current
		val backgroundColor = MaterialTheme.colorScheme.background
		val textColor = contentColorFor(backgroundColor)
		val angularGridColor = MaterialTheme.colorScheme.onBackground
		val angularGridWidth: Float = with(density) { 1.dp.toPx() }
		// Remembered per density so the same lambda is passed on each recomposition; steps that
		// are multiples of 45 degrees get a 2.5 dp line, all others 1 dp.
		val strokeValue = remember(density) { { step: Int -> with(density) { (if (step % 45 == 0) 2.5 else 1.0).dp.toPx() } } }
		// Fraction of the radius the angular grid is kept out of, e.g. 2 skipped rings of 10 give
		// 0.2; a non-positive ring count falls back to 10 so the division never uses zero.
		val angularGridStepRatio = angularGridRingsSkip / (radialGridNum.takeIf { it > 0 }?.toFloat() ?: 10f)
		Box(
			contentAlignment = Alignment.TopStart,
			modifier = Modifier
				.aspectRatio(1f)
				.padding(8.dp)
				.then(modifier)
		) {
			if (angularGridStep > 0) {
				AngularGrid(
					color = angularGridColor,
					function = strokeValue,
					rotation = compassRotation,
					step = angularGridStep,
					strokeWidth = angularGridStepRatio
				)
			}
			if (radialGridNum > 0) {

				RadialGrid(color = angularGridColor, strokeWidth = angularGridWidth, num = radialGridNum)
			}

			if (pieCutAngle > 0.0) {

				PieCut(
					color = angularGridColor, strokeWidth = angularGridWidth, backgroundColor = backgroundColor,
					rotation = backgroundRotation ?: 0.0, angle = pieCutAngle,
				)
			}

			// Each effect restarts only when its own rotation changes, so moving one target does
			// not restart the compass effect.
			LaunchedEffect(compassRotation) { compassEffect(compassRotation) }
			LaunchedEffect(targetARotation) { targetAEffect(targetARotation) }
			LaunchedEffect(targetBRotation) { targetBEffect(targetBRotation) }

			// Children of the Box are drawn in call order, so grids and pie cut lie under the
			// dial, and data, markers, needles and overlays lie above it.
			Image(
				painter = painterResource(R.drawable.img_compass),
				contentDescription = "",
				modifier = Modifier
					.fillMaxSize()
					.rotate(compassRotation.toFloat()),
				colorFilter = ColorFilter.tint(textColor)
			)
			// The direction marker is not rotated and stays fixed while the dial beneath it turns
			// with compassRotation.
			Image(
				painter = painterResource(R.drawable.img_compass_direction),
				contentDescription = "",
				modifier = Modifier.fillMaxSize()
			)

			// The pie cut angle and background rotation are passed so the surface data lines up
			// with the pie cut drawn below.
			surfaceData?.let { surface ->
				SurfaceData(data = surface, pieCutAngle = pieCutAngle, rotation = backgroundRotation ?: 0.0, color = dataColor, strokeWidth = dataStrokeWidth)
			}
			// Samples are plotted over the last timeSeriesSpan milliseconds, 20 s by default, with
			// a fixed 1000 ms period.
			timeSeriesData?.let { surface ->
				TimeSeriesData(data = surface, span = timeSeriesSpan, period = 1000L, color = dataColor, strokeWidth = dataStrokeWidth)
			}

			Arrows(arrows)
			Angles(angles)
			Texts(texts, backgroundColor)
			targetARotation?.let {
				TargetPoint(it)
			}
			targetBRotation?.let {
				TargetPoint(it)
			}
			// Both needles share one drawable and differ only in tint; the red one is drawn after
			// the blue one, so it stays on top where they overlap.
			blueRotation?.let {
				Icon(
					painter = painterResource(R.drawable.img_compass_needle),
					contentDescription = "",
					modifier = Modifier
						.fillMaxSize()
						.rotate(it.toFloat()),
					tint = MaterialTheme.colorScheme.compassBlue
				)
			}
			redRotation?.let {
				Icon(
					painter = painterResource(R.drawable.img_compass_needle),
					contentDescription = "",
					modifier = Modifier
						.fillMaxSize()
						.rotate(it.toFloat()),
					tint = MaterialTheme.colorScheme.compassRed
				)
			}
			// Instrument and button overlays come last so they are drawn above every part of the
			// compass face.
			Instruments(this@CompassPart, topInstrument, bottomInstrument, leftInstrument, rightInstrument)
			// The buttons take the receiver as a ScreenContext together with partIndex, so each
			// button knows which screen part it belongs to.
			Buttons(this@CompassPart as ScreenContext, partIndex, buttonTopStart, buttonTopEnd, buttonBottomStart, buttonBottomEnd)
		}
	}
}
