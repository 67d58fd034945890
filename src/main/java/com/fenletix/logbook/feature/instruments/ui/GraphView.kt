/*
 * Draws a time series as a line graph with filled areas under it. When centered, values on either
 * side of a midline use the primary or the secondary colors. setTimeSeries snaps timestamps to
 * whole seconds and keeps the samples on a step grid within the span ending at the newest sample.
 * drawTimeSeriesGraph turns those samples into paths for the current padded size and stores them
 * in timeSeriesGraphLines and timeSeriesGraphSurfaces, which onDraw paints. Layout flags and
 * dataSpan are read only while paths are built, so changing them shows up after the next
 * setTimeSeries or size change.
 */
package com.fenletix.logbook.feature.instruments.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.fenletix.logbook.feature.instruments.R
import kotlin.math.round

class GraphView : View {
	var stroke: Boolean = true
	var fill: Boolean = true
	var centerLine: Boolean = true
	var transposed: Boolean = false
	var reversed: Boolean = false
	var centered: Boolean = false
	/**
	 * Value range that fills the full plot height, or half of it when centered; when null, the
	 * range comes from the data.
	 */
	var dataSpan: Double? = null
	/**
	 * Plot size in pixels after padding is removed; both are zero until onSizeChanged runs, so
	 * paths built before layout collapse until it rebuilds them.
	 */
	private var w: Float = 0f
	private var h: Float = 0f

	var graphGridColor: Int = 0
	var graphStrokeColor: Int = 0
	var graphFillColor: Int = 0
	var secondaryGraphStrokeColor: Int = 0
	var secondaryGraphFillColor: Int = 0

	/**
	 * Paints are created on each access from the current color fields, so color changes apply at
	 * the next draw.
	 */
	private val linePaint: Paint get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = graphGridColor
		strokeWidth = 2.0f
		style = Paint.Style.STROKE
	}

	private val primaryGraphStrokePaint: Paint get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = graphStrokeColor
		strokeWidth = 5.0f
		style = Paint.Style.STROKE
	}

	private val primaryGraphFillPaint: Paint get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = graphFillColor
		style = Paint.Style.FILL_AND_STROKE
	}

	private val secondaryGraphStrokePaint: Paint get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = secondaryGraphStrokeColor
		strokeWidth = 5.0f
		style = Paint.Style.STROKE
	}

	private val secondaryGraphFillPaint: Paint get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = secondaryGraphFillColor
		style = Paint.Style.FILL_AND_STROKE
	}

	constructor(context: Context) : this(context, null, 0)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		// Colors missing from the layout attributes default to 0, which is fully transparent.
		val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.GraphViewOptions, 0, 0)
		try {
			graphGridColor = attributes.getColor(R.styleable.GraphViewOptions_graphGridColor, 0)
			graphStrokeColor = attributes.getColor(R.styleable.GraphViewOptions_graphStrokeColor, 0)
			graphFillColor = attributes.getColor(R.styleable.GraphViewOptions_graphFillColor, 0)
			secondaryGraphStrokeColor = attributes.getColor(R.styleable.GraphViewOptions_secondaryGraphStrokeColor, 0)
			secondaryGraphFillColor = attributes.getColor(R.styleable.GraphViewOptions_secondaryGraphFillColor, 0)
		} finally {
			// Recycled in finally so the TypedArray is released even if reading a color throws.
			attributes.recycle()
		}
	}

	private var timeSeriesData: List<Pair<Long, Double>>? = null
	private var timeSeriesSpan: Long = 0

	/**
	 * With span 20000 and step 1000, a newest sample at 100400 ms rounds to 100000, and the grid
	 * runs from 100000 down to 80000. A sample at 90000 becomes x = (90000 - 100000 + 20000) /
	 * 1000 = 10. Samples older than the span or off the grid are dropped, and for duplicate
	 * seconds associateBy keeps the last one.
	 */
	fun setTimeSeries(data: List<Pair<Long, Double>>, span: Long = 20 * 1000L, step: Long = 1000L,
	                  transform: (Double) -> Double = { it }) {
		// Timestamps are rounded to whole seconds
		val roundedData = data
			.map { (x, y) -> Pair((round(x / 1000.0) * 1000.0).toLong(), y) }
			.associateBy(Pair<Long, Double>::first)
		// Empty data gives null here, so timeSeriesData becomes null and nothing is plotted.
		val lastIndex: Long? = roundedData.keys.maxOrNull()
		timeSeriesData = lastIndex?.let { nowMs ->
			(nowMs downTo nowMs - span).step(step).mapNotNull {
				roundedData[it]?.let { (_, y) ->
					Pair(it, y)
				}
			}.map { (x, y) ->
				Pair((x - lastIndex + span) / step, transform(y))
			}
		}
		// Integer division; x values from setTimeSeries lie in 0..timeSeriesSpan.
		timeSeriesSpan = span / step
		drawTimeSeriesGraph()
		invalidate()
	}

	private var timeSeriesGraphLines: Array<Path?> = arrayOfNulls(2)
	private var timeSeriesGraphSurfaces: Array<List<Path>?> = arrayOfNulls(2)
	private fun drawTimeSeriesGraph() {
		val line1Path = Path()
		val line2Path = Path()
		val surface1Paths = mutableListOf<Path>()
		val surface2Paths = mutableListOf<Path>()
		val span: Long = timeSeriesSpan
		// For values -3..5 the range is 8 when centered and 5 (max minus 0) otherwise.
		val dataSpanScaled = dataSpan ?: (timeSeriesData?.map { it.second }?.let {
			val min = if (centered) it.minOrNull() else 0.0
			val max = it.maxOrNull()
			if (min != null && max != null) max - min else null
		} ?: 0.0)
		val w1 = if (transposed) h else w
		var h1 = if (transposed) w else h
		if (centered)
			h1 /= 2.0f
		// A zero span or zero value range skips plotting, which also avoids dividing by zero, and
		// leaves the paths empty.
		if (span > 0L && dataSpanScaled > 0.0) {
			// Worked example (not transposed, not reversed, w1 200, h1 100, span 20, range 10):
			// the point (10, 4) becomes (0.5, 0.4), then (100, 40), then (100, 60), i.e. 40 px
			// above the baseline at h1. The newest sample lands at the left edge unless reversed.
			val data: List<Pair<Float, Float>>? = timeSeriesData
				?.map { (x, y) -> Pair(x.toFloat() / span, y / dataSpanScaled) }
				?.map { (x, y) ->
					Pair(x * w1, y * h1)
				}?.map { (x, y) ->
					Pair(if (reversed) x else w1 - x, if (transposed) -y else y)
				}?.map { (x, y) ->
					Pair(x, (h1 - y).toFloat())
				}
			// At least two points are needed to form a line.
			if (data != null && data.size > 1) {
				// When transposed, the pair is swapped so that firstX holds the value axis and
				// firstY the time axis.
				val (firstX, firstY) =
					data.first().let { if (transposed) Pair(it.second, it.first) else it }
				// center is the baseline: the midline when centered, otherwise 0 in transposed
				// mode or the bottom edge.
				val center = if (centered && transposed) w / 2.0f
				else if (!centered) (if (transposed) 0.0f else h)
				else h / 2.0f
				var building1Path = Path()
				var building2Path = Path()
				// Each line starts with a lead-in segment clamped so it stays on its own side of
				// the center; each surface starts on the baseline.
				if (transposed) {
					line1Path.moveTo(if (firstX > center) firstX else center, w)
					line1Path.lineTo(if (firstX > center) firstX else center, firstY)
					building1Path.moveTo(center, firstY)
					building1Path.moveTo(center, firstY)
					if (centered) {
						line2Path.moveTo(if (firstX < center) firstX else center, w)
						line2Path.lineTo(if (firstX < center) firstX else center, firstY)
						building2Path.moveTo(center, firstY)
					}
				} else {
					line1Path.moveTo(h, if (firstY > center) firstY else center)
					line1Path.lineTo(firstX, if (firstY > center) firstY else center)
					building1Path.moveTo(firstX, center)
					if (centered) {
						line2Path.moveTo(h, if (firstY < center) firstY else center)
						line2Path.lineTo(firstX, if (firstY < center) firstY else center)
						building2Path.moveTo(firstX, center)
					}
				}
				// Points above the center belong to the primary graph, the rest to the secondary one.
				// A surface is closed whenever the graph switches from one side to the other.
				var previousPrimary: Float = center
				// A side holding center was not active at the previous point, so its next point
				// moves the pen rather than drawing.
				var previousSecondary: Float = center
				for (i in 1 until data.size) {
					val (x, y) = data[i].let { if (transposed) Pair(it.second, it.first) else it }
					val crossX = if (transposed) center else x
					val crossY = if (transposed) y else center
					val value = if (transposed) x else y
					// Without centering every point goes to the primary graph.
					if (!centered || value > center) {
						line1Path.lineTo(x, y)
						building1Path.lineTo(x, y)
						if (centered) {
							if (previousSecondary == center) {
								line2Path.moveTo(crossX, crossY)
								building2Path.moveTo(crossX, crossY)
							} else {
								// The secondary side was active, so its surface is closed at the
								// crossing and a new one starts there. The crossing uses this
								// sample's time position on the center, not an interpolated
								// intersection.
								line2Path.lineTo(crossX, crossY)
								building2Path.lineTo(crossX, crossY)
								building2Path.close()
								surface2Paths += building2Path
								building2Path = Path()
								building2Path.moveTo(crossX, crossY)
							}
						}
						previousSecondary = center
						previousPrimary = value
					} else {
						line2Path.lineTo(x, y)
						building2Path.lineTo(x, y)
						if (previousPrimary == center) {
							line1Path.moveTo(crossX, crossY)
							building1Path.moveTo(crossX, crossY)
						} else {
							line1Path.lineTo(crossX, crossY)
							building1Path.lineTo(crossX, crossY)
							building1Path.close()
							surface1Paths += building1Path
							building1Path = Path()
							building1Path.moveTo(crossX, crossY)
						}
						previousPrimary = center
						previousSecondary = value
					}
				}
				// Dropping from the last point back to the baseline bounds the final fill region.
				val (lastOriginalX, lastOriginalY) =
					data.last().let { if (transposed) Pair(it.second, it.first) else it }
				if (transposed) {
					building1Path.lineTo(center, lastOriginalY)
					if (centered) {
						building2Path.lineTo(center, lastOriginalY)
					}
				} else {
					building1Path.lineTo(lastOriginalX, center)
					if (centered) {
						building2Path.lineTo(lastOriginalX, center)
					}
				}
				building1Path.close()
				surface1Paths += building1Path
				if (centered) {
					building2Path.close()
					surface2Paths += building2Path
				}
			}
		}
		timeSeriesGraphLines[0] = line1Path
		// Slot 1 stays null when not centered, so onDraw draws no secondary graph.
		timeSeriesGraphLines[1] = if (!centered) null else line2Path
		timeSeriesGraphSurfaces[0] = surface1Paths
		timeSeriesGraphSurfaces[1] = if (!centered) null else surface2Paths
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		// Draw center line
		if (centered && centerLine) {
			if (transposed)
				canvas.drawLine(w / 2.0f, 0.0f, w / 2.0f, h, linePaint)
			else
				canvas.drawLine(0.0f, h / 2.0f, w, h / 2.0f, linePaint)
		}

		// Draw strokes first
		if (stroke) {
			// Each slot is nullable, so only paths that were built get drawn.
			timeSeriesGraphLines[0]?.let {
				canvas.drawPath(it, primaryGraphStrokePaint)
			}
			timeSeriesGraphLines[1]?.let {
				canvas.drawPath(it, secondaryGraphStrokePaint)
			}
		}

		// Draw fills over the strokes
		if (fill) {
			timeSeriesGraphSurfaces[0]?.onEach {
				canvas.drawPath(it, primaryGraphFillPaint)
			}
			timeSeriesGraphSurfaces[1]?.onEach {
				canvas.drawPath(it, secondaryGraphFillPaint)
			}
		}
	}

	/**
	 * Rebuilds the paths for the new size so data set before layout is scaled correctly.
	 */
	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		val xPad = (paddingLeft + paddingRight).toFloat()
		val yPad = (paddingTop + paddingBottom).toFloat()
		this.w = w - xPad
		this.h = h - yPad
		drawTimeSeriesGraph()
	}
}
