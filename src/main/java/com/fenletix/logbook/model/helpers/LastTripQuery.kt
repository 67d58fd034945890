/*
 * Returns the trip with the latest opening timestamp among those not deleted, copied out of Realm
 * so it stays usable after the realm closes, or null when there is none.
 */
package com.fenletix.logbook.model.helpers

import com.fenletix.logbook.model.realm.Trip
import io.realm.Realm
import io.realm.Sort

/**
 * Query returning last trip in database
 *
 * @constructor
 */
internal object LastTripQuery: (Realm) -> Trip? {
    override fun invoke(realm: Realm): Trip? =
        realm.where(Trip::class.java)
            .isNull("deletedAt")
            .sort("openingTimestamp", Sort.DESCENDING)
            .findFirst()
            ?.let { realm.copyFromRealm(it) }
}
