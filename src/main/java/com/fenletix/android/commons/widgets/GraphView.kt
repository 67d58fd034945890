/*
 * Draws a time series as a stroked line and filled surfaces in a custom Android view, optionally
 * split at a center line into a primary part (points whose coordinate exceeds the center) and a
 * secondary part. setTimeSeries rounds and resamples the data into step indices, then calls
 * drawTimeSeriesGraph to build Path objects into the two cached arrays. onSizeChanged rebuilds
 * those paths for the new size, and onDraw only paints what is cached. The public flags have no
 * setters of their own, so changing them takes effect at the next setTimeSeries or size change.
 */
package com.fenletix.android.commons.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.fenletix.android.commons.R
import kotlin.math.round

class GraphView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	/**
	 * Content size without padding, set in onSizeChanged; both stay zero until the first size
	 * change.
	 */
	private var w = 0f
	private var h = 0f

	var centered = false
	var centerLine = true
	/**
	 * Fixed value range used for scaling; when null it is derived from the data in
	 * drawTimeSeriesGraph.
	 */
	var dataSpan: Double? = null
	var reversed: Boolean = false
	var transposed: Boolean = false
	var stroke: Boolean = true
	var fill: Boolean = true

	/**
	 * Pairs of step index and transformed value; index 0 is the oldest slot of the window and span
	 * / step is the latest sample.
	 */
	private var timeSeriesData: List<Pair<Long, Double>>? = null
	/**
	 * Slot 0 holds the primary path and slot 1 the secondary one, which is null unless centered.
	 */
	private var timeSeriesGraphLines: Array<Path?> = arrayOfNulls(2)
	/**
	 * Each slot holds the closed fill shapes for its side, one per run of points on that side.
	 */
	private var timeSeriesGraphSurfaces: Array<List<Path>?> = arrayOfNulls(2)
	private var timeSeriesSpan = 0L

	private val graphGridColor: Int
	private val graphStrokeColor: Int
	private val graphFillColor: Int
	private val secondaryGraphStrokeColor: Int
	private val secondaryGraphFillColor: Int

	init {
		// Any attribute that is not set yields color 0; recycle runs in finally so the TypedArray
		// is released even if a read throws.
		context.theme.obtainStyledAttributes(attrs, R.styleable.GraphViewOptions, 0, 0)
			.apply {
				try {
					graphGridColor = getColor(R.styleable.GraphViewOptions_graphGridColor, 0)
					graphStrokeColor = getColor(R.styleable.GraphViewOptions_graphStrokeColor, 0)
					graphFillColor = getColor(R.styleable.GraphViewOptions_graphFillColor, 0)
					secondaryGraphStrokeColor =
						getColor(R.styleable.GraphViewOptions_secondaryGraphStrokeColor, 0)
					secondaryGraphFillColor =
						getColor(R.styleable.GraphViewOptions_secondaryGraphFillColor, 0)
				} finally {
					recycle()
				}
			}
	}

	/**
	 * Each of these getters builds a new Paint on every access, so every onDraw allocates fresh
	 * paints.
	 */
	private val linePaint: Paint
		get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
			color = graphGridColor
			strokeWidth = 2f
			style = Paint.Style.STROKE
		}

	private val primaryGraphStrokePaint: Paint
		get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
			color = graphStrokeColor
			strokeWidth = 5f
			style = Paint.Style.STROKE
		}

	private val primaryGraphFillPaint: Paint
		get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
			color = graphFillColor
			style = Paint.Style.FILL_AND_STROKE
		}

	private val secondaryGraphStrokePaint: Paint
		get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
			color = secondaryGraphStrokeColor
			strokeWidth = 5f
			style = Paint.Style.STROKE
		}

	private val secondaryGraphFillPaint: Paint
		get() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
			color = secondaryGraphFillColor
			style = Paint.Style.FILL_AND_STROKE
		}

	/**
	 * With span 20000, step 1000 and a latest timestamp of 50000, slots 50000 down to 30000 are
	 * probed, and a sample at 45000 becomes index (45000 - 50000 + 20000) / 1000 = 15. Seconds
	 * with no sample are skipped, duplicate rounded timestamps keep the last value, and empty data
	 * leaves timeSeriesData null.
	 */
	fun setTimeSeries(
		data: List<Pair<Long, Double>>, span: Long = 20_000, step: Long = 1_000,
		transform: (Double) -> Double = { it }
	) {
		// Timestamps are rounded to whole seconds, then sampled backwards from the latest one
		timeSeriesData = data.map { (timestamp, value) -> (round(timestamp / 1_000.0) * 1_000.0).toLong() to value }
			.associateBy { (timestamp) -> timestamp }
			.let { timestamps ->
				timestamps.keys.maxOrNull()?.let { latest ->
					(latest downTo latest - span step step)
						.mapNotNull { timestamps[it]?.let { (_, value) -> it to value } }
						.map { (timestamp, value) -> (timestamp - latest + span) / step to transform(value) }
				}
			}
		// Number of steps across the window, e.g. 20000 / 1000 = 20, used as the divisor for x
		// positions.
		timeSeriesSpan = span / step
		drawTimeSeriesGraph()
		invalidate()
	}

	private fun drawTimeSeriesGraph() {
		val path = Path()
		val secondaryPath = Path()
		val paths = mutableListOf<Path>()
		val secondaryPaths = mutableListOf<Path>()

		val span = timeSeriesSpan
		// Without dataSpan, values -2 to 3 give 5 when centered (max minus min) but 3 when not
		// (max minus zero); if every value is negative and not centered, the span is negative and
		// nothing is drawn.
		val dSpan =
			dataSpan
				?: timeSeriesData
					?.map { (_, value) -> value }
					?.let { data ->
						val lowest = if (centered) data.minOrNull() else 0.0
						lowest to data.maxOrNull()
					}
					?.takeIf { (lowest, highest) -> lowest != null && highest != null }
					?.let { (lowest, highest) -> highest !! - lowest !! }
		// When this guard fails, the empty paths are still stored below, so any earlier graph is
		// cleared.
		if (dSpan != null && span > 0 && dSpan > 0) {
			// Axes swap when transposed, and when centered the value extent is halved so the full
			// value span fits on one side of the center.
			val w = if (transposed) h else w
			val h = (if (transposed) this.w else this.h).let { if (centered) it / 2f else it }
			// Not centered, not reversed, w 200, h 100, span 20, dSpan 5: point (15, 2.5) becomes
			// (0.75, 0.5), then (150, 50), then x = 200 - 150 = 50 and y = 100 - 50 = 50, so by
			// default the latest sample sits at x = 0.
			timeSeriesData
				?.map { (timestamp, value) -> timestamp.toFloat() / span to value / dSpan }
				?.map { (timestamp, value) -> (timestamp * w) to (value * h) }
				?.map { (timestamp, value) -> (if (! reversed) w - timestamp else timestamp) to (if (transposed) - value else value) }
				?.map { (timestamp, value) -> timestamp to (if (transposed && ! centered) - value else h - value).toFloat() }
				?.takeIf { it.size > 1 }
				?.let { points ->
					val (firstTimestamp, firstValue) = points[0]
						.let { (ts, v) -> if (transposed) v to ts else ts to v }
					// Baseline on the value axis: half the width when centered and transposed, 0
					// when transposed only, full height when plain, and half the height when
					// centered only.
					val centerH = if (centered && transposed) this.w / 2f
					else if (! centered) if (transposed) 0f else this.h
					else this.h / 2f

					var surface = Path()
					var secondarySurface = Path()
					if (transposed) {
						// The opening stroke segment is clamped so it never starts on the wrong
						// side of the baseline.
						val primaryStart = if (firstTimestamp > centerH) firstTimestamp else centerH
						path.moveTo(primaryStart, this.w)
						path.lineTo(primaryStart, firstValue)
						surface.moveTo(centerH, firstValue)
						surface.moveTo(centerH, firstValue)
						if (centered) {
							val secondaryStart = if (firstTimestamp < centerH) firstTimestamp else centerH
							secondaryPath.moveTo(secondaryStart, this.w)
							secondaryPath.lineTo(secondaryStart, firstValue)
							secondarySurface.moveTo(centerH, firstValue)
						}
					} else {
						val primaryStart = if (firstValue > centerH) firstValue else centerH
						path.moveTo(this.h, primaryStart)
						path.lineTo(firstTimestamp, primaryStart)
						surface.moveTo(firstTimestamp, centerH)
						if (centered) {
							val secondaryStart = if (firstValue < centerH) firstValue else centerH
							secondaryPath.moveTo(this.h, secondaryStart)
							secondaryPath.lineTo(firstTimestamp, secondaryStart)
							secondarySurface.moveTo(firstTimestamp, centerH)
						}
					}

					// Last coordinate on each side of the center; equals the center while the other side is drawn
					var lastPrimary = centerH
					var lastSecondary = centerH
					// Each point joins the primary side when not centered or when its level
					// exceeds centerH, otherwise the secondary side. On a crossing, the side being
					// left runs to the baseline at the current sample, closes its surface into its
					// list and starts a new one there.
					for (i in 1 until points.size) {
						val (timestamp, value) = points[i].let { (ts, v) -> if (transposed) v to ts else ts to v }
						val (centerX, centerY) = if (transposed) centerH to value else timestamp to centerH
						val level = if (transposed) timestamp else value
						// A level exactly equal to centerH counts as secondary.
						if (! centered || level > centerH) {
							path.lineTo(timestamp, value)
							surface.lineTo(timestamp, value)
							if (centered) {
								// A value other than centerH means a secondary run is open and
								// must be closed at the baseline.
								if (lastSecondary != centerH) {
									secondaryPath.lineTo(centerX, centerY)
									secondarySurface.lineTo(centerX, centerY)
									secondarySurface.close()
									secondaryPaths.add(secondarySurface)
									secondarySurface = Path()
									secondarySurface.moveTo(centerX, centerY)
								} else {
									secondaryPath.moveTo(centerX, centerY)
									secondarySurface.moveTo(centerX, centerY)
								}
							}
							lastSecondary = centerH
							lastPrimary = level
						} else {
							secondaryPath.lineTo(timestamp, value)
							secondarySurface.lineTo(timestamp, value)
							if (lastPrimary != centerH) {
								path.lineTo(centerX, centerY)
								surface.lineTo(centerX, centerY)
								surface.close()
								paths.add(surface)
								surface = Path()
								surface.moveTo(centerX, centerY)
							} else {
								path.moveTo(centerX, centerY)
								surface.moveTo(centerX, centerY)
							}
							lastPrimary = centerH
							lastSecondary = level
						}
					}

					// The last open surface on each side drops to the baseline under the final
					// point before closing.
					val (lastTimestamp, lastValue) = points.last()
						.let { (ts, v) -> if (transposed) v to ts else ts to v }
					val (endX, endY) = if (transposed) centerH to lastValue else lastTimestamp to centerH
					surface.lineTo(endX, endY)
					if (centered) {
						secondarySurface.lineTo(endX, endY)
					}
					surface.close()
					paths.add(surface)
					if (centered) {
						secondarySurface.close()
						secondaryPaths.add(secondarySurface)
					}
				}
		}

		// Stored even when no points were added.
		timeSeriesGraphLines[0] = path
		timeSeriesGraphLines[1] = if (! centered) null else secondaryPath
		timeSeriesGraphSurfaces[0] = paths
		timeSeriesGraphSurfaces[1] = if (! centered) null else secondaryPaths
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		// The center line spans the full view size; padding is not subtracted.
		if (centered && centerLine) {
			if (transposed)
				canvas.drawLine(w / 2f, 0f, w / 2f, h, linePaint)
			else
				canvas.drawLine(0f, h / 2f, w, h / 2f, linePaint)
		}

		if (stroke) {
			timeSeriesGraphLines[0]?.let { canvas.drawPath(it, primaryGraphStrokePaint) }
			timeSeriesGraphLines[1]?.let { canvas.drawPath(it, secondaryGraphStrokePaint) }
		}

		// Fills are drawn after the strokes, so they paint over the lines wherever the two
		// overlap.
		if (fill) {
			timeSeriesGraphSurfaces[0]?.let { paths -> paths.forEach { canvas.drawPath(it, primaryGraphFillPaint) } }
			timeSeriesGraphSurfaces[1]?.let { paths -> paths.forEach { canvas.drawPath(it, secondaryGraphFillPaint) } }
		}
	}

	/**
	 * Rebuilds the cached paths for the new content size.
	 */
	override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
		super.onSizeChanged(width, height, oldWidth, oldHeight)
		val horizontalPadding = (paddingLeft + paddingRight).toFloat()
		val verticalPadding = (paddingTop + paddingBottom).toFloat()
		w = width - horizontalPadding
		h = height - verticalPadding
		drawTimeSeriesGraph()
	}
}
