/*
 * Turns a sparse list of colour stops into a dense lookup table of 1001 colours for a value
 * heatmap. generateColorMap finds, for each step, the first stop at or above it and interpolates
 * every ARGB channel linearly from the previous stop. create maps data values onto the 0..1 stop
 * range.
 */
package com.fenletix.android.map.model

import android.graphics.Color

/**
 * Colours of a value heatmap: each colour stands at its start point (0..1) of the value range,
 * colours between two start points are interpolated, and below the first start point the first
 * colour fades in from transparent.
 */
class ValueGradient(val colors: IntArray, val startPoints: FloatArray) {
    init {
        // Each colour needs its start point; an empty gradient is rejected too, including one from
        // create where every colour was null.
        require(colors.isNotEmpty() && colors.size == startPoints.size) { "Colors and start points must match." }
    }

    /**
     * One colour per intensity step 0.000..1.000 (COLOR_MAP_SIZE + 1 entries), alpha scaled by
     * opacity.
     */
    fun generateColorMap(opacity: Double): IntArray = IntArray(COLOR_MAP_SIZE + 1) { i ->
        val fraction = i.toFloat() / COLOR_MAP_SIZE
        val next = startPoints.indexOfFirst { it >= fraction }
        val color = when {
            next == -1 -> colors.last()
            // With stops [0.2, 1.0], step 100 (fraction 0.1) gives ratio 0.5, going from the first
            // colour with alpha 0 to that same colour, so the result has half its alpha.
            next == 0 -> if (startPoints[0] <= 0f) colors[0]
                else interpolate(colors[0] and 0x00FFFFFF, colors[0], fraction / startPoints[0])
            else -> interpolate(colors[next - 1], colors[next],
                (fraction - startPoints[next - 1]) / (startPoints[next] - startPoints[next - 1]))
        }
        // Alpha 255 at opacity 0.5 becomes 127, since toInt truncates.
        Color.argb((Color.alpha(color) * opacity).toInt(), Color.red(color), Color.green(color), Color.blue(color))
    }

    private fun interpolate(from: Int, to: Int, ratio: Float): Int {
        fun channel(shift: Int) = (((from shr shift) and 0xFF) + (((to shr shift) and 0xFF) - ((from shr shift) and 0xFF)) * ratio).toInt()
        return (channel(24) shl 24) or (channel(16) shl 16) or (channel(8) shl 8) or channel(0)
    }

    companion object {
        const val COLOR_MAP_SIZE = 1000

        /**
         * Builds the gradient of a value range: every (value, colour) pair with a colour becomes a
         * start point at its place between min and max.
         */
        fun create(min: Double, max: Double, gradient: List<Pair<Double, Int?>>): ValueGradient {
            // For min 0 and max 10, a stop at 5 lands at 0.5 and one at 15 is clamped to 1.0;
            // pairs with a null colour are dropped.
            val stops = gradient
                .mapNotNull { (value, color) -> color?.let { ((value - min) / (max - min)).toFloat().coerceIn(0f, 1f) to it } }
                .sortedBy { it.first }
            return ValueGradient(stops.map { it.second }.toIntArray(), stops.map { it.first }.toFloatArray())
        }
    }
}
