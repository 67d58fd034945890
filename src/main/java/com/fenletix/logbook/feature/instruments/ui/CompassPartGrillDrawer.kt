/*
 * Draw lambda that hands its captured packed colour, width, value map and rotation, together with
 * the DrawScope, to drawCompassPartGrill and returns whatever that call returns.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.ui.graphics.drawscope.DrawScope

internal class CompassPartGrillDrawer(private val color: Long, private val width: Float, private val values: Map<*, *>, private val rotation: Double) : Function1<DrawScope, Any?> {
    override fun invoke(scope: DrawScope): Any? {
        return drawCompassPartGrill(color, width, values, rotation, scope)
    }
}
