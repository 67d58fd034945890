package com.fenletix.android.map.model

/**
 * An abstract mercator point, [x, y] in [0..1, 0..1], as MercatorProjection.toPoint gives it.
 */
data class Point(val x: Double, val y: Double)
