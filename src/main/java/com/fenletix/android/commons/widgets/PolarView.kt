/*
 * A custom View that draws a polar chart: angular spokes, concentric rings with an optional pie
 * cut, a left-right mirrored surface outline, and a time series drawn as straight segments and
 * circular arcs. Setters store settings or data, rebuild cached Paths, RectFs and arcs where they
 * can, and call invalidate. onSizeChanged works out the drawing area, rebuilds both grids, and
 * recomputes both graphs from the stored data. onDraw only paints this cached geometry, so grid
 * settings changed after a size change are not picked up until the next onSizeChanged.
 */
package com.fenletix.android.commons.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.fenletix.android.commons.R
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sin
import kotlin.math.sqrt

class PolarView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    /**
     * The plotted radius is radius * innerWidth / outerWidth, so the graph uses 23/28 of the
     * smaller padded dimension as its diameter.
     */
    companion object {
        private const val innerWidth = 23f
        private const val outerWidth = 28f
    }

    private var angularGrid: List<Path> = listOf()
    private var angularGridStep: Int = 0
    private var angularGridSkip: Int = 0
    /**
     * Receives the spoke's angle in degrees, counted from the top, and a fresh default paint, and
     * returns the paint used to draw that spoke.
     */
    private var angularGridPaint: (Int, Paint) -> Paint = { _, _ -> linePaint }
    private var radialGrid: List<RectF> = listOf()
    private var radialGridNum = 10
    private var surfaceData: List<Pair<Float, Float>> = listOf()
    private var surfaceGraphFill: Path? = null
    private var surfaceGraphStroke: Path? = null
    private val graphGridColor: Int
    private val graphStrokeColor: Int
    private val graphFillColor: Int
    /**
     * Holds pairs of (step index within the window, angle in degrees) after setTimeSeries has
     * filtered and rescaled the input.
     */
    private var timeSeriesData: List<Pair<Long, Double>>? = null
    private var timeSeriesSpan: Long = 0L
    /**
     * Each entry is an arc's bounding oval, its start angle and its signed sweep, both in degrees,
     * as passed to Canvas.drawArc.
     */
    private var timeSeriesArcs: List<Triple<RectF, Float, Float>>? = null
    private var timeSeriesLines: List<List<Float>>? = null
    /**
     * Set in onSizeChanged to the smaller of the padded width and height; the drawing centre is
     * (width / 2, height / 2).
     */
    private var radius = 0f
    private var graphRadius = 0f
    private var height = 0f;
    private var pieCutAngle: Float = 0f
    private var width = 0f;


    /**
     * Reads the three colours from the GraphViewOptions styleable, defaulting to 0, and recycles
     * the TypedArray in finally even if a read throws.
     */
    init {
        context.theme.obtainStyledAttributes(
                attrs, R.styleable.GraphViewOptions, 0, 0).run {
            try {
                graphGridColor = getColor(R.styleable.GraphViewOptions_graphGridColor, 0)
                graphStrokeColor = getColor(R.styleable.GraphViewOptions_graphStrokeColor, 0)
                graphFillColor = getColor(R.styleable.GraphViewOptions_graphFillColor, 0)
            } finally {
                recycle()
            }
        }
    }

    /**
     * step is the angle in degrees between spokes; skip is the number of ring intervals left empty
     * at the centre before spokes begin.
     */
    fun setAngularGrid(step: Int, skip: Int = 0, paint: (Int, Paint) -> Paint = { _, _ -> linePaint }) {
        angularGridStep = step
        angularGridSkip = skip
        angularGridPaint = paint
        invalidate()
    }

    fun setRadialGrid(num: Int) {
        radialGridNum = num
        invalidate()
    }

    fun setPieCut(angle: Float) {
        pieCutAngle = angle
        invalidate()
    }

    fun setTimeSeries(data: List<Pair<Long, Double>>, span: Long = 20000L, step: Long = 1000L) {
        // Timestamps are rounded to the nearest 1000 and keyed by that value, so a later point
        // with the same rounded time replaces an earlier one. Walking down from the newest time by
        // step over span keeps only points lying on that grid and turns each time into an index,
        // e.g. end 50000, span 20000, step 1000: time 45000 becomes (45000 - 50000 + 20000) / 1000
        // = 15 and the newest becomes 20. Empty input leaves the data null.
        timeSeriesData = data.map { Pair((round(it.first / 1000.0) * 1000.0).toLong(), it.second) }
                .associateBy { it.first }
                .let { pointsBySeconds ->
                    pointsBySeconds.keys.maxOrNull()
                            ?.let { end ->
                                (end downTo (end - span) step step)
                                        .mapNotNull { pointsBySeconds[it]?.let { p -> Pair(it, p.second) } }
                                        .map { Pair((it.first - end + span) / step, it.second) }
                            }
                }
        // The number of steps in the window, 20 with the defaults, used to turn an index into a
        // fraction of the radius.
        timeSeriesSpan = span / step
        drawTimeSeriesGraph()
        invalidate()
    }

    /**
     * Each point becomes polar coordinates: radius index / timeSeriesSpan * graphRadius / 2, angle
     * (value + 270) % 360 so that 0 points up on the screen. Consecutive points with equal angles
     * are joined by a line; otherwise they are joined by an arc. The cached lists are replaced
     * only when timeSeriesSpan is positive.
     */
    private fun drawTimeSeriesGraph() {
        val arcs = mutableListOf<Triple<RectF, Float, Float>>()
        val lines = mutableListOf<List<Float>>()
        if (timeSeriesSpan > 0L) {
            timeSeriesData
                    ?.map { Pair(it.first.toFloat() / timeSeriesSpan, (it.second + 270) % 360) }
                    ?.map { Pair((it.first * graphRadius).toDouble() / 2, Math.toRadians(it.second)) }
                    ?.map { val (r, a) = it; listOf(r, a, r * cos(a), r * sin(a)) }
                    ?.map { val (r, a, x, y) = it; listOf(r, a, x, y) }
                    ?.let { points ->
                        if (points.size > 1) {
                            for (i in 1 until points.size) {
                                val (prevR, prevA, prevX, prevY) = points[i - 1]
                                val (_, a, x, y) = points[i]
                                if (prevA == a) {
                                    lines.add(listOf(prevX.toFloat() + width / 2, prevY.toFloat() + height / 2,
                                            x.toFloat() + width / 2, y.toFloat() + height / 2))
                                } else {
                                    // S lies at the previous point's radius, opposite the current
                                    // angle. The arc is taken from the circle through the previous
                                    // point, the current point and S.
                                    val aOpposite = (a + PI) % (2 * PI)
                                    val xS = prevR * cos(aOpposite)
                                    val yS = prevR * sin(aOpposite)

                                    // Center and radius of the circle through both points and the point opposite
                                    var (xCenter: Double, yCenter: Double, circRadius: Double) =
                                            if (abs(prevA - a) != PI) {
                                                // Circumcircle of three points. d is the determinant
                                                // of their coordinates, and the centre follows from
                                                // the standard closed-form formula.
                                                val d = (y - yS) * prevX - prevY * (x - xS) + x * yS - xS * y
                                                val xCenterCandidate =
                                                        (-((yS - y) * (prevX * prevX + prevY * prevY)
                                                                + (prevY - yS) * (x * x + y * y)
                                                                + (y - prevY) * (xS * xS + yS * yS)) / (2 * d))
                                                val yCenterCandidate =
                                                        (-((prevX * prevX + prevY * prevY) * (x - xS)
                                                                + (x * x + y * y) * (xS - prevX)
                                                                + (xS * xS + yS * yS) * (prevX - x)) / (2 * d))
                                                val r = hypot(xCenterCandidate - prevX, yCenterCandidate - prevY)
                                                Triple(xCenterCandidate, yCenterCandidate, r)
                                            } else {
                                                // Opposite angles: circle centered between the two points
                                                Triple(min(prevX, x) + abs(prevX - x) / 2,
                                                        min(prevY, y) + abs(prevY - y) / 2,
                                                        max(abs(prevX - x), abs(prevY - y)) / 2)
                                            }
                                    // atan2 gives angles in screen coordinates, with y pointing
                                    // down, which matches the clockwise angles drawArc expects.
                                    val aStart = atan2((prevY - yCenter), (prevX - xCenter))
                                    val aEnd = atan2((y - yCenter), (x - xCenter))
                                    val r = RectF(
                                            (xCenter - circRadius + width / 2).toFloat(),
                                            (yCenter - circRadius + height / 2).toFloat(),
                                            (xCenter + circRadius + width / 2).toFloat(),
                                            (yCenter + circRadius + height / 2).toFloat())
                                    val sA = Math.toDegrees(aStart).toFloat()
                                    val eA = Math.toDegrees(aEnd).toFloat()
                                    // sw is sA - eA folded into the range -180 to 180. For
                                    // example, sA 10 and eA 350 give (10 - 350 + 540) % 360 - 180
                                    // = 20. Starting at eA and sweeping by sw lands on sA, so the
                                    // arc takes the short way between the two points.
                                    val sw = (((sA - eA + 540f) % 360) - 180)
                                    arcs.add(Triple(r, if ((sA + sw) % 360f != eA) eA else sA, sw))
                                }
                            }
                        }
                    }
            timeSeriesArcs = arcs
            timeSeriesLines = lines
        }
    }

    /**
     * Samples angles 0 to 180 in steps of 5. Angles below 30 are forced to radius 0, and angles
     * missing from data are dropped. Subtracting 90 degrees maps 0 to straight up, 90 to the right
     * and 180 to straight down. Each point is then divided by the largest distance from the
     * centre, so the farthest point ends at length 1.
     */
    fun setSurfaceData(data: Map<Int, Double>) {
        surfaceData = (0..180 step 5)
                .mapNotNull { angle -> (if (angle < 30) 0.0 else data[angle])?.let { angle to it } }
                .map { (d, r) -> r * 10 to Math.toRadians(d - 90.0) }
                .map { (r, a) -> r * cos(a) to r * sin(a) }
                .let { list -> list.map { sqrt(it.first.pow(2.0) + it.second.pow(2.0)) }.maxOrNull() to list }
                .let { (max, list) -> list.map { ((it.first / (max ?: 0.0)).toFloat() to (it.second / (max ?: 0.0)).toFloat()) } }
        drawSurfaceGraph()
        invalidate()
    }

    /**
     * Scales the unit-normalised points to 9/10 of the graph radius. The first pass traces the
     * right half from top to bottom. The second pass retraces the same points in reverse with x
     * mirrored, which builds the left half back to the top, and close() then seals the outline.
     */
    private fun drawSurfaceGraph() {
        var prev: Pair<Float, Float>? = null
        val fill = Path()
        val stroke = Path()


        surfaceData
                .map {
                    return@map width / 2f + it.first * (graphRadius / 10 * 9) / 2f to
                            height / 2f + it.second * (graphRadius / 10 * 9) / 2f
                }
                .forEach { (x, y) ->
                    if ((prev != null) && (prev?.first == x) && (prev?.second == y)) {
                        return@forEach
                    }
                    prev?.also {
                        fill.lineTo(x, y)
                        stroke.lineTo(x, y)
                    } ?: run {
                        fill.moveTo(x, y)
                        stroke.moveTo(x, y)
                    }
                    prev = x to y
                }

        // prev carries over from the first pass, so this pass only continues the path with lineTo
        // and never starts a new contour.
        surfaceData.reversed()
                .map {
                    return@map width / 2f - it.first * (graphRadius / 10 * 9) / 2f to
                            height / 2f + it.second * (graphRadius / 10 * 9) / 2f
                }
                .forEach { (x, y) ->
                    if ((prev != null) && (prev?.first == x) && (prev?.second == y)) {
                        return@forEach
                    }
                    fill.lineTo(x, y)
                    stroke.lineTo(x, y)
                    prev = x to y
                }

        fill.close()
        stroke.close()

        surfaceGraphFill = fill
        surfaceGraphStroke = stroke
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Painting order is spokes, rings, surface fill and then its stroke, with the time series
        // last so it lies on top.
        angularGrid.forEachIndexed { i, path ->
            canvas.drawPath(path, angularGridPaint.invoke(i * angularGridStep, linePaint))
        }
        // Android angles run clockwise from three o'clock, so 270 is the top. With pieCutAngle 60,
        // each ring starts at 300 and sweeps 300, leaving a 60-degree gap centred on the top;
        // useCenter also draws the two radii bounding the gap.
        radialGrid.forEach { canvas.drawArc(it, pieCutAngle / 2f + 270, 360f - pieCutAngle, true, linePaint) }
        surfaceGraphFill?.also { canvas.drawPath(it, graphFillPaint) }
        surfaceGraphStroke?.also { canvas.drawPath(it, graphStrokePaint) }
        timeSeriesArcs?.forEach {
            canvas.drawArc(it.first, it.second, it.third, false, graphStrokePaint)
        }
        timeSeriesLines?.forEach { (x1, y1, x2, y2) ->
            canvas.drawLine(x1, y1, x2, y2, graphStrokePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val xPadding = (paddingLeft + paddingRight).toFloat()
        val yPadding = (paddingTop + paddingBottom).toFloat()
        width = w.toFloat() - xPadding
        height = h.toFloat() - yPadding
        radius = min(width, height)
        graphRadius = radius * innerWidth / outerWidth

        // Fraction of the outer radius where spokes begin; for example, skip 2 with 10 rings
        // starts spokes at 20% of the radius.
        val skipPercentage = angularGridSkip.toFloat() / radialGridNum
        // Each spoke runs from the outer ring inward to the skip radius, at angles measured
        // clockwise from the top.
        angularGrid =
                if (angularGridStep > 0) {

                    (0..360 step angularGridStep)
                            .map { Math.toRadians((it + 270.0) % 360).toFloat() }
                            .map { radians -> listOf(cos(radians.toDouble()), sin(radians.toDouble())).map { it.toFloat() } }
                            .map { coordinates -> coordinates.map { it * graphRadius / 2f } + coordinates.map { it * graphRadius * skipPercentage / 2f } }
                            .map { (sx, sy, ex, ey) -> Path().apply { moveTo(sx + width / 2f, sy + height / 2f);lineTo(ex + width / 2f, ey + height / 2f) } }
                } else listOf()
        // Builds radialGridNum + 1 evenly spaced squares from radius 0 up to graphRadius / 2;
        // index 0 is a zero-size ring at the centre.
        radialGrid = (0..radialGridNum)
                .map { graphRadius / 2f / radialGridNum * it }
                .map { RectF(width / 2f - it, height / 2f - it, width / 2f + it, height / 2f + it) }

        // Both graphs are rebuilt because their coordinates depend on width, height and
        // graphRadius.
        drawSurfaceGraph()
        drawTimeSeriesGraph()
    }

    /**
     * Each access builds a new Paint, so every onDraw call allocates fresh paints.
     */
    private val linePaint: Paint
        get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = graphGridColor
            strokeWidth = 2f
            style = Paint.Style.STROKE
        }

    private val graphStrokePaint: Paint
        get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = graphStrokeColor
            strokeWidth = 5f
            style = Paint.Style.STROKE
        }

    private val graphFillPaint: Paint
        get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = graphFillColor
            style = Paint.Style.FILL_AND_STROKE
        }
}
