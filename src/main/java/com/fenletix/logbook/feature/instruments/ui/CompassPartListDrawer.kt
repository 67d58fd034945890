/*
 * Draw lambda that passes two packed colours, the list, a third colour and a width, plus the
 * DrawScope, to drawCompassPartList in that order.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.ui.graphics.drawscope.DrawScope

internal class CompassPartListDrawer(private val colorA: Long, private val colorB: Long, private val list: List<*>, private val colorC: Long, private val width: Float) : Function1<DrawScope, Any?> {
    override fun invoke(scope: DrawScope): Any? {
        return drawCompassPartList(colorA, colorB, list, colorC, width, scope)
    }
}
