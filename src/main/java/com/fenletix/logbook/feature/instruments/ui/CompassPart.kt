/*
 * Draws a compass face in Jetpack Compose by stacking grids, a pie-shaped cut, a rotating rose
 * image, optional polar data plots, needles, target markers, instrument cells and corner buttons
 * inside one square Box. The first CompassPart overload collects heading, target, needle and
 * background values from CompassPartViewModel, plus battery state and history data. It registers
 * the instruments with the view model and forwards plain numbers to the second overload, which
 * does all the drawing. The drawing helpers are private Canvas composables that share
 * compassRingWidth, so their plots scale with the canvas and stay inside the outer ring. Angles
 * are in degrees, and most helpers add THREE_QUARTER_CIRCLE modulo FULL_CIRCLE before converting
 * to radians.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.sensors.data.toRadians
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.model.PolarViewAngle
import com.fenletix.android.ui.compose.model.PolarViewArrow
import com.fenletix.android.ui.compose.model.PolarViewText
import com.fenletix.android.units.AngleUnit.Companion.FULL_CIRCLE
import com.fenletix.android.units.AngleUnit.Companion.FULL_CIRCLE_FLOAT
import com.fenletix.android.units.AngleUnit.Companion.HALF_CIRCLE_FLOAT
import com.fenletix.android.units.AngleUnit.Companion.THREE_QUARTER_CIRCLE
import com.fenletix.android.units.AngleUnit.Companion.THREE_QUARTER_CIRCLE_FLOAT
import com.fenletix.logbook.feature.battery.BatteryAwareViewModel
import com.fenletix.logbook.feature.instruments.InstrumentsRegistry
import com.fenletix.logbook.feature.instruments.R
import com.fenletix.logbook.feature.instruments.ui.context.CompassPartContext
import com.fenletix.logbook.feature.instruments.ui.context.CompassPartContextImpl
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContextImpl
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity

/** Width of the compass ring relative to the canvas width. */
private const val COMPASS_RING_RATIO = 0.08958333f

/**
 * Recomputed on every access from the current canvas width, so it follows any resize; a 480 px
 * wide canvas gives a ring about 43 px wide (480 × 0.08958333 ≈ 43.0).
 */
private val DrawScope.compassRingWidth get() = size.width * COMPASS_RING_RATIO

/**
 * Stateful entry point. Each part gets its own CompassPartViewModel because the Hilt key is
 * partIndex.toString(). The history view model is keyed by the background instrument's name, so a
 * different background gets a different history instance. Everything collected here is handed as
 * plain values to the drawing overload below.
 */
@Composable
fun ScreenPartContext.CompassPart(
    partIndex: Pair<Int, Int>,
    compass: Instrument,
    modifier: Modifier = Modifier,
    blueArrow: Instrument? = null,
    redArrow: Instrument? = null,
    targetA: Instrument? = null,
    targetB: Instrument? = null,
    marker1: Instrument? = null,
    marker2: Instrument? = null,
    marker3: Instrument? = null,
    marker4: Instrument? = null,
    tickCount: Int = 0,
    tickOffset: Int = 0,
    labelCount: Int = 10,
    background: Instrument? = null,
    withBackground: Boolean = false,
    offset: Double = 0.0,
    topContent: @Composable ((ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
    leftContent: @Composable ((ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
    rightContent: @Composable ((ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
    bottomContent: @Composable ((ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
    batteryModel: BatteryAwareViewModel = hiltViewModel(),
    instrumentCellViewModel: InstrumentCellViewModel = hiltViewModel(key = background?.name),
    viewModel: CompassPartViewModel = hiltViewModel(key = partIndex.toString())
) {

    // Collect the value
    val compassValue by viewModel.compassValue.collectAsState(0.0)
    // Targets, needles and background start at NaN rather than null, so before the first emission
    // the drawing overload still receives non-null rotations; only compassValue starts at 0.0.
    val targetAValue by viewModel.targetAValue.collectAsState(Double.NaN)
    val targetBValue by viewModel.targetBValue.collectAsState(Double.NaN)
    val blueValue by viewModel.blueValue.collectAsState(Double.NaN)
    val redValue by viewModel.redValue.collectAsState(Double.NaN)
    val backgroundValue by viewModel.backgroundValue.collectAsState(Double.NaN)

    // The getter is looked up by the background instrument and is absent when background is null
    // or has no registered getter; the resulting LiveData is observed so new surface data triggers
    // recomposition.
    val backgroundSurfaceData = InstrumentsRegistry.surfaceDataGetter[background]?.invoke()?.observeAsState()
    // Read below to decide whether history collection runs at all.
    val isEnoughBattery by batteryModel.condition.collectAsState()

    // Fed by setHistoryDataType below and handed on as timeSeriesData; it stays at whatever the
    // view model last held while collection is stopped.
    val historyDataValues by instrumentCellViewModel.historyData.collectAsState()

    // Keyed on all six instruments, so changing any one of them re-registers the whole set; the
    // four markers are not registered and are only shown as cells.
    LaunchedEffect(compass, targetA, targetB, redArrow, blueArrow, background) {
        viewModel.register(compass, targetA, targetB, redArrow, blueArrow, background)
    }

    // Restarts whenever the background or the battery condition changes: with enough battery the
    // history type is taken from the background (null when there is none), otherwise collection is
    // stopped.
    LaunchedEffect(background, isEnoughBattery) {
        if (isEnoughBattery) {
            instrumentCellViewModel.setHistoryDataType(background?.historyDataType)
        } else instrumentCellViewModel.stop()

    }

    // Gates all four marker cells together; when false every marker position receives null.
    val showInstruments by viewModel.areInstrumentsShown.collectAsState()

    // Runs again only when partIndex changes, which also selects a different view model through
    // the key above.
    LaunchedEffect(partIndex) {
        viewModel.setPartIndex(partIndex)
    }

    // The heading is negated so the rose turns against it; a heading of 30 rotates the rose by
    // -30°, counter-clockwise. The background rotation is passed only when withBackground is set;
    // otherwise null, which PieCut and SurfaceData treat as 0. Content slots are remapped:
    // leftContent becomes buttonBottomStart, rightContent buttonTopEnd and bottomContent
    // buttonBottomEnd.
    CompassPart(
        partIndex = partIndex,
        compassRotation = -compassValue,
        blueRotation = blueValue,
        redRotation = redValue,
        targetARotation = targetAValue,
        targetBRotation = targetBValue,
        topInstrument = if (showInstruments) marker1 else null,
        bottomInstrument = if (showInstruments) marker2 else null,
        leftInstrument = if (showInstruments) marker3 else null,
        rightInstrument = if (showInstruments) marker4 else null,
        angularGridStep = tickCount,
        angularGridRingsSkip = tickOffset,
        radialGridNum = labelCount,
        backgroundRotation = if (withBackground) -backgroundValue else null,
        pieCutAngle = offset,
        buttonTopStart = topContent,
        buttonBottomStart = leftContent,
        buttonTopEnd = rightContent,
        buttonBottomEnd = bottomContent,
        modifier = modifier,
        surfaceData = backgroundSurfaceData?.value,
        timeSeriesData = historyDataValues
    )

}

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
	// Transparent, so only the compass layers show; it exists to provide a content color to
	// everything inside.
	Surface(
		color = Color.Transparent,
		contentColor = contentColorFor(MaterialTheme.colorScheme.surface)
	) {
		// Used below to turn dp widths into pixels before any Canvas is entered.
		val density = LocalDensity.current
		val backgroundColor = MaterialTheme.colorScheme.background
		// Also used as the rose tint and as the text color in the time-series overlay.
		val textColor = contentColorFor(backgroundColor)
		val angularGridColor = MaterialTheme.colorScheme.onBackground
		// Shared by the radial grid and the pie-cut borders; tick widths come from strokeValue
		// instead.
		val angularGridWidth: Float = with(density) { 1.dp.toPx() }
		// Returns a width for a tick at a given degree: multiples of 45 get 2.5 dp and all others
		// 1 dp, so with a 15° step the ticks at 0, 45, 90 and so on are thicker. The lambda is
		// remembered per density.
		val strokeValue = remember(density) { { step: Int -> with(density) { (if (step % 45 == 0) 2.5 else 1.0).dp.toPx() } } }
		// Fraction of the radius where ticks stop, measured from the centre. Skipping 2 of 10
		// rings gives 0.2, so ticks run from the inner edge of the ring down to 20 % of the
		// radius. A radialGridNum of zero or less falls back to 10 to avoid dividing by zero.
		val angularGridStepRatio = angularGridRingsSkip / (radialGridNum.takeIf { it > 0 }?.toFloat() ?: 10f)
		// aspectRatio runs before the caller's modifier, so the face stays square. Children are
		// stacked in declaration order, so each later layer draws over the earlier ones.
		Box(
			contentAlignment = Alignment.TopStart,
			modifier = Modifier
				.aspectRatio(1f)
				.padding(8.dp)
				.then(modifier)
		) {
			// The default step of 0 turns ticks off; passing 0 on would also make the `step`
			// progression in AngularGrid throw.
			if (angularGridStep > 0) {
				AngularGrid(
					color = angularGridColor,
					width = strokeValue,
					azimuth = compassRotation,
					step = angularGridStep,
					innerRadius = angularGridStepRatio
				)
			}
			// Draws radialGridNum - 1 circles; one segment or fewer draws nothing.
			if (radialGridNum > 0) {

				RadialGrid(color = angularGridColor, width = angularGridWidth, step = radialGridNum)
			}

			// Only a positive angle draws a cut; it turns with the background rotation, or stays
			// at 0 when none is given.
			if (pieCutAngle > 0.0) {

				PieCut(
					borderColor = angularGridColor, width = angularGridWidth, fillColor = backgroundColor,
					azimuth = backgroundRotation ?: 0.0, cutAngle = pieCutAngle,
				)
			}

			LaunchedEffect(compassRotation, CompassPartLogCompassRotation(compassRotation))
			LaunchedEffect(targetARotation, CompassPartLogTargetA(targetARotation))
			LaunchedEffect(targetBRotation, CompassPartLogTargetB(targetBRotation))

			// The rose turns with compassRotation and takes the text color so it contrasts with
			// the background.
			Image(
				painter = painterResource(R.drawable.img_compass),
				contentDescription = "",
				modifier = Modifier
					.fillMaxSize()
					.rotate(compassRotation.toFloat()),
				colorFilter = ColorFilter.tint(textColor)
			)
			// Not rotated, so this overlay stays fixed while the rose turns beneath it.
			Image(
				painter = painterResource(R.drawable.img_compass_direction),
				contentDescription = "",
				modifier = Modifier.fillMaxSize()
			)

			// pieCutAngle doubles as maxLabel, so directions inside the cut are flattened to the
			// centre of the plot.
			surfaceData?.let { surface ->
				SurfaceData(data = surface, maxLabel = pieCutAngle, rotation = backgroundRotation ?: 0.0, color = dataColor, strokeWidth = dataStrokeWidth)
			}
			// Uses its own fixed span and step; see TimeSeriesData.
			timeSeriesData?.let { surface ->
				TimeSeriesData(data = surface, textColor = textColor, axisColor = angularGridColor, color = dataColor, strokeWidth = dataStrokeWidth)
			}

			// Arrows, angles and texts come only from the list parameters; the stateful overload
			// leaves them empty.
			Arrows(arrows)
			Angles(angles)
			Texts(texts, backgroundColor)
			// Each present target is drawn on its own, and both use the same colors.
			targetARotation?.let {
				TargetPoint(it)
			}
			targetBRotation?.let {
				TargetPoint(it)
			}
			// Needles take their rotation as given, unlike the rose, which receives the negated
			// heading.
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
			// Declared last, so the instrument cells and buttons sit above every drawn layer and
			// get touches first.
			Instruments(this@CompassPart, topInstrument, bottomInstrument, leftInstrument, rightInstrument)
			Buttons(this@CompassPart, partIndex, buttonTopStart, buttonTopEnd, buttonBottomStart, buttonBottomEnd)
		}
	}
}

/**
 * Get compass target (navigation to instrument)
 *
 * @param azimuth Azimuth to rotate the target to
 */
@Composable
private fun TargetPoint(azimuth: Double) {
    // Two icons share one rotation: a tinted backdrop first, then the marker in onBackground on
    // top of it.
    Icon(
        painter = painterResource(R.drawable.img_compass_target_bg),
        contentDescription = "",
        modifier = Modifier
            .fillMaxSize()
            .rotate(azimuth.toFloat()),
        tint = MaterialTheme.colorScheme.compassMarkerTarget,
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
    // The whole canvas is rotated by the azimuth, so the ticks turn with the rose without any
    // trigonometry for the heading.
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .rotate(azimuth.toFloat()),
    ) {
        // Diameter inside the ring. The range 0..360 includes 360, so the 0° tick is drawn twice;
        // a 30° step yields 13 lines.
        val effectiveWidth = size.width - 2 * compassRingWidth
        (0..360 step step)
            .asSequence()
            .map { angle -> ((angle + THREE_QUARTER_CIRCLE) % FULL_CIRCLE).toRadians().toFloat() }
            .map {
                // The start point lies on the inner edge of the ring and the end point at
                // innerRadius of that distance; an innerRadius of 0 runs each tick to the centre.
                listOf(effectiveWidth * cos(it) / 2,
                    effectiveWidth * sin(it) / 2,
                    effectiveWidth * cos(it) * innerRadius / 2,
                    effectiveWidth * sin(it) * innerRadius / 2)
            }
            .map { (startX, startY, endX, endY) ->
                Path().apply {
                    // Offsets are relative to the centre, so the canvas centre is added. Below,
                    // index × step recovers the degree for width(); index 3 with a 15° step gives
                    // 45, which is drawn 2.5 dp wide.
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
    // The circles are evenly spaced inside the ring, and the outermost radius is skipped because
    // the range starts at 1.
    Canvas(modifier = Modifier.fillMaxSize()) {
        // With a 394 px inner diameter (radius 197) and step 4, the spacing is 49.25 px and
        // circles are drawn at 147.75, 98.5 and 49.25 px.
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
    // Rotated as a whole by the azimuth, like AngularGrid.
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .rotate(azimuth.toFloat()),
    ) {
        // drawArc measures angles clockwise from 3 o'clock, so 270 is straight up; a 60° cut is
        // centred there and spans 240° to 300°.
        val startAngle = (270 - cutAngle / 2).toFloat()
        val sweepAngle = cutAngle.toFloat()

        // Fills the wedge over the full canvas bounds, covering grid lines drawn earlier.
        drawArc(
            color = fillColor,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = true,
        )
        // Strokes the whole wedge outline, including both radii, on bounds inset to just inside
        // the ring.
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
        // With useCenter false only the curved edge is stroked, in the fill color and on the same
        // bounds. This paints over the curved part of the border, so only the two straight radii
        // stay visible.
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

/**
 * Plots a map of degree to value as a closed shape mirrored about the vertical axis. Angles of 180
 * and above are folded onto 0..180, grouped into 5° buckets and normalised so the largest point
 * touches 90 % of the inner radius.
 */
@Composable
private fun SurfaceData(
    data: Map<Int, Double>,
    maxLabel: Double,
    rotation: Double?,
    color: Color,
    strokeWidth: Dp,
) {
    // rotation may be null, in which case the plot is not rotated.
    val iRotation = rotation?.toFloat()
    val canvas = Modifier
        .fillMaxSize()
        .rotate(iRotation ?: 0f)

    Canvas(modifier = canvas) {
        val ringWidth = compassRingWidth
        // This is the full inner diameter, not a radius; it is halved when points are placed.
        val pathRadius = (size.width - ringWidth * 2)

        // Folds each angle onto 0..180 and rounds it to a 5° bucket: 200 folds to 160, and 163
        // becomes rint(32.6) = 33, that is 165. Within one bucket the first value of each pair
        // differs only by the value, so the smallest value wins. For example, 3° → 4.0 and 357° →
        // 6.0 both land in bucket 5, and 4.0 is kept.
        val maxAngles = (0..<360)
            .mapNotNull { angle ->
                data[angle]
                    ?.let { max ->
                        val normalizedAngle = if (angle < 180)
                            // Angles 0..179 stay as they are.
                            angle
                        else
                            360 - angle

                        // Bucket width; it must match the step of 5 used by polarData below.
                        val angleStep = 5
                        val range = Math.rint(normalizedAngle.toDouble() / angleStep).toInt() * angleStep
                        (range) to (max - range to max)
                    }
            }
            .groupBy { (angle, _) -> angle }
            .mapValues { (_, values) -> values.map { (_, value) -> value }.minByOrNull { (angle, _) -> angle }?.second }

        // Walks 37 buckets from 0 to 180. Buckets below half the cut angle are forced to 0.0, so
        // the shape meets the centre there; buckets without data are skipped. Each bucket becomes
        // a point at angle - 90°, so bucket 0 points straight up. The points are then divided by
        // the largest distance, so the farthest point has length 1.
        val polarData = (0..180 step 5)
            .mapNotNull { angle ->
                val polar = if (angle < maxLabel / 2) 0.0 else maxAngles[angle]
                // Drops buckets with no value, so gaps in the data are bridged by straight lines.
                polar?.let { angle to it }
            }
            .map { (angle, polar) ->
                (polar * 10) to Math.toRadians(angle.toDouble() - 90)
            }
            .map { (polar, radius) -> (polar * cos(radius)) to (polar * sin(radius)) }
            .let { list ->
                val spread = list.maxOfOrNull { (x, y) -> sqrt(x.pow(2) + y.pow(2)) } ?: 0.0
                // Dividing by spread keeps the largest point at exactly unit length.
                list.map { (x, y) -> (x / spread).toFloat() to (y / spread).toFloat() }
            }

        // Both paths get the same geometry; one is filled and the other is stroked.
        val rightPath = Path()
        val leftPath = Path()

        // Carried over into the mirrored pass below, so a point equal to the last one added is
        // never added twice.
        var lastPoint: Pair<Float, Float>? = null
        // A unit-length point lands at 9/10 of half of pathRadius from the centre; with a 394 px
        // inner diameter that is 177.3 px.
        polarData
            .map { (x, y) ->
                (size.width / 2 + x * (pathRadius / 10 * 9) / 2) to (size.height / 2 + y * (pathRadius / 10 * 9) / 2)
            }
            .forEach { (x, y) ->
                if (lastPoint?.first != x || lastPoint?.second != y) {
                    // The first distinct point starts the path and every later point extends it.
                    if (lastPoint != null) {
                        // Both paths get identical segments.
                        rightPath.lineTo(x, y)
                        leftPath.lineTo(x, y)
                    } else {
                        // The starting point of both paths.
                        rightPath.moveTo(x, y)
                        leftPath.moveTo(x, y)
                    }
                    // Updated only when the point changes.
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
                    // In this pass x is mirrored about the vertical centre line and the points run
                    // in reverse, so the outline returns towards 0° on the opposite side.
                    rightPath.lineTo(x, y)
                    leftPath.lineTo(x, y)
                    lastPoint = x to y
                }
            }

        // Closing links the last mirrored point back to the first point.
        rightPath.close()
        leftPath.close()

        // Translucent fill under the outline.
        drawPath(
            path = rightPath,
            color = color.copy(alpha = 0.5f),
        )
        // The same outline stroked at full opacity over the fill.
        drawPath(
            path = leftPath,
            color = color,
            style = Stroke(width = strokeWidth.toPx()),
        )
    }
}

/**
 * Draws the heading history using a fixed 20 000 ms span at 1 000 ms steps, whatever span the
 * caller holds.
 */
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
        // The DrawScope is passed in explicitly because drawCompassArcs is a plain function rather
        // than a DrawScope extension.
        drawCompassArcs(span = 20_000L, step = 1000L, points = data, color = color, strokeWidth = strokeWidth.toPx(), canvas = this)
    }
}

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
        // kotlin.math.round sends ties to the even integer, so with a 1 000 ms step 12 400 becomes
        // 12 000, 12 500 becomes 12 000, 13 500 becomes 14 000 and 12 600 becomes 13 000.
        val bucket = (kotlin.math.round(qD) * step.toDouble()).toLong()
        // The value is kept unchanged; only the timestamp is snapped to the step.
        Pair(bucket, v)
    }

    // 2) Deduplicate by rounded timestamp (keep the last value for each slot)
    val dedupMap = LinkedHashMap<Long, Pair<Long, Double>>()
    // LinkedHashMap keeps a slot at the position of its first sample, but a later assignment
    // replaces the value, so the last sample in input order wins.
    rounded.forEach { pair ->
        dedupMap[pair.first] = pair
    }

    // 3) Latest rounded timestamp
    // Null when points is empty; every later stage is then null and nothing is drawn.
    val latestRawTs = dedupMap.keys.maxOrNull()

    // 4) Walk back from the latest timestamp over the span and keep the existing samples
    //    together with their index counted from the start of the window
    val starts: List<Triple<Long, Double, Long>>? = latestRawTs?.let { center ->
        val windowStart = center - span
        (center downTo windowStart step step)
            .mapNotNull { start -> dedupMap[start]?.let { (_, v) -> Triple(start, v, (start - windowStart) / step) } }
    }

    // 5) (index, direction) pairs
    val valuesNormalized = starts?.map { (_, v, idx) -> Pair(idx, v) }

    // With the fixed 20 000 / 1 000 this is 20. The window walk yields up to 21 slots, and they
    // come newest first because of downTo. The newest slot has index 20 and fraction 1, so it sits
    // on the inner edge of the ring; the oldest has index 0 and sits at the centre. The history
    // therefore spirals inward with age.
    val stepCount = span / step

    // Position within the window as a fraction, heading rotated by -90° so 0° points up
    val normalized = valuesNormalized?.map { (idx, idxVal) -> Pair(idx.toFloat() / stepCount, (idxVal + THREE_QUARTER_CIRCLE) % FULL_CIRCLE) }
    // Radius grows with the position in the window up to half of the available diameter
    val normalizedPx = normalized?.map { (fraction, deg) -> Pair(fraction * keyAreaSize / 2.0, deg) }
    // Keeps the radius and converts only the shifted heading to radians.
    val xyGraph = normalizedPx?.map { (radiusPx, deg) ->
        val phase = Math.toRadians(deg)
        Pair(
            radiusPx,
            phase
        )
    }

    // (radius, angle, x, y) relative to the canvas center
    val xyLines = xyGraph?.map { (radiusPx, phase) ->
        buildList {
            // Converts to Cartesian coordinates relative to the canvas centre; y grows downward,
            // as on the canvas.
            val xx = cos(phase) * radiusPx
            val yy = radiusPx * sin(phase)
            // The four numbers are packed into a list so the zipWithNext lambda below can
            // destructure them by position.
            add(radiusPx)
            add(phase)
            add(xx)
            add(yy)
        }
    }

    // Each arc entry holds its bounding rect, start angle and sweep; each line entry holds x1, y1,
    // x2, y2 in canvas pixels.
    val bars = mutableListOf<Triple<Rect, Float, Float>>()
    val lines = mutableListOf<List<Float>>()
    // Null when points is empty, and then both lists stay empty.
    xyLines?.also {
        // Neighbours are paired newest to older, so each pair joins one slot to the next existing
        // older slot, even across missing slots.
        it.zipWithNext { (radius1, degree1, x1, y1), (radius2, degree2, x2, y2) ->
            val (r1, d1, xx1, yy1) = listOf(radius1, degree1, x1, y1)

            val (_, d2, xx2, yy2) = listOf(radius2, degree2, x2, y2)

            // The same direction on both samples means a straight radial segment between the two
            // radii, so no arc is needed.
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
                // Puts a third point at the first radius in the direction opposite the second
                // sample. With r1 = 100, d1 = 0 and d2 = π/2, theta = 3π/2 and the point is about
                // (0, -100). The circle through all three points gives the arc.
                val theta = phi % (2 * PI)
                // The point is relative to the canvas centre, like the other two.
                val (xx3, yy3) = (cos(theta) * r1 to r1 * sin(theta))

                // Points in opposite directions
                val isCircle = if (abs(d1 - d2) == PI) true else false

                // If the directions differ by exactly π, the opposite point coincides with the
                // first point. The three points then reduce to two and the circumcircle formula
                // below would divide by zero, so that case is handled on its own.
                val cx1: Double
                val cy1: Double
                val radius: Double
                if (isCircle) {
                    // Half circle centered between both points
                    cx1 = min(xx1, xx2) + abs(xx1 - xx2) / 2.0
                    cy1 = min(yy1, yy2) + abs(yy1 - yy2) / 2.0
                    radius = max(abs(xx1 - xx2), abs(yy1 - yy2)) / 2.0
                } else {
                    // Circle through both points and the opposite point
                    val B = xx2 - xx3
                    // D, E and F are the squared distances of the three points from the canvas
                    // centre, as used by the determinant form of the circumcentre.
                    val D = xx1 * xx1 + yy1 * yy1
                    val E = xx2 * xx2 + yy2 * yy2
                    val F = xx3 * xx3 + yy3 * yy3
                    // Twice the signed area term of the triangle; it is zero only when the three
                    // points are collinear.
                    val denominator = 2 * ((yy2 - yy3) * xx1 - yy1 * B + xx2 * yy3 - xx3 * yy2)
                    // The circumcentre coordinates come from the determinant formula, using B =
                    // xx2 - xx3 as a shared term.
                    val cxLine = -((yy3 - yy2) * D + (yy1 - yy3) * E + (yy2 - yy1) * F) / denominator
                    val cyLine = -(D * B + E * (xx3 - xx1) + F * (xx1 - xx2)) / denominator

                    cx1 = cxLine
                    cy1 = cyLine
                    // Every point on the circumcircle is equally far from its centre, so the
                    // distance to the first point is the radius.
                    radius = hypot(cxLine - xx1, cyLine - yy1)
                }

                // Arc bounds and angles
                val angle1 = atan2(yy1 - cy1, xx1 - cx1)
                // atan2 with y pointing down measures clockwise from +x, the same convention
                // drawArc uses.
                val angle2 = atan2(yy2 - cy1, xx2 - cx1)
                // The centre is stored relative to the canvas centre, so the canvas centre is
                // added back to get the rect in canvas pixels.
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

                // Both angles fall in -180..180 degrees.
                val startDegrees = Math.toDegrees(angle1).toFloat()
                val endDegrees = Math.toDegrees(angle2).toFloat()
                // Wraps start - end into [-180, 180). Adding 540 keeps the left operand positive,
                // because the difference is never below -360. For start 170 and end -170: 340 +
                // 540 = 880, 880 % 360 = 160, and 160 - 180 = -20. Since 170 - 20 = 150 does not
                // equal -170, the next line starts at -170 instead, and -170 - 20 wraps back to
                // 170.
                val sweep = (startDegrees - endDegrees + (HALF_CIRCLE_FLOAT + FULL_CIRCLE_FLOAT)) % FULL_CIRCLE_FLOAT - HALF_CIRCLE_FLOAT

                // Start from the end angle when the start angle plus the sweep does not reach it
                val boundedAngle1 = if (((startDegrees + sweep) % FULL_CIRCLE_FLOAT) != endDegrees) endDegrees else startDegrees

                // Stored first and drawn later, so all arcs are painted before all straight lines.
                bars.add(Triple(rect, boundedAngle1, sweep))
            }
        }
    }

    // Stroked only (useCenter false), so no wedge to the arc centre is filled.
    bars.forEach { (rect, sa, sw) ->
        canvas.drawArc(
            color = color,
            startAngle = sa,
            sweepAngle = sw,
            useCenter = false,
            topLeft = Offset(rect.left, rect.top),
            size = Size(rect.width, rect.height),
            style = Stroke(width = strokeWidth),
        )
    }

    // Drawn after the arcs, so radial segments sit on top of them.
    lines.forEach { (x1, y1, x2, y2) ->
        canvas.drawLine(
            color = color, start = Offset(x1, y1), end = Offset(x2, y2), strokeWidth = strokeWidth
        )
    }
}

/**
 * Draws each arrow from the centre outward along its shifted angle.
 */
@Composable
private fun Arrows(list: List<PolarViewArrow>) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        // This is the inner diameter; it is halved in the next step, so a distance of 1 reaches
        // the inner edge of the ring. With 394 px, a distance of 0.5 gives a 98.5 px arrow.
        val radius = size.width - compassRingWidth * 2f
        list.asSequence()
                .map { Triple(((it.angle + THREE_QUARTER_CIRCLE) % FULL_CIRCLE).toRadians().toFloat(), radius * it.distance, it) }
                .map { Triple(cos(it.first) * it.second / 2f, it.second * sin(it.first) / 2f, it.third) }
                .map { (x, y, view) ->
                    Path().apply {
                        // Every arrow starts at the canvas centre.
                        moveTo(size.width / 2f, size.height / 2f)
                        lineTo(size.width / 2f + x, size.height / 2f + y)
                    } to view
                }
                .forEach { (path, view) -> drawPath(path, view.color, style = Stroke(view.strokeWidth.toPx())) }
    }
}

/**
 * Draws arcs between two angles at a fractional distance from the centre.
 */
@Composable
private fun Angles(list: List<PolarViewAngle>) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        // This one is already a radius, unlike in Arrows and Texts.
        val radius = (size.width - compassRingWidth * 2f) / 2f
        list.forEach {
            // drawArc starts at 3 o'clock, so THREE_QUARTER_CIRCLE_FLOAT is added to from. The
            // sweep wraps: from 350 to 10 gives (10 - 350 + 360) % 360 = 20, and equal from and to
            // give 0, which draws nothing.
            drawArc(color = it.color, startAngle = THREE_QUARTER_CIRCLE_FLOAT + it.from,
                    sweepAngle = (it.to - it.from + FULL_CIRCLE_FLOAT) % FULL_CIRCLE_FLOAT,
                    useCenter = false,
                    topLeft = Offset(size.width / 2f - radius * it.distance, size.height / 2f - radius * it.distance),
                    size = Size(radius * it.distance * 2f, radius * it.distance * 2),
                    style = Stroke(it.strokeWidth.toPx()))
        }
    }
}

/**
 * Places each label at a polar position; the point becomes the text's top-left corner, so labels
 * are not centred on it.
 */
@Composable
private fun Texts(list: List<PolarViewText>, color: Color) {
    // Remembered so measuring text on recomposition reuses the same measurer.
    val textMeasurer = rememberTextMeasurer()
    val textStyle = MaterialTheme.typography.bodyMedium
    Canvas(modifier = Modifier.fillMaxSize()) {
        // This is the inner diameter, halved inside the pipeline, as in Arrows.
        val radius = size.width - compassRingWidth * 2f
        list.asSequence()
                .map { ((it.angle + THREE_QUARTER_CIRCLE) % FULL_CIRCLE).toRadians().toFloat() to radius * it.distance to it }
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
                    // The second pass uses the label's own color and is shifted 1 px left over the
                    // 15 px stroke drawn first, which leaves a halo in the background color around
                    // each label.
                    drawText(textMeasurer, text.text,
                             topLeft = topLeft - Offset(1f, 0f),
                             style = textStyle.copy(color = text.color),
                             softWrap = false,
                             maxLines = 1)
                }

    }
}

// Arranges the four instrument cells (top, bottom, left, right) around the compass centre.
@Composable
private fun Instruments(
    context: ScreenPartContext,
    topInstrument: Instrument?,
    bottomInstrument: Instrument?,
    leftInstrument: Instrument?,
    rightInstrument: Instrument?,
) =
    Column(modifier = Modifier.fillMaxSize()) {
        // The column is split into a top spacer, three rows of weightUnit and a bottom spacer.
        // Weights are relative to their sum (about 1.18 here), not fractions of the height.
        val weightUnit = 1f / 3f
        // This repeats the literal of COMPASS_RING_RATIO rather than referring to the constant.
        val weightMargin = 0.08958333f
        // In the top and bottom rows a cell of weight 0.5 sits between two spacers of this weight,
        // so the cell takes about 0.5 / 1.358 ≈ 37 % of the row width.
        val weightEmpty = 0.42916667f
        // Top
        Spacer(modifier = Modifier.weight(weight = weightMargin))
        // Bottom-aligned, so the top cell sits close to the middle row.
        Row(
            modifier = Modifier
                .weight(weight = weightUnit)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Equal spacers on both sides centre the cell horizontally.
            Spacer(modifier = Modifier.weight(weight = weightEmpty))
            // aspectRatio 2 makes every cell twice as wide as it is tall.
            Column(
                modifier = Modifier
                    .weight(weight = 0.5f)
                    .testTag(tag = "COMPASS_INSTRUMENT_TOP")
                    .aspectRatio(ratio = 2f)
            ) {
                // A null instrument leaves an empty slot that still takes up its share of space.
                topInstrument?.let { instrument ->
                    CompassPartContextImpl(
                        screenPartContext = context,
                        position = CompassPartContext.Position.TOP
                    ).InstrumentCell(
                        instrument = instrument,
                        showLabel = false,
                        alpha = 0.95f
                    )
                }
            }
            // Matches the leading spacer, which keeps the cell centred.
            Spacer(modifier = Modifier.weight(weight = weightEmpty))
        }
        // Left
        Row(
            modifier = Modifier
                .weight(weight = weightUnit)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(space = 300.dp * weightMargin),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The middle row puts four children under spacedBy, giving three gaps of 300 dp ×
            // weightMargin ≈ 26.9 dp in addition to the weighted spacers.
            Spacer(modifier = Modifier.weight(weight = weightMargin))
            // Each cell gets its own CompassPartContextImpl carrying its position, and is drawn
            // without a label at 0.95 alpha.
            Column(
                modifier = Modifier
                    .weight(weight = 0.5f)
                    .testTag(tag = "COMPASS_INSTRUMENT_LEFT")
                    .aspectRatio(ratio = 2f)
            ) {
                // The left cell, empty when no instrument is given.
                leftInstrument?.let { instrument ->
                    CompassPartContextImpl(
                        screenPartContext = context,
                        position = CompassPartContext.Position.LEFT
                    ).InstrumentCell(
                        instrument = instrument,
                        showLabel = false,
                        alpha = 0.95f
                    )
                }
            }
            // Right
            Column(
                modifier = Modifier
                    .weight(weight = 0.5f)
                    .testTag(tag = "COMPASS_INSTRUMENT_RIGHT")
                    .aspectRatio(ratio = 2f)
            ) {
                // The right cell sits directly beside the left one, with only the fixed gap
                // between them.
                rightInstrument?.let { instrument ->
                    CompassPartContextImpl(
                        screenPartContext = context,
                        position = CompassPartContext.Position.RIGHT
                    ).InstrumentCell(
                        instrument = instrument,
                        showLabel = false,
                        alpha = 0.95f
                    )
                }
            }
            // The trailing margin spacer, matching the leading one.
            Spacer(modifier = Modifier.weight(weightMargin))
        }
        // Bottom
        Row(
            modifier = Modifier
                .weight(weight = weightUnit)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Top-aligned in the bottom row, mirroring the bottom alignment of the top row.
            Spacer(modifier = Modifier.weight(weight = weightEmpty))
            Column(
                modifier = Modifier
                    .weight(weight = 0.5f)
                    .testTag(tag = "COMPASS_INSTRUMENT_BOTTOM")
                    .aspectRatio(ratio = 2f)
            ) {
                // The bottom cell, empty when no instrument is given.
                bottomInstrument?.let { instrument ->
                    CompassPartContextImpl(
                        screenPartContext = context,
                        position = CompassPartContext.Position.BOTTOM
                    ).InstrumentCell(
                        instrument = instrument,
                        showLabel = false,
                        alpha = 0.95f
                    )
                }
            }
            // Matches the leading spacer, which keeps the cell centred.
            Spacer(modifier = Modifier.weight(weight = weightEmpty))
        }
        // Mirrors the top margin, so the three rows stay vertically centred.
        Spacer(modifier = Modifier.weight(weight = weightMargin))
    }

/**
 * Places each optional slot in its own corner of a full-size Box. Each slot receives the
 * ScreenContext, the part index and a modifier that already holds its test tag and alignment.
 */
@Composable
private fun Buttons(
    context: ScreenContext,
    data: Pair<Int, Int>,
    buttonTopStart: (@Composable (ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
    buttonTopEnd: (@Composable (ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
    buttonBottomStart: (@Composable (ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null,
    buttonBottomEnd: (@Composable (ScreenContext, Pair<Int, Int>, Modifier) -> Unit)? = null
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Slots are invoked only when present, and each must apply the given modifier to land in
        // its corner.
        buttonTopStart?.let {
            it(
                context,
                data,
                Modifier
                    .testTag("COMPASS_BUTTON_TOP_START")
                    .align(Alignment.TopStart)
            )
        }
        // The top-end corner.
        buttonTopEnd?.let {
            it(
                context,
                data,
                Modifier
                    .testTag("COMPASS_BUTTON_TOP_END")
                    .align(Alignment.TopEnd)
            )
        }
        // The bottom-start corner.
        buttonBottomStart?.let {
            it(
                context,
                data,
                Modifier
                    .testTag("COMPASS_BUTTON_BOTTOM_START")
                    .align(Alignment.BottomStart)
            )
        }
        // The bottom-end corner.
        buttonBottomEnd?.let {
            it(
                context,
                data,
                Modifier
                    .testTag("COMPASS_BUTTON_BOTTOM_END")
                    .align(Alignment.BottomEnd)
            )
        }
    }
}

/**
 * The modifier has no default, so callers must pass the one from Buttons for the button to be
 * aligned and tagged.
 */
@Composable
fun CompassButtonView(
    imageVector: ImageVector,
    description: String,
    modifier: Modifier,
    colors: IconButtonColors = IconButtonDefaults.outlinedIconButtonColors(),
    onClick: () -> Unit
) {
    // Colors default to the outlined icon button colors unless the caller overrides them.
    OutlinedIconButton(
        onClick = onClick,
        modifier = modifier,
        colors = colors
    ) {
        // The description is passed to the icon, so the button is announced by it.
        Icon(
            imageVector = imageVector,
            contentDescription = description
        )
    }
}

/**
 * Preview of the compass with a heading just below 360, both needles and two instruments.
 */
@Preview
@Composable
fun CompassCellPreview() {
    // Calls the drawing overload directly, so no view model, Hilt or battery state is involved.
    MaterialTheme {
        // Default grid settings are kept, except radialGridNum 4, which draws three circles;
        // angularGridStep keeps its default of 0, so no ticks appear.
        ScreenPartContextImpl(previewScreenContext(), 0, 0).CompassPart(
            partIndex = 0 to 0,
            compassRotation = -359.0,
            blueRotation = 30.0,
            redRotation = 80.0,
            topInstrument = Instrument.COG,
            bottomInstrument = Instrument.SOG,
            radialGridNum = 4
        )
    }
}
