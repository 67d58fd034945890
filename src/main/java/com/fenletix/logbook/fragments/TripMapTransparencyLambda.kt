/*
 * Passes a percentage to a map concern as a fraction, so a value of 40 becomes a transparency of
 * 0.4.
 */
package com.fenletix.logbook.fragments

import com.fenletix.android.commons.concerns.MapConcern

class TripMapTransparencyLambda(private val value: Int) : (MapConcern) -> Unit {
    override fun invoke(concern: MapConcern) = concern.setTransparency(value / 100.0)
}
