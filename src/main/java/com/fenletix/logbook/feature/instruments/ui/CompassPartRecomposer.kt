/*
 * Stores every argument of one CompassPart call so the call can be replayed later against a new
 * Composer. There are 33 captured fields: context, position pair, rotations, five optional angles,
 * four instruments, seven Ints, four actions, the arrow, angle and text lists, grill colour, width
 * and values, timed pairs and screen duration. Invoking the object adds nothing of its own.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext

/**
 * The four actions are five-argument functions with star-projected types, so nothing here checks
 * their signatures at compile time.
 */
internal class CompassPartRecomposer(private val context: ScreenPartContext, private val pair: Pair<Int, Int>, private val rotation: Double, private val modifier: Modifier, private val angleA: Double?, private val angleB: Double?, private val angleC: Double?, private val angleD: Double?, private val instrumentA: Instrument, private val instrumentB: Instrument, private val instrumentC: Instrument, private val instrumentD: Instrument, private val intA: Int, private val intB: Int, private val intC: Int, private val angleE: Double?, private val rotationB: Double, private val actionA: Function5<*, *, *, *, *, *>, private val actionB: Function5<*, *, *, *, *, *>, private val actionC: Function5<*, *, *, *, *, *>, private val actionD: Function5<*, *, *, *, *, *>, private val arrows: List<*>, private val angles: List<*>, private val texts: List<*>, private val colorA: Long, private val width: Float, private val values: Map<*, *>, private val pairs: List<*>, private val screenDuration: Long, private val intD: Int, private val intE: Int, private val intF: Int, private val intG: Int) : Function2<Composer, Int, Any?> {
    override fun invoke(composer: Composer, changed: Int): Any? {
        // The order must match recomposeCompassPart's parameter list exactly, because several
        // neighbours share a type and a swap would still compile. Composer and changed are the
        // only values that come from the caller.
        return recomposeCompassPart(context, pair, rotation, modifier, angleA, angleB, angleC, angleD, instrumentA, instrumentB, instrumentC, instrumentD, intA, intB, intC, angleE, rotationB, actionA, actionB, actionC, actionD, arrows, angles, texts, colorA, width, values, pairs, screenDuration, intD, intE, intF, intG, composer, changed)
    }
}
