/*
 * Stateless function object that tells a map concern to clear its map.
 */
package com.fenletix.logbook.fragments

import com.fenletix.android.commons.concerns.MapConcern

object TripMapClearMapLambda : (MapConcern) -> Unit {
    override fun invoke(concern: MapConcern) {
        concern.onMapClear()
    }
}
