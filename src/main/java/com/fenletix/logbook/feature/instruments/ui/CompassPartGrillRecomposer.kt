/*
 * Takes a Composer and an Int of changed flags and reruns recomposeCompassPartGrill with the
 * captured values, rotation, optional value, colour, width and count. The grill is therefore
 * rebuilt from exactly the inputs it first had.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composer

internal class CompassPartGrillRecomposer(private val values: Map<*, *>, private val rotation: Double, private val value: Double?, private val color: Long, private val width: Float, private val count: Int) : Function2<Composer, Int, Any?> {
    override fun invoke(composer: Composer, changed: Int): Any? {
        return recomposeCompassPartGrill(values, rotation, value, color, width, count, composer, changed)
    }
}
