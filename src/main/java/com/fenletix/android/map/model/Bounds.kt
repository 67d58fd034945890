/*
 * Axis-aligned rectangle with inclusive point and rectangle containment tests and an overlap test.
 */
package com.fenletix.android.map.model

data class Bounds(
    val minX: Double,
    val maxX: Double,
    val minY: Double,
    val maxY: Double,
) {
    val midX: Double = (minX + maxX) / 2.0
    val midY: Double = (minY + maxY) / 2.0


    fun contains(x: Double, y: Double) = x in minX..maxX && y in minY..maxY
    fun contains(point: Point) = contains(point.x, point.y)

    fun intersects(minX: Double, maxX: Double, minY: Double, maxY: Double): Boolean {
        // The comparisons are strict, so rectangles that share only an edge, such as x 0..1 and
        // 1..2, do not intersect, while contains counts edges as inside.
        return this.minX < maxX && minX < this.maxX && this.minY < maxY && minY < this.maxY
    }

    fun intersects(bounds: Bounds) = intersects(bounds.minX, bounds.maxX, bounds.minY, bounds.maxY)

    fun contains(bounds: Bounds): Boolean {
        return bounds.minX >= minX && bounds.maxX <= maxX && bounds.minY >= minY && bounds.maxY <= maxY
    }
}
