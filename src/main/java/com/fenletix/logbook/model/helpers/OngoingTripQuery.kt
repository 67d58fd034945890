package com.fenletix.logbook.model.helpers

import com.fenletix.logbook.model.realm.Trip
import io.realm.Realm

/**
 * Query getting last unfinished trip
 *
 * @constructor
 */
internal object OngoingTripQuery: (Realm) -> Trip? {
    /**
     * Copied out of Realm so the result outlives the Realm instance it came from.
     */
    override fun invoke(realm: Realm): Trip? = realm.ongoingTrip()?.let { realm.copyFromRealm(it) }
}
